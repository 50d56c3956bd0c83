/*
 * Builds a channel repository backed by the private shared-preferences file named
 * ChannelRepository, taking the context from the service locator on each call.
 */
package app.channel;

import android.content.Context;
import android.content.SharedPreferences;

import app.factory.ServiceLocator;

public final class ChannelRepositoryProvider {

    private SharedPreferences getPreferences() {
        return ServiceLocator.accessor.getContext().getSharedPreferences(
                "ChannelRepository",
                Context.MODE_PRIVATE
        );
    }

    public ChannelRepository createRepository() {
        return new SharedPreferencesChannelRepository(
                getPreferences()
        );
    }
}
