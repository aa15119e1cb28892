package com.aspose.slides.internal.compression4;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.exceptions.InvalidOperationException;
import com.aspose.slides.internal.runtime.Operators;
import com.aspose.slides.internal.streams.EscherOutputStream;
import com.aspose.slides.internal.streams.StreamReader2;
import com.aspose.slides.ms.System.IDisposable;

import java.util.Iterator;

class FlaggedRecordList extends Element2
{
	/**
	 * Data flags.
	 */
	private byte flags;

	/** 
	List of directory entries.
	*/
	private final List<DirectoryEntry> items = new List<DirectoryEntry>();

	@Override
	void read(StreamReader2 reader)
	{
		this.flags = reader.readByte();
		this.readItems(reader);
	}

	@Override
	void write(EscherOutputStream writer)
	{
		// Always writes 0x01, whatever setFlags stored, because readItems accepts only that value.
		writer.writeByte((byte) 0x01);
		this.writeItems(writer);

	}

	/** 
	Reads the list of items.
	 
	 <param name="reader">The reader.</param>
	 <exception cref="InvalidOperationException">
	 Flags value should be equal to one.
	 </exception>
	*/
	private void readItems(StreamReader2 reader)
	{
		// Only a flags byte of exactly 0x01 is accepted; any other value throws before any entry
		// is read.
		if ((this.flags & 0xFF) != 0x01)
		{
			throw new InvalidOperationException();
		}
		DirectoryEntry entry;
		// A do-while always reads at least one entry, even when the stream is already at its end.
		do
		{
			entry = new DirectoryEntry();
			entry.read(reader);
			this.items.addItem(entry);
		} while (hasMoreItems(reader, entry));
	}

	/** 
	Determines whether reader has more items to read.
	 
	 <param name="reader">The reader.</param>
	 <param name="entry">The entry.</param>
	 <returns><c>true</c> if has more item in reader; otherwise, <c>false</c>.</returns>
	*/
	private boolean hasMoreItems(StreamReader2 reader, DirectoryEntry entry)
	{
		// Because && binds tighter than ||, reading continues whenever bytes remain. The 0x0FFF
		// header branch only adds the case where the position is past the length.
		return (entry.getHeader().getValue() & 0xFFFFFFFFL) == 0x0fffL && reader.getStream().getPosition() != reader.getStream().getLength() || reader.getStream().getPosition() < reader.getStream().getLength();
	}

	/** 
	Writes the list of items.
	 
	 <param name="writer">The writer.</param>
	*/
	private void writeItems(EscherOutputStream writer)
	{
		Iterator iterator = this.items.iterator();
		try
		{
			while (iterator.hasNext())
			{
				((DirectoryEntry) iterator.next()).write(writer);
			}
		}
		finally
		{
			// Disposes the iterator only when it implements IDisposable.
			if (Operators.isInstance(iterator, IDisposable.class))
			{
				((IDisposable) iterator).dispose();
			}
		}
	}

	/** 
	Sets the flags.
	 
	 <param name="flags">The flags.</param>
	*/
	public final void setFlags(byte flags)
	{
		this.flags = flags;
	}

	/** 
	Gets the items.
	 
	 <value>The items.</value>
	*/
	public final List<DirectoryEntry> getItems()
	{
		return this.items;
	}
}
