/*
 * Displays a list of images as pages the user swipes through. The list, the start position and the
 * title all come from the bundle that getData returns, under the keys read below. The pager
 * adapter makes one ImageView per page on demand and loads the full image url into it, not the
 * thumbnail. It also removes that view when the pager drops the page.
 */
package com.evdenia.imagesearch.sections.gallery;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.andy.media.ImageUtilityManager;
import com.example.andy.navigation.SuperFragment;
import com.evdenia.imagesearch.R;
import com.evdenia.imagesearch.data.entities.SearchImages;

import java.util.ArrayList;

/**
 * Shows the images of the bundle's list one per page, starting at the bundle's position.
 */
public class GalleryFragment extends SuperFragment {

    /**
     * Takes no arguments. The image list, position and title are read through getData, not set
     * here.
     */
    public static SuperFragment newInstance() {
        return new GalleryFragment();
    }

    @Override
    public boolean hasCustomToolbar() {
        return false;
    }

    @Override
    public String getTitle() {
        return getData().getString("BUNDLE_KEY_SCREEN_TITLE");
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_gallery;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Final because the anonymous adapter captures it. The same list drives both the page
        // count and each page's image.
        final ArrayList<SearchImages> images = getData().getParcelableArrayList("BUNDLE_KEY_IMAGE_LIST");

        ViewPager viewPager = (ViewPager) rootView.findViewById(R.id.gallery_view_pager);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the view itself as the page key, so an identity check is
                // enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(container.getContext());
                ImageUtilityManager imageUtilityManager = ImageUtilityManager.getInstance(container.getContext());
                // Loads the full-size url. The grid loads tbUrl instead.
                imageUtilityManager.getImageLoader().displayImage(images.get(position).getUrl(), imageView,
                        imageUtilityManager.getDisplayImageOptions());
                // The pager shows only views the adapter has added to the container.
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // The object is the ImageView returned by instantiateItem for this position.
                container.removeView((View) object);
            }
        });
        // Runs after setAdapter, since the pager needs its pages before it can move to one. A
        // missing key reads as 0, which is the first image.
        viewPager.setCurrentItem(getData().getInt("BUNDLE_KEY_POSITION"));
    }
}
