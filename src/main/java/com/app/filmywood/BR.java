package com.app.filmywood;

/** The binding ids that the data binding compiler generates; the app's layouts declare no variables. */
public class BR {
    public static final int _all = 0;
}
