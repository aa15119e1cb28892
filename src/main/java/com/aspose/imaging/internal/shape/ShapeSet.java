/*
 * Groups outline, fill and clip shapes in public fields, all starting null.
 */
package com.aspose.imaging.internal.shape;

import java.awt.Shape;

public class ShapeSet {
    public Shape outline;
    public Shape fill;
    public Shape clip;
}
