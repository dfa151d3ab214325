package com.app.filmywood.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.app.filmywood.Models.Movie;
import com.app.filmywood.R;
import com.app.filmywood.databinding.MovieListItemBinding;
import com.bumptech.glide.Glide;

import java.util.List;

public class MovieAdapter extends RecyclerView.Adapter<MovieAdapter.ViewHolder> {
    private final List<Movie> movies;
    private final Context context;
    private final SelectedStatus selectedStatus;

    public interface SelectedStatus {
        void onSelected(Movie movie, String movieId);
    }

    public MovieAdapter(List<Movie> movies, Context context, SelectedStatus selectedStatus) {
        this.movies = movies;
        this.context = context;
        this.selectedStatus = selectedStatus;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        MovieListItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.movie_list_item, parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Movie movie = movies.get(position);
        holder.binding.txtTitle.setText(movie.title);
        Glide.with(context).load(movie.poster).into(holder.binding.imgPoster);
        holder.itemView.setOnClickListener(v -> selectedStatus.onSelected(movie, String.valueOf(holder.getAdapterPosition())));
    }

    @Override
    public int getItemCount() {
        return movies.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final MovieListItemBinding binding;

        ViewHolder(MovieListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
