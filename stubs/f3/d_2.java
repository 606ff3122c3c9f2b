// A plain stand-in for the ad SDK's AdLoader and its Builder (obfuscated f3.d_2, f3.d_2.a_2), for runs here:
// it answers with a placeholder native ad, or no fill.
package f3;

import android.content.Context;
import com.google.android.gms.ads.nativead.a_2.OnNativeAdLoadedListener;

public class d_2 {
    private final Context context;
    private final String adUnitId;
    private final b_2 adListener;
    private final OnNativeAdLoadedListener nativeListener;

    d_2(a_2 builder) {
        context = builder.context;
        adUnitId = builder.adUnitId;
        adListener = builder.adListener;
        nativeListener = builder.nativeListener;
    }

    /** Loads one native ad. */
    public void a(e_2 request) {
        AdStandIn.post(() -> {
            if (!AdStandIn.fillAds) {
                if (adListener != null) adListener.g(AdStandIn.noFill());
                return;
            }
            if (nativeListener != null) {
                nativeListener.a(new com.google.android.gms.ads.nativead.a_2(context, adUnitId));
            }
        });
    }

    public static class a_2 {
        final Context context;
        final String adUnitId;
        b_2 adListener;
        OnNativeAdLoadedListener nativeListener;

        public a_2(Context context, String adUnitId) {
            this.context = context;
            this.adUnitId = adUnitId;
        }

        /** Sets the listener told of load failures. */
        public a_2 e(b_2 adListener) { this.adListener = adListener; return this; }

        /** Sets the listener given each loaded native ad. */
        public a_2 c(OnNativeAdLoadedListener listener) { this.nativeListener = listener; return this; }

        /** Sets the native ad options; the placeholder ad has no video, so they change nothing. */
        public a_2 g(u3.b_2 options) { return this; }

        public d_2 a() { return new d_2(this); }
    }
}
