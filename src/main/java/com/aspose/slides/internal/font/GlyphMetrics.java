/*
 * A plain set of public, mutable settings and counters with no methods, so any holder reads and
 * changes them directly.
 */
package com.aspose.slides.internal.font;

class GlyphMetrics {
	public boolean enabled;
	public long startX;
	public long startY;
	public long endX;
	public long endY;
	public long stepX;
	public long stepY;
	public boolean reversed;
	public long count;
	public long minValue = -100;
	public long maxValue = 50;
	public int depth;
	public int precision = 2;
	public FontMatrix transform = null;
	/**
	 * The field is static and not final, so every instance shares it. The matrix scales both axes
	 * by 0.001 with no offset.
	 */
	public static FontMatrix identityMatrix = new FontMatrix(new double[]{0.001, 0, 0, 0.001, 0, 0});
	/**
	 * Starts at Long.MIN_VALUE rather than the zero default, as do peak, low, high, best, pending,
	 * extendMin, extendMax and packed.
	 */
	public long minSentinel = Long.MIN_VALUE;
	public BoundingBox bounds = new BoundingBox(0.0, 0.0, 0.0, 0.0);
	public long total;
	public double[] buffer = new double[0];
	public long offset;
	public long length;
	public long peak = Long.MIN_VALUE;
	public long low = Long.MIN_VALUE;
	public long high = Long.MIN_VALUE;
	public long best = Long.MIN_VALUE;
	public long hits;
	public long misses;
	public long skipped;
	public long returned;
	public long pending = Long.MIN_VALUE;
	public long state;
	public long errors;
	public long flags;
	public long defaultKey = 8720;
	public long extendMin = Long.MIN_VALUE;
	public long extendMax = Long.MIN_VALUE;
	public long packed = Long.MIN_VALUE;
	public long privateCount;
}
