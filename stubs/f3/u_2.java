// A plain stand-in for the ad SDK's VideoOptions and its Builder (obfuscated f3.u_2, f3.u_2.a_2), for runs here.
package f3;

public class u_2 {
    final boolean startMuted;

    u_2(boolean startMuted) { this.startMuted = startMuted; }

    public static class a_2 {
        private boolean startMuted = true;

        public a_2() {}

        /** Whether videos start muted. */
        public a_2 b(boolean startMuted) { this.startMuted = startMuted; return this; }

        public u_2 a() { return new u_2(startMuted); }
    }
}
