/*
 * Keeps a list of ReferenceEntry objects and converts it to and from a byte stream. The stream
 * constructor reads entries until only two bytes remain and then requires those bytes to be a zero
 * word. write emits each entry in list order followed by the same zero word. addEntry and
 * removeEntry edit the list by name, and removal throws when no entry matches.
 */
package com.aspose.slides.internal.compression4;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.internal.conversion.Operators;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.Predicate;
import com.aspose.slides.ms.System.Strings;

import java.util.Iterator;

class ReferenceTable
{
	ReferenceTable(int codePage)
	{
		this.codePage = codePage;
	}

	private final List<ReferenceEntry> entries = new List<ReferenceEntry>();

	private final int codePage;

	ReferenceTable(com.aspose.slides.internal.bytes.ByteStream stream, int codePage)
	{
		if (stream == null)
		{
			throw new ArgumentNullException();
		}

		this.codePage = codePage;
		byte[] bytes = stream.toByteArray();
		com.aspose.slides.internal.streams.MemoryStream2 memStream = new com.aspose.slides.internal.streams.MemoryStream2(bytes);
		try
		{
			com.aspose.slides.internal.streams.StreamReader2 reader = new com.aspose.slides.internal.streams.StreamReader2(memStream);
			try
			{
				// The last two bytes are left for the terminator. A 10-byte buffer parses entries
				// while the position is below 8, and a 2-byte buffer reads no entries and only
				// checks the terminator.
				while (memStream.getPosition() < bytes.length - 2)
				{
					ReferenceEntry record = new ReferenceEntry(this.codePage);
					record.read(reader);
					entries.addItem(record);
				}

				if ((int)(reader.readUInt16() & 0xffff) != 0x0000)
				{
					throw new FormatException2();
				}
			}
			finally
			{
				if (reader != null) reader.dispose();
			}
		}
		finally
		{
			if (memStream != null) memStream.dispose();
		}
	}

	final void write(com.aspose.slides.internal.bytes.ByteStream stream)
	{
		com.aspose.slides.internal.streams.MemoryStream2 memStream = new com.aspose.slides.internal.streams.MemoryStream2();
		try
		{
			com.aspose.slides.internal.streams.EscherOutputStream writer = new com.aspose.slides.internal.streams.EscherOutputStream(memStream);
			try
			{
				// The loop is wrapped so that the iterator is disposed when it implements
				// IDisposable, even if an entry's write throws.
				Iterator<ReferenceEntry> iterator = entries.iterator();
				try
				{
					while (iterator.hasNext())
					{
						iterator.next().write(writer);
					}
				}
				finally
				{
					if (Operators.isInstanceOf(iterator, IDisposable.class))
					{
						((IDisposable) iterator).dispose();
					}
				}

				writer.writeUInt16(0x0000);
				// The target stream is written only after all entries and the terminator are in
				// memory, so a failing entry leaves the target untouched.
				stream.write(memStream.toArray());
			}
			finally
			{
				if (writer != null) writer.dispose();
			}
		}
		finally
		{
			if (memStream != null) memStream.dispose();
		}
	}

	final void addEntry(String name)
	{
		// The new entry uses the table's code page and a path equal to the name. No check for an
		// existing name is made, so duplicates can be added.
		ReferenceEntry entry = new ReferenceEntry(codePage, name);

		entries.addItem(entry);
	}

	final void removeEntry(final String name)
	{
		// The match uses Strings.equals on names. Only the single entry returned by find is
		// removed.
		ReferenceEntry entry = entries.find(new Predicate() {
			public boolean matches(ReferenceEntry e)
			{
				return Strings.equals(e.getName() , name);
			}

			@Override
			public boolean invoke(Object o)
			{
				return matches((ReferenceEntry) o);
			}
		});

		if (entry == null)
		{
			throw new ArgumentException(Strings.format("NAMEMAP entry for module with name {0} is not exists", name));
		}

		entries.removeItem(entry);
	}
}
