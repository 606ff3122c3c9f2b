/*
 * Builds a PurchaseDialogBinding from an inflated layout rooted in a RelativeLayout. Five ids map
 * to slots 1 to 5, mapBindings fills a six-slot array with the root at slot 0, and the private
 * constructor casts the slots into the parent's parameters. The binding holds no variables, so its
 * only state is a dirty flag. The flag is raised at construction and by invalidateAll, and cleared
 * by executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.savestatus.whatsappstatussaver.whatsappstatusdownloader.statusdownloader.statussaver.R;

/**
 * Implement for PurchaseDialogBinding
 */
public class PurchaseDialogBindingImpl extends PurchaseDialogBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img, 1);
        sViewsWithIds.put(R.id.btn_purchasing_dialog, 2);
        sViewsWithIds.put(R.id.text_blanc, 3);
        sViewsWithIds.put(R.id.progressbar, 4);
        sViewsWithIds.put(R.id.btn_censal, 5);
    }
    // non-zero while bindings are pending
    private long mDirtyFlags = -1L;
    // views
    private final RelativeLayout mboundView0;

    public PurchaseDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private PurchaseDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings
            ) {
        // The order is btn_censal from slot 5, then the ConstraintLayout from slot 2 (id
        // btn_purchasing_dialog), the image from slot 1, progressbar from slot 4 and text_blanc
        // from slot 3.
        super(bindingComponent, root, 0
            , (MaterialButton) bindings[5]
            , (ConstraintLayout) bindings[2]
            , (ImageView) bindings[1]
            , (ProgressBar) bindings[4]
            , (TextView) bindings[3]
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

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Nothing is written into any view. The pass only sets the flag to 0, so hasPendingBindings
     * reports false until invalidateAll raises the flag again.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

}
