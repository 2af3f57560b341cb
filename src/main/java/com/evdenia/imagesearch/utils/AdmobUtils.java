/*
 * Loads a default ad request, with no targeting options, into the given banner AdView.
 */
package com.evdenia.imagesearch.utils;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class AdmobUtils {

    public static void initBannerAdds(AdView bannerAdView){
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        bannerAdView.loadAd(adRequest);
    }
}
