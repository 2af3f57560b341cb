package com.example.andy.ui.customviews.adapters;

import android.content.Context;
import android.database.Cursor;
import android.support.v7.widget.RecyclerView;

/**
 * RecyclerView adapter over a Cursor: one item per row, with the row's _id as the item's stable
 * id. The cursor may be null, and the adapter then has no items. Subclasses bind a row through
 * onBindViewHolder(VH, Cursor), with the cursor already moved to the item's row.
 */
public abstract class CursorRecyclerViewAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
	private Cursor cursor;
	private int rowIdColumn;

	/**
	 * The context is not used; the subclasses take theirs from the views.
	 */
	public CursorRecyclerViewAdapter(Context context, Cursor cursor) {
		this.cursor = cursor;
		rowIdColumn = cursor != null ? cursor.getColumnIndexOrThrow("_id") : -1;
		setHasStableIds(true);
	}

	public abstract void onBindViewHolder(VH viewHolder, Cursor cursor);

	@Override
	public void onBindViewHolder(VH viewHolder, int position) {
		cursor.moveToPosition(position);
		onBindViewHolder(viewHolder, cursor);
	}

	@Override
	public int getItemCount() {
		return cursor != null ? cursor.getCount() : 0;
	}

	@Override
	public long getItemId(int position) {
		if (cursor != null && cursor.moveToPosition(position)) {
			return cursor.getLong(rowIdColumn);
		}
		return RecyclerView.NO_ID;
	}

	/**
	 * Shows the new cursor, or no items for null. The old cursor is not closed: the loader that
	 * made it owns it.
	 */
	public void swapCursor(Cursor newCursor) {
		if (newCursor == cursor) {
			return;
		}
		cursor = newCursor;
		rowIdColumn = newCursor != null ? newCursor.getColumnIndexOrThrow("_id") : -1;
		notifyDataSetChanged();
	}
}
