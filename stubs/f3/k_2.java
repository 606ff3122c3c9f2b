// A plain stand-in for the ad SDK's LoadAdError (obfuscated name f3.k_2), for runs here.
package f3;

public class k_2 extends a_2 {
    public k_2(int code, String message, String domain) { super(code, message, domain); }
}
