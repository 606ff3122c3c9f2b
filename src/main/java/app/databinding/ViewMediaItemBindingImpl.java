/*
 * Binds the media item layout into ViewMediaItemBinding. mapBindings fills seven slots: img_video,
 * copy, card_select, select and layout_container by id at slots 2 to 6, and the ConstraintLayout
 * root and the media card at slots 0 and 1 by tag. The private constructor casts these for the
 * superclass, clears the two tags and keeps the root privately. It then requests a first rebind,
 * which only resets the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.savestatus.whatsappstatussaver.whatsappstatusdownloader.statusdownloader.statussaver.R;

public class ViewMediaItemBindingImpl extends ViewMediaItemBinding {
   private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();
   private long mDirtyFlags;
   private final ConstraintLayout mboundView0;

   static {
      sViewsWithIds.put(R.id.img_video, 2);
      sViewsWithIds.put(R.id.copy, 3);
      sViewsWithIds.put(R.id.card_select, 4);
      sViewsWithIds.put(R.id.select, 5);
      sViewsWithIds.put(R.id.layout_container, 6);
   }

   public ViewMediaItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
   }

   private ViewMediaItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Ids don't match field names. Slot 3, id copy, becomes imgCopy, and slot 5, id select,
      // becomes checkSelect. Slot 6 goes in as layoutContainer, which the superclass drops.
      super(bindingComponent, root, 0, (MaterialCardView)bindings[1], (MaterialCardView)bindings[4], (ImageView)bindings[3], (ImageView)bindings[2], (LinearLayout)bindings[6], (CheckBox)bindings[5]);
      this.mDirtyFlags = -1L;
      this.cardMedia.setTag((Object)null);
      this.mboundView0 = (ConstraintLayout)bindings[0];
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
