// Stand-in for Firebase's FirebaseApp (com.google.firebase.FirebaseApp): the default app of the running
// application, which the stand-in Firebase services (remote config) need to exist first.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    private static FirebaseApp instance;

    private final Context context;

    private FirebaseApp(Context context) {
        this.context = context;
    }

    public static FirebaseApp initializeApp(Context context) {
        Context app = context.getApplicationContext();
        // Replaces the default app when the application context differs; Firebase returns the
        // existing default app instead.
        if (instance == null || instance.context != app) instance = new FirebaseApp(app);
        return instance;
    }

    public Context getApplicationContext() {
        return context;
    }

    public static FirebaseApp getInstance() {
        if (instance == null) throw new IllegalStateException("Default FirebaseApp is not initialized; call FirebaseApp.initializeApp(Context) first");
        return instance;
    }
}
