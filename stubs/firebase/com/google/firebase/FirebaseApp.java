// Stand-in for Firebase (firebase-common): the app's Firebase instance, with no services behind it.
package com.google.firebase;

import android.content.Context;
import android.util.Log;

public class FirebaseApp {
    private static FirebaseApp instance;

    private final Context applicationContext;

    private FirebaseApp(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    /**
     * The first call makes the default instance; later calls return it.
     */
    public static synchronized FirebaseApp initializeApp(Context context) {
        if (instance == null) {
            instance = new FirebaseApp(context.getApplicationContext());
            Log.i("FirebaseApp", "Default FirebaseApp initialized for " + instance.applicationContext.getPackageName());
        }
        return instance;
    }
}
