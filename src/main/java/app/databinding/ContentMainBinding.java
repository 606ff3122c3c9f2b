/*
 * Abstract holder that exposes a content FrameLayout, a container, a card and a divider as public
 * final fields, each set once from the constructor. appbar and imgOpenApp are accepted but not
 * kept. Subclasses such as ActivityHomeBindingImpl supply all six views in this order.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;

public abstract class ContentMainBinding extends ViewDataBinding {
   public final MaterialCardView cardView;
   public final View divider;
   public final FrameLayout frameContent;
   public final LinearLayout layoutContainer;

   protected ContentMainBinding(Object bindingComponent, View root, int localFieldCount, AppBarLayout appbar, FrameLayout frameContent, ImageView imgOpenApp, LinearLayout layoutContainer, MaterialCardView cardView, View divider) {
      super(bindingComponent, root, localFieldCount);
      this.frameContent = frameContent;
      this.layoutContainer = layoutContainer;
      this.cardView = cardView;
      this.divider = divider;
   }
}
