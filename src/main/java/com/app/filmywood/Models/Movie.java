package com.app.filmywood.Models;

public class Movie {
    public String title;
    public String detail;
    public String trailer_link;
    public String movie_link;
    public String playText;
    public String poster;
    public boolean isPremium;
    public boolean isRelease;
    public long timestamp;

    public Movie() {
    }
}
