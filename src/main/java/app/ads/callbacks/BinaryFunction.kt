package app.ads.callbacks

import kotlin.Function

/**
 * Two-argument callback sharing the same Function base as the others.
 */
interface BinaryFunction<P1, P2, R> : Function<R> {
    operator fun invoke(p1: P1, p2: P2): R
}
