// Stand-in for Google's data transport destination interface
// (com.google.android.datatransport.runtime.Destination).
package com.google.android.datatransport.runtime;

public interface Destination {
}
