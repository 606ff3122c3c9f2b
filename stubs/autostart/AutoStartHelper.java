// A plain stand-in for an auto-start helper library, for runs here: finds the manufacturer's
// auto-start settings screen among a few known components and opens it.
package autostart;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import java.util.Locale;

public final class AutoStartHelper {
    private static final String[][] SCREENS = {
        {"xiaomi", "com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"},
        {"redmi", "com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"},
        {"oppo", "com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity"},
        {"oppo", "com.coloros.safecenter", "com.coloros.safecenter.startupapp.StartupAppListActivity"},
        {"realme", "com.coloros.safecenter", "com.coloros.safecenter.startupapp.StartupAppListActivity"},
        {"vivo", "com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStartUpManagerActivity"},
        {"vivo", "com.iqoo.secure", "com.iqoo.secure.ui.phoneoptimize.AddWhiteListActivity"},
        {"huawei", "com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity"},
        {"huawei", "com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity"},
        {"honor", "com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity"},
        {"letv", "com.letv.android.letvsafe", "com.letv.android.letvsafe.AutobootManageActivity"},
        {"asus", "com.asus.mobilemanager", "com.asus.mobilemanager.autostart.AutoStartActivity"},
        {"oneplus", "com.oneplus.security", "com.oneplus.security.chainlaunch.view.ChainLaunchAppListActivity"},
    };
    private static final AutoStartHelper INSTANCE = new AutoStartHelper();

    private AutoStartHelper() {}

    public static AutoStartHelper instance() { return INSTANCE; }

    /** The first known auto-start screen of this device's manufacturer that resolves, or null. */
    private Intent findScreen(Context context) {
        String manufacturer = Build.MANUFACTURER.toLowerCase(Locale.ROOT);
        for (String[] screen : SCREENS) {
            if (!screen[0].equals(manufacturer)) continue;
            Intent intent = new Intent().setComponent(new ComponentName(screen[1], screen[2]));
            if (context.getPackageManager().resolveActivity(intent, 0) != null) return intent;
        }
        return null;
    }

    public boolean isAutoStartAvailable(Context context) { return findScreen(context) != null; }

    /** Opens the auto-start screen; false when there is none or it would not open. */
    public boolean openAutoStartSettings(Context context) {
        Intent intent = findScreen(context);
        if (intent == null) return false;
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }
}
