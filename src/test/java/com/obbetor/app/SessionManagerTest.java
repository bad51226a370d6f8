/*
 * Checks that SessionManager keeps its login data in the LoginPref shared preferences rather than
 * only in the instance, since a second manager on the same context reads what the first wrote.
 * clearSession must drop the email and the logged-in state yet keep the FCM token.
 */
package com.obbetor.app;

import android.content.Context;

import com.obbetor.app.session.SessionManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The session and FCM token kept in the "LoginPref" preferences. */
public class SessionManagerTest extends AppTest {

    @Test
    public void sessionIsKeptUntilClearedAndTheTokenStays() {
        Context context = RuntimeEnvironment.getApplication();
        SessionManager session = new SessionManager(context);
        assertFalse(session.isLoggedIn());
        assertNull(session.getToken());

        session.createLoginSession("petani@example.com", "s-1", "peternak");
        session.insertFcmToken("fcm-1");
        // A new instance shows that the values were persisted, not just held in fields.
        SessionManager later = new SessionManager(context);
        assertTrue(later.isLoggedIn());
        assertEquals("petani@example.com", later.getUserSession().get(SessionManager.keyEmail));
        assertEquals("s-1", later.getUserSession().get(SessionManager.keySessionId));
        assertEquals("peternak", later.getUserSession().get(SessionManager.keyRole));
        assertEquals("fcm-1", later.getToken());
        // Reading the raw preference pins the file name and the sessionId key.
        assertEquals("s-1", context.getSharedPreferences("LoginPref", Context.MODE_PRIVATE).getString("sessionId", null));

        later.clearSession();
        // Clearing through later and reading through session shows that both share the same
        // preferences.
        assertNull(session.getUserSession().get(SessionManager.keyEmail));
        assertFalse(session.isLoggedIn());
        assertEquals("fcm-1", session.getToken());
    }
}
