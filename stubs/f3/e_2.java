// A plain stand-in for the ad SDK's AdRequest and its Builder (obfuscated f3.e_2, f3.e_2.a_2), for runs here.
package f3;

public class e_2 {
    e_2() {}

    public static class a_2 {
        public a_2() {}

        /** Builds the request. */
        public e_2 c() { return new e_2(); }
    }
}
