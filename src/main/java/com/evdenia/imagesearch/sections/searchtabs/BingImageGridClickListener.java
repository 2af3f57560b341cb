/*
 * Handles taps and long presses on cells of the Bing tab's image grid, reading and writing the
 * fragment's adapter, action mode and host activity through package access. A long press opens the
 * contextual action mode. While it exists, taps change the selection and the title tracks the
 * selected count. Without a mode, a tap starts TransparentToolbarActivity with the keyword title,
 * all loaded images and the tapped index. onViewCreated must already have set the fragment's
 * activity field.
 */
package com.evdenia.imagesearch.sections.searchtabs;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

import com.evdenia.imagesearch.conf.Constants;
import com.evdenia.imagesearch.sections.TransparentToolbarActivity;

public final class BingImageGridClickListener implements ImageGridsAdapter.ViewHolder.ClickListener {

    /**
     * Package-private constructor. The fragment reference never changes after this point.
     */
    BingImageGridClickListener(BingSearchTabFragment fragment) {
        this.fragment = fragment;
    }

    // While an action mode is active a click toggles the selection, otherwise the image viewer opens
    @Override
    public final void onItemClicked(int i) {
        // The accessor reads the same field that the direct accesses below use, so the check and
        // the updates stay consistent.
        if (BingSearchTabFragment.getActionMode(this.fragment) != null) {
            this.fragment.adapter.toggleSelection(i);
            // The position is overwritten with the selected count. For example, with 3 items
            // selected, toggling one of them leaves 2 and the title reads "2". Deselecting the
            // only selected item gives 0 and finishes the mode.
            i = this.fragment.adapter.getSelectedItemCount();
            if (this.fragment.actionMode != null) {
                if (i == 0) {
                    this.fragment.actionMode.finish();
                } else {
                    this.fragment.actionMode.setTitle(String.valueOf(i));
                    this.fragment.actionMode.invalidate();
                }
            }
        } else {
            Intent intent = new Intent(this.fragment.getActivity(), TransparentToolbarActivity.class);
            intent.putExtra("BUNDLE_KEY_SCREEN_TITLE", this.fragment.activity.searchKeywordResponseDto.getSearchKeyword().getTitle());
            // Sends every loaded image along with the tapped position, rather than a single item.
            intent.putParcelableArrayListExtra("BUNDLE_KEY_IMAGE_LIST", this.fragment.adapter.getAllImages());
            intent.putExtra("BUNDLE_KEY_POSITION", i);
            intent.putExtra("BUNDLE_KEY_MENU_ID", Constants.FRAGMENT_KEY_GALLERY);
            this.fragment.startActivity(intent);
        }
    }

    // A long click starts the action mode if needed and toggles the item's selection
    @Override
    public final boolean onItemLongClicked(int i) {
        // Opens a mode only when none is stored. If startSupportActionMode returns null, the field
        // stays null and only the selection toggle takes effect.
        if (BingSearchTabFragment.getActionMode(this.fragment) == null) {
            BingSearchTabFragment.setActionMode(this.fragment, ((AppCompatActivity) this.fragment.getActivity()).startSupportActionMode(this.fragment.actionModeCallback));
        }
        this.fragment.adapter.toggleSelection(i);
        i = this.fragment.adapter.getSelectedItemCount();
        if (this.fragment.actionMode != null) {
            if (i == 0) {
                this.fragment.actionMode.finish();
            } else {
                this.fragment.actionMode.setTitle(String.valueOf(i));
                this.fragment.actionMode.invalidate();
            }
        }
        // Returns true regardless of the outcome.
        return true;
    }

    final BingSearchTabFragment fragment;
}
