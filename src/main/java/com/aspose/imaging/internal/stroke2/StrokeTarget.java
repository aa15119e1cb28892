/*
 * Marker type for the path consumer that the strokers here implement.
 */
package com.aspose.imaging.internal.stroke2;

import com.aspose.imaging.internal.stroke.PathConsumer;

public interface StrokeTarget extends PathConsumer {
}
