package com.app.filmywood.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.app.filmywood.R;

public class MovieListItemBindingImpl extends MovieListItemBinding {
    public MovieListItemBindingImpl(DataBindingComponent c, View root) {
        super(c, root, 0, root.findViewById(R.id.imgPoster), root.findViewById(R.id.txtTitle));
    }
}
