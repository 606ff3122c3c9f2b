/*
 * Drives the new-chat flow on Robolectric: it opens the main activity, fires the toolbar's
 * new-chat menu item, fills in the SendMessageDialog that appears, and checks each of its three
 * buttons. Send and share-link must both produce the same URL, built from the picked country code,
 * the number and the message with its space percent-encoded. Cancel must remove the dialog. The
 * main looper is idled after the menu action and after cancel, because the fragment transactions
 * only take effect then.
 */
package app.ui.status

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import com.dravezo.status_saver.ui.main.BrowseStatusFullActivity
import com.hbb20.CountryCodePicker
import com.savestatus.whatsappstatussaver.whatsappstatusdownloader.statusdownloader.statussaver.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Needs the phone-number library's metadata assets in the resources apk (build/prepare.py, aapt -A). */
@RunWith(RobolectricTestRunner::class)
class SendMessageDialogTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun newChatOpensTheDialogThatSendsSharesTheLinkAndCancels() {
        // Stores firstOpen as false so this launch is not treated as a first open.
        app.getSharedPreferences("SHARED_NAME", 0).edit().putBoolean("firstOpen", false).commit()
        val activity = Robolectric.buildActivity(BrowseStatusFullActivity::class.java).setup().get()
        activity.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.item_open_new_chat, 0)
        shadowOf(Looper.getMainLooper()).idle()
        val view = activity.supportFragmentManager.fragments.first { it is SendMessageDialog }.requireView()
        // Country code 1 followed by the ten-digit number gives phone=15551234567 in the expected
        // URL.
        view.findViewById<CountryCodePicker>(R.id.ccp).setCountryForPhoneCode(1)
        view.findViewById<EditText>(R.id.editText_carrierNumber).setText("5551234567")
        view.findViewById<EditText>(R.id.text_message).setText("hi there")
        val url = "https://api.whatsapp.com/send?phone=15551234567&text=hi%20there"

        view.findViewById<View>(R.id.btn_send).performClick()
        // nextStartedActivity pops the recorded queue, so each assertion sees only the intent
        // started by the click just before it.
        shadowOf(app).nextStartedActivity.let { assertEquals(Intent.ACTION_VIEW, it.action); assertEquals(url, it.dataString) }
        view.findViewById<View>(R.id.btn_share_link).performClick()
        shadowOf(app).nextStartedActivity.let { assertEquals(Intent.ACTION_SEND, it.action); assertEquals(url, it.getStringExtra(Intent.EXTRA_TEXT)) }
        view.findViewById<View>(R.id.btn_cancel).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(activity.supportFragmentManager.fragments.any { it is SendMessageDialog })
    }
}
