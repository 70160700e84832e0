// Stand-in for Firebase Realtime Database (a server that can't be had here): the in-memory tree
// never fails a read, so nothing makes one of these but a test.
package com.google.firebase.database;

public class DatabaseError {
    private final String message;

    public DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
