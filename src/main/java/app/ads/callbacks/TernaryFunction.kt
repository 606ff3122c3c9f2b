package app.ads.callbacks

import c9.c_2

/**
 * Declares no invoke of its own, only type parameters and c_2.
 */
interface TernaryFunction<P1, P2, P3, R> : c_2<R>
