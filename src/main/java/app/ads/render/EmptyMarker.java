/*
 * Declares no members, so it serves purely as a type tag.
 */
package app.ads.render;

public interface EmptyMarker {}
