/*
 * Shows the first-run intro as a wizard of slides and uses the one slide that is always present to
 * obtain the storage permissions listed by AppUtils. The keyReadTutorial extra, true when absent,
 * decides between the full tutorial and the permission slide alone. A tap on that slide's button
 * is stored in clickedView and shows an explanatory dialog whose listener calls requestPermission;
 * EasyPermissions then routes the system result to onPermissionsGranted or onPermissionsDenied.
 */
package com.dravezo.status_saver.ui

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import callback.ActivityCallback
import com.savestatus.whatsappstatussaver.whatsappstatusdownloader.statusdownloader.statussaver.R
import app.dialogs.MyAlertDialog
import intro.BaseIntroActivity
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions
import slide.IntroConfig
import slide.Slide
import app.statussaver.AppUtils

class AppIntroActivity : BaseIntroActivity(), View.OnClickListener,
    EasyPermissions.PermissionCallbacks, ActivityCallback {

    //region fields
    private var clickedView:View? = null

    private val sharedPreferences: SharedPreferences by lazy { getSharedPreferences("SHARED_NAME",Context.MODE_PRIVATE) }

    private  val editor:SharedPreferences.Editor  by lazy { sharedPreferences.edit() }

    //endregion

    //region methods
    private fun lastSlide():Slide{
        return  IntroConfig.Builder()
            .title(R.string.app_name)
            .description(R.string.text_app_intro5)
            .backgroundColor(R.color.ad_background)
            .image(R.mipmap.ic_launcher)
            .textColor(R.color.white)
            .skipEnabled(false)
            .build()
    }

    /**
     * read intro know how show intro slide
     */
    private fun showIntro() = intent.getBooleanExtra(AppUtils.keyReadTutorial,true)

    private fun permissionSlide():IntroConfig{
        return  IntroConfig.Builder()
            .apply {
                title(R.string.app_name)
                description(R.string.text_app_intro4)
                backgroundColor(R.color.ad_background)
                textColor(R.color.white)
                image(R.drawable.ic_intro_download)
                skipEnabled(false)
                // The button and click listener are attached only while the permissions are
                // missing; if they are already granted the slide has text and image only, so
                // onClick cannot be reached from it.
                if (!hasStoragePermission()) {
                    onClickListener(this@AppIntroActivity)
                    buttonText(R.string.get_permission)
                }
            }.build()
    }

    /**
     * EasyPermissions calls this method again once every permission requested with code 2 is
     * granted; the hasPermissions check turns that second call into a no-op.
     */
    @AfterPermissionGranted(2)
    private fun requestPermission(){

        val permissions = AppUtils.getStoragePermissions()
        val  isGranted = EasyPermissions.hasPermissions(this, *permissions)
        if (!isGranted) {
            val message = getString(R.string.give_storage_permission)
            // The message is the rationale text EasyPermissions shows when the system says one is
            // needed; request code 2 ties the result back to the annotation above.
            EasyPermissions.requestPermissions(this,message,2,*permissions)
        }
    }

    private fun hasStoragePermission():Boolean{
        val permissions = AppUtils.getStoragePermissions()
        return EasyPermissions.hasPermissions(this, *permissions)
    }

    /**
     * Opens this app's system details page, the place where a permanently denied permission can
     * still be granted.
     */
    private fun openAppSettings(context: Context){
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            data = Uri.fromParts("package", context.packageName, null)
        }
        context.startActivity(intent)
    }

    private fun showPermissionDialog(callback: () -> Unit){
        // The permission request is passed as onNegativeClickListener, so requestPermission runs
        // only when MyAlertDialog invokes that listener.
        val dialog = MyAlertDialog.newInstance(imageRes = R.drawable.ic_media,
            textRes = R.string.give_storage_permission,
            buttonTextRes = R.string.get_permission,
            onNegativeClickListener = PermissionDialogClickListener(callback))
        dialog.show(supportFragmentManager,null)
    }


    //endregion

     class PermissionDialogClickListener(@Transient private val callback: () -> Unit):MyAlertDialog.OnMyAlertDialogClickListener{

        override fun onClick(view: View) {
           callback()
        }

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setWizardMode(true)
        setStartPage(1)
        setSkipButtonVisible(true)
        setColorMode(2)
        // With the tutorial on, the order is hello, two feature slides, the permission slide, then
        // the closing slide; with keyReadTutorial=false only the permission slide is shown.
        if (showIntro()) {
            val step1 = IntroConfig.Builder()
                .title(R.string.hello)
                .description(R.string.text_app_intro1)
                .backgroundColor(R.color.ad_background)
                .image(R.mipmap.ic_launcher)
                .textColor(R.color.white)
                .skipEnabled(false)
                .build()
            addSlide(step1)
        }


        if (showIntro()) {

            val step2 = IntroConfig.Builder()
                .title(R.string.app_name)
                .description(R.string.text_app_intro2)
                .backgroundColor(R.color.ad_background)
                .image(R.drawable.app_intro_over_app)
                .textColor(R.color.white)
                .skipEnabled(false)
                .build()
            addSlide(step2)
        }

        if (showIntro()) {

            val step3 = IntroConfig.Builder()
                .title(R.string.app_name)
                .description(R.string.text_app_intro3)
                .backgroundColor(R.color.ad_background)
                .image(R.drawable.app_intro_quick_access)
                .textColor(R.color.white)
                .skipEnabled(false)
                .build()
                    addSlide(step3)

        }


        // Added unconditionally, so every launch has at least this slide.
        val step4 = permissionSlide()
        addSlide(step4)

        if (showIntro()) {
            val lastStep = lastSlide()
            addSlide(lastStep)
        }


    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Forwarding to EasyPermissions is what triggers the @AfterPermissionGranted method and
        // the granted or denied callbacks below.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)


    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        // Denials the user can still be asked about again are left alone; only a permanent denial
        // sends the user to app settings.
        if (EasyPermissions.somePermissionPermanentlyDenied(this,perms)) {
            openAppSettings(this)

        }
    }


    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        // When launched only for the permission (keyReadTutorial=false), a grant ends the activity
        // at once.
        if (!showIntro()){
            finish()
            return
        }
        // Otherwise the tapped button is hidden, since the permission it asks for is now held.
        clickedView?.let { it.visibility = View.GONE }

    }

    override fun onClick(view: View?) {
        // Kept so onPermissionsGranted can hide this same button after the grant.
        clickedView = view
        showPermissionDialog { requestPermission() }
    }

    companion object


}
