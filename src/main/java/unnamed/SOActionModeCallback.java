/*
 * Runs the contextual action bar for the SO search tab. Each action reads the selection from the
 * fragment's adapter and hands it to the fragment's controller or back to the adapter. Unlike the
 * favourites bar, it shows the whole menu. It also titles and ends the mode through
 * SOSearchTabFragment's static getActionMode and endActionMode rather than through the mode it is
 * given, so the fragment's stored mode has to be set while the bar is open.
 */
package unnamed;

import android.support.v7.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.evdenia.imagesearch.R;
import com.evdenia.imagesearch.sections.searchtabs.SOSearchTabFragment;
import com.evdenia.imagesearch.utils.Utils;

/**
 * Contextual action bar for images multi-selected in the SO search tab; each action uses the
 * adapter's current selection.
 */
public class SOActionModeCallback implements ActionMode.Callback
{

	private final String tag;
	final SOSearchTabFragment fragment;


	private SOActionModeCallback(SOSearchTabFragment fragment)
	{
		this.fragment = fragment;
		tag = SOActionModeCallback.class.getSimpleName();
	}

	// The extra argument only distinguishes this constructor from the private one
	public SOActionModeCallback(SOSearchTabFragment fragment, byte unused)
	{
		this(fragment);
	}

	@Override
	public boolean onCreateActionMode(ActionMode mode, Menu menu)
	{
		// Inflate a menu resource providing context menu items
		MenuInflater inflater = mode.getMenuInflater();
		inflater.inflate(R.menu.menu_fav_images, menu);
		// Returning true starts the mode; no item is hidden, so add, delete and remove all show.
		return true;
	}

	@Override
	public boolean onPrepareActionMode(ActionMode mode, Menu menu)
	{
		// False means the menu was not changed after creation, so the framework does not refresh
		// it.
		return false;
	}

	@Override
	public boolean onActionItemClicked(ActionMode mode, MenuItem item)
	{
		boolean toReturn = true;

		switch (item.getItemId())
		{
			case R.id.menu_fav_image_add_to_favorites:
				// The images are added to favourites but stay in this grid.
				fragment.controller.addImagesInMyFav(fragment.adapter.getSelectedImages());
				SOSearchTabFragment.endActionMode(fragment);
				break;
			case R.id.menu_fav_image_clear_selection:
				fragment.adapter.clearSelection();
				// The bar stays open; only its title changes to the new count, such as the grid's
				// full size after select all.
				SOSearchTabFragment.getActionMode(fragment).setTitle(String.valueOf(fragment.adapter.getSelectedItemCount()));
				break;
			case R.id.menu_fav_image_share:
				// The label is the title of the activity's current search keyword, so that keyword
				// must be loaded when share or save is picked.
				fragment.controller.shareImagesOnSDCard(fragment.adapter.getSelectedImages(),
						fragment.activity.searchKeywordResponseDto.getSearchKeyword().getTitle());
				SOSearchTabFragment.endActionMode(fragment);
				break;
			case R.id.menu_fav_image_select_all:
				fragment.adapter.selectAll();
				SOSearchTabFragment.getActionMode(fragment).setTitle(String.valueOf(fragment.adapter.getSelectedItemCount()));
				break;
			case R.id.menu_fav_image_save:
				fragment.controller.saveImagesOnSDCard(fragment.adapter.getSelectedImages(),
						fragment.activity.searchKeywordResponseDto.getSearchKeyword().getTitle());
				SOSearchTabFragment.endActionMode(fragment);
				break;
			case R.id.menu_fav_image_deletes:
				// Takes the selected images out of this grid only; the controller is not called.
				fragment.adapter.removeItems(fragment.adapter.getSelectedImages());
				SOSearchTabFragment.endActionMode(fragment);
				break;
			case R.id.menu_fav_image_remove_from_favorites:
				// Only the controller is called; the images stay in this grid, unlike on the
				// favourites screen.
				fragment.controller.removeImagesFromMyFav(fragment.adapter.getSelectedImages());
				SOSearchTabFragment.endActionMode(fragment);
				break;
			case R.id.menu_fav_image_view_downloads:
				Utils.openDownloadsFolder(fragment.getActivity());
				SOSearchTabFragment.endActionMode(fragment);
				break;
			default:
				// Unknown items return false and still end the mode.
				toReturn = false;
				SOSearchTabFragment.endActionMode(fragment);
				break;
		}
		return toReturn;
	}

	@Override
	public void onDestroyActionMode(ActionMode mode)
	{
		// Reached whenever the mode ends, clearing the selection and dropping the fragment's
		// stored mode so that no stale mode is used.
		fragment.adapter.clearSelection();
		SOSearchTabFragment.setActionMode(fragment, null);
	}
}
