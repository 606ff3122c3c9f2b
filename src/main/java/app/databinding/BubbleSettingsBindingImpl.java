/*
 * Builds the settings binding from a root view that is already inflated. A static table maps seven
 * layout ids to slots 1 to 7, and mapBindings collects the views into an array with the root at
 * slot 0. The private constructor then casts each slot and hands it to the parent. The layout has
 * no variables or observed fields, so the only state is a dirty flag guarded by the instance lock:
 * invalidateAll raises it and asks for a rebind, and executeBindings lowers it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.savestatus.whatsappstatussaver.whatsappstatusdownloader.statusdownloader.statussaver.R;

/**
 * Implement for BubbleSettingsBinding
 */
public class BubbleSettingsBindingImpl extends BubbleSettingsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Keys are view ids and values are slots in the array that mapBindings returns. The highest
     * slot, 7, plus the root slot gives the array size of 8 passed in the public constructor.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.switch_show_over_app, 1);
        sViewsWithIds.put(R.id.text_size_bubble_icon, 2);
        sViewsWithIds.put(R.id.lay_chose_job_when_long_click, 3);
        sViewsWithIds.put(R.id.lay_note, 4);
        sViewsWithIds.put(R.id.switch_auto_show_bubble, 5);
        sViewsWithIds.put(R.id.switch_auto_dismiss_bubble, 6);
        sViewsWithIds.put(R.id.btn_cancel, 7);
    }
    // non-zero while bindings are pending
    private long mDirtyFlags = -1L;
    // views
    private final LinearLayout mboundView0;

    public BubbleSettingsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private BubbleSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings
            ) {
        // The casts follow the parent constructor's parameter order, not slot order. So btn_cancel
        // from slot 7 comes first, and switch_show_over_app from slot 1 is the sixth argument. The
        // local field count of 0 matches onFieldChange never tracking anything.
        super(bindingComponent, root, 0
            , (TextView) bindings[7]
            , (LinearLayout) bindings[3]
            , (LinearLayout) bindings[4]
            , (Switch) bindings[6]
            , (Switch) bindings[5]
            , (Switch) bindings[1]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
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

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * There are no variables to apply, so a pass only clears the flag. hasPendingBindings stays
     * false until invalidateAll runs again.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

}
