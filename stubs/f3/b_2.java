// A plain stand-in for the ad SDK's AdListener (obfuscated name f3.b_2), for runs here.
package f3;

public abstract class b_2 {
    /** The ad failed to load. */
    public void g(k_2 error) {}

    /** The ad loaded. */
    public void k() {}
}
