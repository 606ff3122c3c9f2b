/*
 * Abstract holder exposing a button, a description text, an image and the LinearLayout root as
 * public final fields; title is passed in but not stored. The static bind pair attaches a binding
 * to an existing view. The one-argument form supplies DataBindingUtil's default component, and the
 * two-argument form asks ViewDataBinding.bind for the view_permission_layout layout and casts the
 * result.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import com.savestatus.whatsappstatussaver.whatsappstatusdownloader.statusdownloader.statussaver.R;

public abstract class ViewPermissionLayoutBinding extends ViewDataBinding {
   public final AppCompatButton btnPermission;
   public final TextView description;
   public final ImageView img;
   public final LinearLayout layoutRoot;

   protected ViewPermissionLayoutBinding(Object bindingComponent, View root, int localFieldCount, AppCompatButton btnPermission, TextView description, ImageView img, LinearLayout layoutRoot, TextView title) {
      super(bindingComponent, root, localFieldCount);
      this.btnPermission = btnPermission;
      this.description = description;
      this.img = img;
      this.layoutRoot = layoutRoot;
   }

   public static ViewPermissionLayoutBinding bind(View view) {
      return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   public static ViewPermissionLayoutBinding bind(View view, Object component) {
      return (ViewPermissionLayoutBinding)ViewDataBinding.bind(component, view, R.layout.view_permission_layout);
   }
}
