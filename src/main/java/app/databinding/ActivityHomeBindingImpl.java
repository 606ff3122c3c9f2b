/*
 * Binds the home screen layout's views to the fields of ContentMainBinding. The public constructor
 * has mapBindings collect seven views into an array. The private constructor casts each slot to
 * its widget type, hands the slots to the superclass, registers the binding on the root and marks
 * it dirty. The layout binds no variables or observable fields, so a rebind only clears the dirty
 * flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import com.savestatus.whatsappstatussaver.whatsappstatusdownloader.statusdownloader.statussaver.R;

public class ActivityHomeBindingImpl extends ContentMainBinding {
   private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   /**
    * Maps view ids to array slots for mapBindings. Ids fill slots 3 to 6, and slots 0 to 2 are
    * found through the views' layout tags instead.
    */
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();
   private long mDirtyFlags;
   private final ConstraintLayout mboundView0;

   static {
      sViewsWithIds.put(R.id.tabs, 3);
      sViewsWithIds.put(R.id.frame_layout, 4);
      sViewsWithIds.put(R.id.appbar, 5);
      sViewsWithIds.put(R.id.img_open_app, 6);
   }

   public ActivityHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
      // 7 is the slot count: indexes 0 to 6 cover the four id slots plus the three tagged views.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
   }

   private ActivityHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Slot order differs from parameter order. bindings[5] is the AppBarLayout, [4] the
      // FrameLayout, [6] the ImageView, [0] the LinearLayout and [1] the card. Slot [3], found by
      // id tabs, fills the divider parameter.
      super(bindingComponent, root, 0, (AppBarLayout)bindings[5], (FrameLayout)bindings[4], (ImageView)bindings[6], (LinearLayout)bindings[0], (MaterialCardView)bindings[1], (View)bindings[3]);
      // -1 sets every bit before invalidateAll narrows the flags to 1, so hasPendingBindings
      // reports true at every point during construction.
      this.mDirtyFlags = -1L;
      // These views were located by tag, so the tag mapBindings used is cleared once they are
      // captured.
      this.layoutContainer.setTag((Object)null);
      this.cardView.setTag((Object)null);
      this.mboundView0 = (ConstraintLayout)bindings[2];
      this.mboundView0.setTag((Object)null);
      // Records this binding on the root view so DataBindingUtil.getBinding(root) can return it.
      this.setRootTag(root);
      // Queues the first executeBindings through requestRebind, which leaves a pending binding
      // until it runs.
      this.invalidateAll();
   }

   @Override
   protected void executeBindings() {
      synchronized(this) {
         // There are no expressions to evaluate, so running the bindings only clears the flag, and
         // hasPendingBindings turns false afterward.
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
