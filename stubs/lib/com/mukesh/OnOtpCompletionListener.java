// Stand-in for the com.mukesh OtpView library: called with the code once every digit is typed.
package com.mukesh;

public interface OnOtpCompletionListener {
    void onOtpCompleted(String otp);
}
