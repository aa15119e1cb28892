/*
 * Declares an attribute set type that adds no members of its own.
 */
package com.aspose.imaging.internal.in;

public class DisplayAttributes extends SvgAttributeSet {
}
