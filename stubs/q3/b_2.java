// A plain stand-in for the ad SDK's InterstitialAdLoadCallback (obfuscated name q3.b_2), for runs here.
package q3;

import f3.k_2;

public abstract class b_2 {
    /** The ad failed to load. */
    public void a(k_2 error) {}

    /** The ad loaded. */
    public void b(q3.a_2 ad) {}
}
