package packageinfo;

/**
 * Source of installed-package information, built by PackageInfoFactory over the context's package manager.
 */
public interface PackageInfoSource {
}
