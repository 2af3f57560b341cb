package com.evdenia.imagesearch.sections.folders.selection;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.example.andy.navigation.SuperFragment;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.evdenia.imagesearch.AppController;
import com.evdenia.imagesearch.R;
import com.evdenia.imagesearch.data.database.ImageSearchContract;
import com.evdenia.imagesearch.data.entities.SearchKeywordsFolder;
import com.evdenia.imagesearch.sections.folders.controller.HomeViewControllerImpl;
import com.evdenia.imagesearch.sections.folders.controller.IHomeView;
import com.evdenia.imagesearch.sections.folders.controller.IHomeViewController;
import com.evdenia.imagesearch.utils.Utils;

/**
 * Shows the folder list, either for picking a folder to return to the caller or just for managing
 * folders, depending on the mode flag in the fragment's data.
 */
public class SelectFolderFragment extends SuperFragment implements LoaderManager.LoaderCallbacks<Cursor>, IHomeView {
	RecyclerView recyclerView;
	SelectFolderCursorAdapter adapter;
	IHomeViewController controller;

	boolean folderSelectionMode;

	/**
	 * The _id column carries its table prefix while title and captionImgUrl are bare.
	 */
	private static final String[] projection = { "search_keyword_folder._id", "title", "captionImgUrl" };

	/**
	 * @return An instance of the fragment
	 */
	public static SuperFragment newInstance() {
		return new SelectFolderFragment();
	}

