// Stand-in for the Firebase Realtime Database client, which no registry serves: it reads a
// database served as static JSON files over HTTP (see stubs/server and the README).
package com.google.firebase.database;

import com.google.firebase.FirebaseApp;

public class FirebaseDatabase {
    private final String url;

    private FirebaseDatabase(String url) {
        this.url = url;
    }

    public static FirebaseDatabase getInstance(FirebaseApp app, String url) {
        if (url == null) {
            throw new DatabaseException("Can't determine the database URL");
        }
        return new FirebaseDatabase(url.endsWith("/") ? url.substring(0, url.length() - 1) : url);
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(url, path);
    }
}
