package app.ads.callbacks

import c9.c_2

/**
 * Two-argument callback sharing the same c_2 base as the others.
 */
interface BinaryFunction<P1, P2, R> : c_2<R> {
    operator fun invoke(p1: P1, p2: P2): R
}
