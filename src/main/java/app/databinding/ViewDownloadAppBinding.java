/*
 * Abstract holder exposing an ImageView and three TextViews as public final fields, assigned once
 * from the constructor. The constructor takes them in the order btnCancel, btnDownloadApp, img,
 * text.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ViewDownloadAppBinding extends ViewDataBinding {
   public final TextView btnCancel;
   public final ImageView img;
   public final TextView text;
   public final TextView btnDownloadApp;

   protected ViewDownloadAppBinding(Object bindingComponent, View root, int localFieldCount, TextView btnCancel, TextView btnDownloadApp, ImageView img, TextView text) {
      super(bindingComponent, root, localFieldCount);
      this.btnCancel = btnCancel;
      this.btnDownloadApp = btnDownloadApp;
      this.img = img;
      this.text = text;
   }
}
