/*
 * Builds a settings wizard of intro slides, each with a Settings button that opens a system or
 * vendor screen where the user grants what the slide describes. onCreate picks the slides from the
 * "isFixed" intent extra, the SDK level, whether the device reports a MIUI version property, and
 * whether AutoStartHelper finds an auto-start screen. The accessibility slide opens settings with
 * startActivityForResult, so onActivityResult runs when the user comes back and records the
 * service's current state in the "SHARED_NAME" preferences.
 */
package com.dravezo.status_saver.ui

import android.content.ComponentName
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.widget.Toast
import autostart.AutoStartHelper
import callback.ActivityCallback
import com.dravezo.status_saver.Service.MyAccessibilityService
import com.savestatus.whatsappstatussaver.whatsappstatusdownloader.statusdownloader.statussaver.R
import intro.BaseIntroActivity
import slide.IntroConfig
import app.statussaver.AppUtils
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.util.Locale

class AppEnableProFeaturesActivity : BaseIntroActivity(), ActivityCallback {

    //region fields
    private val isXiaomi by lazy { "xiaomi" == Build.MANUFACTURER.lowercase(Locale.ROOT) }

    //endregion

    //region methods

    private fun openHiddenAppsConfig() {
        // Targets the power-keeper hidden-apps activity by explicit component, passing this
        // package's name and label; on devices without that activity startActivity throws
        // ActivityNotFoundException, which the empty catch absorbs, so the button then does
        // nothing.
        try {
            val intent = Intent()
            intent.component = ComponentName(
                "com.miui.powerkeeper",
                "com.miui.powerkeeper.ui.HiddenAppsConfigActivity"
            )
            intent.putExtra("package_name", packageName)
            intent.putExtra("package_label", getText(R.string.app_name))
            startActivity(intent)
        } catch (e: Exception) {

        }
    }

    // Reads a system property through the getprop command; null when the command fails
    private fun getSystemProperty(propName: String): String? {
        var bufferedReader: BufferedReader? = null
        return try {
            // Runs getprop as a child process and keeps only the first line of its output; an
            // IOException from exec or from reading yields null, and the finally block closes the
            // reader on every path, where a second close of a BufferedReader has no effect.
            val process = Runtime.getRuntime().exec("getprop $propName")
            bufferedReader = BufferedReader(InputStreamReader(process.inputStream), 1024)
            val line: String = bufferedReader.readLine()
            bufferedReader.close()
            line
        } catch (ex: IOException) {
            null
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * A getter, so every access calls getSharedPreferences again; "SHARED_NAME" is the same file
     * AppIntroActivity opens.
     */
    private val prefs:SharedPreferences get() = getSharedPreferences("SHARED_NAME",MODE_PRIVATE)

    /**
     * Each access returns a new Editor, so put and apply must be chained on one expression, as
     * onActivityResult does.
     */
    private val prefsEditor get() = prefs.edit()

    private fun isAccessibilityServiceEnabled():Boolean{
        return AppUtils.isAccessibilityServiceEnabled(this,MyAccessibilityService::class.java)
    }

    /**
     * True when the "isFixed" extra is absent or false; onCreate tests its negation so the
     * re-enable slides appear only when the caller passed isFixed=true.
     */
    private fun isNotFixed():Boolean{
        val isFixed  = intent.getBooleanExtra("isFixed",false)
        return !isFixed
    }


    protected fun openPermissionSettings(){
        try{
            val intent: Intent
            // On MIUI the app permission editor of com.miui.securitycenter is opened for this
            // package; elsewhere the system overlay permission screen opens for this package
            // through its package: URI.
            if (isMiui()) {
                 intent = Intent("miui.intent.action.APP_PERM_EDITOR")
                intent.setClassName("com.miui.securitycenter",
                    "com.miui.permcenter.permissions.PermissionsEditorActivity")
                intent.putExtra("extra_pkgname", packageName);
            }else{
                 intent = Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION",
                    Uri.parse("package:" + packageName))
            }
            startActivity(intent)

        }catch (e:Exception){
            // Any failure to start either screen, such as a missing activity, is reported with a
            // short toast instead of crashing.
            Toast.makeText(this,R.string.error_not_spicfical,Toast.LENGTH_SHORT).show()
        }
    }



    // Stores whether the accessibility service is enabled after returning from settings
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
       // Runs for every request code; only the accessibility slide starts an activity for result
       // here (code 0), so the state read is the one after the user leaves accessibility settings.
       // The value is stored under MyAccessibilityService.serviceEnabledKey with apply, which
       // writes asynchronously.
       val isEnable = isAccessibilityServiceEnabled()
        MyAccessibilityService.prepare()
        prefsEditor.putBoolean(MyAccessibilityService.serviceEnabledKey,isEnable).apply()

    }


