// A plain stand-in for the ad SDK's NativeAdOptions and its Builder (obfuscated u3.b_2, u3.b_2.a_2), for runs here.
package u3;

import f3.u_2;

public class b_2 {
    final u_2 videoOptions;

    b_2(u_2 videoOptions) { this.videoOptions = videoOptions; }

    public static class a_2 {
        private u_2 videoOptions;

        public a_2() {}

        /** Sets the video options. */
        public a_2 g(u_2 videoOptions) { this.videoOptions = videoOptions; return this; }

        public b_2 a() { return new b_2(videoOptions); }
    }
}
