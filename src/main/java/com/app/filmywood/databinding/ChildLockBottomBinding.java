package com.app.filmywood.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mukesh.OtpView;

public abstract class ChildLockBottomBinding extends ViewDataBinding {
    public final OtpView childLockPin;
    public final Button btnSave;

    protected ChildLockBottomBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, OtpView childLockPin, Button btnSave) {
        super(bindingComponent, root, localFieldCount);
        this.childLockPin = childLockPin;
        this.btnSave = btnSave;
    }
}
