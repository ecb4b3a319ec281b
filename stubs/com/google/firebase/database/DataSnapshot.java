// Stand-in for Firebase Realtime Database: see FirebaseDatabase.
package com.google.firebase.database;

import org.json.JSONObject;

public class DataSnapshot {

    private final Object value;

    DataSnapshot(Object value) {
        this.value = JSONObject.NULL.equals(value) ? null : value;
    }

    /** The stored value, or null where nothing is stored. */
    public <T> T getValue(Class<T> valueType) {
        return valueType.cast(value);
    }
}
