/*
 * Turns an inflated invite dialog layout, rooted in a ConstraintLayout, into an
 * InviteDialogBinding. Seven view ids map to slots 1 to 7, and mapBindings fills an eight-slot
 * array with the root at slot 0. The private constructor casts each slot to the parent's parameter
 * type. The only state is a dirty flag, which construction leaves raised until the first
 * executeBindings pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hbb20.CountryCodePicker;
import com.savestatus.whatsappstatussaver.whatsappstatusdownloader.statusdownloader.statussaver.R;

/**
 * Implement for InviteDialogBinding
 */
public class InviteDialogBindingImpl extends InviteDialogBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The slot numbers here decide which cast each view gets in the constructor below.
        // Renumbering an entry without updating that cast either throws ClassCastException or
        // binds the wrong view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.know, 1);
        sViewsWithIds.put(R.id.ccp, 2);
        sViewsWithIds.put(R.id.editText_carrierNumber, 3);
        sViewsWithIds.put(R.id.text_message, 4);
        sViewsWithIds.put(R.id.btn_cancel, 5);
        sViewsWithIds.put(R.id.btn_share_link, 6);
        sViewsWithIds.put(R.id.btn_send, 7);
    }
    // non-zero while bindings are pending
    private long mDirtyFlags = -1L;
    // views
    private final ConstraintLayout mboundView0;

    public InviteDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private InviteDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings
            ) {
        // Arguments follow the parent's order. Slot 5 (btn_cancel) becomes cancelButton, slot 7
        // (btn_send) becomes sendButton, slot 6 becomes shareLinkButton, slot 2 becomes the
        // picker, slot 3 the number field, slot 1 the know view and slot 4 (text_message) the
        // message field.
        super(bindingComponent, root, 0
            , (TextView) bindings[5]
            , (TextView) bindings[7]
            , (TextView) bindings[6]
            , (CountryCodePicker) bindings[2]
            , (EditText) bindings[3]
            , (TextView) bindings[1]
            , (EditText) bindings[4]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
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

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

}
