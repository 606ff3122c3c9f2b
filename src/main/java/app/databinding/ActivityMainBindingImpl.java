/*
 * Wires the main screen layout into ActivityMainBinding. mapBindings fills an eight-slot array:
 * slots 3 to 7 by view id and slots 0 to 2 by layout tags. The private constructor casts them and
 * passes them up in the superclass's parameter order. After clearing the tags on the three tagged
 * views, it registers itself on the root and requests a first rebind. That rebind only resets the
 * dirty flag because the layout binds no variables.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.navigation.NavigationView;
import com.savestatus.whatsappstatussaver.whatsappstatusdownloader.statusdownloader.statussaver.R;

public class ActivityMainBindingImpl extends ActivityMainBinding {
   private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();
   private long mDirtyFlags;

   static {
      sViewsWithIds.put(R.id.layout_drawer, 3);
      sViewsWithIds.put(R.id.relativeLayout, 4);
      sViewsWithIds.put(R.id.toolbar, 5);
      sViewsWithIds.put(R.id.view_pager, 6);
      sViewsWithIds.put(R.id.nav_main, 7);
   }

   public ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
      // 8 slots, indexes 0 to 7, with the highest listed id, nav_main, at 7.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
   }

   private ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // bindings[0] is the CoordinatorLayout root, [1] the app bar and [2] the card. bindings[4],
      // found by id relativeLayout, is also cast to CoordinatorLayout.
      super(bindingComponent, root, 0, (AppBarLayout)bindings[1], (CoordinatorLayout)bindings[0], (DrawerLayout)bindings[3], (MaterialCardView)bindings[2], (NavigationView)bindings[7], (CoordinatorLayout)bindings[4], (Toolbar)bindings[5], (ViewPager2)bindings[6]);
      this.mDirtyFlags = -1L;
      // Slots 0 to 2 were found by tag, so those three tags are cleared here. The root is reached
      // through the coordinator field, so no private root field is needed.
      this.appBar.setTag((Object)null);
      this.coordinator.setTag((Object)null);
      this.cardView.setTag((Object)null);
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

   /**
    * Sets the single dirty bit under the lock, then calls requestRebind outside it so the rebind
    * request is not made while holding the monitor.
    */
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
