/*
 * Holds two 256-entry int tables, one slot per byte value, zero-filled by the constructor.
 */
package com.aspose.slides.internal.font;

class Type1Tables {
	public Type1Tables() {
		encodeTable = new int[256];
		decodeTable = new int[256];
	}

	int[] encodeTable;
	int[] decodeTable;
}
