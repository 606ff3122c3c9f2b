package app.statussaver

/**
 * Callback receiving the path of a file to share.
 */
interface ShareCallback {
    fun onShare2(filePath: String)
}
