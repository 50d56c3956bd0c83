// Stand-in for Google's data transport payload transformer interface
// (com.google.android.datatransport.Transformer).
package com.google.android.datatransport;

public interface Transformer<T, U> {
    U apply(T input);
}
