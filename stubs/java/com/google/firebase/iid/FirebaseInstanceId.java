// Stand-in for com.google.firebase.iid.FirebaseInstanceId (Firebase instance id, not served):
// one instance per process holding a push token made on this device; nothing is registered anywhere.
package com.google.firebase.iid;

import java.util.UUID;

public class FirebaseInstanceId {
    private static FirebaseInstanceId instance;
    private String token;

    public static synchronized FirebaseInstanceId getInstance() {
        if (instance == null)
            instance = new FirebaseInstanceId();
        return instance;
    }

    public synchronized String getToken() {
        // Never null here; Firebase's getToken returns null until a token has been fetched.
        if (token == null)
            token = UUID.randomUUID().toString();
        return token;
    }
}
