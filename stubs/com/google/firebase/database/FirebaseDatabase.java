// Stand-in for Firebase Realtime Database, which cannot be reached here: the tree of values is
// read from the JSON file that the system property firebase.database.file names; with none set,
// the database is empty.
package com.google.firebase.database;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class FirebaseDatabase {

    private final JSONObject root;

    private FirebaseDatabase(JSONObject root) {
        this.root = root;
    }

    /** Reads the file on each call, so that each caller sees the setting and file as they are. */
    public static FirebaseDatabase getInstance() {
        String file = System.getProperty("firebase.database.file");
        try {
            // Firebase's getInstance returns one shared instance, while here every call builds a
            // new one from the file.
            return new FirebaseDatabase(file == null ? new JSONObject() : new JSONObject(
                    new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8)));
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("Cannot read the database file " + file, e);
        }
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(root);
    }
}
