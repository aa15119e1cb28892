/*
 * Reads each subtable of a substitution lookup, choosing the subtable class from the lookup type
 * and the format word at the subtable's start. Any combination it does not handle is still read as
 * an UnknownLookupTable. The subtable list therefore keeps one entry per offset in offset order,
 * which the matcher classes depend on when they pair matchers[i] with subtable i.
 */
package com.aspose.slides.internal.font;

import com.aspose.slides.Collections.Generic.List;

public class GsubLookupTable extends LookupTable
{
	@Override
	public void readSubtables(List<Integer> offsets, FontDataReader reader)
	{
		for (int i = 0; i < offsets.size(); i++)
		{
			// Subtable offsets are unsigned 16-bit values relative to the lookup's own offset;
			// e.g. a lookup at 1000 with entry 0x20 gives 1032.
			long subOffset = (offset & 0xffffffffL) + (offsets.get_Item(i) & 0xffff) & 0xffffffffL;
			reader.seek(subOffset);
			// After this read the reader sits two bytes past the subtable start, where the
			// subtable readers expect to continue.
			int format = reader.readUnsignedShort() & 0xffff;
			switch (this.getFormat())
			{
				case 1:
					if (format == 1)
					{
						subtables.addItem(readSubtable(new SingleSubstFormat1(subOffset, format), reader));
					}
					else if (format == 2)
					{
						subtables.addItem(readSubtable(new SingleSubstFormat2(subOffset, format), reader));
					}
					else
					{
						subtables.addItem(LookupTable.readSubtable(new UnknownLookupTable(subOffset, format), reader));
					}
					break;
				// Lookup types 3 and 4 each map to one class without checking the format word.
				case 3:
					subtables.addItem(readSubtable(new CoverageTable(subOffset, format), reader));
					break;
				case 4:
					subtables.addItem(readSubtable(new ClassSequenceTable(subOffset, format), reader));
					break;
				case 5:
					if (format == 2)
					{
						subtables.addItem(readSubtable(new MultipleSubstTable(subOffset, format), reader));
					}
					else
					{
						subtables.addItem(LookupTable.readSubtable(new UnknownLookupTable(subOffset, format), reader));
					}
					break;
				case 6:
					if (format == 2)
					{
						subtables.addItem(readSubtable(new LigatureTable(subOffset, format), reader));
					}
					else if (format == 3)
					{
						subtables.addItem(readSubtable(new ContextSubtable(subOffset, format), reader));
					}
					else
					{
						subtables.addItem(LookupTable.readSubtable(new UnknownLookupTable(subOffset, format), reader));
					}
					break;
				default:
					subtables.addItem(LookupTable.readSubtable(new UnknownLookupTable(subOffset, format), reader));
					break;
			}
		}
	}
}
