/*
 * Binds the bubble layout into ViewBubbleBinding. mapBindings fills a six-slot array: bubble,
 * seekbar, text_description and btn_op by id at slots 2 to 5, and the ScrollView root and the
 * RelativeLayout at slots 0 and 1 by tag. The constructor casts these into the superclass order
 * and clears the two tags. It then records itself on the root and schedules a rebind that only
 * resets the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.savestatus.whatsappstatussaver.whatsappstatusdownloader.statusdownloader.statussaver.R;

public class ViewBubbleBindingImpl extends ViewBubbleBinding {
   private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();
   private long mDirtyFlags;
   private final ScrollView mboundView0;

   static {
      sViewsWithIds.put(R.id.bubble, 2);
      sViewsWithIds.put(R.id.seekbar, 3);
      sViewsWithIds.put(R.id.text_description, 4);
      sViewsWithIds.put(R.id.btn_op, 5);
   }

   public ViewBubbleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
   }

   private ViewBubbleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // btn_op sits at slot 5 but is the first argument, matching the superclass's parameter
      // order. Slot 4, text_description, is passed but not kept.
      super(bindingComponent, root, 0, (TextView)bindings[5], (View)bindings[2], (RelativeLayout)bindings[1], (SeekBar)bindings[3], (TextView)bindings[4]);
      this.mDirtyFlags = -1L;
      this.mboundView0 = (ScrollView)bindings[0];
      this.mboundView0.setTag((Object)null);
      this.layoutBubble.setTag((Object)null);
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

   /**
    * Reports success for any variable id without storing anything, so no call changes what
    * executeBindings does.
    */
   public boolean setVariable(int variableId, Object variable) {
      boolean variableSet = true;
      return variableSet;
   }
}
