/*
 * Binds the inflated rating layout, rooted in a RelativeLayout at slot 0. Three ids map to slots 1
 * to 3, mapBindings returns a four-slot array, and the constructor casts the logo image, rating
 * bar and text into the parent. No variables exist, so the only state is a lock-guarded dirty flag
 * that invalidateAll raises and executeBindings clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.savestatus.whatsappstatussaver.whatsappstatusdownloader.statusdownloader.statussaver.R;

/**
 * Implement for RatingBinding
 */
public class RatingBindingImpl extends RatingBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image_logo, 1);
        sViewsWithIds.put(R.id.show_text, 2);
        sViewsWithIds.put(R.id.like, 3);
    }
    // non-zero while bindings are pending
    private long mDirtyFlags = -1L;
    // views
    private final RelativeLayout mboundView0;

    public RatingBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private RatingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings
            ) {
        // The rating bar with id like sits in slot 3. It is passed second, as the rate argument
        // that the parent stores in like.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (RatingBar) bindings[3]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called last, so the flag is raised and a rebind requested only after every view and the
        // root tag are in place.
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
