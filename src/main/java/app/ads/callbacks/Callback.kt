package app.ads.callbacks

import c9.c_2

/**
 * Zero-argument callback; R is Unit for plain notifications.
 */
interface Callback<R> : c_2<R> {
    operator fun invoke(): R
}
