// Stand-in for Google Analytics: hands out Trackers that keep their hits in memory; nothing is
// sent and no activity is reported.
package com.google.android.gms.analytics;

import android.app.Application;
import android.content.Context;

public class GoogleAnalytics {

    private static GoogleAnalytics instance;

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    public void enableAutoActivityReports(Application application) {
    }

    public Tracker newTracker(String trackingId) {
        return new Tracker(trackingId);
    }
}
