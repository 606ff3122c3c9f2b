// A plain stand-in for an intro library's slide description, for runs here: a page with an image,
// title, description, colours and an optional button, built in code.
package slide;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.content.ContextCompat;

public class IntroConfig implements Slide {
    private final int title, description, backgroundColor, image, textColor, buttonText;
    private final boolean skipEnabled;
    private final View.OnClickListener onClickListener;

    IntroConfig(Builder b) {
        title = b.title;
        description = b.description;
        backgroundColor = b.backgroundColor;
        image = b.image;
        textColor = b.textColor;
        buttonText = b.buttonText;
        skipEnabled = b.skipEnabled;
        onClickListener = b.onClickListener;
    }

    @Override
    public View createView(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        int pad = Math.round(24 * density);
        LinearLayout page = new LinearLayout(context);
        page.setOrientation(LinearLayout.VERTICAL);
        page.setGravity(Gravity.CENTER);
        page.setPadding(pad, pad, pad, pad);
        if (image != 0) {
            ImageView imageView = new ImageView(context);
            imageView.setImageResource(image);
            imageView.setAdjustViewBounds(true);
            imageView.setMaxHeight(Math.round(200 * density));
            page.addView(imageView);
        }
        page.addView(text(context, title, 24, Typeface.BOLD));
        page.addView(text(context, description, 16, Typeface.NORMAL));
        if (buttonText != 0) {
            Button button = new Button(context);
            button.setText(buttonText);
            button.setOnClickListener(onClickListener);
            page.addView(button);
        }
        return page;
    }

    private TextView text(Context context, int res, int sp, int style) {
        TextView view = new TextView(context);
        if (res != 0) view.setText(res);
        view.setTextSize(sp);
        view.setTypeface(null, style);
        view.setTextColor(getTextColor(context));
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, Math.round(8 * context.getResources().getDisplayMetrics().density), 0, 0);
        return view;
    }

    @Override
    public int getBackgroundColor(Context context) {
        return backgroundColor != 0 ? ContextCompat.getColor(context, backgroundColor) : 0xFFFFFFFF;
    }

    @Override
    public int getTextColor(Context context) {
        return textColor != 0 ? ContextCompat.getColor(context, textColor) : 0xDE000000;
    }

    @Override
    public boolean isSkipEnabled() { return skipEnabled; }

    public static class Builder {
        private int title, description, backgroundColor, image, textColor, buttonText;
        private boolean skipEnabled = true;
        private View.OnClickListener onClickListener;

        public Builder() {}

        public Builder title(int res) { title = res; return this; }

        public Builder description(int res) { description = res; return this; }

        public Builder backgroundColor(int colorRes) { backgroundColor = colorRes; return this; }

        public Builder image(int drawableRes) { image = drawableRes; return this; }

        public Builder textColor(int colorRes) { textColor = colorRes; return this; }

        public Builder skipEnabled(boolean enabled) { skipEnabled = enabled; return this; }

        public Builder onClickListener(View.OnClickListener listener) { onClickListener = listener; return this; }

        public Builder buttonText(int res) { buttonText = res; return this; }

        public IntroConfig build() { return new IntroConfig(this); }
    }
}
