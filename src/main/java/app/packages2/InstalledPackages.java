/*
 * Contract for querying installed packages: a source name, a membership test and the full list of
 * package names.
 */
package app.packages2;

import java.util.List;

public interface InstalledPackages {
    String getSourceName();
    boolean isInstalled(String packageName);
    List<String> getPackageNames();
}
