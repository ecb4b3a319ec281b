// Stand-in for Firebase Realtime Database: see FirebaseDatabase.
package com.google.firebase.database;

/** A file read once cannot be cancelled, so none is ever made. */
public class DatabaseError {
}
