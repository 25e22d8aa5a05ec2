package be.bravevia.plopsa;

import java.lang.reflect.Method;

import org.robolectric.TestLifecycleApplication;

/**
 * The app as the tests run it (robolectric.properties): at the end of each test the loaders of the
 * activities it opened are dropped, so that a query still running delivers nothing into the next
 * test, not even while Robolectric sets that test up.
 */
public class TestMyApplication extends MyApplication implements TestLifecycleApplication {
    @Override
    public void beforeTest(Method method) {
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
        TestSupport.dropOpened();
    }
}
