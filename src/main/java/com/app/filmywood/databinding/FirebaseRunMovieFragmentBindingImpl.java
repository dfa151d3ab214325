package com.app.filmywood.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.app.filmywood.R;

public class FirebaseRunMovieFragmentBindingImpl extends FirebaseRunMovieFragmentBinding {
    public FirebaseRunMovieFragmentBindingImpl(DataBindingComponent c, View root) {
        super(c, root, 0, root.findViewById(R.id.bookBtn), root.findViewById(R.id.bookBtnTx),
                root.findViewById(R.id.homeprogress), root.findViewById(R.id.nowplayImageView), root.findViewById(R.id.shareBtn),
                root.findViewById(R.id.trailerBtn), root.findViewById(R.id.txtRating), root.findViewById(R.id.txtTitle));
    }
}
