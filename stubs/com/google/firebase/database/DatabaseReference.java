// Stand-in for Firebase Realtime Database: see FirebaseDatabase.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.util.HashSet;
import java.util.Set;

public class DatabaseReference {

    /** The value stored at this reference's path, or null where nothing is stored. */
    private final Object value;
    private final Set<ValueEventListener> listeners = new HashSet<>();

    DatabaseReference(Object value) {
        this.value = value;
    }

    /** Walks the path, whose keys may be separated by '/'. */
    public DatabaseReference child(String path) {
        Object node = value;
        for (String key : path.split("/")) {
            node = node instanceof JSONObject ? ((JSONObject) node).opt(key) : null;
        }
        return new DatabaseReference(node);
    }

    /** Delivers the value on the main thread unless the listener is removed. Nothing follows. */
    public ValueEventListener addValueEventListener(final ValueEventListener listener) {
        listeners.add(listener);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // This stub never calls onCancelled, whereas Firebase calls it when the server
                // refuses a read, for example under its security rules.
                if (listeners.remove(listener)) {
                    listener.onDataChange(new DataSnapshot(value));
                }
            }
        });
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        listeners.remove(listener);
    }
}
