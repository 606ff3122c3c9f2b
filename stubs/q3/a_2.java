// A plain stand-in for the ad SDK's InterstitialAd (obfuscated name q3.a_2), for runs here:
// a placeholder full-screen ad shown until the user closes it.
package q3;

import android.app.Activity;
import android.content.Context;
import f3.AdStandIn;
import f3.e_2;
import f3.j_2;

public class a_2 {
    private final String adUnitId;
    private j_2 callback;
    private boolean shown;

    a_2(String adUnitId) { this.adUnitId = adUnitId; }

    /** Loads an interstitial ad: a placeholder, or no fill. */
    public static void a(Context context, String adUnitId, e_2 request, b_2 loadCallback) {
        AdStandIn.post(() -> {
            if (AdStandIn.fillAds) loadCallback.b(new q3.a_2(adUnitId));
            else loadCallback.a(AdStandIn.noFill());
        });
    }

    /** Sets the full-screen content callback. */
    public void b(j_2 callback) { this.callback = callback; }

    /** Shows the ad over the activity; an ad shows once. */
    public void d(Activity activity) {
        if (shown) {
            if (callback != null) callback.c(new f3.a_2(3, "The ad has already been shown.", "stand-in"));
            return;
        }
        shown = AdStandIn.showFullScreen(activity, "Interstitial test ad\n" + adUnitId, callback);
    }
}
