package com.app.filmywood.VolleyPacks;

import com.app.filmywood.util.Constant;

public class URLS {
    public static final String url_youtube_key = Constant.url_base + "youtube_key";
    public static final String url_previous = Constant.url_base + "previous";
    public static final String urls_my_plan = Constant.url_base + "my_plan";
    public static final String urls_my_review = Constant.url_base + "my_review";
    public static final String url_login = Constant.url_base + "login";
    public static final String url_plans = Constant.url_base + "plans";
    public static final String url_payment = Constant.url_base + "payment";
}
