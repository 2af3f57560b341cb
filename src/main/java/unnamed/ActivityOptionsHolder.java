/*
 * Wraps a platform ActivityOptions instance in a package-visible final field.
 */
package unnamed;

import android.app.ActivityOptions;

public final class ActivityOptionsHolder {

    final ActivityOptions options;

    public ActivityOptionsHolder(ActivityOptions options) {
        this.options = options;
    }

}
