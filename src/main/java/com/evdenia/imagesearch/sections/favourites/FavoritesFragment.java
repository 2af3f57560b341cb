/*
 * Shows the favourite images in a three-column grid backed by ImageGridsAdapter, with a contextual
 * action mode for selecting several images. The controller is built in onCreateView so that it
 * already exists when onViewCreated asks it for all favourites. The grid starts empty and gains
 * images only through showMoreImages, the IImageGridsView method. A tap opens the whole list in a
 * gallery activity at the tapped position. While an action mode is active, taps and long taps
 * toggle selection instead, and the action mode title tracks the selected count.
 */
package com.evdenia.imagesearch.sections.favourites;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.ActionMode;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.andy.navigation.SuperFragment;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.evdenia.imagesearch.AppController;
import com.evdenia.imagesearch.R;
import com.evdenia.imagesearch.conf.Constants;
import com.evdenia.imagesearch.data.entities.SearchImages;
import com.evdenia.imagesearch.sections.TransparentToolbarActivity;
import com.evdenia.imagesearch.sections.searchtabs.ImageGridsAdapter;
import com.evdenia.imagesearch.sections.searchtabs.controller.IImageGridsController;
import com.evdenia.imagesearch.sections.searchtabs.controller.IImageGridsView;
import com.evdenia.imagesearch.sections.searchtabs.controller.ImageGridsControllerImpl;

import java.util.ArrayList;

import unnamed.ActionModeCallback;

public class FavoritesFragment extends SuperFragment implements IImageGridsView {


    RecyclerView recyclerView;
    public ImageGridsAdapter adapter;
    /**
     * Non-null while the selection action mode is showing, and its presence decides whether a tap
     * selects an image or opens the gallery.
     */
    ActionMode actionMode;
    /**
     * Handed to startSupportActionMode when a long tap starts selection.
     */
    ActionModeCallback listener = new ActionModeCallback(this, (byte) 0);
    public IImageGridsController controller;

    public static SuperFragment newInstance() {
        return new FavoritesFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sends one screen-view hit to the application's analytics tracker each time the fragment
        // is created.
        Tracker mTracker = ((AppController) getActivity().getApplication()).getDefaultTracker();
        mTracker.setScreenName("Favorites Screen");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Initialize controller
        controller = new ImageGridsControllerImpl(this, getActivity());
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.RecyclerView_favorites);
        final GridLayoutManager manager = new GridLayoutManager(getBaseActivity(), 3);
        recyclerView.setLayoutManager(manager);
        adapter = new ImageGridsAdapter(new ArrayList<SearchImages>(), new ImageGridsAdapter.ViewHolder.
                ClickListener() {
            @Override
            public void onItemClicked(int position) {
                if (getActionMode() != null) {
                    toggleSelection(position);
                } else {
                    Intent i = new Intent(getActivity(), TransparentToolbarActivity.class);
                    i.putExtra("BUNDLE_KEY_SCREEN_TITLE", "Gallery");
                    // The adapter's entire current list goes along with the tapped position, so
                    // the gallery can move through all favourites starting at that image.
                    i.putParcelableArrayListExtra("BUNDLE_KEY_IMAGE_LIST",
                            adapter.getAllImages());
                    i.putExtra("BUNDLE_KEY_POSITION", position);
                    i.putExtra("BUNDLE_KEY_MENU_ID", Constants.FRAGMENT_KEY_GALLERY);
                    startActivity(i);
                }
            }

            @Override
            public boolean onItemLongClicked(int position) {
                // Only the first long tap starts an action mode; later long taps just toggle
                // selection, the same as a tap.
                if (getActionMode() == null)
                    setActionMode(((AppCompatActivity) getActivity()).startSupportActionMode(
                            listener));
                toggleSelection(position);
                return true;
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Load all favourite images
        controller.getAllFavImages();
    }

    private void setActionMode(ActionMode actionMode) {
        this.actionMode = actionMode;
    }

    private ActionMode getActionMode() {
        return actionMode;
    }

    /**
     * Static counterpart of the private setter: any code holding a fragment reference can replace
     * its action mode, and the call returns the value it stored.
     */
    public static ActionMode setActionMode(FavoritesFragment fragment, ActionMode actionMode) {
        fragment.actionMode = actionMode;
        return fragment.actionMode;
    }

    // Toggles the selection of an item and updates the action mode with the selection count
    private void toggleSelection(int position) {
        adapter.toggleSelection(position);
        int count = adapter.getSelectedItemCount();
        if (actionMode != null) {
            // Deselecting the last item, for example going from 1 selected to 0, closes the action
            // mode rather than showing 0 in the title.
            if (count == 0) {
                actionMode.finish();
            } else {
                actionMode.setTitle(String.valueOf(count));
                // invalidate makes the action mode rebuild its menu for the new selection count.
                actionMode.invalidate();
            }
        }
    }

    @Override
    public boolean hasCustomToolbar() {
        return false;
    }

    @Override
    public String getTitle() {
        // Besides returning the title, this sets the action bar icon, so getSupportActionBar must
        // be non-null whenever the title is requested.
        getBaseActivity().getSupportActionBar().setIcon(R.drawable.ic_bell_white);
        return getString(R.string.title_favorites);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_favorites;
    }


    @Override
    public void showMoreImages(ArrayList<SearchImages> moreImages) {
        // Null or empty batches are ignored; any other batch is handed to the adapter's
        // addSearchImagesList.
        if (moreImages != null && moreImages.size() > 0) {
            adapter.addSearchImagesList(moreImages);
        }
    }
}
