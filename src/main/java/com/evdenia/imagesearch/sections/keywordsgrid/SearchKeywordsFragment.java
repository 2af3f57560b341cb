/*
 * Shows the search keywords of one folder in a three-column grid and lets the user start a new
 * image search. The folder comes from the fragment's data bundle in onCreateView, together with
 * the controller. Both are needed before onViewCreated wires the adapter, input and buttons and
 * starts loader 0, whose query filters on the folder id. Each load result switches between the
 * empty view and the grid, then swaps the cursor into the adapter. A long press opens a delete,
 * move or share dialog. Move goes through a folder-picker activity whose result comes back to
 * onActivityResult.
 */
package com.evdenia.imagesearch.sections.keywordsgrid;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.widget.SimpleCursorAdapter;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.FilterQueryProvider;
import android.widget.ImageButton;
import android.widget.TextView;

import com.example.andy.navigation.SuperFragment;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.evdenia.imagesearch.AppController;
import com.evdenia.imagesearch.R;
import com.evdenia.imagesearch.conf.Constants;
import com.evdenia.imagesearch.data.database.ImageSearchContract;
import com.evdenia.imagesearch.data.entities.SearchKeyword;
import com.evdenia.imagesearch.data.entities.SearchKeywordsFolder;
import com.evdenia.imagesearch.sections.SuperFragmentChildActivity;
import com.evdenia.imagesearch.sections.keywordsgrid.controller.ISearchKeywordView;
import com.evdenia.imagesearch.sections.keywordsgrid.controller.ISearchKeywordViewController;
import com.evdenia.imagesearch.sections.keywordsgrid.controller.SearchKeywordViewControllerImpl;

import java.util.ArrayList;

/**
 * Grid of the search keywords of a folder
 *
 */
public class SearchKeywordsFragment extends SuperFragment implements LoaderManager.LoaderCallbacks<Cursor>, ISearchKeywordView
{
	/**
	 * Columns loaded for the grid; "title" is also the sort key in onCreateLoader.
	 */
	private static final String[] PROJECTION = new String[] { "search_keyword._id", "folderId", "title", "captionImgUrl" };

	public static SuperFragment newInstance()
	{
		return new SearchKeywordsFragment();
	}

	RecyclerView recyclerView;

	SearchKeywordsCursorAdapter adapter;

	/**
	 * Built in onCreateView with this fragment as its view; every search, open, delete, move and
	 * share action goes through it.
	 */
	ISearchKeywordViewController controller;

	AutoCompleteTextView keywordInput;

	/**
	 * Its id filters the loader query and is passed with each search, so it must be read before
	 * onViewCreated starts the loader.
	 */
	SearchKeywordsFolder folder;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// Get tracker.
		Tracker t = ((AppController) getActivity().getApplication())
				.getDefaultTracker();

		// The screen name is stored on the tracker, so the screen-view hit sent next is reported
		// under it.
		t.setScreenName("Keywords Screen");

		// Send a screen view.
		HitBuilders.ScreenViewBuilder builder = new HitBuilders.ScreenViewBuilder();
		t.send(builder.build());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// Created before super.onCreateView, so the controller exists when the view is built.
		controller = new SearchKeywordViewControllerImpl(this, getActivity());

		folder = getData().getParcelable("BUNDLE_KEY_FOLDER");

		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		// Starts with no cursor and stays empty until onLoadFinished swaps in the loaded rows.
		adapter = new SearchKeywordsCursorAdapter(getActivity(), null);

		recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);

		// use this setting to improve performance if you know that changes
		// in content do not change the layout size of the RecyclerView
		recyclerView.setHasFixedSize(true);

		recyclerView.setAdapter(adapter);

		GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);

		recyclerView.setLayoutManager(gridLayoutManager);

		adapter.setOnSearchKeywordClickListener(new SearchKeywordsCursorAdapter.OnSearchKeywordClickListener()
		{

			@Override
			public void onSearchKeywordClick(SearchKeyword searchKeyword)
			{

				controller.openSearchKeyword(searchKeyword);
			}

			@Override
			public void onSearchKeywordLongClick(final SearchKeyword searchKeyword)
			{

				// The chosen entry is matched by its text against the action strings, so the array
				// entries must equal those strings exactly; an entry that matches none does
				// nothing.
				final String[] items = getResources().getStringArray(R.array.options_search_keyword);

				AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
				builder.setTitle("Keyword : " + searchKeyword.getTitle());
				builder.setItems(items, new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int item)
					{
						if (items[item].equals(getString(R.string.action_delete_keyword)))
						{
							// The controller methods take lists, so the single long-pressed
							// keyword is wrapped in a one-element list.
							ArrayList<SearchKeyword> list = new ArrayList<SearchKeyword>();
							list.add(searchKeyword);
							controller.deleteSearchKeyword(list);
						}
						else if (items[item].equals(getString(R.string.action_move_keyword)))
						{
							ArrayList<SearchKeyword> list = new ArrayList<SearchKeyword>();
							list.add(searchKeyword);
							Intent moveKeywordsIntent = new Intent(getActivity(), SuperFragmentChildActivity.class);
							moveKeywordsIntent.putExtra("BUNDLE_KEY_SEARCH_KEYWORD", searchKeyword.getTitle());
							// The keyword list travels to the folder picker and is expected back
							// under the same key in the result, where onActivityResult reads it.
							moveKeywordsIntent.putParcelableArrayListExtra("BUNDLE_KEY_SELECTED_SEARCH_KEYWORDS", list);
							moveKeywordsIntent.putExtra("BUNDLE_KEY_IS_FOLDER_SELECTION_MODE", true);
							moveKeywordsIntent.putExtra("BUNDLE_KEY_MENU_ID", Constants.FRAGMENT_KEY_SELECTFOLDER);

							// The request code ACTION_SELECT_FOLDER is what onActivityResult
							// checks before moving.
							startActivityForResult(moveKeywordsIntent, Constants.ACTION_SELECT_FOLDER);
						}
						else if (items[item].equals(getString(R.string.action_share_keyword)))
						{
							ArrayList<SearchKeyword> list = new ArrayList<SearchKeyword>();
							list.add(searchKeyword);
							controller.shareSearchKeyword(list);
						}

					}
				});
				AlertDialog alert = builder.create();
				alert.setCancelable(true);
				// The dialog can be dismissed with back or an outside tap, and nothing changes.
				alert.setCanceledOnTouchOutside(true);
				alert.show();


			}
		});

		keywordInput = (AutoCompleteTextView) rootView.findViewById(R.id.keyword_input);
		// Suggestion adapter for the keyword input, showing keyword titles
		final SimpleCursorAdapter cursorAdapter = new SimpleCursorAdapter(getActivity(), android.R.layout.simple_list_item_1, null, new String[] { "title" }, new int[] { android.R.id.text1 }, 0);

		keywordInput.setAdapter(cursorAdapter);

		// Set the CursorToStringConverter, to provide the labels for the
		// choices to be displayed in the AutoCompleteTextView.
		cursorAdapter.setCursorToStringConverter(new SimpleCursorAdapter.CursorToStringConverter()
		{
			@Override
			public CharSequence convertToString(android.database.Cursor cursor)
			{
				// Get the label for this row out of the "title" column
				final int columnIndex = cursor.getColumnIndex("title");
				// This string is the text placed in the input when a suggestion is picked.
				return cursor.getString(columnIndex);
			}
		});

		// Set the FilterQueryProvider, to run queries for choices
		// that match the specified input.
		cursorAdapter.setFilterQueryProvider(new FilterQueryProvider()
		{
			// The typed text is wrapped in wildcards and passed as a bound argument, so the match
			// is a substring match: typing "cat" gives "%cat%", which matches "wildcats".
			@Override
			public Cursor runQuery(CharSequence constraint)
			{
				// Build a search string
				String[] selectionArgs = new String[] { "%" + constraint + "%" };

				// Selection = which Column to select
				final String selection = "title LIKE ?";
				// Sort order setup
				final String sortOrder = null;

				// Projection selection
				String[] projection = {
						"_id",
						"title"
				};

				// Query the content provider
				return getActivity().getContentResolver().query(ImageSearchContract.SearchKeywordEntry.CONTENT_URI,
						projection,selection,selectionArgs,sortOrder);
			}
		});

		keywordInput.setOnEditorActionListener(new TextView.OnEditorActionListener()
		{

			public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
			{
				boolean handled = false;
				// The same trim-and-check runs on the done action, the enter key and the search
				// button, so all three behave alike.
				if (actionId == EditorInfo.IME_ACTION_DONE)
				{
					String keywordString = keywordInput.getText().toString().trim();

					if (keywordString.length() > 0)
					{
						// The text is trimmed first, so "  dogs " searches "dogs", while input
						// made only of spaces becomes empty and shows the error instead.
						controller.performImageSearch(keywordString, folder.getId());
					}
					else
					{
						keywordInput.setError(SearchKeywordsFragment.this.getString(R.string.invalid_keyword_input));
					}

					// Consumed even when the input was rejected, so the done action goes no
					// further.
					handled = true;
				}
				return handled;
			}
		});

		keywordInput.setOnKeyListener(new View.OnKeyListener()
		{

			public boolean onKey(View v, int keyCode, KeyEvent event)
			{
				boolean handled = false;

				// Only key-down is handled, so one enter press, which sends both down and up
				// events, searches once.
				if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER))
				{
					String keywordString = keywordInput.getText().toString().trim();

					if (keywordString.length() > 0)
					{
						controller.performImageSearch(keywordString, folder.getId());
					}
					else
					{
						keywordInput.setError(SearchKeywordsFragment.this.getString(R.string.invalid_keyword_input));
					}
					handled = true;
				}
				return handled;
			}
		});

		ImageButton searchButton = (ImageButton) rootView.findViewById(R.id.btn_search);
		searchButton.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View view)
			{

				String keywordTrimed = keywordInput.getText().toString().trim();

				if (keywordTrimed.length() > 0)
				{
					controller.performImageSearch(keywordTrimed, folder.getId());
				}
				else
				{
					keywordInput.setError(SearchKeywordsFragment.this.getString(R.string.invalid_keyword_input));
				}

			}
		});

		// Loader id 0 on this fragment's own loader manager, so each folder's grid queries its own
		// folder and the loader goes with the fragment.
		getLoaderManager().initLoader(0, null, this);

	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
	}

	@Override
	public boolean hasCustomToolbar()
	{
		return false;
	}

	@Override
	protected int getToolbarId()
	{
		return 0;
	}

	@Override
	public String getTitle()
	{
		// Reads the folder again from the data bundle, so the title does not rely on onCreateView
		// having already run.
		folder = getData().getParcelable("BUNDLE_KEY_FOLDER");

		getBaseActivity().getSupportActionBar().setIcon(R.drawable.ic_action_legacy_search_dark);

		return folder.getTitle();
	}

	@Override
	protected int getLayout()
	{
		return R.layout.fragment_search_keywords;
	}

	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args)
	{

		// Limits rows to the current folder's id and sorts them by title, A to Z.
		return new CursorLoader(getActivity(), ImageSearchContract.SearchKeywordEntry.CONTENT_URI, PROJECTION, "folderId = " + folder.getId(), null, "title ASC");
	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor data)
	{
		TextView emptyView = (TextView) rootView.findViewById(R.id.empty_view);

		// A null cursor and a cursor with zero rows both show the empty view and hide the grid.
		if (data == null || data.getCount() == 0)
		{ // showing empty view
			emptyView.setVisibility(View.VISIBLE);
			recyclerView.setVisibility(View.GONE);
		}
		else
		{
			emptyView.setVisibility(View.GONE);
			recyclerView.setVisibility(View.VISIBLE);
		}

		adapter.swapCursor(data);
	}

	@Override
	public void onLoaderReset(Loader<Cursor> arg0)
	{
		// Removes the adapter's cursor when the loader resets, so the grid no longer reads rows
		// from it.
		adapter.swapCursor(null);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		if (resultCode == Activity.RESULT_OK && requestCode == Constants.ACTION_SELECT_FOLDER)
		{
			// A result without the extra returns -1, which is treated as no folder chosen, so
			// nothing is moved.
			long selectedFolderId = data.getLongExtra("BUNDLE_KEY_SELECTED_FOLDER_ID", -1);

			if (selectedFolderId != -1)
			{
				ArrayList<SearchKeyword> selectedSearchKeywords = data.getParcelableArrayListExtra("BUNDLE_KEY_SELECTED_SEARCH_KEYWORDS");

				controller.moveSearchKeyword(selectedSearchKeywords, selectedFolderId);

			}
		}
		// The superclass is called after the move has been handled, for every request code.
		super.onActivityResult(requestCode, resultCode, data);
	}
}
