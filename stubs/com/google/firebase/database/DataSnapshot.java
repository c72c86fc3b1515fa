// Stand-in for Firebase's DataSnapshot, which no registry serves: one child, whose JSON object
// fills the public fields of the class asked for.
package com.google.firebase.database;

import org.json.JSONObject;

import java.lang.reflect.Field;

public class DataSnapshot {
    private final String key;
    private final Object value;

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public <T> T getValue(Class<T> type) {
        try {
            T result = type.getDeclaredConstructor().newInstance();
            JSONObject json = (JSONObject) value;
            for (Field field : type.getFields()) {
                if (json.has(field.getName())) {
                    field.set(result, json.get(field.getName()));
                }
            }
            return result;
        } catch (Exception e) {
            throw new DatabaseException("Can't convert " + key + " to " + type.getName() + ": " + e);
        }
    }
}
