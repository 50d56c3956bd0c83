// Stand-in for the internal measurement event listener interface that AppMeasurementSdk.OnEventListener
// extends (com.google.android.gms.measurement.internal.zzhf in play-services-measurement-sdk-api).
// The project calls none of its members, so it has none here.
package com.google.android.gms.measurement.internal;

public interface zzhf {
}
