package app.ads.config

/**
 * One house ad as AdsConfigLoader reads it: id orders the list, urlApp is opened by the button.
 */
class AdConfig(
    val id: Long,
    val nameApp: String,
    val decApp: String,
    val urlApp: String,
    val urlImageApp: String,
    val urlVideoApp: String,
    val btnOpText: String
)
