// Stand-in for Crashlytics' breadcrumb handler interface
// (com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler).
package com.google.firebase.crashlytics.internal.breadcrumbs;

public interface BreadcrumbHandler {
    void handleBreadcrumb(String breadcrumb);
}
