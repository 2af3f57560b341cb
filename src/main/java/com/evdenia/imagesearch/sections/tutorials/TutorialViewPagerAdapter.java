/*
 * Feeds a ViewPager ten tutorial pages. getItem maps each position to a TutorialFragment built
 * from a fixed drawable and string pair. FragmentPagerAdapter asks getItem only when the fragment
 * for that position is not already held by the FragmentManager.
 */
package com.evdenia.imagesearch.sections.tutorials;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.evdenia.imagesearch.R;

public class TutorialViewPagerAdapter extends FragmentPagerAdapter {

    /**
     * This count must match the cases in getItem (positions 0 to 9). A larger count would make
     * getItem return null for position 10 and above. The field is static, so every adapter
     * instance shares it.
     */
    private static int pageCount = 10;

    public TutorialViewPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public Fragment getItem(int position) {

        // Position 9, the last page, is the welcome intro; the pager shows pages in this case
        // order.
        switch (position) {
            case 0:
                return TutorialFragment.newInstance(R.drawable.tutorial_folder_cover, R.string.folder_set_cover);
            case 1:
                return TutorialFragment.newInstance(R.drawable.tuorials_fullscreen, R.string.folder_zoom_cover);
            case 2:
                return TutorialFragment.newInstance(R.drawable.tutorial_folder_download, R.string.tutorial_folder_download);
            case 3:
                return TutorialFragment.newInstance(R.drawable.tutorial_folder_dots, R.string.tutorial_folder_dots);
            case 4:
                return TutorialFragment.newInstance(R.drawable.tutorial_folder_share_cloud, R.string.tutorial_folder_share_cloud);
            case 5:
                return TutorialFragment.newInstance(R.drawable.tutorial_folder_full_screen_fb_parts, R.string.folder_old_fb_parts);
            case 6:
                return TutorialFragment.newInstance(R.drawable.tutorial_folder_create_tit, R.string.folder_create_tit);
            case 7:
                return TutorialFragment.newInstance(R.drawable.tutorial_folder_create_desc, R.string.folder_create_desc);
            case 8:
                return TutorialFragment.newInstance(R.drawable.tutorial_add_keywotrds_fb_parts, R.string.folder_keywords_fb_parts);
            case 9:
                return TutorialFragment.newInstance(R.drawable.tutorial_intro, R.string.msg_welcome);
            default:
                // Reached only for positions outside 0 to 9, which getCount does not produce while
                // pageCount stays 10.
                return null;

        }

    }


    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are zero-based, so the first page is titled "Page 0".
        return "Page " + position;
    }
}
