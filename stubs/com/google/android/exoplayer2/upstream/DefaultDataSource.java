// Stand-in for ExoPlayer 2's default data source and its factory (com.google.android.exoplayer2.upstream.DefaultDataSource), part of a small stand-in for ExoPlayer (not served by any
// registry here): no media engine, only the members the project uses.
package com.google.android.exoplayer2.upstream;

import android.content.Context;

public final class DefaultDataSource implements DataSource {

    private DefaultDataSource() {
    }

    /**
     * Has no createDataSource, so it opens nothing; ExoPlayer's builds sources for files, assets
     * and HTTP.
     */
    public static final class Factory implements DataSource.Factory {

        private final Context context;
        private final DataSource.Factory baseDataSourceFactory;

        public Factory(Context context) {
            this(context, new DefaultHttpDataSource.Factory());
        }

        public Factory(Context context, DataSource.Factory baseDataSourceFactory) {
            this.context = context.getApplicationContext();
            this.baseDataSourceFactory = baseDataSourceFactory;
        }
    }
}
