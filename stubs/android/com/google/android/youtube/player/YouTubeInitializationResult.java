// Plain stand-in for the YouTube Android Player API, which no registry here serves.
// The stand-in's player never fails, so it names no failure.
package com.google.android.youtube.player;

/**
 * Lacks isUserRecoverableError and getErrorDialog, which the real enum offers.
 */
public enum YouTubeInitializationResult {
}
