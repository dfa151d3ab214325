package com.app.filmywood.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class FirebaseRunMovieFragmentBinding extends ViewDataBinding {
    public final LinearLayout bookBtn;
    public final TextView bookBtnTx;
    public final ProgressBar homeprogress;
    public final ImageView nowplayImageView;
    public final Button shareBtn;
    public final Button trailerBtn;
    public final TextView txtRating;
    public final TextView txtTitle;

    protected FirebaseRunMovieFragmentBinding(DataBindingComponent c, View root, int n, LinearLayout bookBtn, TextView bookBtnTx,
                                              ProgressBar homeprogress, ImageView nowplayImageView, Button shareBtn,
                                              Button trailerBtn, TextView txtRating, TextView txtTitle) {
        super(c, root, n);
        this.bookBtn = bookBtn;
        this.bookBtnTx = bookBtnTx;
        this.homeprogress = homeprogress;
        this.nowplayImageView = nowplayImageView;
        this.shareBtn = shareBtn;
        this.trailerBtn = trailerBtn;
        this.txtRating = txtRating;
        this.txtTitle = txtTitle;
    }
}
