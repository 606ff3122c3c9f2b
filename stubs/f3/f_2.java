// A plain stand-in for the ad SDK's AdSize (obfuscated name f3.f_2), for runs here.
package f3;

import android.content.Context;
import android.util.DisplayMetrics;

public class f_2 {
    /** 320x50 dp banner. */
    public static final f_2 i = new f_2(320, 50);
    /** 320x100 dp large banner. */
    public static final f_2 m = new f_2(320, 100);

    final int widthDp;
    final int heightDp;

    public f_2(int widthDp, int heightDp) {
        this.widthDp = widthDp;
        this.heightDp = heightDp;
    }

    /** Anchored adaptive size for the width: 15% of the screen height, kept within 50..90 dp. */
    public static f_2 a(Context context, int widthDp) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int screenHeightDp = Math.round(dm.heightPixels / dm.density);
        int height = Math.max(50, Math.min(90, Math.round(screenHeightDp * 0.15f)));
        return new f_2(widthDp, height);
    }
}
