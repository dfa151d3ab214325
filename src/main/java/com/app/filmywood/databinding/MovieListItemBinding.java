package com.app.filmywood.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class MovieListItemBinding extends ViewDataBinding {
    public final ImageView imgPoster;
    public final TextView txtTitle;

    protected MovieListItemBinding(DataBindingComponent c, View root, int n, ImageView imgPoster, TextView txtTitle) {
        super(c, root, n);
        this.imgPoster = imgPoster;
        this.txtTitle = txtTitle;
    }
}
