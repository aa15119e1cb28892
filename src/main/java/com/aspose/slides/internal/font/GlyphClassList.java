package com.aspose.slides.internal.font;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.ms.System.StringExtensions;

/// 
/// Defines the order and name of the subtables related to the method controlled by that script.
/// 
/*internal*/ public class GlyphClassList extends SubtableBase
{
	private static class ClassEntry
	{
		public String name = StringExtensions.Empty;
		public int index = 0;
	}

	private List<ScriptInfo> classes = new List<ScriptInfo>();

	/// 
	/// Gets the class by its index.
	/// 
	/// <param name="index">The index of class entry.</param>
	/// <returns>The class entry.</returns>
	public final ScriptInfo getClass(int index)
	{
		return classes.get_Item(index);
	}

	///     Initializes a new instance of the <see cref="GlyphClassList"/> class.

	/// 
	/// <param name="offset">The offset.</param>
	public GlyphClassList(long offset)
	{
		super(offset);
	}

	///     Reads the class list data from the specified reader.

	/// 
	/// <param name="reader">The reader.</param>
	@Override
	public void read(FontDataReader reader)
	{
		reader.seek(offset & 0xffffffffL);
		int count =reader.readUnsignedShort();
		List<ClassEntry> entries = new List<ClassEntry>(count & 0xffff);
		for (int i = 0; i < (count & 0xffff); i++)
		{
			ClassEntry entry = new ClassEntry();
			entry.name = reader.readString(4);
			entry.index = reader.readUnsignedShort();
			entries.addItem(entry);
		}

		classes.setCapacity(count & 0xffff);
		for (int i = 0; i < (count & 0xffff); i++)
		{
			// Record offsets are unsigned 16-bit values relative to the list start.
			classes.addItem(SubtableBase.<ScriptInfo>readFrom(new ScriptInfo((offset & 0xffffffffL) + (entries.get_Item(i).index & 0xffff) & 0xffffffffL, entries.get_Item(i).name), reader));
		}
	}
}
