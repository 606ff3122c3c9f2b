package app.ads.callbacks

import c9.c_2

/**
 * Four-argument callback sharing the same c_2 base as the others.
 */
interface QuaternaryFunction<P1, P2, P3, P4, R> : c_2<R> {
    operator fun invoke(p1: P1, p2: P2, p3: P3, p4: P4): R
}
