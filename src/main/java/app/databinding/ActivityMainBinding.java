/*
 * Abstract holder for the main screen's views, exposing six of them as public final fields that
 * the subclass's constructor fills once. The constructor receives eight views but keeps only
 * appBar, coordinator, layoutDrawer, cardView, navMain and toolbar. relativeLayout and viewPager
 * are passed in without being stored. localFieldCount goes straight to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.navigation.NavigationView;

public abstract class ActivityMainBinding extends ViewDataBinding {
   public final AppBarLayout appBar;
   public final CoordinatorLayout coordinator;
   public final MaterialCardView cardView;
   public final DrawerLayout layoutDrawer;
   public final NavigationView navMain;
   public final Toolbar toolbar;

   /**
    * Subclasses must cast their bindings array in exactly this parameter order, since every
    * argument shares a position-based contract.
    */
   protected ActivityMainBinding(Object bindingComponent, View root, int localFieldCount, AppBarLayout appBar, CoordinatorLayout coordinator, DrawerLayout layoutDrawer, MaterialCardView cardView, NavigationView navMain, CoordinatorLayout relativeLayout, Toolbar toolbar, ViewPager2 viewPager) {
      super(bindingComponent, root, localFieldCount);
      this.appBar = appBar;
      this.coordinator = coordinator;
      this.layoutDrawer = layoutDrawer;
      this.cardView = cardView;
      this.navMain = navMain;
      this.toolbar = toolbar;
   }
}
