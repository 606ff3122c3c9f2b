/*
 * Exposes the policy screen's accept check box and its two material buttons as final fields. Each
 * field is set once, when the subclass passes in the views it found in the inflated layout.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Abstract class for DataBinding
 */
public abstract class PolicyBinding extends ViewDataBinding {
    public final CheckBox acceptPolicyCheckBox;
    public final MaterialButton censalButton;
    /**
     * Filled from slot 4 of the subclass's array, the view with id btn_continue.
     */
    public final MaterialButton continueButton;

    protected PolicyBinding(Object _bindingComponent, View _root,
                             int _localFieldCount, CheckBox accept_policy, MaterialButton btn_censal, MaterialButton btn_continue, TextView text_showNote) {
        super(_bindingComponent, _root, _localFieldCount);
        this.acceptPolicyCheckBox = accept_policy;
        this.censalButton = btn_censal;
        this.continueButton = btn_continue;
    }

}
