/*
 * Loads an interpolator from a resource id, but returns the given default when the id is zero or
 * negative, which stands for no resource.
 */
package utils

import android.content.Context
import android.view.animation.AnimationUtils
import android.view.animation.Interpolator

internal object InterpolatorLoader {

    fun loadInterpolator(context: Context, resId: Int, defaultInterpolator: Interpolator): Interpolator {
        var interpolator = defaultInterpolator
        if (resId > 0) {
            interpolator = AnimationUtils.loadInterpolator(context, resId)
        }
        return interpolator
    }
}
