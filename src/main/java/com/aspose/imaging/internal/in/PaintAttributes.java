package com.aspose.imaging.internal.in;

/**
 * Represents paint attribute set.
 */
public class PaintAttributes extends GraphicAttributes {
}
