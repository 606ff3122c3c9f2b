/*
 * Exposes the rating layout's rating bar as the final field like, set once from the constructor's
 * rate argument.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Abstract class for DataBinding
 */
public abstract class RatingBinding extends ViewDataBinding {
    public final RatingBar like;

    protected RatingBinding(Object _bindingComponent, View _root,
                             int _localFieldCount, ImageView image_logo, RatingBar rate, TextView show_text) {
        super(_bindingComponent, _root, _localFieldCount);
        this.like = rate;
    }

}
