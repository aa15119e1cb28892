/*
 * Reads and writes the fixed header of a structured storage file. The constructor that takes a
 * reader checks the eight-byte signature and rejects major versions above 3. It then fills the
 * public fields in stream order and discards the reserved values between them. writeHeader emits
 * the same fields in the same order and widths, writing fixed values where the reader discarded.
 * The no-argument constructor seeds version 3.33, sector shift 9, mini sector shift 6 and a 4096
 * cutoff, and leaves every count and sector position at zero.
 */
package com.aspose.slides.internal.storage;

import com.aspose.slides.exceptions.InvalidOperationException;
import com.aspose.slides.exceptions.NotSupportedException;
import com.aspose.slides.internal.streams.EscherOutputStream;
import com.aspose.slides.internal.streams.StreamReader2;

public class StorageHeader
{
	public int minorVersion;

	public StorageHeader()
	{
		this.setDefaults();
	}

	public StorageHeader(StreamReader2 reader)
	{
		// The constant matches the listed bytes only when the long is read least significant byte
		// first.
		long signature = reader.readInt64();
		if (signature != 0xE11AB1A1E011CFD0L)// 0xd0, 0xcf, 0x11, 0xe0, 0xa1, 0xb1, 0x1a, 0xe1
		{
			throw new InvalidOperationException("This is not a structured storage file.");
		}

		// These 16 bytes are not kept; writeHeader writes them back as zeros.
		reader.skip(16);

		this.minorVersion = reader.readUInt16();
		this.majorVersion = reader.readUInt16();
		// The mask compares the unsigned 16-bit value, so versions 0 through 3 pass and 4 throws.
		if ((this.majorVersion & 0xFFFF) > 3)
		{
			throw new NotSupportedException("This structured storage version is not supported.");
		}

		// The byte-order field is discarded; writeHeader always writes 65534 in its place.
		reader.readUInt16();

		this.sectorShift = reader.readUInt16();
		this.miniSectorShift = reader.readUInt16();

		reader.readUInt16();
		reader.readUInt32();

		this.directorySectorCount = reader.readInt32();

		this.firstDirectorySector = reader.readInt32();
		this.firstMiniFatSector = reader.readUInt32();
		// This discarded value sits where writeHeader writes the zero transaction signature.
		reader.readUInt32();

		this.miniStreamCutoff = reader.readUInt32();
		this.miniFatSectorCount = reader.readUInt32();

		this.difatSectorCount = reader.readInt32();
		this.firstDifatSector = reader.readUInt32();

		this.fatSectorCount = reader.readInt32();
	}

	public int majorVersion;

	/**
	 * Mirrors the reading constructor field by field, so a header written here with major version
	 * 3 or below reads back with the same public values. The masks send only the low 16 or 32 bits
	 * of each unsigned field.
	 */
	public final void writeHeader(EscherOutputStream writer)
	{
		writer.writeInt64(0xE11AB1A1E011CFD0L);
		writer.writeBytes(new byte[16]);
		writer.writeUInt16(this.minorVersion & 0xFFFF);
		writer.writeUInt16(this.majorVersion & 0xFFFF);
		writer.writeUInt16(65534); // byte order
		writer.writeUInt16(this.sectorShift & 0xFFFF);
		writer.writeUInt16(this.miniSectorShift & 0xFFFF);
		writer.writeInt16((short) 0); // unused
		writer.writeInt32(0); // unused
		writer.writeInt32(this.directorySectorCount);
		writer.writeInt32(this.firstDirectorySector);
		writer.writeUInt32(this.firstMiniFatSector & 0xFFFFFFFFL);
		writer.writeInt32(0); // transaction signature
		writer.writeUInt32(this.miniStreamCutoff & 0xFFFFFFFFL);
		writer.writeUInt32(this.miniFatSectorCount & 0xFFFFFFFFL);
		writer.writeInt32(this.difatSectorCount);
		writer.writeUInt32(this.firstDifatSector & 0xFFFFFFFFL);
		writer.writeInt32(this.fatSectorCount);
	}

	public int sectorShift;

	public int miniSectorShift;

	public int directorySectorCount;

	public int firstDirectorySector;

	public long firstMiniFatSector;

	public long miniStreamCutoff;

	public long miniFatSectorCount;

	public int difatSectorCount;

	public long firstDifatSector;

	public int fatSectorCount;

	/**
	 * Only the no-argument constructor calls this.
	 */
	private void setDefaults()
	{
		this.minorVersion = 33;
		this.majorVersion = 3;
		this.sectorShift = 9;
		this.miniSectorShift = 6;
		this.miniStreamCutoff = 4096;
	}

	/**
	 * The comparison is strict: with the default cutoff of 4096, a size of 4095 is a mini stream
	 * and 4096 is not.
	 */
	public final boolean isMiniStream(long size)
	{
		return size < (this.miniStreamCutoff & 0xFFFFFFFFL);
	}

	/**
	 * Uses a fixed 512 bytes per sector, not sectorShift; 3 sectors give 1536. The int product
	 * wraps for counts above 4194303.
	 */
	public final int getDifatSizeInBytes()
	{
		return this.difatSectorCount * 512;
	}
}
