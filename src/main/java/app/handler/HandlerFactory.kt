/*
 * Builds Handlers for a given Looper, choosing asynchronous message delivery when it is requested
 * and the platform version supports it.
 */
package app.handler

import android.os.Build
import android.os.Handler
import android.os.Looper

object HandlerFactory {

    // Main-looper wrapper, or null when it cannot be created
    @Suppress("unused", "UNUSED_EXPRESSION")
    private val availability: SealedBase? =
        runCatching { SealedHandler(createHandler(Looper.getMainLooper(), async = true)) }
            .getOrNull()

    // Prefers an asynchronous handler on API 16+, otherwise falls back to a plain one
    @JvmStatic
    fun createHandler(looper: Looper, async: Boolean): Handler {
        if (async && Build.VERSION.SDK_INT >= 16) {
            if (Build.VERSION.SDK_INT >= 28)
                // On API 28 and later, the static Handler.createAsync is called by reflection.
                return Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java).invoke(null, looper) as Handler
            // Between API 16 and 27, a declared constructor taking an async flag is used if it can
            // be found.
            val constructor = try {
                Handler::class.java.getDeclaredConstructor(
                    Looper::class.java,
                    Handler.Callback::class.java,
                    Boolean::class.javaPrimitiveType
                )
            } catch (e: NoSuchMethodException) {
                // If that constructor is absent, a plain synchronous handler is returned.
                return Handler(looper)
            }
            return constructor.newInstance(looper, null, true)
        }

        return Handler(looper)
    }
}
