/*
 * Three constants distinguishing line, quad and curve segments.
 */
package com.aspose.imaging.internal.np;

public enum SegmentKind {
    LINE,
    QUAD,
    CURVE
}
