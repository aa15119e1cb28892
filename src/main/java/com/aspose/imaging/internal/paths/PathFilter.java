/*
 * Predicate deciding whether a given path exception is accepted.
 */
package com.aspose.imaging.internal.paths;

public interface PathFilter {
    boolean accepts(PathException2 current);
}
