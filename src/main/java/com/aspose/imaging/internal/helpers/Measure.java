/*
 * Holds an integer length and a double scale, with no behaviour.
 */
package com.aspose.imaging.internal.helpers;

class Measure
{
    protected int length;

    protected double scale;
}
