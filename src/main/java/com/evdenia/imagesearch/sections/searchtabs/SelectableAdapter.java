package com.evdenia.imagesearch.sections.searchtabs;

import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;

import java.util.ArrayList;
import java.util.List;

/**
 * Selection is keyed by adapter position, not by item, so it does not follow items that move.
 */
public abstract class SelectableAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    // selected positions, each mapped to true
    private SparseBooleanArray selectedPositions = new SparseBooleanArray();

    // simple name of the concrete adapter class
    private final String className = this.getClass().getSimpleName();


    // check if the given index is selected
    public boolean isSelected(int position) {
        // Rebuilds the full key list on every call.
        return getSelectedItems().contains(position);
    }

    // toggle the selection of the given index, so if it was not selected select it, if it was selected, de-select it
    public void toggleSelection(int position) {
        if (selectedPositions.get(position, false)) // obtain the boolean value mapped from the specified key (1st argument), value (2nd argument) in the case of failure
            selectedPositions.delete(position);
        else
            selectedPositions.put(position, true);

        notifyItemChanged(position);
    }

    // clear the whole selection
    public void clearSelection() {
        // Positions are copied before clearing so each one can be redrawn unselected.
        List<Integer> selection = getSelectedItems();
        selectedPositions.clear();

        for (Integer i : selection)
            notifyItemChanged(i);
    }

    // count of selected items
    public int getSelectedItemCount() {
        return selectedPositions.size();
    }

    // indices of the selected items
    public List<Integer> getSelectedItems() {
        List<Integer> items = new ArrayList<>(selectedPositions.size());

        for (int i = 0; i < selectedPositions.size(); ++i)
            items.add(selectedPositions.keyAt(i));

        return items;
    }

    // Select all items
    public void selectAll() {
        // Clearing first matters: toggleSelection would otherwise deselect rows that were already
        // selected.
        clearSelection();
        for (int i = 0; i < getItemCount(); ++i)
            toggleSelection(i);
    }
}
