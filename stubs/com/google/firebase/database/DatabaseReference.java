// Stand-in for Firebase Realtime Database (a server that can't be had here): a path in the
// in-memory tree. Values are stored through Gson, null removes a node, and a single-value
// listener is called back on the main thread with the node as it is then.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class DatabaseReference {
    private final JsonObject root;
    private final String path;

    DatabaseReference(JsonObject root, String path) {
        this.root = root;
        this.path = path;
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(root, path + "/" + pathString);
    }

    public void setValue(Object value) {
        JsonObject node = root;
        String[] names = names();
        for (int i = 0; i < names.length - 1; i++) {
            if (!(node.get(names[i]) instanceof JsonObject)) node.add(names[i], new JsonObject());
            node = node.getAsJsonObject(names[i]);
        }
        if (value == null) node.remove(names[names.length - 1]);
        else node.add(names[names.length - 1], new Gson().toJsonTree(value));
    }

    public void addListenerForSingleValueEvent(final ValueEventListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onDataChange(new DataSnapshot(read()));
            }
        });
    }

    private JsonElement read() {
        JsonElement node = root;
        for (String name : names()) {
            node = node instanceof JsonObject ? ((JsonObject) node).get(name) : null;
        }
        return node == null ? null : node.deepCopy();
    }

    private String[] names() {
        return path.replaceAll("^/+|/+$", "").split("/+");
    }
}
