/*
 * Expands a bit-packed VDMX table into a fixed-width layout. decode reads the header, the ratio
 * records and the offsets directly. It then rebuilds each group's per-height records from
 * unary-coded deltas and two per-group scale factors, and checks that every input byte was
 * consumed. encode then sizes a buffer and writes the same data uncompressed. The nested value
 * types support field-by-field copying and equality, and the static block registers a factory for
 * each of them with TypeChecks.
 */
package com.aspose.slides.internal.font;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.exceptions.InvalidOperationException;

class VdmxTable {
	static {
		com.aspose.slides.internal.runtime.TypeChecks.registerFactory(
				VdmxRatio.class, new com.aspose.slides.internal.runtime.ObjectFactory() {
					public VdmxRatio create() {
						return new VdmxRatio();
					}

					@Override
					public java.lang.Object createInstance() {
						return create();
					}
				});
		com.aspose.slides.internal.runtime.TypeChecks.registerFactory(
				VdmxEntry.class, new com.aspose.slides.internal.runtime.ObjectFactory() {
					public VdmxEntry create() {
						return new VdmxEntry();
					}

					@Override
					public java.lang.Object createInstance() {
						return create();
					}
				});
	}

	/**
	 * One height record: a pixel height and the vertical extents at that height.
	 */
	private static class VdmxEntry
			extends com.aspose.slides.internal.runtime.CloneableValue {
		public int pelHeight;
		public short yMax;
		public short yMin;

		public VdmxEntry() {
		}

		public void copyTo(VdmxEntry dst) {
			dst.pelHeight = pelHeight;
			dst.yMax = yMax;
			dst.yMin = yMin;
		}

		public VdmxEntry copy() {
			VdmxEntry ret = new VdmxEntry();
			copyTo(ret);
			return ret;
		}

		@Override
		public java.lang.Object clone() {
			return copy();
		}

		/**
		 * All three fields must match; equals wraps this with the null, identity and type checks.
		 */
		private boolean sameAs(VdmxEntry other) {
			return other.pelHeight == pelHeight && other.yMax == yMax
					&& other.yMin == yMin;
		}

		@Override
		public boolean equals(java.lang.Object obj) {
			if (com.aspose.slides.ms.System.ObjectHelper.referenceEquals(null, obj))
				return false;
			if (com.aspose.slides.ms.System.ObjectHelper.referenceEquals(this, obj))
				return true;

			if (!(obj instanceof VdmxEntry))
				return false;

			return sameAs((VdmxEntry) obj);
		}

		@Override
		public java.lang.Object Clone() {
			return copy();
		}

		@Override
		public void CloneTo(java.lang.Object dst) {
			copyTo((VdmxEntry) dst);
		}
	}

	/**
	 * Group header plus its records; the start and end heights are the first and last record
	 * heights.
	 */
	private static class VdmxGroup {
		public int recordCount;
		public byte startPelHeight;
		public byte endPelHeight;
		public VdmxEntry[] records;
	}

	/**
	 * Four-byte ratio record, copied and compared field by field like VdmxEntry.
	 */
	private static class VdmxRatio
			extends com.aspose.slides.internal.runtime.CloneableValue {
		public byte charSet;
		public byte xRatio;
		public byte yStartRatio;
		public byte yEndRatio;

		public VdmxRatio() {
		}

		public void copyTo(VdmxRatio dst) {
			dst.charSet = charSet;
			dst.xRatio = xRatio;
			dst.yStartRatio = yStartRatio;
			dst.yEndRatio = yEndRatio;
		}

		public VdmxRatio copy() {
			VdmxRatio ret = new VdmxRatio();
			copyTo(ret);
			return ret;
		}

		@Override
		public java.lang.Object clone() {
			return copy();
		}

		private boolean sameAs(VdmxRatio other) {
			return other.charSet == charSet && other.xRatio == xRatio
					&& other.yStartRatio == yStartRatio
					&& other.yEndRatio == yEndRatio;
		}

		@Override
		public boolean equals(java.lang.Object obj) {
			if (com.aspose.slides.ms.System.ObjectHelper.referenceEquals(null, obj))
				return false;
			if (com.aspose.slides.ms.System.ObjectHelper.referenceEquals(this, obj))
				return true;

			if (!(obj instanceof VdmxRatio))
				return false;

			return sameAs((VdmxRatio) obj);
		}

		@Override
		public java.lang.Object Clone() {
			return copy();
		}

		@Override
		public void CloneTo(java.lang.Object dst) {
			copyTo((VdmxRatio) dst);
		}
	}

