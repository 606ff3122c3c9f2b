// A plain stand-in for the ad SDK's NativeAd (obfuscated name ...nativead.a_2), for runs here:
// a placeholder ad with plain text assets.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import com.google.android.gms.ads.MediaContent;

public class a_2 {
    public interface OnNativeAdLoadedListener {
        void a(a_2 nativeAd);
    }

    /** An image asset. */
    public static class Image {
        private final Drawable drawable;

        Image(Drawable drawable) { this.drawable = drawable; }

        public Drawable a() { return drawable; }
    }

    private final String adUnitId;
    private final Image icon = new Image(new ColorDrawable(Color.GRAY));
    private final MediaContent media = new MediaContent(new ColorDrawable(Color.LTGRAY));

    public a_2(Context context, String adUnitId) { this.adUnitId = adUnitId; }

    /** Destroys the ad; the placeholder holds nothing to release. */
    public void a() {}

    public String b() { return "Stand-in advertiser"; }

    public String c() { return "A placeholder ad for " + adUnitId + "; nothing was fetched."; }

    public String d() { return "Open"; }

    public String e() { return "Test ad"; }

    public Image f() { return icon; }

    public MediaContent g() { return media; }

    public String h() { return null; }

    public Double i() { return null; }

    public String j() { return null; }
}
