/*
 * Connects the settings layout's views to FragmentSettingsBinding. mapBindings walks the view tree
 * into an eighteen-slot array, placing seventeen views by id at slots 1 to 17 and the
 * ConstraintLayout root at slot 0 by its tag. The private constructor casts each slot and passes
 * the slots in the superclass's alphabetical parameter order, keeping the root privately. It then
 * registers the binding and requests a first rebind. There are no variables or observable fields,
 * so rebinding just resets the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.savestatus.whatsappstatussaver.whatsappstatusdownloader.statusdownloader.statussaver.R;

public class FragmentSettingsBindingImpl extends FragmentSettingsBinding {
   private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   /**
    * Each id maps to one slot. An id not found in the inflated view leaves its array slot at null,
    * and the casts below pass that null on unchanged.
    */
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();
   private long mDirtyFlags;
   private final ConstraintLayout mboundView0;

   static {
      sViewsWithIds.put(R.id.app_bar_main, 1);
      sViewsWithIds.put(R.id.toolbar_main_activity, 2);
      sViewsWithIds.put(R.id.switch_notification, 3);
      sViewsWithIds.put(R.id.how_to_use_app, 4);
      sViewsWithIds.put(R.id.in_app_purchasing, 5);
      sViewsWithIds.put(R.id.close_app_after_work_with_note, 6);
      sViewsWithIds.put(R.id.text_show_over_app, 7);
      sViewsWithIds.put(R.id.switch_bubble_type, 8);
      sViewsWithIds.put(R.id.switch_accessibility, 9);
      sViewsWithIds.put(R.id.lay_chose_job_when_long_click, 10);
      sViewsWithIds.put(R.id.lay_warning_accessibility_service_not_work, 11);
      sViewsWithIds.put(R.id.lay_warning_apply_pro_op, 12);
      sViewsWithIds.put(R.id.checkbox_back_after_op, 13);
      sViewsWithIds.put(R.id.text_share_app, 14);
      sViewsWithIds.put(R.id.text_rate_app, 15);
      sViewsWithIds.put(R.id.text_my_app, 16);
      sViewsWithIds.put(R.id.text_about_app, 17);
   }

   public FragmentSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
      // 18 is the 17 id slots plus slot 0 for the root.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
   }

   private FragmentSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // For example, the second parameter, checkboxBackAfterOp, comes from slot 13, and the last,
      // the toolbar, comes from slot 2. Slot 1, the app bar, fills appBarMain, which the
      // superclass does not store.
      super(bindingComponent, root, 0, (AppBarLayout)bindings[1], (CheckBox)bindings[13], (TextView)bindings[6], (TextView)bindings[4], (TextView)bindings[5], (LinearLayout)bindings[10], (LinearLayout)bindings[11], (LinearLayout)bindings[12], (Switch)bindings[9], (Switch)bindings[8], (Switch)bindings[3], (TextView)bindings[17], (TextView)bindings[16], (TextView)bindings[15], (TextView)bindings[14], (TextView)bindings[7], (Toolbar)bindings[2]);
      this.mDirtyFlags = -1L;
      this.mboundView0 = (ConstraintLayout)bindings[0];
      // The root was located through its tag, so that tag is cleared. setRootTag then records this
      // binding on the root view.
      this.mboundView0.setTag((Object)null);
      this.setRootTag(root);
      this.invalidateAll();
   }

   @Override
   protected void executeBindings() {
      synchronized(this) {
         this.mDirtyFlags = 0L;
      }
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         return this.mDirtyFlags != 0L;
      }
   }

   public void invalidateAll() {
      synchronized(this) {
         this.mDirtyFlags = 1L;
      }
      this.requestRebind();
   }

   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   public boolean setVariable(int variableId, Object variable) {
      boolean variableSet = true;
      return variableSet;
   }
}
