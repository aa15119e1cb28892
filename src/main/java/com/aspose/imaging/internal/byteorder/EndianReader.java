/*
 * Contract that BigEndianReader and LittleEndianReader share for reading bytes, integers and ASCII
 * strings from a stream in one byte order.
 */
package com.aspose.imaging.internal.byteorder;

public interface EndianReader {
	public boolean isLittleEndian();
	public byte readByte();
	public int readUInt16();
	public int readInt32();
	public int decodeInt(byte[] stream, int shortLen);
	public String readString(int length);
	public byte[] readSwappedBytes(int count);
}
