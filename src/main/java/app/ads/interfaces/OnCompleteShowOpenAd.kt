package app.ads.interfaces

/**
 * Implemented by an activity that wants to know when an app-open ad has been closed.
 */
interface OnCompleteShowOpenAd {
    fun onComplete()
}
