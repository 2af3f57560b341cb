/*
 * Declares the three app-ops calls, namely permission-to-op mapping, noting an op and noting a
 * proxy op, which each subclass must supply.
 */
package unnamed;

import android.content.Context;

/**
 * The app-ops calls that AppOpsCompatImpl hands on.
 */
public abstract class AppOpsImplBase {

    /**
     * Package-private, so only classes in this package can extend it.
     */
    AppOpsImplBase(byte b) {
    }

    public abstract String permissionToOp(String permission);

    public abstract int noteOp(Context context, String op, int uid, String packageName);

    public abstract int noteProxyOp(Context context, String op, String packageName);
}
