// A plain stand-in for the mobile ad SDK's shared machinery, for runs here: it fetches nothing.
package f3;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class AdStandIn {
    /** Set to false by a test to make every load answer "no fill". */
    public static volatile boolean fillAds = true;

    static final int ERROR_CODE_NO_FILL = 3;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private AdStandIn() {}

    /** Loads answer later on the main thread, as a network load would. */
    public static void post(Runnable r) { MAIN.post(r); }

    public static k_2 noFill() { return new k_2(ERROR_CODE_NO_FILL, "No fill.", "stand-in"); }

    /**
     * Shows a placeholder full-screen ad over the activity until the user closes it, reporting
     * showed, impression and dismissed through the callback. Returns false when it cannot show.
     */
    public static boolean showFullScreen(Activity activity, String label, final j_2 callback) {
        if (activity == null || activity.isFinishing()) {
            if (callback != null) callback.c(new a_2(1, "The activity is not able to show an ad.", "stand-in"));
            return false;
        }
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout root = new FrameLayout(activity);
        root.setBackgroundColor(Color.DKGRAY);
        TextView text = new TextView(activity);
        text.setText(label);
        text.setTextColor(Color.WHITE);
        text.setGravity(Gravity.CENTER);
        root.addView(text, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        Button close = new Button(activity);
        close.setText("Close");
        close.setOnClickListener(v -> dialog.dismiss());
        root.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        dialog.setContentView(root);
        dialog.setOnDismissListener(d -> { if (callback != null) callback.b(); });
        dialog.show();
        if (callback != null) { callback.e(); callback.d(); }
        return true;
    }
}
