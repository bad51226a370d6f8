/*
 * Holds one app-wide constant, the YouTube API key string.
 */
package com.obbetor.app.constants;

public class AppConstant {

    public static final String YOUTUBE_KEY = "YOUR_YOUTUBE_API_KEY";
}
