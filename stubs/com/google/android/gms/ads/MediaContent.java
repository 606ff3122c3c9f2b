// A plain stand-in for the ad SDK's MediaContent, for runs here: a placeholder picture.
package com.google.android.gms.ads;

import android.graphics.drawable.Drawable;

public class MediaContent {
    private final Drawable mainImage;

    public MediaContent(Drawable mainImage) { this.mainImage = mainImage; }

    public Drawable getMainImage() { return mainImage; }
}
