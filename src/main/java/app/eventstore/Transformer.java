/*
 * Declares a single-method function that maps one object to another.
 */
package app.eventstore;

public interface Transformer {
    Object apply(Object input);
}
