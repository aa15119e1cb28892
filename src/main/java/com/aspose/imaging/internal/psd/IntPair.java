/*
 * Mutable holder for two int values with plain accessors; both start at zero.
 */
package com.aspose.imaging.internal.psd;

public final class IntPair {
	private int first;
	private int second;
	
	public int getFirst() {
		return first;
	}

	public void setFirst(int first) {
		this.first = first;
	}

	public int getSecond() {
		return second;
	}

	public void setSecond(int second) {
		this.second = second;
	}
}
