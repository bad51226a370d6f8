/*
 * Stops the server, opens the first menu card and waits for the load to fail. It then checks the
 * error toast and that the progress dialog has been dismissed.
 */
package com.obbetor.app;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** With the server gone, a loading screen drops its progress dialog and tells the error. */
public class ServerErrorTest extends AppTest {

    @Test
    public void unreachableServerEndsTheProgressAndToastsTheError() throws Exception {
        stopServer();
        openMenu(0);
        // Waiting on the toast, rather than a fixed delay, lets the failing request end in its own
        // time.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Cannot connect to app server", ShadowToast.getTextOfLatestToast());
        assertFalse(progressShowing());
    }
}
