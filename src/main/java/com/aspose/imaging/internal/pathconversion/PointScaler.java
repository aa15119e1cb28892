/*
 * Maps points between image coordinates and coordinates relative to the image size. scalePoint
 * multiplies x by the width and y by the height, and normalizePoints divides each point by the
 * same sizes. For a non-zero size, each undoes the other.
 */
package com.aspose.imaging.internal.pathconversion;

import com.aspose.imaging.PointF;
import com.aspose.imaging.Size;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;

public final class PointScaler {
    private PointScaler() {
    }

    public static PointF scalePoint(PointF coordinate, Size imageSize) {
        return new PointF(coordinate.getX() * imageSize.getWidth(), coordinate.getY() * imageSize.getHeight());
    }

    public static PointF[] normalizePoints(Size imageSize, PointF... coordinates) {
        if (coordinates == null) {
            throw new ArgumentNullException("coordinates");
        }

        PointF[] results = new PointF[coordinates.length];
        for (int i = 0; i < coordinates.length; i++) {
            // Results keep input order and match it one for one; an empty varargs call returns an
            // empty array.
            results[i] = normalizePoint(coordinates[i], imageSize);
        }
        return results;
    }

    private static PointF normalizePoint(PointF point, Size imageSize) {
        // For example, (100, 25) on a 200x100 image gives (0.5, 0.25).
        return new PointF(point.getX() / imageSize.getWidth(), point.getY() / imageSize.getHeight());
    }
}
