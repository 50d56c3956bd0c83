// Stand-in for Google's data transport (com.google.android.datatransport.Transport); the project only
// hands it around, so it has no members here.
package com.google.android.datatransport;

public interface Transport<T> {
}
