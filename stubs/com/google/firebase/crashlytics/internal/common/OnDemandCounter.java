// Stand-in for Crashlytics' on-demand report counter
// (com.google.firebase.crashlytics.internal.common.OnDemandCounter); counts nothing.
package com.google.firebase.crashlytics.internal.common;

public final class OnDemandCounter {
}
