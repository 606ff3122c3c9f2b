package permissions

import android.view.View

/**
 * Told when the user accepts the accessibility permission prompt; SettingActivity implements it.
 */
interface AccessibilityPermissionListener {
    fun onAcceptAccessibilityPermissionClick(view: View)
}
