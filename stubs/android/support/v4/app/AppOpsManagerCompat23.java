// Stand-in for the support library's AppOpsManagerCompat23 (gone from support 28): hands its calls
// on to android.app.AppOpsManager.
package android.support.v4.app;

import android.app.AppOpsManager;
import android.content.Context;

public final class AppOpsManagerCompat23 {

    public static String permissionToOp(String permission) {
        return AppOpsManager.permissionToOp(permission);
    }

    public static int noteOp(Context context, String op, int uid, String packageName) {
        return context.getSystemService(AppOpsManager.class).noteOp(op, uid, packageName);
    }

    public static int noteProxyOp(Context context, String op, String packageName) {
        return context.getSystemService(AppOpsManager.class).noteProxyOp(op, packageName);
    }
}
