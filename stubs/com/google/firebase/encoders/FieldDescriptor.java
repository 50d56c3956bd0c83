// Stand-in for Firebase encoders' field descriptor (com.google.firebase.encoders.FieldDescriptor): only named in signatures.
package com.google.firebase.encoders;

public final class FieldDescriptor {

    private FieldDescriptor() {
    }
}
