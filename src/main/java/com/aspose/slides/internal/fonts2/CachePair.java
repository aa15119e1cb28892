/*
 * Holds a long key and two LayoutCache references, all set by the constructor and replaceable
 * through setters.
 */
package com.aspose.slides.internal.fonts2;

public class CachePair {
	private long privateKey;

	public final long getKey() {
		return privateKey;
	}

	public final void setKey(long value) {
		privateKey = value;
	}

	private LayoutCache privateFirst;

	public final LayoutCache getFirst() {
		return privateFirst;
	}

	public final void setFirst(LayoutCache value) {
		privateFirst = value;
	}

	private LayoutCache privateSecond;

	public final LayoutCache getSecond() {
		return privateSecond;
	}

	public final void setSecond(LayoutCache value) {
		privateSecond = value;
	}

	public CachePair(long key, LayoutCache first, LayoutCache second) {
		setKey(key);
		setFirst(first);
		setSecond(second);
	}
}
