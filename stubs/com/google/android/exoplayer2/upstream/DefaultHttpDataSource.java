// Stand-in for ExoPlayer 2's HTTP data source and its factory (com.google.android.exoplayer2.upstream.DefaultHttpDataSource), part of a small stand-in for ExoPlayer (not served by any
// registry here): no media engine, only the members the project uses.
package com.google.android.exoplayer2.upstream;

public class DefaultHttpDataSource implements DataSource {

    private DefaultHttpDataSource() {
    }

    public static final class Factory implements DataSource.Factory {

        private String userAgent;

        public Factory() {
        }

        /**
         * Only stored; ExoPlayer's sends it as the User-Agent header.
         */
        public Factory setUserAgent(String userAgent) {
            this.userAgent = userAgent;
            return this;
        }
    }
}
