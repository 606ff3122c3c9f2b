// A plain stand-in for the ad SDK's FullScreenContentCallback (obfuscated name f3.j_2), for runs here.
package f3;

public abstract class j_2 {
    /** The full-screen ad was dismissed. */
    public void b() {}

    /** The full-screen ad failed to show. */
    public void c(a_2 error) {}

    /** The full-screen ad recorded an impression. */
    public void d() {}

    /** The full-screen ad was shown. */
    public void e() {}
}
