// Stand-in for Google's data transport factory interface (com.google.android.datatransport.TransportFactory).
package com.google.android.datatransport;

public interface TransportFactory {
    <T> Transport<T> getTransport(String name, Class<T> payloadType, Encoding payloadEncoding,
            Transformer<T, byte[]> payloadTransformer);
}
