// A plain stand-in for an intro library's slide, for runs here: one page of BaseIntroActivity.
package slide;

import android.content.Context;
import android.view.View;

public interface Slide {
    /** Builds the page's content. */
    View createView(Context context);

    int getBackgroundColor(Context context);

    int getTextColor(Context context);

    boolean isSkipEnabled();
}
