/*
 * Abstract holder for the settings screen, exposing sixteen of its views as public final fields: a
 * checkbox, three switches, three linear layouts, eight text views and a toolbar. The constructor
 * takes seventeen views and drops only appBarMain. Each field is assigned once here, so callers
 * read them after the subclass constructor returns and cannot replace them.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

public abstract class FragmentSettingsBinding extends ViewDataBinding {
   public final CheckBox checkboxBackAfterOp;
   public final TextView closeAppAfterWorkWithNote;
   public final TextView howToUseApp;
   public final TextView inAppPurchasing;
   public final LinearLayout layChoseJobWhenLongClick;
   public final LinearLayout layWarningAccessibilityServiceNotWork;
   public final LinearLayout layWarningApplyProOp;
   /**
    * These three fields use the framework android.widget.Switch, so layout views cast into them
    * must be that class or a subclass of it.
    */
   public final Switch switchAccessibility;
   public final Switch switchBubbleType;
   public final Switch switchNotification;
   public final TextView textAboutApp;
   public final TextView textMyApp;
   public final TextView textRateApp;
   public final TextView textShareApp;
   public final TextView textShowOverApp;
   public final Toolbar toolbarMainActivity;

   /**
    * Parameters run in alphabetical order of their names, not in layout order.
    * FragmentSettingsBindingImpl casts its bindings array to match this sequence, so adding a view
    * means updating both files.
    */
   protected FragmentSettingsBinding(Object bindingComponent, View root, int localFieldCount, AppBarLayout appBarMain, CheckBox checkboxBackAfterOp, TextView closeAppAfterWorkWithNote, TextView howToUseApp, TextView inAppPurchasing, LinearLayout layChoseJobWhenLongClick, LinearLayout layWarningAccessibilityServiceNotWork, LinearLayout layWarningApplyProOp, Switch switchAccessibility, Switch switchBubbleType, Switch switchNotification, TextView textAboutApp, TextView textMyApp, TextView textRateApp, TextView textShareApp, TextView textShowOverApp, Toolbar toolbarMainActivity) {
      super(bindingComponent, root, localFieldCount);
      this.checkboxBackAfterOp = checkboxBackAfterOp;
      this.closeAppAfterWorkWithNote = closeAppAfterWorkWithNote;
      this.howToUseApp = howToUseApp;
      this.inAppPurchasing = inAppPurchasing;
      this.layChoseJobWhenLongClick = layChoseJobWhenLongClick;
      this.layWarningAccessibilityServiceNotWork = layWarningAccessibilityServiceNotWork;
      this.layWarningApplyProOp = layWarningApplyProOp;
      this.switchAccessibility = switchAccessibility;
      this.switchBubbleType = switchBubbleType;
      this.switchNotification = switchNotification;
      this.textAboutApp = textAboutApp;
      this.textMyApp = textMyApp;
      this.textRateApp = textRateApp;
      this.textShareApp = textShareApp;
      this.textShowOverApp = textShowOverApp;
      this.toolbarMainActivity = toolbarMainActivity;
   }
}
