// A plain stand-in for the ad SDK's MobileAds initializer (obfuscated name f3.m_2), for runs here.
package f3;

import android.content.Context;
import java.util.Collections;
import java.util.Map;

public final class m_2 {
    private m_2() {}

    public interface OnInitializationCompleteListener {
        /** Called with each adapter's state; the stand-in has no adapters. */
        void a(Map<String, String> adapterStatus);
    }

    public static void a(Context context, OnInitializationCompleteListener listener) {
        AdStandIn.post(() -> listener.a(Collections.emptyMap()));
    }
}
