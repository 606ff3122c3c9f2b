/*
 * Base for the binding of the single check box layout; its constructor hands the binding
 * component, root view and local field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;

import androidx.databinding.ViewDataBinding;

/**
 * Abstract class for DataBinding
 */
public abstract class CheckboxBinding extends ViewDataBinding {


    protected CheckboxBinding(Object _bindingComponent, View _root,
                             int _localFieldCount, CheckBox checkbox) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
