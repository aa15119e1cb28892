/*
 * Holds four integer counters and four Long-to-Integer dictionaries that callers fill through
 * setters; the only logic is the emptiness check.
 */
package com.aspose.slides.internal.fonts2;

import com.aspose.slides.Collections.Generic.Dictionary;

public class LayoutCache {
	private int glyphCount;
	private int __lineCount;
	private int __blockCount;
	private int sizeHint;
	private Dictionary<Long, Integer> __glyphWidths;
	private Dictionary<Long, Integer> __glyphOffsets;
	private Dictionary<Long, Integer> __glyphKerning;
	private Dictionary<Long, Integer> __glyphIndexes;

	public final int getGlyphCount() {
		return glyphCount;
	}

	public final void setGlyphCount(int value) {
		glyphCount = value;
	}

	public final int getLineCount() {
		return __lineCount;
	}

	public final void setLineCount(int value) {
		__lineCount = value;
	}

	public final int getBlockCount() {
		return __blockCount;
	}

	public final void setBlockCount(int value) {
		__blockCount = value;
	}

	public final int getSizeHint() {
		return sizeHint;
	}

	public final void setSizeHint(int value) {
		sizeHint = value;
	}

	public final Dictionary<Long, Integer> getGlyphWidths() {
		return __glyphWidths;
	}

	public final void setGlyphWidths(Dictionary<Long, Integer> value) {
		__glyphWidths = value;
	}

	public final Dictionary<Long, Integer> getGlyphOffsets() {
		return __glyphOffsets;
	}

	public final void setGlyphOffsets(Dictionary<Long, Integer> value) {
		__glyphOffsets = value;
	}

	public final Dictionary<Long, Integer> getGlyphKerning() {
		return __glyphKerning;
	}

	public final void setGlyphKerning(Dictionary<Long, Integer> value) {
		__glyphKerning = value;
	}

	public final Dictionary<Long, Integer> getGlyphIndexes() {
		return __glyphIndexes;
	}

	public final void setGlyphIndexes(Dictionary<Long, Integer> value) {
		__glyphIndexes = value;
	}

	public final boolean isEmpty() {
		// True only when all four counters are zero and all four dictionaries are null; an empty
		// but non-null dictionary makes the cache count as non-empty.
		return (getGlyphCount() == 0) && (getLineCount() == 0) && (getBlockCount() == 0) && (getSizeHint() == 0)
				&& (getGlyphWidths() == null) && (getGlyphOffsets() == null) && (getGlyphKerning() == null)
				&& (getGlyphIndexes() == null);
	}
}
