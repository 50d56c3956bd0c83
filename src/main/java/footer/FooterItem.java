package footer;

/**
 * List model for the search footer of the main list, below the search header: it repeats the
 * last search when tapped (app.ui.search.SearchController). It carries no data; FooterAdapter
 * matches it by type.
 */
public final class FooterItem {
}
