/*
 * Abstract holder for a layout with a card, a container and a divider, keeping those three as
 * public fields. appbar, imgOpenApp and viewPager arrive in the constructor but are not stored, so
 * subclasses must still pass them in this parameter order.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;

public abstract class ContentHomeBinding extends ViewDataBinding {
   public final MaterialCardView cardView;
   public final View divider;
   public final LinearLayout layoutContainer;

   protected ContentHomeBinding(Object bindingComponent, View root, int localFieldCount, AppBarLayout appbar, ImageView imgOpenApp, LinearLayout layoutContainer, MaterialCardView cardView, View divider, ViewPager2 viewPager) {
      super(bindingComponent, root, localFieldCount);
      this.layoutContainer = layoutContainer;
      this.cardView = cardView;
      this.divider = divider;
   }
}
