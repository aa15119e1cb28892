/*
 * Adds nothing to LayerAndMaskWriter; gives it a plain subclass that can be instantiated to hold
 * parsed layer data.
 */
package com.aspose.imaging.internal.psdheader;

public class DefaultPsdLayerSet extends LayerAndMaskWriter
{

}
