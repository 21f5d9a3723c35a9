package com.google.firebase.analytics;

/*
 * Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics), which no registry reachable
 * here serves: it keeps the events the app logs on this device and sends nothing anywhere.
 */

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    private final List<String> events = new ArrayList<>();

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        synchronized (events) {
            events.add(name);
        }
        Log.d("FirebaseAnalytics", "event " + name + (params == null ? "" : " " + params));
    }
}
