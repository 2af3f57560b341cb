/*
 * Shows the GOOGLE engine's image results in a three-column grid inside ImageGridsTabActivity,
 * starting from the list that activity already keeps. Long presses open a contextual action mode
 * over the adapter's selection; taps outside that mode open TransparentToolbarActivity on the
 * chosen image. Fetching goes through an ImageGridsControllerImpl that holds this fragment as its
 * view and calls showMoreImages with each batch, which appends it and chooses between the grid and
 * the empty-data box. Only the empty-grid check in onViewCreated requests images in this fragment.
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

import unnamed.GoogleActionModeCallback;

public class GoogleSearchTabFragment extends SuperFragment implements IImageGridsView {
	public ImageGridsAdapter adapter;
	RecyclerView recyclerView;
	public ImageGridsTabActivity activity;
	public IImageGridsController controller;
	Engine engine;
	/**
	 * Holds the open contextual action mode, or null; it decides whether a tap selects or opens
	 * the gallery.
	 */
	ActionMode actionMode;
	GoogleActionModeCallback actionModeCallback = new GoogleActionModeCallback(this, (byte) 0);

	/**
	 * Static accessors expose the package-private field to the action mode callback.
	 */
	public static ActionMode getActionMode(GoogleSearchTabFragment obj) {
		return obj.actionMode;
	}

	public static ActionMode setActionMode(GoogleSearchTabFragment obj, ActionMode actionMode) {
		obj.actionMode = actionMode;
		return actionMode;
	}

	/**
	 * Routes outside callers to the private clearSelectionAndFinish.
	 */
	public static void finishActionMode(GoogleSearchTabFragment obj) {
		obj.clearSelectionAndFinish();
	}

	public static SuperFragment newInstance() {
		return new GoogleSearchTabFragment();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set once here and handed to the controller with every download request.
		engine = EngineFactory.getImageSearchEngine(EngineTypes.GOOGLE);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Created before the view so onViewCreated can request the first page through it.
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

		// Seeded with the activity's stored GOOGLE results, so images already fetched show without
		// another request.
		adapter = new ImageGridsAdapter(activity.searchKeywordResponseDto.getGoogleSearchImages(), new ImageGridsAdapter.ViewHolder.ClickListener() {
			@Override
			public void onItemClicked(int position) {
				// An active action mode turns taps into selection toggles.
				if (getActionMode(GoogleSearchTabFragment.this) != null) {
					adapter.toggleSelection(position);
					int count = adapter.getSelectedItemCount();
					if (actionMode != null) {
						// No items left selected ends the mode; otherwise the title shows the
						// count, e.g. "4", and invalidate has the callback refresh its menu.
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
					Intent i = new Intent(getActivity(), TransparentToolbarActivity.class);
					i.putExtra("BUNDLE_KEY_SCREEN_TITLE", activity.searchKeywordResponseDto.getSearchKeyword().getTitle());
					// The gallery receives every image plus the tapped position to start from.
					i.putParcelableArrayListExtra("BUNDLE_KEY_IMAGE_LIST", adapter.getAllImages());
					i.putExtra("BUNDLE_KEY_POSITION", position);
					i.putExtra("BUNDLE_KEY_MENU_ID", Constants.FRAGMENT_KEY_GALLERY);
					startActivity(i);
				}
			}

			@Override
			public boolean onItemLongClicked(int position) {
				// Opens the mode on the first long press only; each long press then toggles its
				// item.
				if (getActionMode(GoogleSearchTabFragment.this) == null) {
					setActionMode(GoogleSearchTabFragment.this, ((AppCompatActivity)getActivity()).startSupportActionMode(actionModeCallback));
				}
				adapter.toggleSelection(position);
				int count = adapter.getSelectedItemCount();
				// startSupportActionMode can return null, so the title update is skipped in that
				// case.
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

		// A first download with offset 0 runs only when the grid is empty.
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
		// Null or empty batches add nothing yet still reach the visibility switch, so an empty
		// first result shows the empty-data box.
		if (imagesList != null && imagesList.size() > 0) {
			adapter.addSearchImagesList(imagesList);
			// Passes the first new image's thumbnail URL to the activity.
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
		// Ends any selection before pausing so the action mode does not outlive the fragment.
		clearSelectionAndFinish();
		super.onPause();
	}

	private void clearSelectionAndFinish() {
		// Clears selection, then finishes, then nulls the field, so later taps open the gallery.
		if (actionMode != null) {
			adapter.clearSelection();
			actionMode.finish();
			actionMode = null;
		}
	}
}
