/*
 * Music style categories that the style provider builds entries for.
 */
package app.style;

public enum StyleType {
    POP,
    ELECTRO,
    ROCK,
    CLASSICAL,
    RAP
}
