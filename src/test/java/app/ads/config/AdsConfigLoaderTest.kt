package app.ads.config

import android.os.Looper
import app.ads.callbacks.Callback
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class AdsConfigLoaderTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val locale = Locale.getDefault()

    @Before
    fun setUp() {
        // The helper is app-wide; drop the one bound to an earlier test's files folder.
        FirebaseHelper::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    @After
    fun tearDown() = Locale.setDefault(locale)

    private fun document(language: String, json: String) =
        File(app.filesDir, "firestore/ads/$language.json").apply { parentFile!!.mkdirs() }.writeText(json)

    private fun idsFor(language: String): List<Long>? {
        Locale.setDefault(Locale(language))
        val loader = AdsConfigLoader()
        var called = false
        loader.fetchAds(app, object : Callback<Unit> { override fun invoke() { called = true } })
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(loader.ads != null, called)
        assertFalse(loader.isLoading)
        return loader.ads?.map { it.id }
    }

    @Test
    fun keepsEnabledAdsOfTheLanguageHighestIdFirstAndFallsBackToEnglish() {
        document("en", """{"3": {"nameApp": "c"}, "12": {"nameApp": "l", "isEnabled": true},
            "5": {"nameApp": "e", "isEnabled": false}, "x": {"nameApp": "bad id"}, "7": {"nameApp": "g", "isEnabled": "true"}}""")
        document("ar", """{"1": {"nameApp": "a"}, "2": {"nameApp": "b"}}""")
        assertEquals(listOf(12L, 7L, 3L), idsFor("en"))
        assertEquals(listOf(12L, 7L, 3L), idsFor("fr"))
        assertEquals(listOf(2L, 1L), idsFor("ar"))
        // No sk document: the fetch fails and leaves no list.
        assertNull(idsFor("sk"))
    }
}
