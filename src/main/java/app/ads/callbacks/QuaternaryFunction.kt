package app.ads.callbacks

import kotlin.Function

/**
 * Four-argument callback sharing the same Function base as the others.
 */
interface QuaternaryFunction<P1, P2, P3, P4, R> : Function<R> {
    operator fun invoke(p1: P1, p2: P2, p3: P3, p4: P4): R
}
