/*
 * Holds a sequence of versioned records that share one code page, read until a terminator word and
 * written back in list order.
 */
package com.aspose.slides.internal.compression4;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.runtime.Operators;
import com.aspose.slides.internal.streams.EscherOutputStream;
import com.aspose.slides.internal.streams.StreamReader2;
import com.aspose.slides.ms.System.IDisposable;

import java.util.Iterator;

public class RecordList extends Element2
{

	/**
	 * The records entries.
	 */
	private List<VersionedRecord> entries;

	/**
	 * The code page passed to each record.
	 */
	private final int codePage;

	RecordList(int codePage)
	{
		this.entries = new List<VersionedRecord>();
		// Every record created by read is given this code page.
		this.codePage = codePage;
	}

	/**
	 * peekWord restores the stream position, so the loop tests the next word without consuming it;
	 * the 0x000F terminator stays in the stream, and the list is empty when the terminator comes
	 * first.
	 */
	@Override
	void read(StreamReader2 reader)
	{
		// Records continue until the 0x000F terminator word
		while ((RecordReader.peekWord(reader) & 0xFFFF) != 0x000f)
		{
			VersionedRecord record = new VersionedRecord(this.codePage);
			record.read(reader);

			this.entries.addItem(record);
		}
	}

	@Override
	void write(EscherOutputStream writer)
	{
		Iterator iterator = this.entries.iterator();
		try
		{
			while (iterator.hasNext())
			{
				((VersionedRecord) iterator.next()).write(writer);
			}
		}
		finally
		{
			if (Operators.isInstance(iterator, IDisposable.class))
			{
				((IDisposable) iterator).dispose();
			}
		}
	}

	/** 
	Gets the entries.
	 
	 <value>
	 The entries.
	 </value>
	*/
	public final List<VersionedRecord> getEntries()
	{
		return this.entries;
	}
}
