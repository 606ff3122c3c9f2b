package app.ads.callbacks

import kotlin.Function

/**
 * Declares no invoke of its own, only type parameters and Function.
 */
interface TernaryFunction<P1, P2, P3, R> : Function<R>
