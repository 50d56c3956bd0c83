// Stand-in for Firebase A/B Testing's exception (com.google.firebase.abt.AbtException).
package com.google.firebase.abt;

import com.google.firebase.FirebaseException;

public class AbtException extends FirebaseException {
    public AbtException(String message) {
        super(message);
    }
}
