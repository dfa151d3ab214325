// Stand-in for the com.mukesh OtpView library: a PIN field that hands the code over once all 4 digits are typed.
package com.mukesh;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class OtpView extends AppCompatEditText {
    /**
     * The count is fixed at 4 here; the library reads it from the itemCount attribute.
     */
    private static final int ITEM_COUNT = 4;
    private OnOtpCompletionListener listener;

    public OtpView(Context context) { super(context); }
    public OtpView(Context context, AttributeSet attrs) { super(context, attrs); }
    public OtpView(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }
    public void setOtpCompletionListener(OnOtpCompletionListener listener) { this.listener = listener; }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        if (listener != null && text.length() == ITEM_COUNT) {
            listener.onOtpCompleted(text.toString());
        }
    }
}
