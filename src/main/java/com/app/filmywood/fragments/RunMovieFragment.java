package com.app.filmywood.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.app.filmywood.R;
import com.app.filmywood.SignupActivity;
import com.app.filmywood.databinding.EpisodesSelectBinding;
import com.app.filmywood.player.MainVideoPlayer;
import com.app.filmywood.util.SharedPreferenceManager;

import java.util.ArrayList;

public class RunMovieFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.run_movie_fragment, container, false);
        Bundle arguments = getArguments();
        Button play = v.findViewById(R.id.btnPlay);
        if (arguments.getInt("isSeries") == 1) {
            play.setVisibility(View.GONE);
            LinearLayout episodes = v.findViewById(R.id.episodesLayout);
            ArrayList<String> urls = arguments.getStringArrayList("seriesUrl");
            for (int i = 0; i < urls.size(); i++) {
                EpisodesSelectBinding binding = DataBindingUtil.inflate(inflater, R.layout.episodes_select, episodes, true);
                String url = urls.get(i);
                String title = "Episode " + (i + 1);
                binding.txtEpisode.setText(title);
                binding.getRoot().setOnClickListener(view -> play(url, title));
            }
        } else {
            play.setOnClickListener(view -> play(arguments.getString("movie"), ""));
        }
        return v;
    }

    private void play(String url, String title) {
        if (!SharedPreferenceManager.getInstance(getContext()).isLoggedIn()) {
            Intent intent = new Intent(getContext(), SignupActivity.class);
            intent.putExtra("movieid", getArguments().getString("movieid"));
            startActivity(intent);
            return;
        }
        Intent intent = new Intent(getContext(), MainVideoPlayer.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        startActivity(intent);
    }
}
