/*
 * Declares the contract for a laid-out text item: its plain and visual bounds, also under a given
 * transform, and its clip and outline bounds. It also covers its transform, fill and stroke
 * matrices, fill style, visibility, and hit tests against a point or a rectangle.
 */
package com.aspose.imaging.internal.layout2;

import com.aspose.imaging.internal.graphics.PathPoint;
import com.aspose.imaging.internal.graphics.RectangleD;
import com.aspose.imaging.internal.graphics2.TransformMatrix;
import com.aspose.imaging.internal.styles.FillStyle;

public interface TextLayoutInfo {
    RectangleD getBounds();

    RectangleD getBoundsOf(TransformMatrix transform);

    RectangleD getVisualBounds();

    RectangleD getVisualBoundsOf(TransformMatrix transform);

    TransformMatrix getTransform();

    TransformMatrix getFillPaint();

    TransformMatrix getStrokePaint();

    RectangleD getClipBounds();

    RectangleD getOutlineBounds(TransformMatrix transform);

    boolean isVisible();

    void setVisible(boolean bVisible);

    FillStyle getFillStyle();

    void setFillStyle(FillStyle fillStyle);

    boolean containsPoint(PathPoint pathPoint);

    boolean intersects(RectangleD rectangleD);

    void setTransform(TransformMatrix transform);
}
