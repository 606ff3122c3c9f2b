/*
 * Keeps the purchase dialog's cancel button, a ConstraintLayout, a progress bar and a text view as
 * final fields. The fields are filled once from the views the subclass finds in the inflated
 * layout, and callers read them directly.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Abstract class for DataBinding
 */
public abstract class PurchaseDialogBinding extends ViewDataBinding {
    public final MaterialButton censalButton;
    /**
     * This is not the layout root. It is the view with id btn_purchasing_dialog in slot 2, while
     * the root is a separate RelativeLayout held by the subclass.
     */
    public final ConstraintLayout rootConstraintLayout;
    public final ProgressBar progressBar;
    public final TextView textBlanc;

    protected PurchaseDialogBinding(Object _bindingComponent, View _root,
                             int _localFieldCount, MaterialButton btn_censal, ConstraintLayout constrainLayout, ImageView img, ProgressBar progressbar, TextView text_blanc) {
        super(_bindingComponent, _root, _localFieldCount);
        this.censalButton = btn_censal;
        this.rootConstraintLayout = constrainLayout;
        this.progressBar = progressbar;
        this.textBlanc = text_blanc;
    }

}