	public static byte[] decode(byte[] vdmxData) {
		int i, j;
		int numRatios, numGroups;
		TableReader tableReader = new TableReader(vdmxData);
		int version = tableReader.readUShort();
		numGroups = tableReader.readUShort();
		numRatios = tableReader.readUShort();

		VdmxRatio[] ratios = (VdmxRatio[]) (VdmxRatio[]) com.aspose.slides.ms.System.ArrayHolder
				.unbox(com.aspose.slides.ms.System.ArrayHolder.createInstance(
						com.aspose.slides.internal.runtime.TypeChecks
								.typeOf(VdmxRatio.class),
						com.aspose.slides.internal.runtime.TypeChecks
								.castToInt(numRatios, 8)));

		for (i = 0; i < com.aspose.slides.internal.runtime.TypeChecks.castToInt(
				numRatios, 8); i++) {
			ratios[i] = new VdmxRatio();
			ratios[i].charSet = tableReader.readByte();
			ratios[i].xRatio = tableReader.readByte();
			ratios[i].yStartRatio = tableReader.readByte();
			ratios[i].yEndRatio = tableReader.readByte();
		}
		// One 16-bit offset per ratio, kept as read and written back unchanged by encode.
		int[] offsets = new int[com.aspose.slides.internal.runtime.TypeChecks
				.castToInt(numRatios, 8)];
		for (i = 0; i < com.aspose.slides.internal.runtime.TypeChecks.castToInt(
				numRatios, 8); i++)
			offsets[i] = tableReader.readUShort();

		VdmxGroup[] groups = new VdmxGroup[com.aspose.slides.internal.runtime.TypeChecks
				.castToInt(numGroups, 8)];
		// The bit reader works over the same bytes. Its position is synced from the table reader
		// before each group's packed records and handed back afterwards, so the next group header
		// is read past them.
		BitReader bitReader = new BitReader(vdmxData, true);
		for (i = 0; i < com.aspose.slides.internal.runtime.TypeChecks.castToInt(numGroups,
				8); i++) {
			VdmxGroup vdmxGroup = new VdmxGroup();
			vdmxGroup.recordCount = tableReader.readUShort();
			groups[i] = vdmxGroup;
			// Per-group scale factors for the heights; the packed form stores no start or end
			// height, so both are derived from the records.
			short m11 = tableReader.readShort();
			short m21 = tableReader.readShort();
			bitReader.setPosition(tableReader.getPosition());
			vdmxGroup.records = (VdmxEntry[]) (VdmxEntry[]) com.aspose.slides.ms.System.ArrayHolder
					.unbox(com.aspose.slides.ms.System.ArrayHolder.createInstance(
							com.aspose.slides.internal.runtime.TypeChecks
									.typeOf(VdmxEntry.class),
							vdmxGroup.recordCount));
			// Heights are delta-coded upward from 8: each record's height is the previous height
			// plus one plus delta1, so all-zero deltas give 8, 9, 10.
			int previousLimit = 8;
			for (j = 0; j < com.aspose.slides.internal.runtime.TypeChecks.castToInt(
					vdmxGroup.recordCount, 8); j++) {
				byte delta1 = readDelta(bitReader);
				byte delta2 = readDelta(bitReader);
				byte delta3 = readDelta(bitReader);
				int newLimit = delta1 + previousLimit;
				// Scaled by m11/2048, with 1024 added before the division, then corrected by
				// delta2; height 10 with m11 1800 gives 19024 / 2048, about 9.29, before toInt32.
				int yMax = com.aspose.slides.internal.runtime.TypeChecks.toInt32(
						(newLimit * (double) m11 + 1024) / 2048, 14) + delta2;
				// The minimum negates the whole scaled m21 sum, including the 1024, before delta3
				// corrects it.
				int yMin = com.aspose.slides.internal.runtime.TypeChecks.toInt32(
						-(newLimit * (double) m21 + 1024) / 2048, 14) + delta3;
				vdmxGroup.records[j] = new VdmxEntry();
				vdmxGroup.records[j].pelHeight = com.aspose.slides.internal.runtime.TypeChecks
						.castToInt(newLimit, 9);
				vdmxGroup.records[j].yMax = (short) yMax;
				vdmxGroup.records[j].yMin = (short) yMin;
				// Only the first record sets the start height; every record overwrites the end
				// height, which leaves the last one.
				if (j == 0)
					vdmxGroup.startPelHeight = (byte) newLimit;
				vdmxGroup.endPelHeight = (byte) newLimit;
				previousLimit = newLimit + 1;
			}
			tableReader.setPosition(bitReader.getPosition());
		}
		// Unless the groups end exactly at the end of the data, the table is rejected.
		if (tableReader.getPosition() != vdmxData.length)
			throw new InvalidOperationException(
					"Incorrect length of 'VDMX' table");
		return encode(version, ratios, offsets, groups);
	}

