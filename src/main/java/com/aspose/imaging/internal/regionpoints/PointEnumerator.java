/*
 * A point enumerator that also exposes the current coordinates as ints.
 */
package com.aspose.imaging.internal.regionpoints;

import com.aspose.imaging.Point;
import com.aspose.imaging.system.collections.Generic.IGenericEnumerator;

public interface PointEnumerator extends IGenericEnumerator<Point> {
    int getX();

    int getY();
}