    //endregion



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Slides are collected first and passed to addSlides in one call at the end, so list order
        // is page order.
        val steps = mutableListOf<IntroConfig>()

        // Re-enable path: with isFixed=true the accessibility slide goes in at index 0; with
        // isFixed absent or false it is never added.
        if (!isNotFixed()){
            val step0 = IntroConfig.Builder()
                .title(R.string.re_enable_pro_feature_title)
                .description(R.string.re_enable_pro_feature_content)
                .backgroundColor(R.color.white)
                .textColor(R.color.white)
                .skipEnabled(false)
                .onClickListener {
                    startActivityForResult(Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS),0)
                }
                .buttonText(R.string.setting)
                .build()

            steps.add(0,step0)
        }



        // Every slide after the first needs an SDK level above LOLLIPOP (API 22 and up); on API 21
        // or lower a re-enable run shows only the accessibility slide and a first run shows none.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            if (!isNotFixed()) {
                val step1 = IntroConfig.Builder()
                    .title(R.string.show_over_app)
                    .description(R.string.re_enbale_show_over_app)
                    .backgroundColor(R.color.white)
                    .textColor(R.color.white)
                    .skipEnabled(false)
                    .onClickListener {
                        openPermissionSettings()
                    }
                    .buttonText(R.string.setting)
                    .build()


                // Index 1 is valid only because step0 was added at index 0 under the same isFixed
                // condition.
                steps.add(1,step1)
            }
            if (isMiui()) {

                val step2 = IntroConfig.Builder()
                    .title(R.string.battery_saver)
                    .description(R.string.regect_background_processor)
                    .backgroundColor(R.color.white)
                    .textColor(R.color.white)
                    .skipEnabled(false)
                    .onClickListener {
                        openHiddenAppsConfig()
                    }
                    .buttonText(R.string.setting)
                    .build()
                steps.add(step2)

            }
            // First-run counterpart of step1: the same overlay screen with a different
            // description, only from API 23 up. Trace: a first run on an API 23 MIUI device gets
            // battery saver, this slide, then auto-start if available; a re-enable run there gets
            // accessibility, overlay, battery saver, auto-start.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && isNotFixed()) {
                val step2 = IntroConfig.Builder()
                    .title(R.string.show_over_app)
                    .description(R.string.please_enbale_show_over_app_xioami)
                    .backgroundColor(R.color.white)
                    .textColor(R.color.white)
                    .skipEnabled(false)
                    .onClickListener {
                        openPermissionSettings()
                    }
                    .buttonText(R.string.setting)
                    .build()
                steps.add(step2)
            }

            // Added last, and only when AutoStartHelper reports an auto-start screen it can open
            // on this device.
            if (AutoStartHelper.instance().isAutoStartAvailable(this)) {

                val step3 = IntroConfig.Builder()
                    .title(R.string.auto_start)
                    .description(R.string.please_enbale_auto_start)
                    .backgroundColor(R.color.white)
                    .textColor(R.color.white)
                    .skipEnabled(false)
                    .onClickListener {
                        AutoStartHelper.instance().openAutoStartSettings(this)
                    }
                    .buttonText(R.string.setting)
                    .build()

                steps.add(step3)
            }
        }
        addSlides(steps)
    }

    /**
     * MIUI is detected by a non-blank ro.miui.ui.version.name property; a failed getprop gives
     * null, which also counts as not MIUI.
     */
    fun isMiui(): Boolean {
        return !getSystemProperty("ro.miui.ui.version.name").isNullOrBlank()
    }


}
