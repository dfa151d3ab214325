package com.app.filmywood.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class OtpVerifyPopupBindingImpl extends ViewDataBinding {
    public OtpVerifyPopupBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
