package com.aspose.slides.internal.jpeg2;

/**
 
 Internal use.
*/
public class TableFactory {
	/**
	 Creates a lookup table that clamps sample values to the byte range.
	*/
	public static CodecTables createByteTable() {
		CodecTables t = new CodecTables();
		// Read as byteTable[offset + v]. v in -256..-1 gives 0, v in 0..255 gives v, v in 256..639
		// gives 255, and v in 640..1151 gives 0.
		byte[] byteTable = new byte[1408];

		int mid = 256;
		t.setOffset(mid);

		for (int i = 0; i <= 0xff; ++i) {
			byteTable[mid + i] = (byte) i;
		}

		mid += 128;
		for (int i = 128; i < 512; ++i) {
			byteTable[mid + i] = (byte) 0xff;
		}

		com.aspose.slides.ms.System.ArrayHolder.clearBytes(byteTable, mid + 512, 256 + 128);
		t.setByteTable(byteTable);
		t.setShortTable(null);
		return t;
	}

	/**
	 Creates a lookup table that clamps sample values to the 12-bit range.
	*/
	public static CodecTables createShortTable() {
		CodecTables t = new CodecTables();
		int mid = 4096;
		t.setOffset(mid);

		// Read as shortTable[offset + v]. v in -4096..-1 gives 0, v in 0..4095 gives v, v in
		// 4096..10239 gives 4095, and v in 10240..18431 gives 0.
		short[] shortTable = new short[22528];

		for (int i = 0; i <= 0xfff; ++i) {
			shortTable[mid + i] = (short) i;
		}

		mid += 1024 * 2;
		for (int i = 1024 * 2; i < 8192; ++i) {
			shortTable[mid + i] = 0xfff;
		}

		com.aspose.slides.ms.System.ArrayHolder.clearShorts(shortTable, mid + 8192, 256 * 3 * 8);
		t.setByteTable(null);
		t.setShortTable(shortTable);
		return t;
	}
}
