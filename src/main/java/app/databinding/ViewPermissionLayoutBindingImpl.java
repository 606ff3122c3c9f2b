/*
 * Binds the permission layout into ViewPermissionLayoutBinding. mapBindings collects five slots:
 * img, title, description and btn_permission by id at slots 1 to 4, and the LinearLayout root at
 * slot 0. The root is itself a superclass field, layoutRoot, so no private root field is kept. Its
 * tag is cleared through that field before the binding is recorded on the root and a first rebind
 * is queued.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import com.savestatus.whatsappstatussaver.whatsappstatusdownloader.statusdownloader.statussaver.R;

public class ViewPermissionLayoutBindingImpl extends ViewPermissionLayoutBinding {
   private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   /**
    * Slot 0 is the only slot not listed, so it comes from the tagged root.
    */
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();
   private long mDirtyFlags;

   static {
      sViewsWithIds.put(R.id.img, 1);
      sViewsWithIds.put(R.id.title, 2);
      sViewsWithIds.put(R.id.description, 3);
      sViewsWithIds.put(R.id.btn_permission, 4);
   }

   public ViewPermissionLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
   }

   private ViewPermissionLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Slot 2, the title, is passed along, but the superclass keeps no field for it.
      super(bindingComponent, root, 0, (AppCompatButton)bindings[4], (TextView)bindings[3], (ImageView)bindings[1], (LinearLayout)bindings[0], (TextView)bindings[2]);
      this.mDirtyFlags = -1L;
      this.layoutRoot.setTag((Object)null);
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
    * Sets bit 1 as the single dirty flag and asks for a rebind. Calling this again before
    * executeBindings runs just sets the same bit.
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
