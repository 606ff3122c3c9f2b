package app.ads.config

import android.content.Context

import com.google.firebase.firestore.FirebaseFirestore

/**
 * Holds the one document store the ad configuration is read from.
 */
class FirebaseHelper private constructor(context: Context) {

    private val firestore = FirebaseFirestore.getInstance(context)

    fun getFirestore(): FirebaseFirestore = firestore

    companion object {
        private var instance: FirebaseHelper? = null

        fun getInstance(context: Context): FirebaseHelper {
            return instance ?: FirebaseHelper(context.applicationContext).also { instance = it }
        }
    }
}
