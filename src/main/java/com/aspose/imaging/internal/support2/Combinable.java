/*
 * Extends Ownable with copying, simplifying, union, intersection and subset tests between
 * Combinable objects.
 */
package com.aspose.imaging.internal.support2;

public interface Combinable extends Ownable {
    Combinable copy();

    void simplify();

    Combinable union(Combinable other);

    boolean isSubsetOf(Combinable other);

    Combinable intersect(Combinable other);
}
