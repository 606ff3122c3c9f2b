/*
 * Builds a ProgressListBinding from an inflated layout whose root is a RelativeLayout. Four ids
 * map to slots 1 to 4, mapBindings fills a five-slot array with the root at slot 0, and the
 * constructor casts each slot to the parent's parameter type. The dirty flag starts nonzero.
 * invalidateAll sets it to 1 and executeBindings clears it, both under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.savestatus.whatsappstatussaver.whatsappstatusdownloader.statusdownloader.statussaver.R;

/**
 * Implement for ProgressListBinding
 */
public class ProgressListBindingImpl extends ProgressListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.progress_bar, 1);
        sViewsWithIds.put(R.id.swap_refresh, 2);
        sViewsWithIds.put(R.id.recycler_view_container, 3);
        sViewsWithIds.put(R.id.container, 4);
    }
    // non-zero while bindings are pending
    private long mDirtyFlags = -1L;
    // views
    private final RelativeLayout mboundView0;

    public ProgressListBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ProgressListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings
            ) {
        // container comes from slot 4, progressBar from slot 1, recyclerView from slot 3 (id
        // recycler_view_container) and swapRefresh from slot 2. The root and container are both
        // RelativeLayouts but occupy different slots.
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[4]
            , (ProgressBar) bindings[1]
            , (RecyclerView) bindings[3]
            , (SwipeRefreshLayout) bindings[2]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * True from construction until the first executeBindings pass, and true again after each
     * invalidateAll. Reading the flag under the lock keeps it consistent with those writes.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

}
