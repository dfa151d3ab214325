package com.app.filmywood;

import java.util.ArrayList;

public class Film {
    private final String totalBooked;
    private final String id;
    private final String title;
    private final String poster;
    private final String releaseDate;
    private final String movieUrl;
    private final ArrayList<String> seriesUrls;
    private final int multiSeries;

    public Film(String totalBooked, String id, String title, String detail, String poster, String releaseDate, String buttonName,
                String movieUrl, String sinopsis, String movieType, ArrayList<String> seriesUrls, int multiSeries) {
        this.totalBooked = totalBooked;
        this.id = id;
        this.title = title;
        this.poster = poster;
        this.releaseDate = releaseDate;
        this.movieUrl = movieUrl;
        this.seriesUrls = new ArrayList<>(seriesUrls);
        this.multiSeries = multiSeries;
    }

    public String getTotal_booked() {
        return totalBooked;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPoster() {
        return poster;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public String getMovie_url() {
        return movieUrl;
    }

    public ArrayList<String> getSeriesUrls() {
        return seriesUrls;
    }

    public int getMultiSeries() {
        return multiSeries;
    }
}
