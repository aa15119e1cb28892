/*
 * Holds a fixed-layout record of type 1001 whose body is three integer pairs, two 32-bit values,
 * two 16-bit values and four flag bytes. readRecordContent and writeRecordContent handle the
 * fields in the same order, and getRecordSize reports the fixed body length. The pair accessors
 * convert between each field pair and Size2.
 */
package com.aspose.slides.internal.records5;

import com.aspose.slides.internal.markup.CommonUtils;
import com.aspose.slides.internal.fs.Size2;
import com.aspose.slides.internal.io.EscherOutputStream;
import com.aspose.slides.internal.io.StreamReader2;

	public class MasterSlideRecord extends BaseRecord2 {
		private int pairOneFirst;
		private int pairOneSecond;
		private int pairTwoFirst;
		private int pairTwoSecond;
		private int pairThreeFirst;
		private int pairThreeSecond;
		private long longValueA;
		private long longValueB;
		private int charCode;
		private short shortValue;

		private boolean flagOne;
		private boolean flagTwo;
		private boolean flagThree;
		private boolean flagFour;

	    /**
	     * The header is set to version 1, instance 0 and type 1001 for records built in code
	     * rather than read.
	     */
	    public MasterSlideRecord() {
			getHeader().setVersion((byte)1);
			getHeader().setInstance((short)0);
			getHeader().setType(1001);
		}

		/**
		 * The read order must match writeRecordContent field for field, because the body carries
		 * no tags to locate a value.
		 */
		@Override
		protected void readRecordContent(StreamReader2 reader) {
			pairOneFirst = reader.readInt();
			pairOneSecond = reader.readInt();
			pairTwoFirst = reader.readInt();
			pairTwoSecond = reader.readInt();
			pairThreeFirst = reader.readInt();
			pairThreeSecond = reader.readInt();
			longValueA = reader.readLong();
			longValueB = reader.readLong();
			// Read as unsigned, so values loaded from a stream fall in 0–65535. The setter does
			// not check the range.
			charCode = reader.readUnsignedShort();
			shortValue = reader.readShort();
			// Only a byte equal to 1 counts as true. A stored 2 reads as false and is written back
			// as 0.
			flagOne = (reader.readByte() & 0xff) == 1;
			flagTwo = (reader.readByte() & 0xff) == 1;
			flagThree = (reader.readByte() & 0xff) == 1;
			flagFour = (reader.readByte() & 0xff) == 1;
		}

		@Override
		public void writeRecordContent(EscherOutputStream writer) {
			writer.writeInt(pairOneFirst);
			writer.writeInt(pairOneSecond);
			writer.writeInt(pairTwoFirst);
			writer.writeInt(pairTwoSecond);
			writer.writeInt(pairThreeFirst);
			writer.writeInt(pairThreeSecond);
			// Only the low 32 bits are written. For example, 0x100000005L is written as 5.
			writer.writeUInt32(longValueA & 0xffffffffL);
			writer.writeUInt32(longValueB & 0xffffffffL);
			writer.writeUInt16(CommonUtils.intToUnsigned(charCode));
			writer.writeShort(shortValue);
			writer.writeByte(flagOne ? (byte)1 : (byte)0);
			writer.writeByte(flagTwo ? (byte)1 : (byte)0);
			writer.writeByte(flagThree ? (byte)1 : (byte)0);
			writer.writeByte(flagFour ? (byte)1 : (byte)0);
		}

		/**
		 * The body size is constant: six ints (24), two 32-bit values (8), two 16-bit values (4)
		 * and four flag bytes (4) add up to 40.
		 */
		@Override
		public int getRecordSize() {
			return 40;
		}

		public final Size2 getPairOne() {
			return new Size2(pairOneFirst, pairOneSecond);
		}

		/**
		 * The width goes into the first field of the pair and the height into the second, and
		 * getPairOne reverses this.
		 */
		public final void setPairOne(Size2 point) {
			this.pairOneFirst = point.getWidth();
			this.pairOneSecond = point.getHeight();
		}

		public final Size2 getPairTwo() {
			return new Size2(pairTwoFirst, pairTwoSecond);
		}

		public final void setPairTwo(Size2 point) {
			this.pairTwoFirst = point.getWidth();
			this.pairTwoSecond = point.getHeight();
		}

		public final Size2 getPairThree() {
			return new Size2(pairThreeFirst, pairThreeSecond);
		}

		public final void setPairThree(Size2 point) {
			this.pairThreeFirst = point.getWidth();
			this.pairThreeSecond = point.getHeight();
		}

		public final long getLongValueA() {
			return longValueA;
		}

		public final void setLongValueA(long longValueA) {
			this.longValueA = longValueA;
		}

		public final long getLongValueB() {
			return longValueB;
		}

		public final void setLongValueB(long longValueB) {
			this.longValueB = longValueB;
		}

		public final int getCharCode() {
			return charCode;
		}

		public final void setCharCode(int charCode) {
			this.charCode = charCode;
		}

		/**
		 * Returned sign-extended, so a stored 0xFFFF reads as -1.
		 */
		public final int getShortValue() {
			return shortValue;
		}

		/**
		 * Only the low 16 bits are kept. For example, 70000 is stored as 4464.
		 */
		public final void setShortValue(int shortValue) {
			this.shortValue = (short)shortValue;
		}

		public final boolean isFlagOne() {
			return flagOne;
		}

		public final void setFlagOne(boolean flagOne) {
			this.flagOne = flagOne;
		}

		public final boolean isFlagTwo() {
			return flagTwo;
		}

		public final void setFlagTwo(boolean flagTwo) {
			this.flagTwo = flagTwo;
		}

		public final boolean isFlagThree() {
			return flagThree;
		}

		public final void setFlagThree(boolean flagThree) {
			this.flagThree = flagThree;
		}

		public final boolean isFlagFour() {
			return flagFour;
		}

		public final void setFlagFour(boolean flagFour) {
			this.flagFour = flagFour;
		}
	}
