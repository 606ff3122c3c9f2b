/*
 * Theme-attribute lookups and dp/sp-to-pixel conversions, written as extension functions.
 */
package utils

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.core.content.ContextCompat
import kotlin.math.roundToInt

fun ValueAnimator.fixDurationScale() {
    try {
        // Calls the non-public setter through reflection so durations run at scale 1 regardless of
        // the system animator setting.
        val setDurationScale = ValueAnimator::class.java.getMethod("setDurationScale", java.lang.Float.TYPE)
        setDurationScale.invoke(this, 1.0f)
    } catch (throwable: Throwable) {
        // The method may be unavailable; the animator keeps its scale then
    }
}

fun Context.getTextColor(@AttrRes attrColor: Int): Int {
    val typedValue = TypedValue()
    theme.resolveAttribute(attrColor, typedValue, true)

    //get color from attr
    val typedArray = obtainStyledAttributes(typedValue.data, intArrayOf(attrColor))
    val color = typedArray.getColor(0, Color.WHITE)
    typedArray.recycle()

    return color
}

fun Context.getResourceId(@AttrRes attrRes: Int): Int {
    val value = TypedValue()
    theme.resolveAttribute(attrRes, value, true)
    // A resource id of 0 means the attribute holds a literal value, so data is returned instead.
    return if (value.resourceId == 0) value.data else value.resourceId
}

fun Context.getColorResCompat(@AttrRes attrRes: Int): Int {
    val value = TypedValue()
    theme.resolveAttribute(attrRes, value, true)
    // A literal color has no resource id: its value is the color itself.
    return if (value.resourceId == 0) value.data else ContextCompat.getColor(this, value.resourceId)
}

fun Int.dpToPx(): Int {
    // Example: 16 dp at density 2.75 gives 44 px; system resources ignore any per-context density
    // override.
    return (this * Resources.getSystem().displayMetrics.density).roundToInt()
}

fun Int.spToPx(): Int {
    // scaledDensity includes the user's font scale, so sp grows with larger text settings.
    return (this * Resources.getSystem().displayMetrics.scaledDensity).roundToInt()
}
