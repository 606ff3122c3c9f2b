/*
 * Fetches ad entries for the device language from the Firestore "ads" collection, keeps the
 * enabled entries that parse, sorts them by id from highest to lowest into ads, then runs the
 * callback. isLoading is true from the start of fetchAds until the task result has been handled.
 */
package app.ads.config

import android.content.Context
import android.util.Log
import app.ads.callbacks.Callback
import java.util.Locale

internal class AdsConfigLoader {
    private val collectionPath = "ads"
    var ads: ArrayList<AdConfig>? = null
    var isLoading: Boolean = false

    fun fetchAds(context: Context, callback: Callback<Unit>?) {
        isLoading = true
        val lang = Locale.getDefault().language
        // Only ar, sk and en are looked up; any other language, such as fr, falls back to en.
        val supported = if (lang in arrayOf("ar", "sk", "en")) lang else "en"
        
        FirebaseHelper.getInstance(context)
            .getFirestore()
            .a(collectionPath)
            .a(supported)
            .g()
            .c { task ->
                if (task.l() != null) {
                    // When task.l() is non-null, ads is cleared and the callback is not run.
                    ads = null
                    isLoading = false
                    return@c
                }
                
                val list = ArrayList<AdConfig>()
                val snapshot = task.m() as com.google.firebase.firestore.g_2?
                snapshot?.d()?.forEach { (key, value) ->
                    val map = value as Map<String, *>
                    // A key that is not a number makes toLong throw, and the catch skips only that
                    // entry. A present isEnabled value other than "true" in any letter case, such
                    // as "yes", also excludes the entry.
                    try {
                        // A missing "isEnabled" counts as enabled
                        if (map["isEnabled"]?.toString()?.toBoolean() != false) {
                            list.add(AdConfig(
                                key.toString().toLong(),
                                map["nameApp"].toString(),
                                map["decApp"].toString(),
                                map["urlApp"].toString(),
                                map["urlImageApp"].toString(),
                                map["urlVideoApp"].toString(),
                                map["btnOpText"].toString()
                            ))
                        }
                    } catch (e: Exception) {}
                }
                
                isLoading = false
                // With no usable entries, ads keeps its previous value and the callback is not
                // run.
                if (list.isNotEmpty()) {
                    // Sort by id, highest first
                    for (i in list.indices) {
                        // Each slot i takes the largest remaining id by swapping, so ids 3, 7, 5
                        // become 7, 3, 5 at i = 0 and then 7, 5, 3 at i = 1.
                        for (j in i + 1 until list.size) {
                            if (list[i].id < list[j].id) {
                                val temp = list[i]; list[i] = list[j]; list[j] = temp
                            }
                        }
                    }
                    ads = list
                    callback?.invoke()
                    Log.d("app_ads", (callback == null).toString())
                }
            }
    }
}
