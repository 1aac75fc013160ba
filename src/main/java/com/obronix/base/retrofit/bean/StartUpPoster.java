/*
 * Serializable so it can travel as NewMainActivity's "StartUpPoster" intent extra; getPoster gives
 * the image that Glide loads.
 */
package com.obronix.base.retrofit.bean;

import java.io.Serializable;

/**
 * The poster shown at start-up for an area.
 */
public class StartUpPoster implements Serializable {

    private String poster;

    public String getPoster() {
        return poster;
    }
}
