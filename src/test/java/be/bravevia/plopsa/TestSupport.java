package be.bravevia.plopsa;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import be.bravevia.plopsa.R;
import be.bravevia.plopsa.api.ApiHelper;
import be.bravevia.plopsa.controllers.AppController;
import be.bravevia.plopsa.database.contentproviders.AttractionContentProvider;
import be.bravevia.plopsa.database.contentproviders.CopyContentProvider;
import be.bravevia.plopsa.database.contentproviders.LinkThroughSettingContentProvider;
import be.bravevia.plopsa.database.contentproviders.MapContentProvider;
import be.bravevia.plopsa.ui.activities.OverviewActivity;
import be.bravevia.plopsa.ui.activities.SplashActivity;

import com.microsoft.appcenter.AppCenter;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import parkapi.ParkApiServer;

/**
 * Shared by the tests: the park API stand-in (one per test JVM, as the app's Retrofit client is
 * built once), a fresh app state for each test, and waiting for the app's background work.
 */
public final class TestSupport {
    private static ParkApiServer server;
    /** The activities that this test opened; dropOpened() drops their loaders when it ends. */
    private static final List<ActivityController<? extends FragmentActivity>> opened = new ArrayList<>();

    private TestSupport() {
    }

    public static synchronized ParkApiServer server() {
        if (server == null) {
            // As on a phone: Retrofit then delivers enqueued calls' callbacks on the main thread.
            System.setProperty("java.vm.name", "Dalvik");
            try {
                server = ParkApiServer.start();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("api.base_url", server.baseUrl());
        }
        return server;
    }

    /**
     * Call from @Before: the server up, no token in memory, and a new AppController initialised
     * for this test's application, since the singleton outlives Robolectric's per-test app.
     */
    public static void reset() throws Exception {
        // A query still running from the last test may have set up a provider on that test's
        // database: this test's application gets its own.
        Robolectric.setupContentProvider(AttractionContentProvider.class);
        Robolectric.setupContentProvider(CopyContentProvider.class);
        Robolectric.setupContentProvider(LinkThroughSettingContentProvider.class);
        Robolectric.setupContentProvider(MapContentProvider.class);
        server().setAvailable(true);
        AppCenter.setLogUrl(server.baseUrl());
        ApiHelper.setFormattedAccessToken(null);
        Constructor<AppController> constructor = AppController.class.getDeclaredConstructor();
        constructor.setAccessible(true);
        Field instance = AppController.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, constructor.newInstance());
        AppController.getInstance().initialize((MyApplication) RuntimeEnvironment.getApplication());
    }

    /** Stores a language, as a second start of the app would find it. */
    public static void storeLanguage(String language) {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("preference_language", language).commit();
    }

    /** The app started with a stored language: the intent of the Overview that the splash opens. */
    public static Intent startWithLanguage(String language) {
        storeLanguage(language);
        open(SplashActivity.class, null);
        return waitForStartedActivity();
    }

    /** The Overview, opened in Dutch as the splash opens it. */
    public static OverviewActivity openOverview() {
        return launch(OverviewActivity.class, startWithLanguage("nl"));
    }

    /** Searches on the search tab and lays the cards out, as the screen would: the first card, once the tab has its attractions. */
    public static View searchCard(OverviewActivity overview, String query) {
        ((ViewGroup) overview.findViewById(R.id.bottom_navigation)).getChildAt(1).performClick();
        waitFor(() -> overview.findViewById(R.id.editTextSearchQuery) != null);
        ((EditText) overview.findViewById(R.id.editTextSearchQuery)).setText(query);
        RecyclerView list = overview.findViewById(R.id.recyclerAttractions);
        waitFor(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            return list.getChildCount() > 0;
        });
        return list.getChildAt(0);
    }

    /** Runs the main looper until the condition holds; background threads go on meanwhile. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Waits for the app to start an activity and returns its intent. */
    public static Intent waitForStartedActivity() {
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return started[0];
    }

    /** Starts the activity the intent names, as Android would. */
    public static <T extends FragmentActivity> T launch(Class<T> type, Intent intent) {
        return open(type, intent).get();
    }

    /** Starts the activity the intent names, as Android would; its loaders are dropped when the test ends. */
    public static <T extends FragmentActivity> ActivityController<T> open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller;
    }

    /** Takes the activity the intent names up to onStart: its views are there, what it starts on resume is not yet; its loaders are dropped when the test ends. */
    public static <T extends FragmentActivity> ActivityController<T> started(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).create().start();
        opened.add(controller);
        return controller;
    }

    /**
     * Robolectric leaves a test's activities open. Their loaders are dropped, as Android drops a
     * finished activity's, so that a query still running delivers nothing into the next test.
     * TestMyApplication calls this when each test ends.
     */
    static void dropOpened() {
        for (ActivityController<? extends FragmentActivity> controller : opened) {
            dropLoaders(controller.get().getSupportFragmentManager());
            controller.get().getViewModelStore().clear();
        }
        opened.clear();
    }

    /** A fragment's loaders live in its ViewModelStore; clearing it destroys them. */
    private static void dropLoaders(FragmentManager manager) {
        for (Fragment fragment : manager.getFragments()) {
            dropLoaders(fragment.getChildFragmentManager());
            fragment.getViewModelStore().clear();
        }
    }
}
