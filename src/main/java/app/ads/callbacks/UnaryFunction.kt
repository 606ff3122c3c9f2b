package app.ads.callbacks

import c9.c_2

/**
 * One-argument callback; AdManager passes it int result codes through CallbackAdapter.
 */
interface UnaryFunction<P1, R> : c_2<R> {
    operator fun invoke(p1: P1): R
}
