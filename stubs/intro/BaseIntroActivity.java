// A plain stand-in for an intro library's wizard activity, for runs here: shows slides one at a
// time with back, skip, next and finish controls, built in code.
package intro;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import java.util.ArrayList;
import java.util.List;
import slide.Slide;

public class BaseIntroActivity extends AppCompatActivity {
    /** Controls take the slide's text colour. */
    public static final int COLOR_MODE_SLIDE = 0;
    /** Dark controls, for light slides. */
    public static final int COLOR_MODE_DARK = 1;
    /** Light controls, for dark slides. */
    public static final int COLOR_MODE_LIGHT = 2;
    private static final String KEY_PAGE = "intro_page";

    private final List<Slide> slides = new ArrayList<>();
    private boolean wizardMode;
    private int startPage = 1;
    private boolean skipButtonVisible;
    private int colorMode = COLOR_MODE_SLIDE;
    private int page = -1;
    private int restoredPage = -1;

    private LinearLayout root;
    private FrameLayout pageContainer;
    private Button backButton, skipButton, nextButton;
    private TextView indicator;
    private final OnBackPressedCallback backToPrevious = new OnBackPressedCallback(false) {
        @Override
        public void handleOnBackPressed() { showPage(page - 1); }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) restoredPage = savedInstanceState.getInt(KEY_PAGE, -1);
        root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        pageContainer = new FrameLayout(this);
        root.addView(pageContainer, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        backButton = control("Back", v -> showPage(page - 1));
        skipButton = control("Skip", v -> showPage(slides.size() - 1));
        nextButton = control("Next", v -> {
            if (page < slides.size() - 1) showPage(page + 1);
            else { setResult(RESULT_OK); finish(); }
        });
        indicator = new TextView(this);
        indicator.setGravity(Gravity.CENTER);
        bar.addView(backButton);
        bar.addView(skipButton);
        bar.addView(indicator, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(nextButton);
        root.addView(bar);
        setContentView(root);
        getOnBackPressedDispatcher().addCallback(this, backToPrevious);
    }

    private Button control(String text, View.OnClickListener listener) {
        Button button = new Button(this, null, android.R.attr.borderlessButtonStyle);
        button.setText(text);
        button.setOnClickListener(listener);
        return button;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        showPage(restoredPage >= 0 ? restoredPage : startPage - 1);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_PAGE, page);
    }

    /** In wizard mode a Back control leads to the previous slide. */
    public void setWizardMode(boolean wizardMode) { this.wizardMode = wizardMode; }

    /** The slide shown first, counted from 1. */
    public void setStartPage(int startPage) { this.startPage = startPage; }

    /** Shows a Skip control (to the last slide) on slides that allow skipping. */
    public void setSkipButtonVisible(boolean visible) { this.skipButtonVisible = visible; }

    /** One of COLOR_MODE_SLIDE, COLOR_MODE_DARK, COLOR_MODE_LIGHT. */
    public void setColorMode(int colorMode) { this.colorMode = colorMode; }

    public void addSlide(Slide slide) {
        slides.add(slide);
        if (page >= 0) showPage(page);
    }

    public void addSlides(List<? extends Slide> newSlides) {
        slides.addAll(newSlides);
        if (page >= 0) showPage(page);
    }

    private void showPage(int index) {
        page = Math.max(0, Math.min(index, slides.size() - 1));
        pageContainer.removeAllViews();
        boolean last = page >= slides.size() - 1;
        Slide slide = slides.isEmpty() ? null : slides.get(page);
        if (slide != null) {
            pageContainer.addView(slide.createView(this));
            root.setBackgroundColor(slide.getBackgroundColor(this));
        }
        int controlColor = colorMode == COLOR_MODE_LIGHT ? 0xFFFFFFFF
                : colorMode == COLOR_MODE_DARK || slide == null ? 0xDE000000 : slide.getTextColor(this);
        backButton.setVisibility(wizardMode && page > 0 ? View.VISIBLE : View.GONE);
        skipButton.setVisibility(skipButtonVisible && !last && slide.isSkipEnabled() ? View.VISIBLE : View.GONE);
        nextButton.setText(last ? "Finish" : "Next");
        indicator.setText(slides.isEmpty() ? "" : (page + 1) + " / " + slides.size());
        for (TextView view : new TextView[] {backButton, skipButton, nextButton, indicator}) {
            view.setTextColor(controlColor);
        }
        backToPrevious.setEnabled(page > 0);
    }
}
