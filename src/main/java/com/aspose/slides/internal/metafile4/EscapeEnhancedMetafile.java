/*
 * Decodes the fixed 34-byte header of an enhanced-metafile escape record and copies every byte
 * after it as payload. The constructor parses eagerly and rejects only input shorter than the
 * header. isValid checks the header fields and the payload length afterwards, and hasMagic tests
 * the leading signature without constructing anything.
 */
package com.aspose.slides.internal.metafile4;

import com.aspose.slides.internal.binary.BinaryReader;
import com.aspose.slides.internal.errors.EmfParseException;

/**
 * Enhanced metafile escape record (META_ESCAPE_ENHANCED_METAFILE).
 */
public class EscapeEnhancedMetafile
{
	private final long magic;
	private final long version;
	private final long resolution;
	/**
	 * This is the only two-byte field, which makes the header 34 bytes: eight four-byte fields
	 * plus this one.
	 */
	public final int headerSize;
	private final long reserved;
	public final long recordSize;
	public final long dataSize;
	public final long bitsPerPixel;
	public final long reserved2;
	public final byte[] payload;

	/**
	 * @param bytes
	 *            Contents of the record data (<b>including</b> the
	 *            <code>DWORD</code> signature at the beginning)
	 */
	public EscapeEnhancedMetafile(byte[] bytes)
	{
		// 34 is the length of enhemf header without the data.
		if (bytes.length < 34)
		{
			throw new EmfParseException("META_ESCAPE_ENHANCED_METAFILE record is too short.");
		}

		// Fixed header information.
		int offset = 0;
		this.magic = BinaryReader.readUInt(bytes, offset);
		offset += 4;
		this.version = BinaryReader.readUInt(bytes, offset);
		offset += 4;
		this.resolution = BinaryReader.readUInt(bytes, offset);
		offset += 4;
		this.headerSize = BinaryReader.readUShort(bytes, offset);
		offset += 2;
		this.reserved = BinaryReader.readUInt(bytes, offset);
		offset += 4;
		this.recordSize = BinaryReader.readUInt(bytes, offset);
		offset += 4;
		this.dataSize = BinaryReader.readUInt(bytes, offset);
		offset += 4;
		this.bitsPerPixel = BinaryReader.readUInt(bytes, offset);
		offset += 4;
		this.reserved2 = BinaryReader.readUInt(bytes, offset);
		offset += 4;

		assert (offset == 34);

		// Data.
		int dataAvailable = bytes.length - offset;
		// Everything past the header becomes payload, whatever dataSize says, so an input of
		// exactly 34 bytes gives an empty array.
		this.payload = new byte[dataAvailable];
		System.arraycopy(bytes, offset, this.payload, 0, dataAvailable);
	}

	public boolean isValid()
	{
		if (this.magic != 0x43464D57L) return false;
		if (this.version != 1) return false;
		if (this.resolution != 0x10000) return false;
		if (this.reserved != 0) return false;
		if (this.dataSize > 8192) return false;
		// Ties the declared size to the bytes actually present: a 40-byte input holds a 6-byte
		// payload, so only a dataSize of 6 passes.
		if (this.dataSize != this.payload.length) return false;
		return true;
	}

	public static boolean hasMagic(byte[] bytes)
	{
		// Only the first four bytes are read, so a true result does not mean the 34-byte header is
		// present.
		if (bytes.length > 4)
		{
			long magic = BinaryReader.readUInt(bytes, 0);
			return (magic == 0x43464D57L);
		}
		else
		{
			return false;
		}
	}
}
