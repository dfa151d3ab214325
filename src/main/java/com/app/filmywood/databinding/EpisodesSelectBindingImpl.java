package com.app.filmywood.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.app.filmywood.R;

public class EpisodesSelectBindingImpl extends EpisodesSelectBinding {
    public EpisodesSelectBindingImpl(DataBindingComponent c, View root) {
        super(c, root, 0, root.findViewById(R.id.txtEpisode));
    }
}
