/*
 * Binds each row of a folders cursor to a grid cell. onBindViewHolder turns the current row into a
 * SearchKeywordsFolder and shows its title as the caption. It then either loads the folder's
 * caption image URL through the shared image loader or draws a text image from the title. Clicks
 * and long clicks on a cell pass that folder to the listener given to setOnFolderClickListener.
 * The listener is read only when a click happens, so it can be set or replaced after cells are
 * bound.
 */
package com.evdenia.imagesearch.sections.folders.foldersgrid;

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
import com.example.andy.ui.customviews.adapters.CursorRecyclerViewAdapter;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.evdenia.imagesearch.R;
import com.evdenia.imagesearch.data.entities.SearchKeywordsFolder;
import com.evdenia.imagesearch.utils.Utils;

public class FoldersCursorAdapter extends CursorRecyclerViewAdapter<FoldersCursorAdapter.ViewHolder>{

	private final String logTag = this.getClass().getSimpleName();

	//Interface to communicate with listener
	public interface OnFolderClickListener {
		void onFolderClick(SearchKeywordsFolder folder);

		void onFolderLongClick(SearchKeywordsFolder folder);
	}

	//Adapter interals
	OnFolderClickListener folderClickListener;

	/**
	 * Passing null disconnects the cells, because both click handlers check for null before
	 * calling the listener.
	 */
	public void setOnFolderClickListener(OnFolderClickListener listener) {
		folderClickListener = listener;
	}

    public FoldersCursorAdapter(Context context, Cursor cursor) {
        super(context, cursor);
    }

    //
    // Create new views
    // This is where the magic happens. We inflate a custom layout
    // and pass the inflated View to new ViewHolder.
    //
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		@SuppressWarnings("TypeMayBeWeakened")
        final View itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_item_gif_outer, parent, false);
        // The holder looks up the image and caption views once, so each later bind reuses them
        // without searching the layout again.
        return new ViewHolder(itemLayoutView);
    }

    //
    // Bind the data by configuring your view
    //
    @Override
    public void onBindViewHolder(final ViewHolder holder, Cursor cursor) {

        // The folder is built once per bind and captured by both handlers. A click therefore
        // reports the folder shown in this cell, not whatever row the cursor points at later.
        // Rebinding a recycled cell replaces both handlers.
        final SearchKeywordsFolder folder = SearchKeywordsFolder.fromCursor(cursor);

		//Set item click listener
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (folderClickListener != null) {
					folderClickListener.onFolderClick(folder);
				}
			}
		});

		//Set item long click listener
		holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				boolean handled = false;
				if (folderClickListener != null) {
					folderClickListener.onFolderLongClick(folder);
					handled = true;
				}

				// Returning false when no listener is set leaves the long press unconsumed.
				return handled;
			}
		});

		holder.caption.setText(folder.getTitle());
		// A null or empty URL takes the fallback branch. For example, a folder titled "Cats" with
		// no caption image gets a drawable generated from "Cats".
		if(folder.getCaptionImgUrl() != null && folder.getCaptionImgUrl().length() > 0){
			// Uses the shared loader's display options. The loading and progress callbacks passed
			// here have empty bodies.
			ImageUtilityManager.getInstance(holder.itemView.getContext()).getImageLoader()
					.displayImage(folder.getCaptionImgUrl(), holder.image,
                            ImageUtilityManager.getInstance(holder.itemView.getContext()).getDisplayImageOptions(),
                            new SimpleImageLoadingListener() {
                                @Override
                                public void onLoadingStarted(String imageUri, View view) {

                                }

                                @Override
                                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                                }

                                @Override
                                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

                                }
                            },
                            new ImageLoadingProgressListener() {
                                @Override
                                public void onProgressUpdate(String imageUri, View view, int current, int total) {

                                }
                            }) ;

		} else {
			// Cells are recycled, so this branch also overwrites any image left in this holder by
			// a previously bound folder.
			holder.image.setImageDrawable(
					Utils.getTextDrawable(holder.itemView.getContext(), folder.getTitle()));
		}
    }


    /**
     * View holder used with the folders grid
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView image;
        public TextView caption;

        public ViewHolder(View view){
            super(view);
            // Both ids must exist in grid_item_gif_outer. Otherwise the fields stay null and
            // binding fails when it sets text or images.
            image = (ImageView)view.findViewById(R.id.iv_gif_preview);
            caption = (TextView) view.findViewById(R.id.tv_caption);
        }
    }

}
