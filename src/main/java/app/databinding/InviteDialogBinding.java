/*
 * Exposes the invite dialog's controls to callers: cancel, send and share-link text views, a
 * country code picker, and two edit texts for the number and the message. The subclass finds these
 * views in the inflated layout, and this constructor stores each one once in a final field.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.hbb20.CountryCodePicker;

/**
 * Abstract class for DataBinding
 */
public abstract class InviteDialogBinding extends ViewDataBinding {
    public final TextView cancelButton;
    public final TextView sendButton;
    public final TextView shareLinkButton;
    public final CountryCodePicker countryCodePicker;
    /**
     * Filled from the view with layout id editText_carrierNumber, which is slot 3 in the
     * subclass's table.
     */
    public final EditText carrierNumberEditText;
    public final EditText messageEditText;

    protected InviteDialogBinding(Object _bindingComponent, View _root,
                             int _localFieldCount, TextView cancel_button, TextView send_button, TextView shareLink_button, CountryCodePicker ccp, EditText text_carrierNumber, TextView know, EditText editText_message) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelButton = cancel_button;
        this.sendButton = send_button;
        this.shareLinkButton = shareLink_button;
        this.countryCodePicker = ccp;
        this.carrierNumberEditText = text_carrierNumber;
        this.messageEditText = editText_message;
    }

}
