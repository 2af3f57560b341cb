// Stand-in for Fabric (the kit loader of Crashlytics): starts nothing, records nothing, sends nothing.
package io.fabric.sdk.android;

import android.content.Context;

import com.crashlytics.android.Crashlytics;

public class Fabric {

    public static void with(Context context, Crashlytics... kits) {
    }
}
