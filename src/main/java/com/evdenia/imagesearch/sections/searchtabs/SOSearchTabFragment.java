/*
 * Shows one search tab's image results from the SO engine in a three-column grid, where a tap
 * opens the gallery and a long press starts multi-select. Its starting images come from the host
 * ImageGridsTabActivity's result object, and an ImageGridsControllerImpl, given this fragment as
 * its IImageGridsView, returns batches through showMoreImages. No scroll listener is added, so the
 * only download request is the one made in onViewCreated when the adapter starts empty. The
 * actionMode field is shared by the click listener, destroyActionMode and the static accessors,
 * and is cleared on pause.
 */
package com.evdenia.imagesearch.sections.searchtabs;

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
import android.widget.TextView;

import com.example.andy.navigation.SuperFragment;
import com.evdenia.imagesearch.R;
import com.evdenia.imagesearch.conf.Constants;
import com.evdenia.imagesearch.data.entities.SearchImages;
import com.evdenia.imagesearch.data.searchengines.Engine;
import com.evdenia.imagesearch.data.searchengines.EngineFactory;
import com.evdenia.imagesearch.data.searchengines.EngineTypes;
import com.evdenia.imagesearch.sections.TransparentToolbarActivity;
import com.evdenia.imagesearch.sections.searchtabs.controller.IImageGridsController;
import com.evdenia.imagesearch.sections.searchtabs.controller.IImageGridsView;
import com.evdenia.imagesearch.sections.searchtabs.controller.ImageGridsControllerImpl;

import java.util.ArrayList;

import unnamed.SOActionModeCallback;

public class SOSearchTabFragment extends SuperFragment implements IImageGridsView {
    public static SuperFragment newInstance() {
        return new SOSearchTabFragment();
    }

    Engine searchEngine;

    public ImageGridsAdapter adapter;
    public IImageGridsController controller;
    RecyclerView recyclerView;
    public ImageGridsTabActivity activity;

    /**
     * Handed to startSupportActionMode on the first long press; it keeps a reference to this
     * fragment.
     */
    SOActionModeCallback actionModeCallback = new SOActionModeCallback(this, (byte) 0);
    ActionMode actionMode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resolved once in onCreate and passed to every download this tab requests.
        searchEngine = EngineFactory.getImageSearchEngine(EngineTypes.SO);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Created on each view creation with this fragment and the current host, so it is ready
        // before onViewCreated calls it.
        controller = new ImageGridsControllerImpl(this, getActivity());
        return super.onCreateView(inflater, container, savedInstanceState);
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
        return R.layout.fragment_duck_search_tab;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.grids_recyclerview);

        final GridLayoutManager recyclerViewLayoutManager = new GridLayoutManager(getBaseActivity(), 3);
        recyclerView.setLayoutManager(recyclerViewLayoutManager);

        // The host must be an ImageGridsTabActivity or this cast throws ClassCastException.
        activity = (ImageGridsTabActivity) getActivity();
        // The grid is seeded with the SO images already stored on the activity's result object.
        adapter = new ImageGridsAdapter(activity.searchKeywordResponseDto.getSoSearchImages(), new ImageGridsAdapter.ViewHolder.ClickListener() {
            @Override
            public void onItemClicked(int position) {
                // With selection mode on, a tap toggles the cell; a count of 0 finishes the mode,
                // any other count becomes the title and invalidate refreshes the mode's menu.
                if (actionMode != null) {
                    adapter.toggleSelection(position);
                    int count = adapter.getSelectedItemCount();
                    if (actionMode != null) {
                        if (count == 0)
                            actionMode.finish();
                        else {
                            actionMode.setTitle(String.valueOf(count));
                            actionMode.invalidate();
                        }
                    }
                } else {
                    // Outside selection mode the gallery screen receives every image plus the
                    // tapped position, so it opens on that image.
                    Intent intent = new Intent(getActivity(), TransparentToolbarActivity.class);
                    intent.putExtra("BUNDLE_KEY_SCREEN_TITLE",
                            activity.searchKeywordResponseDto.getSearchKeyword().getTitle());
                    intent.putParcelableArrayListExtra("BUNDLE_KEY_IMAGE_LIST",
                            adapter.getAllImages());
                    intent.putExtra("BUNDLE_KEY_POSITION", position);
                    intent.putExtra("BUNDLE_KEY_MENU_ID",
                            Constants.FRAGMENT_KEY_GALLERY);
                    startActivity(intent);
                }
            }

            @Override
            public boolean onItemLongClicked(int position) {
                // Only the first long press starts the mode; startSupportActionMode may return
                // null, so the later null check guards the title update.
                if (actionMode == null)
                    actionMode = ((AppCompatActivity) getActivity()).startSupportActionMode(actionModeCallback);

                // Example: long-press cell 2 then tap cell 5 gives count 2 and title "2"; tapping
                // both again reaches 0 and finishes the mode.
                adapter.toggleSelection(position);

                int count = adapter.getSelectedItemCount();
                if (actionMode != null) {
                    if (count == 0)
                        actionMode.finish();
                    else {
                        actionMode.setTitle(String.valueOf(count));
                        actionMode.invalidate();
                    }
                }

                // True consumes the long press so no tap is also delivered.
                return true;
            }
        });

        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // Requests images only when the seeded list is empty, passing the current count (0 here),
        // the keyword title, id and this tab's engine.
        if (adapter.getItemCount() <= 0)
            controller.downloadMoreImages(activity.searchKeywordResponseDto.getSearchKeyword().getTitle(),
                    adapter.getItemCount(),
                    activity.searchKeywordResponseDto.getSearchKeyword().getId(),
                    searchEngine);
    }

    @Override
    public void showMoreImages(ArrayList<SearchImages> dtos) {
        // Null or empty batches add nothing; otherwise the batch is appended and its first
        // thumbnail URL is passed to the activity.
        if (dtos != null && dtos.size() > 0) {
            adapter.addSearchImagesList(dtos);
            activity.updateThumbnails(dtos.get(0).getTbUrl());
        }

        TextView emptyView = (TextView) rootView.findViewById(R.id.empty_view);
        // The empty view replaces the grid only when the adapter's total is 0, so an empty batch
        // after earlier results leaves the grid showing.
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
        // Selection mode is ended before the superclass pause so no selection survives leaving the
        // screen.
        destroyActionMode();
        super.onPause();
    }

    /**
     * Static accessors give code that cannot read the package-private actionMode field a way to
     * get, set or end it.
     */
    public static ActionMode getActionMode(SOSearchTabFragment fragment) {
        return fragment.actionMode;
    }

    public static ActionMode setActionMode(SOSearchTabFragment fragment, ActionMode actionMode) {
        fragment.actionMode = actionMode;
        return fragment.actionMode;
    }

    public static void endActionMode(SOSearchTabFragment fragment) {
        fragment.destroyActionMode();
    }

    /**
     * A no-op without a mode; the selection is cleared first so highlighted cells redraw, and the
     * field is nulled so the next long press starts a new mode.
     */
    private void destroyActionMode() {
        if (actionMode != null) {
            adapter.clearSelection();
            actionMode.finish();
            actionMode = null;
        }
    }
}
