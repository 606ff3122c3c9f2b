/*
 * Runs one JUnit method under Robolectric with native graphics, so drawing the window into a
 * bitmap produces real pixels; the activity class comes from the manifest's launch intent rather
 * than being named in code.
 */
package start

import android.graphics.Bitmap
import android.graphics.Canvas
import com.android.externalstorage.ExternalStorageProvider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Not part of the test suite: the README's start command. Starts the manifest's launcher activity in
 * Robolectric (create, start, resume) and writes a screenshot of its screen to target/screenshot.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        // The documents provider is registered first, so it exists when the activity is created.
        Robolectric.setupContentProvider(ExternalStorageProvider::class.java, ExternalStorageProvider.AUTHORITY)
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // asSubclass throws ClassCastException if the launch component is not an Activity.
        val activityClass = Class.forName(launch.component!!.className).asSubclass(android.app.Activity::class.java)
        val activity = Robolectric.buildActivity(activityClass, launch).create().start().resume().visible().get()
        val root = activity.window.decorView
        // The decor view is measured and laid out by hand at exactly 1080 × 1920, the bitmap's
        // size, so the drawing fills it.
        root.measure(
            android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
            android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY)
        )
        root.layout(0, 0, 1080, 1920)
        val bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The relative path resolves against the working directory of the test run; absoluteFile
        // makes the printed path complete.
        val file = File("target/screenshot.png").absoluteFile
        // The quality value 100 is ignored for PNG, which is lossless.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: $file")
    }
}
