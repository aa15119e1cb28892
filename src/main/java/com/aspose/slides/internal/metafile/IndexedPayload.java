/*
 * Pairs an integer index with an optional PathData payload and compares by value. Its serialized
 * size is 4 bytes for the index plus the payload's own size.
 */
package com.aspose.slides.internal.metafile;

import com.aspose.slides.ms.System.ObjectExtensions;

public class IndexedPayload extends ComponentBase {
	private int index;

	public final int getIndex() {
		return index;
	}

	public final void setIndex(int value) {
		index = value;
	}

	private PathData payload;

	public final PathData getPayload() {
		return payload;
	}

	public final void setPayload(PathData value) {
		payload = value;
	}

	protected final boolean isEqualTo(IndexedPayload other) {
		return (this.getIndex() == other.getIndex())
				&& (ObjectExtensions.equals(this.getPayload(), other.getPayload()));
	}

	@Override
	public boolean equals(Object obj) {
	    if (ObjectExtensions.referenceEquals(null, obj)) {
	        return false;
	    }
	    if (ObjectExtensions.referenceEquals(this, obj)) {
	        return true;
	    }
	    if (ObjectExtensions.getType(obj) != ObjectExtensions.getType(this)) {
	        return false;
	    }
	    return this
	            .isEqualTo((IndexedPayload) ((obj instanceof IndexedPayload) ? obj
	                    : null));
	}

	@Override
	public int hashCode() {
	    // A null payload hashes as 0, so index 2 with no payload gives 2 * 397 = 794.
	    return (int) (this.getIndex() * 397)
	            ^ (this.getPayload() != null ? this.getPayload().hashCode() : 0);
	}

	@Override
	public int getDataSize() {
		// A null payload counts as just the 4-byte index, and a payload of 8 bytes gives 12.
		return (this.getPayload() != null ? 4 + this.getPayload().getDataSize() : 4);
	}
}
