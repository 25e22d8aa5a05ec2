/*
 * Runs the app under Robolectric and steers it from a text console. main starts ParkApiServer,
 * publishes its base URL as the api.base_url property and runs Host through JUnit; Host's single
 * test launches SplashActivity, then reads commands until standard input ends. Each command acts
 * on the top view root, which is the latest showing dialog or else the newest live activity. After
 * each command, settle advances the main looper until the screen text stops changing, builds the
 * activities the app started and destroys finishing ones.
 */
package be.bravevia.plopsa.start;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import be.bravevia.plopsa.ui.activities.SplashActivity;

import com.microsoft.appcenter.AppCenter;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import parkapi.ParkApiServer;

/**
 * Starts the app the way Android would, with Robolectric as its host and the park API stand-in as
 * its server, on a phone-sized screen. Reads commands from standard input, one a line: "tap TEXT",
 * "type TEXT", "back", "allow", "location LAT LON". After each, and once the app has settled, it
 * prints the screen and the texts visible on it.
 */
public class AppStart {

    public static void main(String[] args) throws Exception {
        // As on a phone: Retrofit then delivers enqueued calls' callbacks on the main thread.
        System.setProperty("java.vm.name", "Dalvik");
        // The server starts first so its URL is set before the test reads it back from the
        // api.base_url property.
        ParkApiServer server = ParkApiServer.start();
        System.setProperty("api.base_url", server.baseUrl());
        // Blocks until Host.run returns, which happens once standard input reaches its end.
        Result result = JUnitCore.runClasses(Host.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        server.stop();
        // Exit code 0 only when the test passed, 1 on any failure.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * The qualifiers give a screen 411 dp wide and 891 dp tall.
     */
    @RunWith(RobolectricTestRunner.class)
    @Config(qualifiers = "w411dp-h891dp")
    public static class Host {
        /**
         * Controllers in launch order, newest last; entries are never removed, so current() skips
         * finished and destroyed ones.
         */
        private final List<ActivityController<?>> activities = new ArrayList<>();
        /**
         * The request already granted; getLastRequestedPermission keeps returning it afterwards,
         * so this stops a second allow from granting it again.
         */
        private ShadowActivity.PermissionsRequest answered;

        @Test
        public void run() throws Exception {
            // AppCenter's log upload goes to this machine, not to its vendor.
            AppCenter.setLogUrl(System.getProperty("api.base_url"));
            // setup() drives the activity through create, start and resume until it is visible, as
            // a launch would.
            activities.add(Robolectric.buildActivity(SplashActivity.class).setup());
            settle();
            BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
            String line;
            while ((line = in.readLine()) != null) {
                line = line.trim();
                if (line.isEmpty()) {
                    continue;
                }
                System.out.println("> " + line);
                if (line.startsWith("tap ")) {
                    // The text after the command is trimmed, so "tap  Map" looks for "Map"; the
                    // first visible view showing exactly that text, in depth-first order, is
                    // tapped.
                    View view = find(root(), line.substring(4).trim());
                    if (view == null) {
                        System.out.println("no view shows \"" + line.substring(4).trim() + "\"");
                    } else {
                        tap(view);
                    }
                } else if (line.startsWith("type ")) {
                    // The text goes to the focused field in the top root and is appended after
                    // what it holds; spaces right after the command are kept, so "type  ab" adds "
                    // ab".
                    View focused = root().findFocus();
                    if (focused instanceof EditText) {
                        ((EditText) focused).append(line.substring(5));
                    } else {
                        System.out.println("no text field has the focus");
                    }
                } else if (line.equals("back")) {
                    // An open dialog takes the back press first, so it closes before the activity
                    // beneath it.
                    Dialog dialog = ShadowDialog.getLatestDialog();
                    if (dialog != null && dialog.isShowing()) {
                        dialog.onBackPressed();
                    } else {
                        current().onBackPressed();
                    }
                } else if (line.equals("allow")) {
                    allow();
                } else if (line.matches("location \\S+ \\S+")) {
                    String[] position = line.split(" ");
                    location(Double.parseDouble(position[1]), Double.parseDouble(position[2]));
                } else {
                    System.out.println("commands: tap TEXT, type TEXT, back, allow, location LAT LON");
                }
                settle();
            }
        }

        private Activity current() {
            // Walks from the newest activity back to the first one that is neither finishing nor
            // destroyed.
            for (int i = activities.size() - 1; i >= 0; i--) {
                Activity activity = activities.get(i).get();
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    return activity;
                }
            }
            // When none is live, the newest is returned anyway; the list is never empty because
            // SplashActivity is added first.
            return activities.get(activities.size() - 1).get();
        }

        private View root() {
            // getLatestDialog still returns a dismissed dialog, hence the isShowing check.
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                return dialog.getWindow().getDecorView();
            }
            return current().getWindow().getDecorView();
        }

        /** Runs the main looper in step with the clock until the app has been quiet a while. */
        private void settle() throws Exception {
            // quiet counts rounds in a row whose screen text matched the previous round; eight are
            // needed, so the screen must stay unchanged for at least 800 ms of looper time, and
            // one change sets the count back to 0.
            int quiet = 0;
            String last = "";
            while (quiet < 8) {
                Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                // Real time passes too, so work on other threads, such as HTTP calls to the
                // server, can finish and post back to the looper.
                Thread.sleep(100);
                // Each call removes one intent from the queue of started activities, so the inner
                // loop drains it.
                Intent started = Shadows.shadowOf(current().getApplication()).getNextStartedActivity();
                while (started != null) {
                    if (started.getComponent() == null) {
                        // Another app's screen, such as a browser or the system settings.
                        System.out.println("(opens outside the app: " + started + ")");
                    } else {
                        // The activity is built with the started intent, so its extras reach it;
                        // the class name must name an Activity subclass or asSubclass throws.
                        Class<? extends Activity> type = Class.forName(started.getComponent().getClassName())
                                .asSubclass(Activity.class);
                        activities.add(Robolectric.buildActivity(type, started).setup());
                    }
                    started = Shadows.shadowOf(current().getApplication()).getNextStartedActivity();
                    quiet = 0;
                }
                for (ActivityController<?> controller : activities) {
                    Activity activity = controller.get();
                    if (activity.isFinishing() && !activity.isDestroyed()) {
                        // Finishing activities are taken through pause, stop and destroy here, so
                        // their lifecycle callbacks run; destroyed ones stay in the list.
                        controller.pause().stop().destroy();
                    }
                }
                String screen = describe();
                quiet = screen.equals(last) ? quiet + 1 : 0;
                last = screen;
            }
            System.out.println(last);
        }

        private String describe() {
            // The header reads, for example, "== OverviewActivity (dialog) ==" while a dialog
            // shows over that activity.
            StringBuilder out = new StringBuilder("== " + current().getClass().getSimpleName());
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                out.append(" (dialog)");
            }
            out.append(" ==\n");
            texts(root(), out);
            return out.toString();
        }

