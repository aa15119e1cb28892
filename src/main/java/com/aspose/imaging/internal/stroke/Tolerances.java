/*
 * Shared float constant EPSILON, equal to 1e-7.
 */
package com.aspose.imaging.internal.stroke;

public class Tolerances {

    public static final float EPSILON = 1e-7f;
}
