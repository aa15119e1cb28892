/*
 * Holds a fixed 16-byte record of type 1017. readFrom and writeTo move the same six fields in the
 * same order and add three unused bytes, so the stream layout matches getSize. clearLevelIfNeeded
 * resets level according to the current type value.
 */
package com.aspose.slides.internal.records5;

import com.aspose.slides.internal.io.EscherOutputStream;
import com.aspose.slides.internal.io.StreamReader2;

public class CacheRecord extends BaseRecord2 {
	private int id;
	private int flags;
	private byte level;
	private byte type;
	private int count;
	private byte version;

	/**
	 * A freshly built record starts with count 1 and level 2, and every other field at zero.
	 */
	public CacheRecord() {
		getRecordHeader().setRecordType(1017);
		count = 1;
		level = 2;
		id = 0;
		flags = 0;
		version = 0;
		type = 0;
	}

	@Override
	protected void readFrom(StreamReader2 reader) {
		id = reader.readInt32();
		flags = reader.readInt32();
		level = reader.readByte();
		type = reader.readByte();
		// count is read as unsigned 16 bits, so a loaded value is always in 0..65535.
		count = reader.readUInt16();
		version = reader.readByte();
		// These three bytes are padding; reading them keeps the total at 4+4+1+1+2+1+3 = 16 bytes.
		reader.readByte();
		reader.readByte();
		reader.readByte();
	}

	@Override
	public void writeTo(EscherOutputStream writer) {
		writer.writeInt32(id);
		writer.writeInt32(flags);
		writer.writeByte(level);
		writer.writeByte(type);
		// Only the low 16 bits of count are written; for example, 65537 is stored as 1.
		writer.writeInt16((short)count);
		writer.writeByte(version);
		writer.writeByte((byte)0);
		writer.writeByte((byte)0);
		writer.writeByte((byte)0);
	}

	@Override
	public int getSize() {
		return 16;
	}

	public final int getId() {
		return id;
	}

	public final void setId(int value) {
		id = value;
	}

	public final int getFlags() {
		return flags;
	}

	public final void setFlags(int value) {
		flags = value;
	}

	public final byte getLevel() {
		return level;
	}

	public final void setLevel(byte value) {
		level = value;
	}

	public final byte getType() {
		return type;
	}

	public final void setType(byte value) {
		type = value;
	}

	public final int getCount() {
		return count;
	}

	public final void setCount(int value) {
		count = value;
	}

	public final byte getVersion() {
		return version;
	}

	public final void setVersion(byte value) {
		version = value;
	}

	/**
	 * Types in the first group keep level 0 or 1 and reset anything higher; for example, type 3
	 * with level 2 becomes 0, while level 1 stays. Types in the second group always reset level to
	 * 0, and other types leave it unchanged.
	 */
	public final void clearLevelIfNeeded() {
		switch (type) {
			case 0:
			case 2:
			case 3:
			case 8:
			case 11:
			case 21:
				// Masking with 255 treats level as unsigned, so a stored byte -1 counts as 255 and
				// is reset.
				if ((level & 255) > 1) {
					level = 0;
				}
				break;
			case 1:
			case 5:
			case 6:
			case 17:
			case 18:
			case 19:
			case 22:
			case 23:
			case 27:
				level = 0;
		}

	}
}
