/*
 * Holds app-wide settings in two forms: constant key names for the "common_data" preferences file,
 * and mutable static values shared by the whole process. Util.initCommonValues fills BASE_URL,
 * url_base and YOUTUBE_KEY from that file, and the other static values stay at their defaults
 * until some code assigns them.
 */
package com.app.filmywood.util;

public class Constant {
    /**
     * Name of the SharedPreferences file that the Util helpers read and write.
     */
    public static final String common_data = "common_data";

    /**
     * Preference keys; each one's value is copied into the matching non-final field by
     * Util.initCommonValues.
     */
    public static final String const_BASE_URL = "const_BASE_URL";
    public static final String const_url_base = "const_url_base";
    public static final String const_YOUTUBE_KEY = "const_YOUTUBE_KEY";
    public static final String const_secret_key = "const_secret_key";

    /**
     * Tags for the two kinds of video source.
     */
    public static final String VIDEO_YOUTUBE = "youtube";
    public static final String VIDEO_SERVER = "server";

    public static final String IS_PAYTM = "isPaytm";
    /**
     * Mutable statics start empty or false and reset whenever the process restarts.
     */
    public static Boolean plan_popup = false;
    public static String main_url = "";

    public static String email = "";
    public static String is_stripe = "";
    public static String is_upi = "";
    public static String url_base = "";

    public static String paytm_base = "";
    public static String uni_base;


    public static String isRazor = "";
    public static String package_id = "";
    public static String company_name = "";
    public static String contact_no = "";

    public static String small_terms_title = "";
    public static String small_terms_subject = "";
    public static String address = "";

    public static String BASE_URL = "";
    public static String SECRET_KEY = "";
    public static String is_agree_term = "false";
    public static String is_movie_firebase = "";

    public static String app_share = "";


    /**
     * Parsed as an integer divisor by Util.getInAppReviewStatus, so it must hold a positive number
     * before that method runs.
     */
    public static String number_of_time_review = "";
    public static String is_in_app_review = "";
    public static final String UNI_ADDRESS = "uni";
    public static String is_in_maintenance="";

    public static String YOUTUBE_KEY= "";

}
