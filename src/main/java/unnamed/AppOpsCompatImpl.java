/*
 * Forwards app-op queries to AppOpsManagerCompat: each override passes its arguments straight
 * through and returns the support library's result unchanged.
 */
package unnamed;

import android.content.Context;
import android.support.v4.app.AppOpsManagerCompat;

public final class AppOpsCompatImpl extends AppOpsImplBase {

    private AppOpsCompatImpl() {
        super((byte) 0);
    }

    /**
     * The byte argument is ignored; it only delegates to the private constructor, which passes
     * zero to the base.
     */
    public AppOpsCompatImpl(byte b) {
        this();
    }

    @Override
    public final String permissionToOp(String permission) {
        return AppOpsManagerCompat.permissionToOp(permission);
    }

    @Override
    public final int noteOp(Context context, String op, int uid, String packageName) {
        return AppOpsManagerCompat.noteOp(context, op, uid, packageName);
    }

    @Override
    public final int noteProxyOp(Context context, String op, String packageName) {
        return AppOpsManagerCompat.noteProxyOp(context, op, packageName);
    }
}
