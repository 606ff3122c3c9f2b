/*
 * Holds the four views of a list screen with a progress bar: a container layout, the progress bar,
 * a RecyclerView and a SwipeRefreshLayout. The subclass supplies them from the inflated layout,
 * and the constructor stores each one in a final field.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Abstract class for DataBinding
 */
public abstract class ProgressListBinding extends ViewDataBinding {
    public final RelativeLayout container;
    public final ProgressBar progressBar;
    /**
     * Comes from the view with id recycler_view_container, which is slot 3 in the subclass's
     * table.
     */
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swapRefresh;

    protected ProgressListBinding(Object _bindingComponent, View _root,
                             int _localFieldCount, RelativeLayout container, ProgressBar progress_bar, RecyclerView recyclerView, SwipeRefreshLayout swap_refresh) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.progressBar = progress_bar;
        this.recyclerView = recyclerView;
        this.swapRefresh = swap_refresh;
    }

}
