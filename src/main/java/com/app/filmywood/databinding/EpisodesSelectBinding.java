package com.app.filmywood.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class EpisodesSelectBinding extends ViewDataBinding {
    public final TextView txtEpisode;

    protected EpisodesSelectBinding(DataBindingComponent c, View root, int n, TextView txtEpisode) {
        super(c, root, n);
        this.txtEpisode = txtEpisode;
    }
}
