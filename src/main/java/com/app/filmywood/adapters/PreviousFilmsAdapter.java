package com.app.filmywood.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.filmywood.Film;
import com.app.filmywood.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class PreviousFilmsAdapter extends RecyclerView.Adapter<PreviousFilmsAdapter.ViewHolder> {
    private final ArrayList<Film> films;

    public PreviousFilmsAdapter(ArrayList<Film> films) {
        this.films = films;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.film_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Film film = films.get(position);
        holder.title.setText(film.getTitle());
        holder.date.setText(film.getReleaseDate());
        Glide.with(holder.itemView).load(film.getPoster()).into(holder.poster);
    }

    @Override
    public int getItemCount() {
        return films.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView poster;
        final TextView title;
        final TextView date;

        ViewHolder(View v) {
            super(v);
            poster = v.findViewById(R.id.imgPoster);
            title = v.findViewById(R.id.txtTitle);
            date = v.findViewById(R.id.txtDate);
        }
    }
}
