/*
 * Declares the view fields that the settings layout binding exposes: three switches, two text
 * views and two linear layouts. A subclass finds the views in an inflated layout and passes them
 * up through the constructor. The constructor stores each view in a final field, so callers read
 * the fields directly and they never change for the life of the binding.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Abstract class for DataBinding
 */
public abstract class BubbleSettingsBinding extends ViewDataBinding {
    public final TextView btnCancel;
    public final LinearLayout layChoseJobWhenLongClick;
    public final LinearLayout layNote;
    public final Switch switchAutoDismissBubble;
    public final Switch switchAutoShowBubble;
    public final Switch switchShowOverApp;
    public final TextView textSizeBubbleIcon;

    /**
     * The subclass chooses the argument order. Swapping two arguments of the same type would still
     * compile but would put the wrong view in a field.
     */
    protected BubbleSettingsBinding(Object _bindingComponent, View _root,
                             int _localFieldCount, TextView btn_cancel, LinearLayout lay_choseJobWhenLongClick, LinearLayout lay_note, Switch switch_autoDismiss_bubble, Switch switch_autoShow_bubble, Switch switch_showOverApp, TextView text_sizeBubbleIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCancel = btn_cancel;
        this.layChoseJobWhenLongClick = lay_choseJobWhenLongClick;
        this.layNote = lay_note;
        this.switchAutoDismissBubble = switch_autoDismiss_bubble;
        this.switchAutoShowBubble = switch_autoShow_bubble;
        this.switchShowOverApp = switch_showOverApp;
        this.textSizeBubbleIcon = text_sizeBubbleIcon;
    }

}
