/*
 * Builds the pages of a tab pager by matching each tab's text against the EngineTypes names and
 * creating the search fragment for that engine. The page count follows the TabLayout, so pages and
 * tabs stay paired by index. Each new fragment receives the search keyword in a Bundle through
 * setData. As a FragmentStatePagerAdapter, it creates a fresh fragment instance each time getItem
 * is called for a position.
 */
package com.evdenia.imagesearch.sections.searchtabs;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.example.andy.navigation.SuperFragment;
import com.evdenia.imagesearch.data.searchengines.EngineTypes;

public class ImageGridTabsAdapter extends FragmentStatePagerAdapter {
	private final String tag = this.getClass().getSimpleName();
	TabLayout tabLayout;
	String searchKeyword;

	/**
	 * The tab layout must already hold its tabs, since both getItem and getCount read them.
	 */
	public ImageGridTabsAdapter(FragmentManager fm, TabLayout tabLayout, String searchKeyword) {
		super(fm);
		this.tabLayout = tabLayout;
		this.searchKeyword = searchKeyword;
	}

	@Override
	public Fragment getItem(int position) {
		SuperFragment fragment = null;
		// The position is used directly as a tab index, which getCount keeps within the tab range.
		TabLayout.Tab tab = tabLayout.getTabAt(position);
		// The tab text must equal the engine's toString exactly; a tab that matches no branch
		// makes getItem return null.
		if (tab.getText().equals(EngineTypes.GOOGLE.toString())) {
			fragment = new GoogleSearchTabFragment();
			Bundle bundle = new Bundle();
			// Every branch stores the keyword under this same key.
			bundle.putString("BUNDLE_KEY_SEARCH_KEYWORD", searchKeyword);
			fragment.setData(bundle);
		}
		else if (tab.getText().equals(EngineTypes.DUCK.toString())) {
			fragment = new DuckSearchTabFragment();
			Bundle bundle = new Bundle();
			bundle.putString("BUNDLE_KEY_SEARCH_KEYWORD", searchKeyword);
			fragment.setData(bundle);
		}
		else if (tab.getText().equals(EngineTypes.GETTY.toString())) {
			fragment = new GettySearchTabFragment();
			Bundle bundle = new Bundle();
			bundle.putString("BUNDLE_KEY_SEARCH_KEYWORD", searchKeyword);
			fragment.setData(bundle);
		}
		else if (tab.getText().equals(EngineTypes.PIXABAY.toString())) {
			fragment = new PixabaySearchTabFragment();
			Bundle bundle = new Bundle();
			bundle.putString("BUNDLE_KEY_SEARCH_KEYWORD", searchKeyword);
			fragment.setData(bundle);
		}
		else if (tab.getText().equals(EngineTypes.PICASA.toString())) {
			fragment = new PicasaSearchTabFragment();
			Bundle bundle = new Bundle();
			bundle.putString("BUNDLE_KEY_SEARCH_KEYWORD", searchKeyword);
			fragment.setData(bundle);
		}
		else if (tab.getText().equals(EngineTypes.FLICKR.toString())) {
			fragment = new FlickrSearchTabFragment();
			Bundle bundle = new Bundle();
			bundle.putString("BUNDLE_KEY_SEARCH_KEYWORD", searchKeyword);
			fragment.setData(bundle);
		}
		else if (tab.getText().equals(EngineTypes.BAIDU.toString())) {
			fragment = new BaiduSearchTabFragment();
			Bundle bundle = new Bundle();
			bundle.putString("BUNDLE_KEY_SEARCH_KEYWORD", searchKeyword);
			fragment.setData(bundle);
		}
		else if (tab.getText().equals(EngineTypes.SO.toString())) {
			fragment = new SOSearchTabFragment();
			Bundle bundle = new Bundle();
			bundle.putString("BUNDLE_KEY_SEARCH_KEYWORD", searchKeyword);
			fragment.setData(bundle);
		}
		else if (tab.getText().equals(EngineTypes.IMGUR.toString())) {
			fragment = new ImgurSearchTabFragment();
			Bundle bundle = new Bundle();
			bundle.putString("BUNDLE_KEY_SEARCH_KEYWORD", searchKeyword);
			fragment.setData(bundle);
		}
		else if (tab.getText().equals(EngineTypes.BING.toString())) {
			fragment = new BingSearchTabFragment();
			Bundle bundle = new Bundle();
			bundle.putString("BUNDLE_KEY_SEARCH_KEYWORD", searchKeyword);
			fragment.setData(bundle);
		}
		else if (tab.getText().equals(EngineTypes.TWICSY.toString())) {
			fragment = new TwicsySearchTabFragment();
			Bundle bundle = new Bundle();
			bundle.putString("BUNDLE_KEY_SEARCH_KEYWORD", searchKeyword);
			fragment.setData(bundle);
		}

		return fragment;
	}

	@Override
	public int getCount() {
		// E.g. five tabs give five pages at positions 0 to 4.
		return tabLayout.getTabCount();
	}
}
