/*
 * Shows each row of a folder cursor as a list item with the folder title and edit and delete
 * buttons, plus a select button in selection mode. onCreateViewHolder inflates a row, and
 * ViewHolder finds its views once. onBindViewHolder reads a SearchKeywordsFolder from the cursor
 * it is given, colours rows alternately, and wires each button to pass that folder to the listener
 * set through setOnFolderClickListener. The selectionMode flag is set only in the constructor.
 */
package com.evdenia.imagesearch.sections.folders.selection;

import android.content.Context;
import android.database.Cursor;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.example.andy.ui.customviews.adapters.CursorRecyclerViewAdapter;
import com.evdenia.imagesearch.R;
import com.evdenia.imagesearch.data.entities.SearchKeywordsFolder;

public class SelectFolderCursorAdapter extends CursorRecyclerViewAdapter<SelectFolderCursorAdapter.ViewHolder> {
	@SuppressWarnings("unused")
	private final String logTag = this.getClass().getSimpleName();

	/**
	 * May stay null, and each click handler checks it first, so taps before a listener is set do
	 * nothing; handlers read the field at click time, so a listener set after binding still gets
	 * clicks.
	 */
	OnFolderClickListener listener;
	/**
	 * Set only in the constructor; each bind reads it to show or hide the select button.
	 */
	boolean selectionMode;

	/**
	 * View Holder
	 */
	public static class ViewHolder extends RecyclerView.ViewHolder {
		/**
		 * Views
		 */
		public TextView	TextView_folderName;
		public ImageButton ImageButton_editFoder;
		public ImageButton ImageButton_delteFoder;
		public ImageButton ImageButton_selectFoder;

		/**
		 * Set Views
		 */
		public ViewHolder(View itemView) {
			super(itemView);
			// Views are looked up once per holder, so rebinding a recycled row does not repeat
			// findViewById.
			TextView_folderName = (TextView) itemView.findViewById(R.id.TextView_folderName);
			ImageButton_editFoder = (ImageButton) itemView.findViewById(R.id.ImageButton_editFoder);
			ImageButton_delteFoder = (ImageButton) itemView.findViewById(R.id.ImageButton_delteFoder);
			ImageButton_selectFoder = (ImageButton) itemView.findViewById(R.id.ImageButton_selectFoder);
		}
	}

	/**
	 * Listener interface for folder selections
	 */
	public interface OnFolderClickListener {
		void onSelectFolder(SearchKeywordsFolder folder);

		void onEditFolder(SearchKeywordsFolder folder);

		void onDeleteFolder(SearchKeywordsFolder folder);
		
	};

	public SelectFolderCursorAdapter(Context context, Cursor c, boolean selectionMode) {
		super(context, c);
		this.selectionMode = selectionMode;
	}

	/**
	 * Set Listener for selections
	 */
	public void setOnFolderClickListener(OnFolderClickListener l) {
		listener = l;
	}

	/**
	 * Create Display for Item
	 */
	@Override
	public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		// Passing the parent with attachToRoot false gives the row layout params from the list,
		// while RecyclerView attaches the row itself.
		View itemView = LayoutInflater.from(
				viewGroup.getContext()).inflate(R.layout.listitem_search_keyword_folder, viewGroup, false);

		return new ViewHolder(itemView);
	}

	/**
	 * Bind Data to view
	 */
	@Override
	public void onBindViewHolder(ViewHolder viewHolder, Cursor cursor) {
		// Even positions get rowFocusedBgColor and odd ones rowBgColor (0 and 2 focused, 1 plain);
		// both branches set a colour, so a recycled row never keeps its old one.
		if (cursor.getPosition() % 2 == 0)
			viewHolder.itemView.setBackgroundColor(viewHolder.itemView.getResources().getColor(R.color.rowFocusedBgColor));
		else
			viewHolder.itemView.setBackgroundColor(viewHolder.itemView.getResources().getColor(R.color.rowBgColor));

		/**
		 * Extract Entry from Cursor
		 */
		final SearchKeywordsFolder folder = SearchKeywordsFolder.fromCursor(cursor);

		/**
		 * Setup Listeners
		 */
		viewHolder.ImageButton_editFoder.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The folder is captured at bind time, so each bind points a recycled holder's
				// buttons at its current row.
				if (listener != null)
					listener.onEditFolder(folder);
			}
		});
		viewHolder.ImageButton_delteFoder.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (listener != null)
					listener.onDeleteFolder(folder);
			}
		});
		// GONE takes the button out of the layout; since selectionMode never changes, no select
		// listener is attached in that mode.
		if (selectionMode) {
			viewHolder.ImageButton_selectFoder.setVisibility(View.VISIBLE);
			viewHolder.ImageButton_selectFoder.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (listener != null)
						listener.onSelectFolder(folder);
				}
			});
		} else
			viewHolder.ImageButton_selectFoder.setVisibility(View.GONE);

		/**
		 * Load Folder Name
		 */
		viewHolder.TextView_folderName.setText(folder.getTitle());
	}
}
