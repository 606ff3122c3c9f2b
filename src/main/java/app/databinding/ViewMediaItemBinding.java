/*
 * Abstract holder for a media item view, exposing two cards, a select checkbox, and copy and video
 * images as public final fields. The two static bind methods attach a binding to an already
 * inflated view. The one-argument form uses DataBindingUtil's default component and delegates to
 * the two-argument form. That form asks ViewDataBinding.bind for the view_media_item layout and
 * casts the result.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.savestatus.whatsappstatussaver.whatsappstatusdownloader.statusdownloader.statussaver.R;

public abstract class ViewMediaItemBinding extends ViewDataBinding {
   public final MaterialCardView cardMedia;
   public final MaterialCardView cardSelect;
   public final CheckBox checkSelect;
   public final ImageView imgCopy;
   public final ImageView imgVideo;

   /**
    * layoutContainer is accepted here but not stored, so only five of the six views are reachable
    * through this type.
    */
   protected ViewMediaItemBinding(Object bindingComponent, View root, int localFieldCount, MaterialCardView cardMedia, MaterialCardView cardSelect, ImageView imgCopy, ImageView imgVideo, LinearLayout layoutContainer, CheckBox checkSelect) {
      super(bindingComponent, root, localFieldCount);
      this.cardMedia = cardMedia;
      this.cardSelect = cardSelect;
      this.imgCopy = imgCopy;
      this.imgVideo = imgVideo;
      this.checkSelect = checkSelect;
   }

   public static ViewMediaItemBinding bind(View view) {
      return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   public static ViewMediaItemBinding bind(View view, Object component) {
      return (ViewMediaItemBinding)ViewDataBinding.bind(component, view, R.layout.view_media_item);
   }
}
