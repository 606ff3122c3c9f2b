/*
 * Binds a tabbed layout to ContentHomeBinding. mapBindings fills seven slots: ids tabs,
 * view_pager, appbar and img_open_app go to slots 3 to 6, and the container, card and
 * ConstraintLayout go to slots 0 to 2 through their tags. The private constructor casts the slots
 * into the superclass order, clears the tags on the tagged views and keeps the ConstraintLayout
 * privately. It then requests a first rebind. No variables are bound, so executeBindings only
 * clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import com.savestatus.whatsappstatussaver.whatsappstatusdownloader.statusdownloader.statussaver.R;

public class FragmentTabsBindingImpl extends ContentHomeBinding {
   private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();
   private long mDirtyFlags;
   private final ConstraintLayout mboundView0;

   static {
      sViewsWithIds.put(R.id.tabs, 3);
      sViewsWithIds.put(R.id.view_pager, 4);
      sViewsWithIds.put(R.id.appbar, 5);
      sViewsWithIds.put(R.id.img_open_app, 6);
   }

   public FragmentTabsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
   }

   private FragmentTabsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Slot 3, id tabs, goes in as the divider View, and slot 4 goes in as the ViewPager2, which
      // ContentHomeBinding accepts without storing.
      super(bindingComponent, root, 0, (AppBarLayout)bindings[5], (ImageView)bindings[6], (LinearLayout)bindings[0], (MaterialCardView)bindings[1], (View)bindings[3], (ViewPager2)bindings[4]);
      this.mDirtyFlags = -1L;
      this.layoutContainer.setTag((Object)null);
      this.cardView.setTag((Object)null);
      // Slot 2 is not a superclass field, so it is held here; its tag is cleared like those of
      // slots 0 and 1.
      this.mboundView0 = (ConstraintLayout)bindings[2];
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
