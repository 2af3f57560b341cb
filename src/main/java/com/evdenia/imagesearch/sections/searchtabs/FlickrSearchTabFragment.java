/*
 * Shows the FLICKR engine's image results as a three-column grid inside ImageGridsTabActivity,
 * starting from the list that activity already holds. Taps and long presses drive a contextual
 * action mode over the adapter's selection. A plain tap outside that mode opens
 * TransparentToolbarActivity on the tapped image. Downloads go through an ImageGridsControllerImpl
 * built with this fragment as its view, and results come back through showMoreImages, which
 * appends them and switches between the grid and the empty-data box. The engine must be set in
 * onCreate and the controller in onCreateView before onViewCreated can request a page.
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
import com.example.andy.ui.customviews.EndlessRecyclerOnScrollListener;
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

import unnamed.FlickrActionModeCallback;

public class FlickrSearchTabFragment extends SuperFragment implements IImageGridsView {
	public ImageGridsAdapter adapter;
	RecyclerView recyclerView;
	public ImageGridsTabActivity activity;
	public IImageGridsController controller;
	Engine engine;
	/**
	 * Current contextual action mode, or null when no selection is in progress; both click
	 * handlers check it to choose between selecting and opening the gallery.
	 */
	ActionMode actionMode;
	FlickrActionModeCallback actionModeCallback = new FlickrActionModeCallback(this, (byte) 0);

	/**
	 * Static accessors let code outside this class, such as the action mode callback, read and set
	 * the package-private action mode field.
	 */
	public static ActionMode getActionMode(FlickrSearchTabFragment obj) {
		return obj.actionMode;
	}

	public static ActionMode setActionMode(FlickrSearchTabFragment obj, ActionMode actionMode) {
		obj.actionMode = actionMode;
		return actionMode;
	}

	/**
	 * Gives outside code a way to run the private clearSelectionAndFinish.
	 */
	public static void finishActionMode(FlickrSearchTabFragment obj) {
		obj.clearSelectionAndFinish();
	}

	public static SuperFragment newInstance() {
		return new FlickrSearchTabFragment();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Chosen once per fragment instance; every download request below passes this engine to
		// the controller.
		engine = EngineFactory.getImageSearchEngine(EngineTypes.FLICKR);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Built before the view exists so that onViewCreated can ask it for the first page.
		controller = new ImageGridsControllerImpl(this, this.getActivity());

		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	protected int getLayout() {
		return R.layout.f_images_grid;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		recyclerView = (RecyclerView)rootView.findViewById(R.id.gridDetailListRecyclerView);
		final GridLayoutManager layoutManager = new GridLayoutManager(getBaseActivity(), 3);
		recyclerView.setLayoutManager(layoutManager);
		activity = (ImageGridsTabActivity) getActivity();

		// The adapter is seeded with the images the host activity already holds for this engine,
		// so a recreated tab shows them without a new download.
		adapter = new ImageGridsAdapter(activity.searchKeywordResponseDto.getFlickrSearchImages(), new ImageGridsAdapter.ViewHolder.ClickListener() {
			@Override
			public void onItemClicked(int position) {
				// While an action mode is open, a tap changes the selection instead of opening the
				// gallery.
				if (getActionMode(FlickrSearchTabFragment.this) != null) {
					adapter.toggleSelection(position);
					int count = adapter.getSelectedItemCount();
					if (actionMode != null) {
						// Deselecting the last item ends the mode; otherwise the title shows the
						// count, e.g. "3", and invalidate asks the callback to refresh its menu
						// for the new selection.
						if (count == 0) {
							actionMode.finish();
						}
						else {
							actionMode.setTitle(String.valueOf(count));
							actionMode.invalidate();
						}
					}
				}
				else {
					// The whole list and the tapped position are sent so the gallery can start on
					// that image and page through the rest.
					Intent i = new Intent(getActivity(), TransparentToolbarActivity.class);
					i.putExtra("BUNDLE_KEY_SCREEN_TITLE", activity.searchKeywordResponseDto.getSearchKeyword().getTitle());
					i.putParcelableArrayListExtra("BUNDLE_KEY_IMAGE_LIST", adapter.getAllImages());
					i.putExtra("BUNDLE_KEY_POSITION", position);
					i.putExtra("BUNDLE_KEY_MENU_ID", Constants.FRAGMENT_KEY_GALLERY);
					startActivity(i);
				}
			}

			@Override
			public boolean onItemLongClicked(int position) {
				// Only the first long press opens the action mode; later ones just toggle, so
				// long-pressing the only selected item closes the mode again.
				if (getActionMode(FlickrSearchTabFragment.this) == null) {
					setActionMode(FlickrSearchTabFragment.this, ((AppCompatActivity)getActivity()).startSupportActionMode(actionModeCallback));
				}
				adapter.toggleSelection(position);
				int count = adapter.getSelectedItemCount();
				// startSupportActionMode can return null, in which case the selection still
				// changes but no title is shown.
				if (actionMode != null) {
					if (count == 0) {
						actionMode.finish();
					}
					else {
						actionMode.setTitle(String.valueOf(count));
						actionMode.invalidate();
					}
				}
				return true;
			}
		});
		recyclerView.setAdapter(adapter);
		recyclerView.setItemAnimator(new DefaultItemAnimator());
		recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener(layoutManager) {
			@Override
			public void onLoadMore(int current_page) {
				// The adapter's current size is the offset, e.g. with 30 images loaded the
				// controller gets 30; current_page is not used.
				controller.downloadMoreImages(activity.searchKeywordResponseDto.getSearchKeyword().getTitle(), adapter.getItemCount(), activity.searchKeywordResponseDto.getSearchKeyword().getId(), engine);
			}
		});

		// Only an empty grid triggers a first download; a tab that already has images waits for
		// scrolling.
		if (adapter.getItemCount() <= 0) {
			controller.downloadMoreImages(activity.searchKeywordResponseDto.getSearchKeyword().getTitle(), adapter.getItemCount(), activity.searchKeywordResponseDto.getSearchKeyword().getId(), engine);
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
	public void showMoreImages(ArrayList<SearchImages> imagesList) {
		// A null or empty batch adds nothing but still reaches the visibility check, so a first
		// request with no results shows the empty-data box.
		if (imagesList != null && imagesList.size() > 0) {
			adapter.addSearchImagesList(imagesList);
			// Each non-empty batch passes its first image's thumbnail URL to the activity.
			activity.updateThumbnails(imagesList.get(0).getTbUrl());
		}
		TextView textView = (TextView)rootView.findViewById(R.id.tvEmptyDataBox);

		if ((adapter == null || adapter.getItemCount() == 0)) {
			textView.setVisibility(View.VISIBLE);
			recyclerView.setVisibility(View.GONE);
		}
		else {
			textView.setVisibility(View.GONE);
			recyclerView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onPause() {
		// Ends any selection before the fragment leaves the foreground so the action mode does not
		// outlive it.
		clearSelectionAndFinish();
		super.onPause();
	}

	private void clearSelectionAndFinish() {
		// The selection is cleared before finishing and the field nulled after, so the next tap
		// opens the gallery instead of toggling.
		if (actionMode != null) {
			adapter.clearSelection();
			actionMode.finish();
			actionMode = null;
		}
	}
}
