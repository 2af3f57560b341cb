package com.evdenia.imagesearch.sections.keywordsgrid;

import android.content.Context;
import android.database.Cursor;
import android.util.SparseBooleanArray;

import com.example.andy.ui.customviews.adapters.CursorRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * AbstractSelectableCursorAdapter extends CursorRecyclerViewAdapter and implements
 * the basic methods for selections
 *
 */
public abstract class AbstractSelectableCursorAdapter<VH extends SearchKeywordsCursorAdapter.ViewHolder> extends CursorRecyclerViewAdapter<VH>
{
	private final String className = this.getClass().getSimpleName();

	/**
	 * Keys are adapter positions, not row ids. Only selected positions are stored, because
	 * toggling off deletes the key, so size() equals the selected count.
	 */
	private SparseBooleanArray selectedPositions = new SparseBooleanArray();

	public AbstractSelectableCursorAdapter(Context context, Cursor cursor)
	{
		super(context, cursor);
	}

	/**
	 * Indicates if the item at position position is selected
	 *
	 * @param position
	 *            Position of the item to check
	 * @return true if the item is selected, false otherwise
	 */
	public boolean isSelected(int position)
	{
		return getSelectedItems().contains(position);
	}

	/**
	 * Toggle the selection status of the item at a given position
	 *
	 * @param position
	 *            Position of the item to toggle the selection status for
	 */
	public void toggleSelection(int position)
	{
		if (selectedPositions.get(position, false))
		{
			selectedPositions.delete(position);
		}
		else
		{
			selectedPositions.put(position, true);
		}
		notifyItemChanged(position);
	}

	/**
	 * Clear the selection status for all items
	 */
	public void clearSelection()
	{
		// The positions are copied before clearing so the rows that were selected can still be
		// redrawn afterwards.
		List<Integer> selection = getSelectedItems();
		selectedPositions.clear();
		for (Integer i : selection)
		{
			notifyItemChanged(i);
		}
	}

	/**
	 * Count the selected items
	 *
	 * @return Selected items count
	 */
	public int getSelectedItemCount()
	{
		return selectedPositions.size();
	}

	/**
	 * Indicates the list of selected items
	 *
	 * @return List of selected item positions
	 */
	public List<Integer> getSelectedItems()
	{
		List<Integer> selection = new ArrayList<Integer>(selectedPositions.size());
		for (int i = 0; i < selectedPositions.size(); i++)
		{
			selection.add(selectedPositions.keyAt(i));
		}
		return selection;
	}

	public void selectAll()
	{
		// Clearing first makes every toggle below a select; without it, already selected items
		// would be toggled off.
		clearSelection();
		int length = getItemCount();
		for (int i = 0; i < length; i++)
		{
			toggleSelection(i);
		}
	}
}
