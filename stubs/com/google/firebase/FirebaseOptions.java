// Stand-in for Firebase's FirebaseOptions, which no registry serves: the database URL only.
package com.google.firebase;

public class FirebaseOptions {
    private final String databaseUrl;

    FirebaseOptions(String databaseUrl) {
        this.databaseUrl = databaseUrl;
    }

    public String getDatabaseUrl() {
        return databaseUrl;
    }
}
