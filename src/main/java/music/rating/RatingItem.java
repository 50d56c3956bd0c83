package music.rating;

/**
 * List model for the rating row; it carries no data, RatingAdapter matches it by type.
 */
public final class RatingItem {
}
