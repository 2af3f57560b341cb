/*
 * Shows the Imgur results for the hosting activity's keyword in a three-column grid. The grid is
 * backed by the Imgur list already held in the activity's response object. Images are requested
 * from the controller only when that list is empty, because no scroll listener asks for more.
 * Results come back through showMoreImages, which appends them, offers the first thumbnail as a
 * caption and switches between the grid and the empty view. A tap opens a gallery, and a long
 * press starts a selection action mode whose title is the selected count. The mode ends when the
 * fragment pauses, and static accessors expose its field to outside callers.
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

import unnamed.ImgurActionModeCallback;

public class ImgurSearchTabFragment
        extends SuperFragment
        implements IImageGridsView
{

    /**
     * Takes no arguments; all the data comes from the hosting activity once the view exists.
     */
    public static SuperFragment newInstance() {
        return new ImgurSearchTabFragment();
    }

    /*=============================
    *       Fields
    *============================*/
    ImgurActionModeCallback actionModeCallback = new ImgurActionModeCallback(this, (byte) 0);
    /**
     * Non-null only while selection mode is active; it is set by a long press and cleared by
     * finishActionMode or setActionMode.
     */
    ActionMode actionMode;

    @Override public boolean hasCustomToolbar() {
        return false;
    }

    @Override public String getTitle() {
        return getString(R.string.app_name);
    }

    @Override protected int getLayout() {
        return R.layout.fragment_tab_grids;
    }

    /*=============================
    *       Life Cycles
    *============================*/
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Created here so the engine exists before onViewCreated may start the first download.
        engine = EngineFactory.getImageSearchEngine(EngineTypes.IMGUR);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // A new controller is made each time the view is created, with this fragment as the view
        // that receives showMoreImages.
        controller = new ImageGridsControllerImpl(this, getActivity());
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    RecyclerView recyclerView;
    @Override public void onViewCreated(
            View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        GridLayoutManager mLayoutManager = new GridLayoutManager(getBaseActivity(), 3);
        recyclerView.setLayoutManager(mLayoutManager);

        // Assumes the host is an ImageGridsTabActivity; any other host makes this cast throw.
        activity = (ImageGridsTabActivity) getActivity();
        // Images already in the response's Imgur list show at once, without a request.
        adapter = new ImageGridsAdapter(activity.searchKeywordResponseDto.getImgurSearchImages(),
                new ImageGridsAdapter.ViewHolder.ClickListener()
        {
            @Override public void onItemClicked(int position) {
                // While selection mode is active, a tap toggles selection instead of opening the
                // gallery. Deselecting the last item ends the mode; otherwise the title shows the
                // count, so three selected gives "3".
                if (actionMode != null) {
                    adapter.toggleSelection(position);
                    int count = adapter.getSelectedItemCount();
                    if(actionMode != null) {
                        if (count == 0) {
                            actionMode.finish();
                        } else {
                            actionMode.setTitle(String.valueOf(count));
                            actionMode.invalidate();
                        }
                    }
                } else {
                    // The gallery gets the keyword title, every image in the adapter and the
                    // tapped position.
                    Intent intent = new Intent(getActivity(), TransparentToolbarActivity.class);
                    intent.putExtra("BUNDLE_KEY_SCREEN_TITLE", activity.searchKeywordResponseDto.getSearchKeyword().getTitle());
                    intent.putParcelableArrayListExtra("BUNDLE_KEY_IMAGE_LIST", adapter.getAllImages());
                    intent.putExtra("BUNDLE_KEY_POSITION", position);
                    intent.putExtra("BUNDLE_KEY_MENU_ID", Constants.FRAGMENT_KEY_GALLERY);
                    startActivity(intent);
                }
            }

            @Override public boolean onItemLongClicked(int position) {
                // Only the first long press starts the mode. startSupportActionMode may return
                // null, which is why the mode is checked below.
                if (actionMode == null)
                    actionMode = ((AppCompatActivity) getActivity())
                            .startSupportActionMode(actionModeCallback);
                adapter.toggleSelection(position);
                int count = adapter.getSelectedItemCount();
                if(actionMode != null) {
                    if (count == 0) {
                        actionMode.finish();
                    } else {
                        actionMode.setTitle(String.valueOf(count));
                        actionMode.invalidate();
                    }
                }
                // Reports the long press as handled.
                return true;
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Only an empty grid starts a fetch. The offset passed is the current item count, which is
        // 0 here, along with the keyword title, the keyword id and the Imgur engine.
        if(adapter.getItemCount() <= 0)
            controller.downloadMoreImages(activity.searchKeywordResponseDto.getSearchKeyword().getTitle(),
                    adapter.getItemCount(), activity.searchKeywordResponseDto.getSearchKeyword().getId(), engine);
    }

    /*=============================
    *       Implementation
    *============================*/
    Engine engine;
    /**
     * Null until onViewCreated builds it.
     */
    public ImageGridsAdapter adapter;
    public ImageGridsTabActivity activity;
    public IImageGridsController controller;

    @Override public void showMoreImages(ArrayList<SearchImages> moreImages)
    {
        // A null or empty batch appends nothing and leaves thumbnails alone, but it still updates
        // the empty view below.
        if(moreImages != null && moreImages.size() > 0) {
            adapter.addSearchImagesList(moreImages);
            // The first image's thumbnail is offered as a caption; the activity stores it only
            // where no caption exists yet.
            activity.updateThumbnails(moreImages.get(0).getTbUrl());
        }
        TextView emptyView = ((TextView) rootView.findViewById(R.id.empty_view));
        // If the first fetch returns no images, the empty view replaces the grid.
        if(adapter == null || adapter.getItemCount() == 0){
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }else{
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override public void onPause()
    {
        // Ends selection mode before pausing, so a selection does not stay active while the
        // fragment is paused.
        finishActionMode();
        super.onPause();
    }

    /**
     * Static accessors act on the given fragment's field for code that holds the fragment but not
     * its private state.
     */
    public static ActionMode getActionMode(ImgurSearchTabFragment fragment) {
        return fragment.actionMode;
    }

    public static ActionMode setActionMode(ImgurSearchTabFragment fragment, ActionMode actionMode) {
        fragment.actionMode = actionMode;
        return fragment.actionMode;
    }

    public static void finishActionMode(ImgurSearchTabFragment fragment) {
        fragment.finishActionMode();
    }

    /**
     * Does nothing when no mode is active. Otherwise it clears the selection, finishes the mode
     * and nulls the field, so the next long press starts a fresh mode.
     */
    private void finishActionMode() {
        if (actionMode != null) {
            adapter.clearSelection();
            actionMode.finish();
            actionMode = null;
        }
    }
}
