/*
 * Callback type with no arguments, invoked as a function returning R.
 */
package app.ads.callbacks

import kotlin.Function

interface Callback<R> : Function<R> {
    operator fun invoke(): R
}
