package app.statussaver

/**
 * Callback receiving a status text to copy.
 */
interface ShareCallback {
    fun onCopy(text: String)
}
