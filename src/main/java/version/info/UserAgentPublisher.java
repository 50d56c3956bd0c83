/*
 * Provides a Firebase UserAgentPublisher component whose user agent combines the library versions
 * collected from the component container with those registered globally. getComponent declares a
 * dependency on the set of LibraryVersion entries and a factory that builds the publisher with the
 * GlobalLibraryVersionRegistrar singleton. The container part is formatted once in the
 * constructor, while the global part is formatted again on every getUserAgent call.
 */
package version.info;

import java.util.Iterator;
import java.util.Set;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Dependency;
import com.google.firebase.platforminfo.LibraryVersion;
import com.google.firebase.platforminfo.GlobalLibraryVersionRegistrar;

/**
 * Builds the user agent string from the published library versions.
 */
public class UserAgentPublisher implements com.google.firebase.platforminfo.UserAgentPublisher {

    private final String userAgent;
    /**
     * Read on each getUserAgent call, so versions registered after construction are included.
     */
    private final GlobalLibraryVersionRegistrar heartbeatController;

    UserAgentPublisher(Set<LibraryVersion> appVersions, GlobalLibraryVersionRegistrar heartbeatController) {
        userAgent = buildUserAgent(appVersions);
        this.heartbeatController = heartbeatController;
    }

    public static Component<com.google.firebase.platforminfo.UserAgentPublisher> getComponent() {
        return Component.builder(com.google.firebase.platforminfo.UserAgentPublisher.class)
                .add(Dependency.setOf(LibraryVersion.class))
                .factory(UserAgentPublisher::createPublisher)
                .build();
    }

    private static com.google.firebase.platforminfo.UserAgentPublisher createPublisher(ComponentContainer container) {
        return new UserAgentPublisher(
                container.setOf(LibraryVersion.class), GlobalLibraryVersionRegistrar.getInstance());
    }

    /**
     * Joins the entries as "name/version", separated by spaces.
     */
    private static String buildUserAgent(Set<LibraryVersion> publishedVersionInfos) {
        StringBuilder agentBuilder = new StringBuilder();

        // Order follows the set's iterator. The space is added only between entries, so {a/1, b/2}
        // gives "a/1 b/2" and an empty set gives an empty string.
        for (Iterator<LibraryVersion> iterator = publishedVersionInfos.iterator();
                iterator.hasNext(); ) {
            LibraryVersion info = iterator.next();
            agentBuilder.append(info.getLibraryName()).append('/').append(info.getVersion());
            if (iterator.hasNext()) {
                agentBuilder.append(' ');
            }
        }
        return agentBuilder.toString();
    }

    /**
     * Returns the user agent, followed by the globally registered versions if there are any.
     */
    @Override
    public String getUserAgent() {
        // When the global set is empty, the stored string is returned as is, with no extra space.
        if (heartbeatController.getRegisteredVersions().isEmpty()) {
            return userAgent;
        } else {
            return userAgent + " " + buildUserAgent(heartbeatController.getRegisteredVersions());
        }
    }
}
