/*
 * Every test class extends this, so JUnit runs startServer() before and resetRouter() after each
 * test. One StubServer lives in a static field for the whole run and is reset rather than rebuilt.
 * Tests sign in through signIn() and poll asynchronous results with waitFor(), which drives the
 * main looper while sleeping in real time.
 */
package com.mitavio.zhubaoyi.host;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obronix.base.utils.PreferenceUtil;
import com.obronix.componentbase.ServiceFactory;
import com.obronix.login.AccountService;
import com.obronix.server.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/**
 * What the host does around the app under Robolectric, for the tests and the start example: the
 * stub server on a free port, the app's base_url setting pointed at it, and ARouter made ready to
 * start again with the next test's application.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHost {

    protected static StubServer server;

    @Before
    public void startServer() throws Exception {
        // The first test creates the server and later tests only reset it, so they keep the same
        // port.
        if (server == null) {
            server = new StubServer();
        } else {
            server.reset();
        }
        // Robolectric gives each test empty preferences, so base_url is written again every time,
        // before any test body builds an activity.
        PreferenceUtil.getInstance().sp().edit().putString("base_url", server.url()).commit();
    }

    @After
    public void resetRouter() throws Exception {
        // lets ButterKnife's click debouncing, posted to the main looper, take clicks again
        shadowOf(Looper.getMainLooper()).idle();
        // Clears the static hasInit flag on both ARouter and its internal _ARouter. The next
        // test's Application.onCreate() can then initialize the router again.
        for (Class<?> router : new Class<?>[]{ARouter.class, Class.forName("com.alibaba.android.arouter.launcher._ARouter")}) {
            Field hasInit = router.getDeclaredField("hasInit");
            hasInit.setAccessible(true);
            hasInit.setBoolean(null, false);
        }
    }

    /**
     * Works only while the registered account service is the login module's AccountService,
     * otherwise the cast throws.
     */
    protected static void signIn(String userId) {
        ((AccountService) ServiceFactory.getInstance().getAccoutService()).login(userId);
    }

    /**
     * Runs the main looper while the server and Glide answer on their own threads, until the
     * condition holds (at most 5 s).
     */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The deadline is 5000 ms of wall-clock time, checked between iterations, so one slow
        // idle() can run past it.
        long deadline = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            // The real sleep gives the server and Glide threads time to post their results to the
            // main looper.
            Thread.sleep(10);
        }
        // One more idle runs whatever was queued alongside the work that made the condition true.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
