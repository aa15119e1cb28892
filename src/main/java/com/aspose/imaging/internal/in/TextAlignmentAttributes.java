package com.aspose.imaging.internal.in;

/**
 * Represents text alignment attribute set.
 */
public class TextAlignmentAttributes extends BaselineAttributes {
}
