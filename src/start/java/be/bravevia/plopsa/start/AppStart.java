package be.bravevia.plopsa.start;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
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
import org.robolectric.shadows.ShadowDialog;

import parkapi.ParkApiServer;

/**
 * Starts the app the way Android would, with Robolectric as its host and the park API stand-in as
 * its server. Reads commands from standard input, one a line: "tap TEXT", "type TEXT", "back".
 * After each, and once the app has settled, it prints the screen and the texts visible on it.
 */
public class AppStart {

    public static void main(String[] args) throws Exception {
        // As on a phone: Retrofit then delivers enqueued calls' callbacks on the main thread.
        System.setProperty("java.vm.name", "Dalvik");
        ParkApiServer server = ParkApiServer.start();
        System.setProperty("api.base_url", server.baseUrl());
        Result result = JUnitCore.runClasses(Host.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        server.stop();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Host {
        private final List<ActivityController<?>> activities = new ArrayList<>();

        @Test
        public void run() throws Exception {
            // AppCenter's log upload goes to this machine, not to its vendor.
            AppCenter.setLogUrl(System.getProperty("api.base_url"));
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
                    View view = find(root(), line.substring(4).trim());
                    if (view == null) {
                        System.out.println("no view shows \"" + line.substring(4).trim() + "\"");
                    } else {
                        tap(view);
                    }
                } else if (line.startsWith("type ")) {
                    View focused = root().findFocus();
                    if (focused instanceof EditText) {
                        ((EditText) focused).append(line.substring(5));
                    } else {
                        System.out.println("no text field has the focus");
                    }
                } else if (line.equals("back")) {
                    Dialog dialog = ShadowDialog.getLatestDialog();
                    if (dialog != null && dialog.isShowing()) {
                        dialog.onBackPressed();
                    } else {
                        current().onBackPressed();
                    }
                } else {
                    System.out.println("commands: tap TEXT, type TEXT, back");
                }
                settle();
            }
        }

        private Activity current() {
            for (int i = activities.size() - 1; i >= 0; i--) {
                Activity activity = (Activity) activities.get(i).get();
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    return activity;
                }
            }
            return (Activity) activities.get(activities.size() - 1).get();
        }

        private View root() {
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                return dialog.getWindow().getDecorView();
            }
            return current().getWindow().getDecorView();
        }

        /** Runs the main looper in step with the clock until the app has been quiet a while. */
        private void settle() throws Exception {
            int quiet = 0;
            String last = "";
            while (quiet < 8) {
                Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(100);
                Intent started = Shadows.shadowOf(current().getApplication()).getNextStartedActivity();
                while (started != null) {
                    if (started.getComponent() == null) {
                        // Another app's screen, such as a browser or the system settings.
                        System.out.println("(opens outside the app: " + started + ")");
                    } else {
                        Class<? extends Activity> type = Class.forName(started.getComponent().getClassName())
                                .asSubclass(Activity.class);
                        activities.add(Robolectric.buildActivity(type, started).setup());
                    }
                    started = Shadows.shadowOf(current().getApplication()).getNextStartedActivity();
                    quiet = 0;
                }
                for (ActivityController<?> controller : activities) {
                    Activity activity = (Activity) controller.get();
                    if (activity.isFinishing() && !activity.isDestroyed()) {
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

        /** Taps the view, or the nearest clickable parent, as a finger would. */
        private static void tap(View view) {
            View target = view;
            while (!target.isClickable() && target.getParent() instanceof View) {
                target = (View) target.getParent();
            }
            (target.isClickable() ? target : view).performClick();
            if (view instanceof EditText) {
                view.requestFocus();
            }
        }
    }
}
