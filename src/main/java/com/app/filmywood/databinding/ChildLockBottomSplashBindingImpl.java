package com.app.filmywood.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.app.filmywood.R;

public class ChildLockBottomSplashBindingImpl extends ChildLockBottomSplashBinding {
    public ChildLockBottomSplashBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0, root.findViewById(R.id.childLockPinConfirm), root.findViewById(R.id.btnFilter));
    }
}