	private static byte[] encode(int version, VdmxRatio[] ratios,
			int[] offsets, VdmxGroup[] groups) {
		// Only versions 0 and 1 are accepted, and the check runs before any buffer is allocated.
		if (com.aspose.slides.internal.runtime.TypeChecks.castToInt(Integer.valueOf(version), 8) != 0
				&& com.aspose.slides.internal.runtime.TypeChecks.castToInt(Integer.valueOf(version), 8) != 1)
			throw new ArgumentException(
					"Version of 'VDMX' table is incorrect");

		// 6 header bytes, 4 per ratio, 2 per offset, 4 per group header and 6 per record; one
		// ratio and one group of three records come to 6 + 4 + 2 + 4 + 18 = 34.
		int tablelength = 6 + (4 * ratios.length) + (2 * offsets.length)
				+ (4 * groups.length);
		for (int i = 0; i < groups.length; i++)
			tablelength += groups[i].records.length * 6;

		byte[] buf = new byte[tablelength];

		TableWriter tableWriter = new TableWriter(buf);
		tableWriter.writeUShort(version);
		tableWriter.writeUShort(
				com.aspose.slides.internal.runtime.TypeChecks.castToInt(groups.length, 9));
		tableWriter.writeUShort(
				com.aspose.slides.internal.runtime.TypeChecks.castToInt(ratios.length, 9));

		for (int i = 0; i < ratios.length; i++) {
			VdmxRatio vdmxRatio = ratios[i].copy();
			tableWriter.writeByte(vdmxRatio.charSet);
			tableWriter.writeByte(vdmxRatio.xRatio);
			tableWriter.writeByte(vdmxRatio.yStartRatio);
			tableWriter.writeByte(vdmxRatio.yEndRatio);
		}

		for (int i = 0; i < offsets.length; i++)
			tableWriter.writeUShort(offsets[i]);
		for (int i = 0; i < groups.length; i++) {
			VdmxGroup vdmxGroup = groups[i];

			// In the output, each group header carries explicit start and end heights where the
			// input had the scale factors.
			tableWriter.writeUShort(vdmxGroup.recordCount);
			tableWriter.writeByte(vdmxGroup.startPelHeight);
			tableWriter.writeByte(vdmxGroup.endPelHeight);

			for (int j = 0; j < vdmxGroup.records.length; j++) {
				VdmxEntry vdmxEntry = groups[i].records[j].copy();
				tableWriter.writeUShort(vdmxEntry.pelHeight);
				tableWriter.writeShort(vdmxEntry.yMax);
				tableWriter.writeShort(vdmxEntry.yMin);
			}
		}
		return buf;
	}

	// Reads a unary-coded magnitude followed, when non-zero, by a sign bit
	// (a clear bit means negative).
	private static byte readDelta(BitReader bitReader) {
		// Example: bits 1, 1, 0 give magnitude 2, then a sign bit of 1 keeps +2 and a sign bit of
		// 0 gives -2; a leading 0 returns 0 and reads no sign bit.
		byte counter = 0;
		while (bitReader.readBit())
			counter++;
		if (counter != 0 && !bitReader.readBit())
			counter *= -1;
		return counter;
	}
}
