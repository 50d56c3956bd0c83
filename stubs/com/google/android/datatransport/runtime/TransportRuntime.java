// Stand-in for Google's data transport runtime (com.google.android.datatransport.runtime.TransportRuntime).
// Nothing is ever sent: its transports drop what they are given.
package com.google.android.datatransport.runtime;

import android.content.Context;

import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.Transformer;
import com.google.android.datatransport.Transport;
import com.google.android.datatransport.TransportFactory;

public class TransportRuntime {

    private static TransportRuntime instance;

    private TransportRuntime() {
    }

    public static synchronized void initialize(Context applicationContext) {
        if (instance == null) {
            instance = new TransportRuntime();
        }
    }

    /**
     * Returns null before initialize is called here, whereas the library throws
     * IllegalStateException.
     */
    public static TransportRuntime getInstance() {
        return instance;
    }

    public TransportFactory newFactory(Destination destination) {
        return new TransportFactory() {
            @Override
            public <T> Transport<T> getTransport(String name, Class<T> payloadType, Encoding payloadEncoding,
                    Transformer<T, byte[]> payloadTransformer) {
                return new Transport<T>() {
                };
            }
        };
    }
}
