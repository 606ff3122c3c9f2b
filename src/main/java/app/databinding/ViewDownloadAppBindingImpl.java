/*
 * Binds the download layout to ViewDownloadAppBinding. mapBindings fills five slots: the four id
 * views at 1 to 4 and the RelativeLayout root at 0. The private constructor casts and reorders the
 * slots for the superclass, keeps the root privately, clears its tag and registers the binding.
 * With no variables or observed fields, the requested rebind only resets the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.savestatus.whatsappstatussaver.whatsappstatusdownloader.statusdownloader.statussaver.R;

public class ViewDownloadAppBindingImpl extends ViewDownloadAppBinding {
   private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   /**
    * Slot 0, the root RelativeLayout, comes from its tag.
    */
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();
   private long mDirtyFlags;
   private final RelativeLayout mboundView0;

   static {
      sViewsWithIds.put(R.id.img, 1);
      sViewsWithIds.put(R.id.text, 2);
      sViewsWithIds.put(R.id.btn_download_app, 3);
      sViewsWithIds.put(R.id.btn_cancel, 4);
   }

   public ViewDownloadAppBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
      // 5 slots: slot 0 for the root plus ids at slots 1 to 4.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
   }

   private ViewDownloadAppBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Cancel at slot 4 and download at slot 3 come first, since the superclass takes btnCancel
      // and then btnDownloadApp. img at slot 1 and text at slot 2 follow.
      super(bindingComponent, root, 0, (TextView)bindings[4], (TextView)bindings[3], (ImageView)bindings[1], (TextView)bindings[2]);
      this.mDirtyFlags = -1L;
      this.mboundView0 = (RelativeLayout)bindings[0];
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
      // requestRebind defers executeBindings, so hasPendingBindings reads true until that deferred
      // call clears the flag.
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
