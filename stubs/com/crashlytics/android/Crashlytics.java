// Stand-in for Crashlytics (crash reporting): records nothing, sends nothing.
package com.crashlytics.android;

public class Crashlytics {
}
