/*
 * Presents DuckDuckGo-engine image results for the current keyword as a three-column grid, with
 * multi-select through a contextual action mode. onCreate selects the DUCK engine, onCreateView
 * builds a controller that uses this fragment as its view, and onViewCreated binds the grid to the
 * Duck list already held in the host activity's searchKeywordResponseDto. onViewCreated requests a
 * first batch only when that list is empty. showMoreImages appends each delivered batch and
 * switches between the grid and an empty-state view. The actionMode field is shared with the click
 * listener and cleared whenever the fragment pauses.
 */
package com.evdenia.imagesearch.sections.searchtabs;

import android.os.Bundle;
import android.support.v7.view.ActionMode;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.andy.navigation.SuperFragment;
import com.evdenia.imagesearch.R;
import com.evdenia.imagesearch.data.entities.SearchImages;
import com.evdenia.imagesearch.data.searchengines.Engine;
import com.evdenia.imagesearch.data.searchengines.EngineFactory;
import com.evdenia.imagesearch.data.searchengines.EngineTypes;
import com.evdenia.imagesearch.sections.searchtabs.controller.IImageGridsController;
import com.evdenia.imagesearch.sections.searchtabs.controller.IImageGridsView;
import com.evdenia.imagesearch.sections.searchtabs.controller.ImageGridsControllerImpl;

import java.util.ArrayList;

import unnamed.DuckActionModeCallback;

public class DuckSearchTabFragment extends SuperFragment implements IImageGridsView {

    RecyclerView recyclerView;
    public ImageGridsAdapter adapter;
    public IImageGridsController controller;
    public ImageGridsTabActivity activity;
    /**
     * Assigned in onCreate, so it is ready by the time onViewCreated passes it to
     * downloadMoreImages.
     */
    Engine engine;
    /**
     * Null whenever no contextual mode is open. Taps then open the image screen instead of
     * changing the selection.
     */
    ActionMode actionMode;
    /**
     * A single callback per fragment, passed to startSupportActionMode each time the listener
     * opens a mode.
     */
    DuckActionModeCallback actionModeCallback = new DuckActionModeCallback(this, (byte) 0);

    /**
     * Takes no arguments. The fragment reads everything it needs from the host activity once its
     * view exists.
     */
    public static SuperFragment newInstance() {
        return new DuckSearchTabFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        engine = EngineFactory.getImageSearchEngine(EngineTypes.DUCK);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Made here so that onViewCreated can use it. This fragment is the IImageGridsView it
        // reports to.
        controller = new ImageGridsControllerImpl(this, getActivity());
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The layout must include recyclerViewImageGrids, or the grid setup below throws a
        // NullPointerException.
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerViewImageGrids);
        int numOfColumns = 3;
        // Uses a fixed three-column grid.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getBaseActivity(), numOfColumns);
        recyclerView.setLayoutManager(gridLayoutManager);

        // The cast fails with ClassCastException for any host other than ImageGridsTabActivity.
        // The listener and showMoreImages read this field later.
        activity = (ImageGridsTabActivity) getActivity();

        // Fills the adapter from the Duck list present in the DTO at this moment.
        adapter = new ImageGridsAdapter(activity.searchKeywordResponseDto.getDuckSearchImages(), new DuckImageGridClickListener(this));

        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // The count used as the offset is 0 on this path, so a download from the start happens
        // only when the grid has nothing to show.
        if (adapter.getItemCount() <= 0) {
            controller.downloadMoreImages(activity.searchKeywordResponseDto.getSearchKeyword().getTitle(),
                    adapter.getItemCount(), activity.searchKeywordResponseDto.getSearchKeyword().getId(), engine);
        }

    }

    @Override
    public boolean hasCustomToolbar() {
        return false;
    }

    @Override
    public String getTitle() {
        return getString(R.string.DUMMY_EMPTY_TEXT);
    }

    @Override
    protected int getLayout() {
        // The other engine tabs use the same layout resource.
        return R.layout.fragment_duck_search_tab;
    }

    @Override
    public void showMoreImages(ArrayList<SearchImages> modelList) {
        // Skips both the append and the thumbnail update for a null or empty batch. Otherwise the
        // host receives the first new image's tbUrl.
        if (modelList != null && modelList.size() > 0) {
            adapter.addSearchImagesList(modelList);
            activity.updateThumbnails(modelList.get(0).getTbUrl());
        }

        TextView emptyView = (TextView) rootView.findViewById(R.id.emptyView);
        // Decided by the adapter's total, not the batch size. An empty first result shows
        // emptyView and hides the grid, while an empty follow-up batch leaves existing images
        // visible.
        if (adapter == null || adapter.getItemCount() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPause() {
        // Runs before super.onPause, so pausing always clears the selection and closes any open
        // mode.
        clearActionMode();
        super.onPause();
    }

    /**
     * Static getter that the click listener uses to test for an open mode.
     */
    public static ActionMode getActionMode(DuckSearchTabFragment fragment) {
        return fragment.actionMode;
    }

    /**
     * Replaces the stored mode, possibly with null, and returns the stored value.
     */
    public static ActionMode setActionMode(DuckSearchTabFragment fragment, ActionMode actionMode) {
        fragment.actionMode = actionMode;
        return fragment.actionMode;
    }

    /**
     * Static wrapper that exposes the private clearActionMode.
     */
    public static void clearActionMode(DuckSearchTabFragment fragment) {
        fragment.clearActionMode();
    }

    /**
     * Clearing before finishing and then nulling the field makes the next tap open an image rather
     * than toggle a selection. Does nothing when no mode is open.
     */
    private void clearActionMode() {
        if (actionMode != null) {
            adapter.clearSelection();
            actionMode.finish();
            actionMode = null;
        }
    }
}
