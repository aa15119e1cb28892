/*
 * Interface for receiving path segments in drawing order; the emitters here call finish after the
 * last segment.
 */
package com.aspose.imaging.internal.stroke;

public interface PathConsumer {
    void moveTo(float x, float y);
    void lineTo2(float x, float y);
    void quadTo2(float x1, float y1, float x2, float y2);
    void cubicTo(final float x1, final float y1, final float x2, final float y2, final float x3, final float y3);
    void close();
    void finish();
}
