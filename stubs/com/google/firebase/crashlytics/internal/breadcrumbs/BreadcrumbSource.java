// Stand-in for Crashlytics' breadcrumb source interface
// (com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbSource).
package com.google.firebase.crashlytics.internal.breadcrumbs;

public interface BreadcrumbSource {
    void registerBreadcrumbHandler(BreadcrumbHandler breadcrumbHandler);
}
