/*
 * Abstracts reading the current time into one method returning a long; its unit is set by each
 * implementation.
 */
package clock;

public interface Clock {
    long now();
}
