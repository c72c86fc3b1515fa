// Stand-in for Firebase's DatabaseReference, which no registry serves: a query on one path.
package com.google.firebase.database;

public class DatabaseReference extends Query {
    DatabaseReference(String url, String path) {
        super(url, path);
    }
}
