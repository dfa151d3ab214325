package com.app.filmywood.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mukesh.OtpView;

public abstract class ChildLockBottomSplashBinding extends ViewDataBinding {
    public final OtpView childLockPinConfirm;
    public final Button btnFilter;

    protected ChildLockBottomSplashBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, OtpView childLockPinConfirm, Button btnFilter) {
        super(bindingComponent, root, localFieldCount);
        this.childLockPinConfirm = childLockPinConfirm;
        this.btnFilter = btnFilter;
    }
}
