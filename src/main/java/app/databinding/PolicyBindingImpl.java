/*
 * Binds the inflated policy layout, whose root is a RelativeLayout at slot 0. Four view ids map to
 * slots 1 to 4, mapBindings collects the views into a five-slot array, and each slot is cast into
 * the parent constructor. There are no variables, so setVariable, onFieldChange and
 * executeBindings do no view work. The class only tracks a dirty flag that invalidateAll sets and
 * executeBindings clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.savestatus.whatsappstatussaver.whatsappstatusdownloader.statusdownloader.statussaver.R;

/**
 * Implement for PolicyBinding
 */
public class PolicyBindingImpl extends PolicyBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.text_show_note, 1);
        sViewsWithIds.put(R.id.accept_policy, 2);
        sViewsWithIds.put(R.id.btn_censal, 3);
        sViewsWithIds.put(R.id.btn_continue, 4);
    }
    // non-zero while bindings are pending
    private long mDirtyFlags = -1L;
    // views
    private final RelativeLayout mboundView0;

    public PolicyBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The size 5 covers the root slot plus the highest slot in the id table, which is 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private PolicyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings
            ) {
        // Parent order differs from slot order. accept_policy is slot 2, btn_censal is slot 3 and
        // btn_continue is slot 4, while the note text from slot 1 goes last.
        super(bindingComponent, root, 0
            , (CheckBox) bindings[2]
            , (MaterialButton) bindings[3]
            , (MaterialButton) bindings[4]
            , (TextView) bindings[1]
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

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for any field id, which matches the local field count of 0 passed to the
     * parent. As a result, no change notification ever triggers a rebind.
     */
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
