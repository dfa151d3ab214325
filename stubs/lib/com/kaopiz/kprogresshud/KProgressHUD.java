// Stand-in for KProgressHUD: a progress dialog holding a spinning ProgressBar.
package com.kaopiz.kprogresshud;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

public class KProgressHUD {
    public enum Style { SPIN_INDETERMINATE }

    private final Dialog dialog;

    private KProgressHUD(Context context) {
        dialog = new Dialog(context);
        dialog.setContentView(new ProgressBar(context));
    }

    public static KProgressHUD create(Context context) { return new KProgressHUD(context); }
    /**
     * The style is ignored here; the dialog always shows a plain ProgressBar.
     */
    public KProgressHUD setStyle(Style style) { return this; }
    public KProgressHUD setCancellable(boolean cancellable) { dialog.setCancelable(cancellable); return this; }
    /**
     * Speed is ignored here; KProgressHUD scales the spinner's animation speed.
     */
    public KProgressHUD setAnimationSpeed(int scale) { return this; }
    public KProgressHUD setDimAmount(float dimAmount) { dialog.getWindow().setDimAmount(dimAmount); return this; }
    public KProgressHUD show() { dialog.show(); return this; }
    public void dismiss() { dialog.dismiss(); }
}