        private static void texts(View view, StringBuilder out) {
            // isShown also checks the ancestors, so a hidden view ends the walk for its whole
            // subtree.
            if (!view.isShown()) {
                return;
            }
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                out.append("  ").append(((TextView) view).getText().toString().replace('\n', ' ')).append('\n');
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    texts(group.getChildAt(i), out);
                }
            }
        }

        private static View find(View view, String text) {
            if (!view.isShown()) {
                return null;
            }
            if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
                return view;
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    View found = find(group.getChildAt(i), text);
                    if (found != null) {
                        return found;
                    }
                }
            }
            return null;
        }

        /**
         * Touches the view as a finger does: down, then up a moment later, at its centre, dispatched
         * to the window at that point.
         */
        private void tap(View view) {
            int[] at = new int[2];
            view.getLocationInWindow(at);
            // Centre in window coordinates: a 200 by 80 view at (100, 300) is touched at (200,
            // 340).
            float x = at[0] + view.getWidth() / 2f;
            float y = at[1] + view.getHeight() / 2f;
            // Dispatching from the root lets parents intercept and route the touch as with real
            // input.
            View window = root();
            long down = SystemClock.uptimeMillis();
            window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
            // 50 ms between down and up stays well under the long-press timeout, so the view sees
            // a click.
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            window.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        }

        /**
         * Answers the app's last permission request as the system dialog's Allow does, on a device
         * whose location is on: the asking activity pauses, gets the result and resumes.
         */
        private void allow() {
            for (int i = activities.size() - 1; i >= 0; i--) {
                Activity activity = activities.get(i).get();
                ShadowActivity.PermissionsRequest request = Shadows.shadowOf(activity).getLastRequestedPermission();
                if (request != null && request != answered && !activity.isDestroyed()) {
                    answered = request;
                    // Granting at application level makes later permission checks pass.
                    Shadows.shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
                    LocationManager locations = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
                    if (!locations.isLocationEnabled()) {
                        Shadows.shadowOf(locations).setLocationEnabled(true);
                    }
                    int[] granted = new int[request.requestedPermissions.length];
                    Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
                    // The pause and resume around the callback match what an activity sees when
                    // the system permission dialog covers it.
                    activities.get(i).pause();
                    activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
                    activities.get(i).resume();
                    return;
                }
            }
            System.out.println("no permission request is waiting");
        }

        /** Gives the device a GPS fix: it becomes the last known position and reaches the listeners. */
        private void location(double latitude, double longitude) {
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(latitude);
            fix.setLongitude(longitude);
            // Accuracy is in metres; the time and elapsed-realtime stamps make the fix look fresh
            // to code that checks its age.
            fix.setAccuracy(5);
            fix.setTime(System.currentTimeMillis());
            fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            Shadows.shadowOf((LocationManager) current().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        }
    }
}
