/*
 * Turns each cursor row into a keyword tile for a RecyclerView grid. onCreateViewHolder inflates
 * the item layout, and the ViewHolder looks up its image and caption views once. onBindViewHolder
 * then converts the current row to a SearchKeyword, sends taps and long presses to the registered
 * listener, sets the caption, and fills the image. The image is loaded from the keyword's URL
 * through the shared ImageUtilityManager loader, or drawn from the title when there is no URL.
 * Selection tracking comes from the base class.
 */
package com.evdenia.imagesearch.sections.keywordsgrid;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.andy.media.ImageUtilityManager;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.evdenia.imagesearch.R;
import com.evdenia.imagesearch.data.entities.SearchKeyword;
import com.evdenia.imagesearch.utils.Utils;

/**
 * Cursor adapter for the grid of search keywords
 *
 */
public class SearchKeywordsCursorAdapter extends AbstractSelectableCursorAdapter<SearchKeywordsCursorAdapter.ViewHolder>
{
	private final String className = this.getClass().getSimpleName();

	/**
	 * Null until setOnSearchKeywordClickListener is called; while it is null, taps and long
	 * presses on tiles are ignored.
	 */
	OnSearchKeywordClickListener listener;

	public SearchKeywordsCursorAdapter(Context context, Cursor cursor)
	{
		super(context, cursor);
	}

	/**
	 * The bound click handlers read this field when a tap happens, not when the row is bound, so a
	 * listener set later also applies to rows that are already on screen.
	 */
	public void setOnSearchKeywordClickListener(OnSearchKeywordClickListener listener)
	{
		this.listener = listener;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		// create a new view
		View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_keyword, parent, false);

		return new ViewHolder(v);
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, Cursor cursor)
	{
		// The entity is built once per bind and captured by both handlers, so a tap delivers this
		// row's keyword even after the shared cursor has moved to other rows.
		final SearchKeyword searchKeyword = SearchKeyword.fromCursor(cursor);

		holder.itemView.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				if (listener != null)
				{
					listener.onSearchKeywordClick(searchKeyword);
				}
			}
		});
		holder.itemView.setOnLongClickListener(new View.OnLongClickListener()
		{

			@Override
			public boolean onLongClick(View v)
			{
				boolean handled = false;

				if (listener != null)
				{
					listener.onSearchKeywordLongClick(searchKeyword);
					handled = true;
				}

				// Returning true only when a listener took the long press consumes the event; with
				// no listener the press stays unhandled.
				return handled;
			}

		});

		holder.caption.setText(searchKeyword.getTitle());

		// A null or zero-length URL falls through to the generated text drawable, so every tile
		// always gets some image.
		if (searchKeyword.getCaptionImgUrl() != null && searchKeyword.getCaptionImgUrl().length() > 0)
		{
			ImageUtilityManager.getInstance(holder.itemView.getContext()).getImageLoader().displayImage(searchKeyword.getCaptionImgUrl(), holder.image, ImageUtilityManager.getInstance(holder.itemView.getContext()).getDisplayImageOptions(), new SimpleImageLoadingListener()
			{

				@Override
				public void onLoadingStarted(String imageUri, View view)
				{
				}

				@Override
				public void onLoadingFailed(String imageUri, View view, FailReason failReason)
				{
				}

				@Override
				public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage)
				{
				}
			}, new ImageLoadingProgressListener()
			{

				@Override
				public void onProgressUpdate(String imageUri, View view, int current, int total)
				{
				}
			});
		}
		else
		{
			holder.image.setImageDrawable(Utils.getTextDrawable(holder.itemView.getContext(), searchKeyword.getTitle()));
		}
	}

	public interface OnSearchKeywordClickListener
	{
		public void onSearchKeywordClick(SearchKeyword searchKeyword);

		public void onSearchKeywordLongClick(SearchKeyword searchKeyword);

	}

	public static class ViewHolder extends RecyclerView.ViewHolder
	{
		public ImageView image;

		public TextView caption;

		public ViewHolder(View v)
		{
			super(v);
			// Views are resolved once here, so each rebind of a recycled holder reuses them
			// without searching the layout again.
			image = (ImageView) v.findViewById(R.id.image);
			caption = (TextView) v.findViewById(R.id.caption);
		}
	}

}
