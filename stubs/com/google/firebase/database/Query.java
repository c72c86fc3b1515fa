// Stand-in for Firebase's Query, which no registry serves. A listener gets the children of the
// path once: GET <url>/<path>.json on a background thread, then onChildAdded for each child in key
// order on the main thread, or onCancelled when the read fails.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class Query {
    private final String url;
    private final String path;

    Query(String url, String path) {
        this.url = url;
        this.path = path;
    }

    public Query orderByKey() {
        return this;
    }

    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                JSONObject children = new JSONObject(read(url + "/" + path + ".json"));
                List<String> keys = new ArrayList<>();
                for (Iterator<String> it = children.keys(); it.hasNext(); ) {
                    keys.add(it.next());
                }
                keys.sort(Query::compareKeys);
                String previous = null;
                for (String key : keys) {
                    DataSnapshot child = new DataSnapshot(key, children.get(key));
                    String before = previous;
                    main.post(() -> listener.onChildAdded(child, before));
                    previous = key;
                }
            } catch (Exception e) {
                main.post(() -> listener.onCancelled(new DatabaseError(e.toString())));
            }
        }).start();
        return listener;
    }

    /** Firebase's key order: keys that are 32-bit integers first, by value, then the rest as text. */
    static int compareKeys(String a, String b) {
        Integer x = asInt(a), y = asInt(b);
        if (x != null && y != null) return x.compareTo(y);
        if (x != null) return -1;
        if (y != null) return 1;
        return a.compareTo(b);
    }

    private static Integer asInt(String key) {
        try {
            return Integer.valueOf(key);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String read(String address) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        try {
            if (connection.getResponseCode() != 200) {
                throw new DatabaseException("HTTP " + connection.getResponseCode() + " for " + address);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                in.transferTo(out);
                return out.toString("UTF-8");
            }
        } finally {
            connection.disconnect();
        }
    }
}
