/*
 * Builds a new ExternalStoragePicker on each call, bound to the Context from ServiceLocator.
 */
package app.storage2;

import android.content.Context;

import app.factory.ServiceLocator;

public final class StoragePickerFactory {

    public StoragePicker createPicker() {
        final Context context = ServiceLocator.accessor.getContext();
        return new ExternalStoragePicker(context);
    }
}
