// A plain stand-in for the ad SDK's AppOpenAd and its load callback (obfuscated h3.a_2, h3.a_2.a_3), for runs here:
// a placeholder full-screen ad shown until the user closes it.
package h3;

import android.app.Activity;
import android.content.Context;
import f3.AdStandIn;
import f3.e_2;
import f3.j_2;
import f3.k_2;

public class a_2 {
    private final String adUnitId;
    private j_2 callback;
    private boolean shown;

    a_2(String adUnitId) { this.adUnitId = adUnitId; }

    /** Loads an app-open ad for the orientation: a placeholder, or no fill. */
    public static void a(Context context, String adUnitId, e_2 request, int orientation, a_3 loadCallback) {
        AdStandIn.post(() -> {
            if (AdStandIn.fillAds) loadCallback.b(new a_2(adUnitId));
            else loadCallback.a(AdStandIn.noFill());
        });
    }

    /** Sets the full-screen content callback. */
    public void b(j_2 callback) { this.callback = callback; }

    /** Shows the ad over the activity; an ad shows once. */
    public void c(Activity activity) {
        if (shown) {
            if (callback != null) callback.c(new f3.a_2(3, "The ad has already been shown.", "stand-in"));
            return;
        }
        shown = AdStandIn.showFullScreen(activity, "App open test ad\n" + adUnitId, callback);
    }

    public abstract static class a_3 {
        /** The ad failed to load. */
        public void a(k_2 error) {}

        /** The ad loaded. */
        public void b(a_2 ad) {}
    }
}
