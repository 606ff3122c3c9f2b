// A plain stand-in for a floating-bubble library, for runs here: a bubble added over other apps
// through the WindowManager that can be dragged, tapped, and dropped on a remove target.
package floating;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import java.util.ArrayList;
import java.util.List;

public class BubbleManager {
    /** Display mode 1: a dropped bubble is pinned to the nearer side of the screen. */
    private static final int MODE_PIN_TO_SIDE = 1;

    private final Context context;
    private final BubbleListener listener;
    private final WindowManager windowManager;
    private final List<BubbleLayout> bubbles = new ArrayList<>();
    private int removeIconRes;
    private int actionRemoveIconRes;
    private int displayMode;
    private ImageView removeTarget;

    public BubbleManager(Context context, BubbleListener listener) {
        this.context = context;
        this.listener = listener;
        this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    public static class Options {
        private int margin;
        private Integer x;
        private Integer y;

        public Options() {}

        /** Space kept between a pinned bubble and the screen side, in pixels. */
        public void setMargin(int margin) { this.margin = margin; }

        public void setX(int x) { this.x = x; }

        public void setY(int y) { this.y = y; }
    }

    /** The remove target's image. */
    public void setRemoveIconImage(int resId) { removeIconRes = resId; }

    /** The remove target's image while a bubble is over it. */
    public void setActionRemoveIconImage(int resId) { actionRemoveIconRes = resId; }

    public void setDisplayMode(int mode) { displayMode = mode; }

    private static int overlayType() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
    }

    private static WindowManager.LayoutParams overlayParams(int gravity) {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                overlayType(), WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = gravity;
        return params;
    }

    /** Shows the view as a bubble, at the options' place or else at the left side, a quarter down. */
    public void addBubble(View view, Options options) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        BubbleLayout bubble = new BubbleLayout(context, options.margin);
        bubble.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        bubble.params.x = options.x != null ? options.x : options.margin;
        bubble.params.y = options.y != null ? options.y : dm.heightPixels / 4;
        windowManager.addView(bubble, bubble.params);
        bubbles.add(bubble);
    }

    /** Removes every bubble and the remove target. */
    public void removeAll() {
        for (BubbleLayout bubble : new ArrayList<>(bubbles)) removeBubble(bubble);
        hideRemoveTarget();
    }

    private void removeBubble(BubbleLayout bubble) {
        if (bubbles.remove(bubble)) windowManager.removeView(bubble);
    }

    private int removeTargetSize() {
        return Math.round(64 * context.getResources().getDisplayMetrics().density);
    }

    private void showRemoveTarget() {
        if (removeTarget != null) return;
        removeTarget = new ImageView(context);
        removeTarget.setImageResource(removeIconRes);
        WindowManager.LayoutParams params = overlayParams(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        params.width = removeTargetSize();
        params.height = removeTargetSize();
        params.y = removeTargetSize();
        windowManager.addView(removeTarget, params);
    }

    private void hideRemoveTarget() {
        if (removeTarget == null) return;
        windowManager.removeView(removeTarget);
        removeTarget = null;
    }

    /** Whether the bubble's centre is within the remove target's size of the target's centre. */
    private boolean isOverRemoveTarget(BubbleLayout bubble) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int size = removeTargetSize();
        float targetX = dm.widthPixels / 2f;
        float targetY = dm.heightPixels - size - size / 2f;
        float bubbleX = bubble.params.x + bubble.getWidth() / 2f;
        float bubbleY = bubble.params.y + bubble.getHeight() / 2f;
        return Math.hypot(bubbleX - targetX, bubbleY - targetY) < size;
    }

    /** The window holding one bubble view: a tap goes to the view, a drag moves the window. */
    private class BubbleLayout extends FrameLayout {
        final WindowManager.LayoutParams params = overlayParams(Gravity.TOP | Gravity.START);
        private final int margin;
        private final int touchSlop;
        private float downRawX, downRawY;
        private int downX, downY;
        private boolean dragging;

        BubbleLayout(Context context, int margin) {
            super(context);
            this.margin = margin;
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent event) {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                down(event);
                return false;
            }
            if (event.getActionMasked() != MotionEvent.ACTION_MOVE || !movedPastSlop(event)) return false;
            move(event);
            return true;
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    down(event);
                    return true;
                case MotionEvent.ACTION_MOVE:
                    if (dragging || movedPastSlop(event)) move(event);
                    return true;
                case MotionEvent.ACTION_UP:
                    if (dragging) drop();
                    else performClick();
                    return true;
                case MotionEvent.ACTION_CANCEL:
                    if (dragging) drop();
                    return true;
                default:
                    return false;
            }
        }

        private void down(MotionEvent event) {
            downRawX = event.getRawX();
            downRawY = event.getRawY();
            downX = params.x;
            downY = params.y;
            dragging = false;
        }

        private boolean movedPastSlop(MotionEvent event) {
            return Math.hypot(event.getRawX() - downRawX, event.getRawY() - downRawY) > touchSlop;
        }

        private void move(MotionEvent event) {
            if (!dragging) {
                dragging = true;
                showRemoveTarget();
            }
            params.x = downX + Math.round(event.getRawX() - downRawX);
            params.y = downY + Math.round(event.getRawY() - downRawY);
            windowManager.updateViewLayout(this, params);
            if (removeTarget != null) {
                removeTarget.setImageResource(isOverRemoveTarget(this) ? actionRemoveIconRes : removeIconRes);
            }
            listener.onPositionChanged(false, params.x, params.y);
        }

        private void drop() {
            dragging = false;
            boolean remove = isOverRemoveTarget(this);
            hideRemoveTarget();
            if (remove) {
                removeBubble(this);
                listener.onBubbleFinished();
                return;
            }
            boolean pinned = displayMode == MODE_PIN_TO_SIDE;
            if (pinned) {
                int screenWidth = getResources().getDisplayMetrics().widthPixels;
                params.x = params.x + getWidth() / 2 < screenWidth / 2
                        ? margin : screenWidth - getWidth() - margin;
                windowManager.updateViewLayout(this, params);
            }
            listener.onPositionChanged(pinned, params.x, params.y);
        }
    }
}
