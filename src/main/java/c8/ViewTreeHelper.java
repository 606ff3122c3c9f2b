/*
 * Finds Scalable views under a root by a breadth-first walk of the view tree and sets one scale
 * factor on each of them. The list returned by collectScalableViews is the input that applyScale
 * takes.
 */
package c8;

import android.view.View;
import android.view.ViewGroup;

import b8.Scalable;

import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public class ViewTreeHelper {

    // Breadth-first walk; children of a Scalable view are not visited.
    public static List<Scalable> collectScalableViews(View root) {
        List<Scalable> list = new LinkedList<>();
        Queue<View> queue = new LinkedList<>();
        queue.add(root);

        while (!queue.isEmpty()) {
            View view = queue.remove();
            // If the root itself is Scalable, the list holds only the root, because its children
            // are never queued.
            if (view instanceof Scalable) {
                list.add((Scalable) view);
            } else if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                // Children are queued from last to first, so siblings are listed in reverse order:
                // children A, B, C come out as C, B, A.
                for (int i = group.getChildCount() - 1; i >= 0; i--) {
                    queue.add(group.getChildAt(i));
                }
            }
        }

        return list;
    }

    public static void applyScale(List<Scalable> scalables, float scale) {
        if (!scalables.isEmpty()) {
            for (Scalable view : scalables) {
                view.setScale(scale);
            }
        }
    }

}
