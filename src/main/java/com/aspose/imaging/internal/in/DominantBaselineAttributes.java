/*
 * Inherits the two baseline attribute names through the parent constructor, adding nothing.
 */
package com.aspose.imaging.internal.in;

public class DominantBaselineAttributes extends BaselineAttributes {
}
