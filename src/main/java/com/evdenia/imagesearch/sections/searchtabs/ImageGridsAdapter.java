/*
 * Shows image thumbnails in a RecyclerView grid and tracks which of them are selected. The adapter
 * keeps the caller's list by reference. addSearchImagesList and removeItems change that list in
 * place and then refresh the whole grid. Selected positions come from the base class and are
 * turned into images through getSelectedImages. Each ViewHolder passes taps and long presses, with
 * its adapter position, to the one ClickListener given at construction.
 */
package com.evdenia.imagesearch.sections.searchtabs;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.andy.media.ImageUtilityManager;
import com.evdenia.imagesearch.R;
import com.evdenia.imagesearch.data.entities.SearchImages;

import java.util.ArrayList;

/**
 * Grid of image thumbnails with multi-select. It keeps the list it is given and adds to that same
 * list, so the owner of the list sees every image the grid shows.
 */
public class ImageGridsAdapter extends SelectableAdapter<ImageGridsAdapter.ViewHolder> {

    /**
     * This is the caller's own list object, not a copy.
     */
    private final ArrayList<SearchImages> images;
    private final ViewHolder.ClickListener clickListener;

    public ImageGridsAdapter(ArrayList<SearchImages> images, ViewHolder.ClickListener clickListener) {
        this.images = images;
        this.clickListener = clickListener;
    }

    /**
     * Returns the live list. Changes made through it skip notifyDataSetChanged, so the grid does
     * not redraw until something else refreshes it.
     */
    public ArrayList<SearchImages> getAllImages() {
        return images;
    }

    public void addSearchImagesList(ArrayList<SearchImages> moreImages) {
        // Refreshes every item, since the grid cannot tell which positions are new.
        images.addAll(moreImages);
        notifyDataSetChanged();
    }

    // the images at the selected positions
    public ArrayList<SearchImages> getSelectedImages() {
        // Maps positions to images; for example, positions 0 and 2 over [a, b, c] give [a, c].
        // Each position must still index the current list.
        ArrayList<SearchImages> selected = new ArrayList<>();
        for (Integer position : getSelectedItems())
            selected.add(images.get(position));
        return selected;
    }

    public void removeItems(ArrayList<SearchImages> toRemove) {
        // SearchImages defines no equals, so removeAll matches by object identity. The images from
        // getSelectedImages are the list's own objects, so they match.
        images.removeAll(toRemove);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the item view itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.image_grids_item, parent, false);
        return new ViewHolder(itemView, clickListener);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ImageUtilityManager imageUtilityManager = ImageUtilityManager.getInstance(holder.itemView.getContext());
        // Loads the thumbnail address, not the full url.
        imageUtilityManager.getImageLoader().displayImage(images.get(position).getTbUrl(), holder.image,
                imageUtilityManager.getDisplayImageOptions());
        // Both branches set the visibility, because a recycled holder may still show the overlay
        // from an image that was selected before.
        holder.selectedOverlay.setVisibility(isSelected(position) ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener, View.OnLongClickListener {

        public interface ClickListener {
            void onItemClicked(int position);

            boolean onItemLongClicked(int position);
        }

        /**
         * Package-private so the adapter can bind them directly.
         */
        ImageView image;
        View selectedOverlay;
        private final ClickListener listener;

        public ViewHolder(View itemView, ClickListener listener) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.ImageView_gridsImage);
            selectedOverlay = itemView.findViewById(R.id.ImageView_selectedIndicator);
            this.listener = listener;
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the item is being
            // removed or laid out. The value is passed on unchecked.
            listener.onItemClicked(getAdapterPosition());
        }

        @Override
        public boolean onLongClick(View v) {
            // Returning true marks the long press as consumed, so Android does not also deliver a
            // click.
            return listener.onItemLongClicked(getAdapterPosition());
        }
    }
}
