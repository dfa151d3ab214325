package com.app.filmywood.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.app.filmywood.R;

public class ChildLockBottomBindingImpl extends ChildLockBottomBinding {
    public ChildLockBottomBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0, root.findViewById(R.id.childLockPin), root.findViewById(R.id.btnSave));
    }
}
