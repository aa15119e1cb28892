/*
 * One copy step: a source segment and a destination segment of equal length, built by
 * SegmentPairEnumerator calling take(length) on both.
 */
package com.aspose.imaging.internal.memory;

public final class SegmentPair {
    public final Segment first;
    public final Segment second;
    public final long length;

    public SegmentPair(Segment first, Segment second, long length) {
        this.first = first;
        this.second = second;
        this.length = length;
    }
}
