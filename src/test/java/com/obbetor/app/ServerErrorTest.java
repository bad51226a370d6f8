package com.obbetor.app;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J12: with the server gone, a loading screen drops its progress dialog and tells the error. */
public class ServerErrorTest extends AppTest {

    @Test
    public void unreachableServerEndsTheProgressAndToastsTheError() throws Exception {
        stopServer();
        openMenu(0);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("NoConnectionError"));
        assertFalse(progressShowing());
    }
}
