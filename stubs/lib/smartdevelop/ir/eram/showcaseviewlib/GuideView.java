// Stand-in for the showcaseviewlib GuideView: an overlay on the decor view with a title and text at the target view.
package smartdevelop.ir.eram.showcaseviewlib;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import smartdevelop.ir.eram.showcaseviewlib.config.DismissType;
import smartdevelop.ir.eram.showcaseviewlib.listener.GuideListener;

public class GuideView extends FrameLayout {
    private final View target;
    private final DismissType dismissType;
    private final GuideListener listener;
    private final LinearLayout message;

    private GuideView(Builder b) {
        super(b.context);
        target = b.target;
        dismissType = b.dismissType;
        listener = b.listener;
        // The overlay here is a flat dim colour with no cut-out around the target, while GuideView
        // highlights the target itself.
        setBackgroundColor(0xB3000000);
        message = new LinearLayout(b.context);
        message.setOrientation(LinearLayout.VERTICAL);
        message.setBackgroundColor(Color.WHITE);
        TextView title = new TextView(b.context);
        title.setText(b.title);
        message.addView(title);
        TextView text = new TextView(b.context);
        text.setText(b.contentText);
        message.addView(text);
        int[] at = new int[2];
        target.getLocationInWindow(at);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.leftMargin = at[0];
        // The message box is always placed just below the target here, from that target's position
        // when build() is called.
        lp.topMargin = at[1] + target.getHeight();
        addView(message, lp);
    }

    public void show() {
        ViewGroup decor = (ViewGroup) ((Activity) getContext()).getWindow().getDecorView();
        decor.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP
                && (dismissType == DismissType.anywhere
                || dismissType == DismissType.outside && !hit(message, event)
                || dismissType == DismissType.targetView && hit(target, event))) {
            ((ViewGroup) getParent()).removeView(this);
            if (listener != null) listener.onDismiss(target);
        }
        return true;
    }

    private static boolean hit(View v, MotionEvent e) {
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        return e.getRawX() >= at[0] && e.getRawX() < at[0] + v.getWidth()
                && e.getRawY() >= at[1] && e.getRawY() < at[1] + v.getHeight();
    }

    public static class Builder {
        private final Context context;
        private View target;
        private String title, contentText;
        private DismissType dismissType = DismissType.targetView;
        private GuideListener listener;

        public Builder(Context context) { this.context = context; }
        public Builder setTitle(String title) { this.title = title; return this; }
        public Builder setContentText(String contentText) { this.contentText = contentText; return this; }
        public Builder setTargetView(View target) { this.target = target; return this; }
        public Builder setDismissType(DismissType dismissType) { this.dismissType = dismissType; return this; }
        public Builder setGuideListener(GuideListener listener) { this.listener = listener; return this; }
        public GuideView build() { return new GuideView(this); }
    }
}
