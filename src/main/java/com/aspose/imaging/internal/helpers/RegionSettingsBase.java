/*
 * Adds region width and height fields to Measure for subclasses.
 */
package com.aspose.imaging.internal.helpers;

class RegionSettingsBase extends Measure
{
    protected int regionWidth;
    protected int regionHeight;
}
