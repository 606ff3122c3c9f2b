/*
 * Abstract holder for a bubble view, exposing the btnOp text view, the bubble, its RelativeLayout
 * and a SeekBar as public final fields. textDescription is passed to the constructor but not
 * stored.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ViewBubbleBinding extends ViewDataBinding {
   public final View bubble;
   public final RelativeLayout layoutBubble;
   public final SeekBar seekbar;
   public final TextView btnOp;

   protected ViewBubbleBinding(Object bindingComponent, View root, int localFieldCount, TextView btnOp, View bubble, RelativeLayout layoutBubble, SeekBar seekbar, TextView textDescription) {
      super(bindingComponent, root, localFieldCount);
      this.btnOp = btnOp;
      this.bubble = bubble;
      this.layoutBubble = layoutBubble;
      this.seekbar = seekbar;
   }
}
