/*
 * One-argument callback type whose invoke takes a P1 and returns R.
 */
package app.ads.callbacks

import kotlin.Function

interface UnaryFunction<P1, R> : Function<R> {
    operator fun invoke(p1: P1): R
}
