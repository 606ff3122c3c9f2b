// A plain stand-in for the ad SDK's banner AdView (obfuscated name f3.h_2), for runs here: it shows a placeholder.
package f3;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class h_2 extends FrameLayout {
    private String adUnitId;
    private f_2 adSize;
    private b_2 adListener;

    public h_2(Context context) { super(context); }

    public void setAdUnitId(String adUnitId) { this.adUnitId = adUnitId; }

    public void setAdSize(f_2 adSize) { this.adSize = adSize; }

    public void setAdListener(b_2 adListener) { this.adListener = adListener; }

    /** Loads the banner: a placeholder of the ad size, or no fill. */
    public void b(e_2 request) {
        AdStandIn.post(() -> {
            if (!AdStandIn.fillAds) {
                if (adListener != null) adListener.g(AdStandIn.noFill());
                return;
            }
            float density = getResources().getDisplayMetrics().density;
            TextView placeholder = new TextView(getContext());
            placeholder.setText("Ad " + adSize.widthDp + "x" + adSize.heightDp);
            placeholder.setGravity(Gravity.CENTER);
            placeholder.setBackgroundColor(Color.LTGRAY);
            placeholder.setContentDescription(adUnitId);
            removeAllViews();
            addView(placeholder, new LayoutParams(Math.round(adSize.widthDp * density),
                    Math.round(adSize.heightDp * density), Gravity.CENTER));
            if (adListener != null) adListener.k();
        });
    }
}
