/*
 * Supplies two key strings for the YouTube data source, each produced by SecLib's transform from
 * an encoded string and an identifier. The primary key is computed once through a lazy holder and
 * then cached. The secondary key is transformed again on every call.
 */
package app.music4;

import app.youtube.YoutubeDataSource;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import com.zalnelia.android.libs.sec.internal.SecLib;
import kotlin.jvm.internal.Lambda;

public final class YoutubeDataSourceImpl implements YoutubeDataSource {
    // Decoded once, on first access.
    private final Lazy keyLazy = LazyKt.lazy(ApiKeyHolder.INSTANCE);

    private final String getKeyValue() {
        return (String) keyLazy.getValue();
    }

    @Override
    public String getApiKey() {
        return getKeyValue();
    }

    @Override
    public String getSecondaryKey() {
        return SecLib.accessor.transform("QlEwTVNGeFFRbFJNVmxjRVhVRmREa1ZHWFJJTVRoZGFReFFYU3cxRlJFRlFVeDlXREFJPQ==", "fbaf1507-83e1-4f12-a6a8-4c92b0042615");
    }

    /**
     * A singleton, zero-arity Function0 that serves as the initializer for keyLazy, so its
     * transform runs only when getApiKey is first called.
     */
    static final class ApiKeyHolder extends Lambda<String> implements Function0<String> {
        public static final ApiKeyHolder INSTANCE = new ApiKeyHolder();

        ApiKeyHolder() {
            super(0);
        }

        @Override
        public final String invoke() {
            return SecLib.accessor.transform("QjF4ZlRWOVZRQVpNV0ZjSFhFRmRkUXRPUkZWVVVFa1lHMVVZSEhSV1dnd05GVjlBQzFSTlp3TVJGdzlCSXdVQ1RDTTZSR3NTVWdKdkExQnlBeHBHY1YxRVZBRmpTRnR6V0JJQ0FGWVBHZ29CR1Uwb0tXUitMME5OUWdRT0YwTW1Dd2NLQTBWSkoxdEFERjlWSFYwZUdBTklCQndFQzBvTkdobHJVQUJNUnd3WEFRb0FGMVpW","d32c202e-63f0-48d4-981f-5e84979eca03");
        }
    }
}
