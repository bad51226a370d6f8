/*
 * Base class for the Robolectric screen tests. Before each test it makes sure StubServer runs on
 * the stub.port system property, serving the directory named by stub.data, and it resets Glide.
 * The helpers open activities and run the paused main looper until a condition holds. They also
 * read what lists, dialogs and started intents show, so all waiting and timing stays in one place.
 */
package com.obbetor.app;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obbetor.app.activity.MainActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import stubserver.StubServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Runs the app under Robolectric against the stand-in server of stubs/server, on the port that the build gives. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Integer.getInteger returns null when the property is unset. Unboxing it then fails while the
     * class loads, so the build must set stub.port.
     */
    protected static final int PORT = Integer.getInteger("stub.port");
    private static HttpServer server;

    @Before
    public void startServer() throws Exception {
        // Only the first test, or the first one after stopServer, starts a server; later tests
        // reuse the running one.
        if (server == null) {
            server = StubServer.start(PORT, Paths.get(System.getProperty("stub.data")));
        }
        // Glide is one per process, and loads that a test left unfinished never end, as each test
        // has a new looper: each test starts a new Glide, as a new process would.
        Field glide = Glide.class.getDeclaredField("glide");
        glide.setAccessible(true);
        glide.set(null, null);
    }

    protected static void stopServer() {
        server.stop(0);
        server = null;
    }

    /** Runs the main looper, where Volley and Glide deliver and views are laid out, until done holds. */
    protected static void waitFor(Callable<Boolean> done) throws Exception {
        long deadline = System.currentTimeMillis() + 10000;
        // do-while, so at least one round runs even when done already holds. The 10-second
        // deadline is checked before each round, which turns a wait that never ends into a "timed
        // out" failure.
        do {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            // idleFor moves the paused main looper's clock on by 20 ms and runs the tasks that
            // fall due. The sleep gives background threads real time to finish network and image
            // work. Without either step, answers would never be delivered.
            shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        } while (!done.call());
    }

    protected static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Opens MainActivity as a menu card does and waits until no progress dialog shows. */
    protected static MainActivity openMenu(int menuId) throws Exception {
        MainActivity activity = open(MainActivity.class, new Intent().putExtra("menuId", menuId));
        waitFor(() -> !progressShowing());
        return activity;
    }

    protected static boolean progressShowing() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof ProgressDialog && dialog.isShowing()) {
                return true;
            }
        }
        return false;
    }

    /**
     * The text of view textId in each row that the list shows, once it has rows: a screen's
     * shared progress dialog goes with the first of its answers.
     */
    protected static List<String> rows(RecyclerView list, int textId) throws Exception {
        // Ends only when every adapter item has a laid-out child, so all rows must fit on screen.
        waitFor(() -> list.getAdapter().getItemCount() > 0 && list.getChildCount() == list.getAdapter().getItemCount());
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
        }
        return texts;
    }

    protected static void tapRow(RecyclerView list, int textId, String text) throws Exception {
        // The text must be among the shown rows. Otherwise indexOf gives -1 and getChildAt returns
        // null.
        int index = rows(list, textId).indexOf(text);
        list.getChildAt(index).performClick();
    }

    protected static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    protected static View sheetView(int id) {
        return ShadowDialog.getLatestDialog().findViewById(id);
    }
}