	/**
	 * @see android.support.v4.app.Fragment#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Without this, onCreateOptionsMenu is never called and the add-folder action does not
		// appear.
		setHasOptionsMenu(true);

		/**
		 * Screen View Analytics
		 */
		Tracker mTracker = ((AppController) getActivity().getApplication()).getDefaultTracker();
		// The tracker keeps this screen name for later hits, so it must be set before the screen
		// view is sent.
		mTracker.setScreenName("Folders Selection Screen");
		mTracker.send(new HitBuilders.ScreenViewBuilder().build());
	}

	/**
	 * @see android.support.v4.app.Fragment#onCreateView(android.view.LayoutInflater, android.view.ViewGroup, android.os.Bundle)
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		/**
		 * Set Controller
		 */
		controller = new HomeViewControllerImpl(this, getActivity());

		// The controller is rebuilt on every view creation, before the base class inflates the
		// layout.
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	/**
	 * @see com.example.andy.navigation.SuperFragment#onViewCreated(android.view.View, android.os.Bundle)
	 */
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		/**
		 * Bind RecyclerView and set its Adapter
		 */
		recyclerView = (RecyclerView) rootView.findViewById(R.id.RecyclerView_folders);

		/**
		 * Set Layout Manager for Items
		 */
		LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());

		recyclerView.setLayoutManager(layoutManager);
		// The adapter starts with no cursor, so it has no rows until onLoadFinished swaps one in.
		// folderSelectionMode is assigned only in getTitle(); unless that has already run, it is
		// still false here.
		adapter = new SelectFolderCursorAdapter(getActivity(), null,folderSelectionMode);

		// The list's own size does not depend on its contents, so item changes need no relayout of
		// the RecyclerView.
		recyclerView.setHasFixedSize(true);
		recyclerView.setAdapter(adapter);

		/**
		 * Folder Selection Listener
		 */
		adapter.setOnFolderClickListener(new SelectFolderCursorAdapter.OnFolderClickListener() {
			@Override
			public void onSelectFolder(SearchKeywordsFolder folder) {
				/**
				 * Return Selected Item
				 */
				onFolderSelected(folder.getId());
			}

			@Override
			public void onEditFolder(final SearchKeywordsFolder folder) {
				/**
				 * Alert Dialog to show user
				 */
				AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
				dialog.setCancelable(false); // dont dismiss on the tap on the outside

				/**
				 * Set Dialog Attributes
				 */
				dialog.setTitle("Edit Folder :");

				/**
				 * Set Custom Layout
				 */
				// Load custom layout
				View v = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_add_folder, null);
				dialog.setView(v);
				final EditText text = (EditText) v.findViewById(R.id.add_folder_editText);

				/**
				 * Prefill
				 */
				text.setHint("New Folder Name");
				// Prefilled with the current title. The hint shows only if the user clears the
				// field.
				text.setText(folder.getTitle());

				/**
				 * Set Button Listener for positive Button
				 */
				final DialogInterface.OnClickListener edit = new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						// newTitle holds whatever the field contains when EDIT is pressed.
						String newTitle = text.getText().toString();

						// The controller is called only for names that pass
						// Utils.isValidFolderName; otherwise only an error is set on the field.
						if (Utils.isValidFolderName(newTitle)) {
							controller.editFolder(folder, newTitle);
							dialog.dismiss();
						} else
							text.setError("Only a-z, A-Z, 0-9 are allowed.");
					}
				};
				dialog.setPositiveButton("EDIT", edit);

				/**
				 * Set Button Listener for Cancel Button
				 */
				dialog.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						/**
						 * Remove Dialog Interface
						 */
						dialog.dismiss();
					}
				});

				/**
				 * Show The Dialog Box; EDIT closes it only for a valid name
				 */
				positiveKeepsOpen(dialog.show(), edit);
			}

			@Override
			public void onDeleteFolder(final SearchKeywordsFolder folder) {
				/**
				 * Alert Dialog to show user
				 */
				AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
				dialog.setCancelable(false); // dont dismiss on the tap on the outside

				/**
				 * Set Dialog Attributes
				 */
				dialog.setTitle("Delete Folder :");
				dialog.setMessage("Do you want to delete folder '" + folder.getTitle() + "'");

				/**
				 * Set Button Listener for positive Button
				 */
				dialog.setPositiveButton("DELETE", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						// Deletion happens only after this confirmation, never directly from the
						// row's delete button.
						controller.deleteFolder(folder);
					}
				});

				/**
				 * Set Button Listener for Cancel Button
				 */
				dialog.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						/**
						 * Remove Dialog Interface
						 */
						dialog.dismiss();
					}
				});

				/**
				 * Show The Dialog Box
				 */
				dialog.show();
			}
		});

		/**
		 * Load The Keywords Folder List
		 */
		getLoaderManager().initLoader(0, null, this);
	}

	/**
	 * @see android.support.v4.app.Fragment#onCreateOptionsMenu(android.view.Menu, android.view.MenuInflater)
	 */
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.main, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}

	/**
	 * @see android.support.v4.app.Fragment#onOptionsItemSelected(android.view.MenuItem)
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		switch (id) {
		case R.id.action_add_New_Folder:
			/**
			 * Alert Dialog to show user
			 */
			AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
			dialog.setCancelable(false); // dont dismiss on the tap on the outside

			/**
			 * Set Dialog Attributes
			 */
			dialog.setTitle("Add New Folder :");

			/**
			 * Set Custom Layout
			 */
			// Load custom layout
			View v = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_add_folder, null);
			dialog.setView(v);
			final EditText text = (EditText) v.findViewById(R.id.add_folder_editText);

			/**
			 * Set Button Listener for positive Button
			 */
			final DialogInterface.OnClickListener add = new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					String name = text.getText().toString();

					// Same validation as editing: invalid names reach the controller never, only
					// the field error.
					if (Utils.isValidFolderName(name)) {
						controller.addNewFolder(name);
						dialog.dismiss();
					} else
						text.setError("Only a-z, A-Z, 0-9 are allowed.");
				}
			};
			dialog.setPositiveButton("ADD", add);

			/**
			 * Set Button Listener for Cancel Button
			 */
			dialog.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					/**
					 * Remove Dialog Interface
					 */
					dialog.dismiss();
				}
			});

			/**
			 * Show The Dialog Box; ADD closes it only for a valid name
			 */
			positiveKeepsOpen(dialog.show(), add);
			break;

		default:
			break;
		}

		return super.onOptionsItemSelected(item);
	}

	// The positive button calls the listener itself, so the dialog stays open until the listener dismisses it
	private static void positiveKeepsOpen(final AlertDialog dialog, final DialogInterface.OnClickListener listener) {
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
			public void onClick(View button) {
				listener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
			}
		});
	}

	/**
	 * @see com.example.andy.navigation.SuperFragment#onDestroyView()
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	/**
	 * @return True if Fragment needs custom Toolbar
	 */
	@Override
	public boolean hasCustomToolbar() {
		return false;
	}

	/**
	 * @return Toolbar Title
	 */
	@Override
	public String getTitle() {
		getBaseActivity().getSupportActionBar().setIcon(R.drawable.app_logo_trnsprnt);

		// A missing key means selection mode. Besides the title, this call sets the toolbar icon
		// and the mode flag the adapter reads.
		folderSelectionMode = getData().getBoolean("BUNDLE_KEY_IS_FOLDER_SELECTION_MODE", true);
		return folderSelectionMode ? getString(R.string.select_a_folder) : getString(R.string.folders);
	}

	/**
	 * @return Main Layout Resource ID
	 */
	@Override
	protected int getLayout() {
		return R.layout.fragment_select_folder;
	}

	/**
	 * @see android.support.v4.app.LoaderManager.LoaderCallbacks#onCreateLoader(int, android.os.Bundle)
	 */
	@Override
	public Loader<Cursor> onCreateLoader(int i, Bundle bundle) {
		// Highest _id first.
		return new CursorLoader(getActivity(), ImageSearchContract.SearchKeywordFolderEntry.CONTENT_URI, projection, null, null,
				"_id DESC");
	}

	/**
	 * @see android.support.v4.app.LoaderManager.LoaderCallbacks#onLoadFinished(android.support.v4.content.Loader, java.lang.Object)
	 */
	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
		// The adapter shows the new cursor. The loader, not the adapter, owns and closes it.
		adapter.swapCursor(data);
	}

	/**
	 * @see android.support.v4.app.LoaderManager.LoaderCallbacks#onLoaderReset(android.support.v4.content.Loader)
	 */
	@Override
	public void onLoaderReset(Loader<Cursor> loader) {
		// Drops the adapter's reference before the loader closes the cursor, so no row binds from
		// a closed cursor.
		adapter.swapCursor(null);
	}

	/**
	 * @see com.evdenia.imagesearch.sections.folders.controller.IHomeView#onFolderSelected(long)
	 */
	@Override
	public void onFolderSelected(long folderId) {
		Intent intent = new Intent();

		/**
		 * Set up Result Data
		 */
		intent.putExtras(getData());
		intent.putExtra("BUNDLE_KEY_SELECTED_FOLDER_ID", folderId);
		intent.putExtra("BUNDLE_KEY_SEARCH_KEYWORD", getData().getString("BUNDLE_KEY_SEARCH_KEYWORD"));
		// The result must be set before finish() so the calling activity receives RESULT_OK with
		// these extras.
		getActivity().setResult(Activity.RESULT_OK, intent);
		getActivity().finish();
	}
}
