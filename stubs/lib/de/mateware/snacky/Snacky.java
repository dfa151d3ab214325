// Stand-in for Snacky: builds a red (error) or green (success) Material Snackbar on the activity's content view.
package de.mateware.snacky;

import android.app.Activity;

import com.google.android.material.snackbar.Snackbar;

public class Snacky {
    public static Builder builder() { return new Builder(); }

    public static class Builder {
        private Activity activity;
        private CharSequence text;

        public Builder setActivity(Activity activity) { this.activity = activity; return this; }
        public Builder setText(CharSequence text) { this.text = text; return this; }
        public Snackbar error() { return make(0xFFD32F2F); }
        public Snackbar success() { return make(0xFF388E3C); }

        private Snackbar make(int color) {
            Snackbar snackbar = Snackbar.make(activity.findViewById(android.R.id.content), text, Snackbar.LENGTH_SHORT);
            snackbar.getView().setBackgroundColor(color);
            return snackbar;
        }
    }
}
