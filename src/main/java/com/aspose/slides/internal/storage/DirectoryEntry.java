package com.aspose.slides.internal.storage;

import com.aspose.slides.exceptions.InvalidOperationException;
import com.aspose.slides.internal.streams.EscherOutputStream;
import com.aspose.slides.internal.streams.StreamReader2;
import com.aspose.slides.internal.text.Encoding;
import com.aspose.slides.internal.util.CheckUtil;
import com.aspose.slides.ms.System.ArrayHolder;
import com.aspose.slides.ms.System.Guid;
import com.aspose.slides.ms.System.StringExt;

/**
 * Represents a directory entry in a compound file
 */
public class DirectoryEntry
{

	public String entryName;

	public int entryType;

	public int color;

	public long leftSibling;

	public long rightSibling;

	public long child;

	public Guid clsid = new Guid();

	/// last modification time
	public long modifiedTime;

	/// first sector of the entry
	public long startSector;

	public long size;

	public DirectoryEntry()
	{
		this.entryType = 0;
		// New entries start with color 1 and all three links set to 0xFFFFFFFF, meaning none.
		this.color = 1;
		this.leftSibling = 0xFFFFFFFFL;
		this.rightSibling = 0xFFFFFFFFL;
		this.child = 0xFFFFFFFFL;
		Guid.EMPTY.copyTo(clsid);
	}

	/// <param name="isRootEntry">If true, this is a root entry</param>
	/// <param name="entryName">The name of this entry</param>
	public DirectoryEntry(String entryName, boolean isRootEntry, Guid Clsid)
	{
		this();
		this.entryName = entryName;
		// Type 5 is used for the root entry and 1 for other entries made here; the root starts
		// with sector 0xFFFFFFFF.
		this.entryType = isRootEntry ? 5 : 1;
		Clsid.copyTo(this.clsid);
		this.startSector = (isRootEntry ? 0xFFFFFFFFL : 0x00000000L);
	}

	public DirectoryEntry(String entryName, int entryType, long size)
	{
		this();
		this.entryName = entryName;
		this.entryType = entryType;
		this.size = size;
		// Start sector 0xFFFFFFFF means no data has been placed yet.
		this.startSector = 0xFFFFFFFFL;
	}

	public DirectoryEntry(StreamReader2 reader)
	{
		int st = (int) reader.getBaseStream().getPosition();

		// Read the entry name
		byte[] bytes = reader.readBytes(64);
		// If the name field is cut short, the entry stays at its defaults and the reader is left
		// partway through.
		if (bytes.length < 64)
			return;

		int entryNameLen = reader.readUInt16() & 0xffff;
		if (entryNameLen > 0)
		{
			if (entryNameLen > bytes.length)
			{
				return;
			}
			// The stored length counts the 2-byte terminator, so 2 is subtracted; a length of 1
			// would give a negative count.
			this.entryName = Encoding.getUnicode().getString(bytes, 0, entryNameLen - 2);
		}
		else
		{
			this.entryName = null;
		}

		// Once we know our name is OK, read the directory type
		this.entryType = reader.readByte() & 0xff;
		if (this.entryType == 0)
		{
			// A type-0 entry is unused; the reader jumps to the end of the 128-byte record so the
			// next entry lines up.
			reader.getBaseStream().setPosition(st + 128);
			return;
		}

		this.color = reader.readByte() & 0xff;
		this.leftSibling = reader.readUInt32();
		this.rightSibling = reader.readUInt32();
		this.child = reader.readUInt32();

		this.clsid = new Guid(reader.readBytes(16));

		this.stateBits = reader.readUInt32();
		this.creationTime = reader.readInt64();

		// Read the remaining fields only if enough bytes are left
		if (CheckUtil.hasRemaining(reader, 20))
		{
			this.modifiedTime = reader.readInt64();
			this.startSector = reader.readUInt32();
			// Only the low 32 bits of the size field are read; the final 4 bytes are skipped.
			this.size = (long) reader.readUInt32() & 0xffffffffL;
			reader.readInt32();
		}
	}

	public long stateBits;

	public boolean isRoot;

	/// Creation time
	public long creationTime;

	/// Writes this object to the supplied writer
	/// <param name="stream">Stream to write to</param>
	public final void writeEntry(EscherOutputStream stream)
	{
		//Name is written as a 64-byte field followed by its length including the terminator
		int nameSize = 0;

		byte[] result = new byte[64];
		// An empty or null name writes 64 zero bytes and a length of 0.
		if (CheckUtil.hasText(this.entryName))
		{
			byte[] bytes = Encoding.getUnicode().getBytes(this.entryName);
			// 62 bytes is 31 UTF-16 characters, which leaves room for the 2-byte terminator within
			// 64 bytes.
			if (bytes.length > 62)
				throw new InvalidOperationException(StringExt.format("The name '{0}' is too long for writing to structured storage.", this.entryName));
			ArrayHolder.copy(ArrayHolder.wrap(bytes), 0, ArrayHolder.wrap(result), 0,
					bytes.length);

			nameSize = bytes.length + 2;

		}

		stream.writeBytes(result);
		stream.writeUInt16(nameSize & 0xffff);
		stream.writeByte((byte) entryType);
		stream.writeByte((byte) color);

		stream.writeUInt32((long) leftSibling & 0xffffffffL);
		stream.writeUInt32((long) rightSibling & 0xffffffffL);
		stream.writeUInt32((long) child & 0xffffffffL);

		stream.writeBytes(clsid.toByteArray());

		stream.writeUInt32((long) stateBits & 0xffffffffL);
		stream.writeInt64(creationTime);
		stream.writeInt64(modifiedTime);
		stream.writeUInt32((long) startSector & 0xffffffffL);
		stream.writeUInt32((long) size & 0xffffffffL);
		// The last 4 bytes are always written as zero, so each record is exactly 128 bytes.
		stream.writeInt32(0);
	}
}
