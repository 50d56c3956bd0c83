/*
 * Date filter handed unchanged to each provider; changing it clears the controller's cache.
 */
package app.search;

public enum SearchDate {
    Default,
    LastHour,
    LastDay,
    LastWeek,
    LastMonth,
    LastYear,
}
