/*
 * Runs the contextual action bar for the favourites grid. Each action reads the selection held by
 * the fragment's adapter and hands it to the fragment's controller, to the adapter, or to both.
 * The fragment keeps the live mode. The actions call mode.finish(), which leads to
 * onDestroyActionMode, and that clears the selection and resets the fragment's mode to null, so
 * every finished action leaves nothing selected.
 */
package unnamed;

import android.support.v7.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.evdenia.imagesearch.R;
import com.evdenia.imagesearch.data.entities.SearchImages;
import com.evdenia.imagesearch.sections.favourites.FavoritesFragment;
import com.evdenia.imagesearch.utils.Utils;

import java.util.ArrayList;

/**
 * Contextual action bar for images multi-selected in the favourites grid; each action uses the
 * adapter's current selection.
 */
public class ActionModeCallback implements ActionMode.Callback
{

	private final String tag;
	final FavoritesFragment fragment;


	private ActionModeCallback(FavoritesFragment fragment)
	{
		this.fragment = fragment;
		tag = ActionModeCallback.class.getSimpleName();
	}

	// The extra argument only distinguishes this constructor from the private one
	public ActionModeCallback(FavoritesFragment fragment, byte unused)
	{
		this(fragment);
	}

	@Override
	public boolean onCreateActionMode(ActionMode mode, Menu menu)
	{
		// Inflate a menu resource providing context menu items
		MenuInflater inflater = mode.getMenuInflater();
		inflater.inflate(R.menu.menu_fav_images, menu);
		// The images shown here are favourites already, and removing them from favourites is
		// what takes them off this grid.
		menu.findItem(R.id.menu_fav_image_add_to_favorites).setVisible(false);
		menu.findItem(R.id.menu_fav_image_deletes).setVisible(false);
		// Returning true lets the mode start; false would cancel it before it shows.
		return true;
	}

	@Override
	public boolean onPrepareActionMode(ActionMode mode, Menu menu)
	{
		// False tells the framework the menu was not changed, so nothing is redrawn after
		// creation.
		return false;
	}

	@Override
	public boolean onActionItemClicked(ActionMode mode, MenuItem item)
	{
		boolean toReturn = true;

		switch (item.getItemId())
		{
			case R.id.menu_fav_image_remove_from_favorites:
				// The list is read once and passed to both calls, so the controller and the
				// adapter act on the same images even though removeItems changes the adapter.
				ArrayList<SearchImages> selectedImages = fragment.adapter.getSelectedImages();
				fragment.controller.removeImagesFromMyFav(selectedImages);
				fragment.adapter.removeItems(selectedImages);
				mode.finish();
				break;
			case R.id.menu_fav_image_clear_selection:
				fragment.adapter.clearSelection();
				// The mode stays open here; only the title changes to the new count, for example
				// "0" after clearing.
				mode.setTitle(String.valueOf(fragment.adapter.getSelectedItemCount()));
				break;
			case R.id.menu_fav_image_share:
				// The favourites title string is passed as the label here, where the search tabs
				// pass their keyword's title.
				fragment.controller.shareImagesOnSDCard(fragment.adapter.getSelectedImages(),
						fragment.getString(R.string.title_favorites));
				mode.finish();
				break;
			case R.id.menu_fav_image_select_all:
				fragment.adapter.selectAll();
				mode.setTitle(String.valueOf(fragment.adapter.getSelectedItemCount()));
				break;
			case R.id.menu_fav_image_save:
				fragment.controller.saveImagesOnSDCard(fragment.adapter.getSelectedImages(),
						fragment.getString(R.string.title_favorites));
				mode.finish();
				break;
			case R.id.menu_fav_image_view_downloads:
				Utils.openDownloadsFolder(fragment.getActivity());
				mode.finish();
				break;
			default:
				// An unknown item returns false, leaving it to the framework, and still ends the
				// mode.
				toReturn = false;
				mode.finish();
				break;
		}
		return toReturn;
	}

	@Override
	public void onDestroyActionMode(ActionMode mode)
	{
		// Runs after mode.finish() and also when the user closes the bar, so either way the
		// selection is cleared and the fragment holds no stale mode.
		fragment.adapter.clearSelection();
		FavoritesFragment.setActionMode(fragment, null);
	}
}
