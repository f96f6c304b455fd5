package form;

import android.content.Context;
import android.content.res.Resources;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Builds the views of the dynamic reservation form inside its root layout: each session of the form
 * JSON becomes a card titled by a label, each question a label followed by its answer buttons (the
 * form activity walks the JSON and asks this builder for the pieces).
 */
public final class FormViewBuilder {

    public final LinearLayout root;
    public final Context context;

    public FormViewBuilder(LinearLayout root) {
        this.root = root;
        this.context = root.getContext();
    }

    /**
     * Converts density-independent pixels to pixels of this device's screen.
     */
    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Adds a full-width text label, with 10dp side margins, to the end of parent and returns it.
     */
    public final TextView addLabel(LinearLayout parent, String text) {
        TextView label = new TextView(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(dpToPx(10), dpToPx(10), dpToPx(10), dpToPx(5));
        label.setLayoutParams(params);
        label.setText(text);
        label.setTextSize(16.0F);
        parent.addView(label);
        return label;
    }
}
