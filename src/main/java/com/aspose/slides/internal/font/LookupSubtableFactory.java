/*
 * Builds the subtables of one lookup by visiting each offset in the list, reading the 16-bit
 * subformat stored there and choosing a subtable class from the lookup's format and that
 * subformat. Each offset adds exactly one subtable, with UnknownLookupTable used for combinations
 * that are not recognized.
 */
package com.aspose.slides.internal.font;

import com.aspose.slides.Collections.Generic.List;

/// <summary>
/// Implements a subtable factory for lookup tables.
/// </summary>
/*internal*/ public class LookupSubtableFactory extends LookupTable
{
	/// <summary>
	/// Reads the subtables from the specified offset list.
	/// </summary>
	/// <param name="offsetList">The offset list.</param>
	/// <param name="reader">The reader.</param>
	@Override
	public void readSubtables(List<Integer> offsetList, FontDataReader reader)
	{
		for(int i = 0; i < offsetList.size(); i++)
		{
			// Offsets are 16-bit values relative to this lookup's own offset, e.g. lookup offset
			// 0x100 plus entry 0x20 gives position 0x120.
			long position = ((offset & 0xffffffffL) + (offsetList.get_Item(i).intValue() & 0xffff)) & 0xffffffffL;
			reader.seek(position);
			// Reading the subformat leaves the reader at position + 2, which is where subtable
			// readers such as ClassContextSubtable and MarkToBaseSubtable expect to resume.
			int subformat = reader.readUnsignedShort() & 0xffff;

			// For example, format 2 with subformat 1 falls to UnknownLookupTable, while format 4
			// always takes MarkToBaseSubtable, whatever the subformat.
			switch (format)
			{
				case 1:
					if (subformat == 1)
						subtables.addItem(LookupTable.<SingleSubstFormat1 >readSubtable(new SingleSubstFormat1(position, subformat), reader));
					else
						subtables.addItem(LookupTable.<UnknownLookupTable>readSubtable(new UnknownLookupTable(position, subformat), reader));
					break;
				case 2:
					if (subformat == 2)
						subtables.addItem(LookupTable.<ClassContextSubtable>readSubtable(new ClassContextSubtable(position, subformat), reader));
					else
						subtables.addItem(LookupTable.<UnknownLookupTable>readSubtable(new UnknownLookupTable(position, subformat), reader));
					break;
				case 4:
					subtables.addItem(LookupTable.<MarkToBaseSubtable>readSubtable(new MarkToBaseSubtable(position, subformat), reader));
					break;
				case 8:
					if (subformat == 2)
						subtables.addItem(LookupTable.<ChainRuleTable>readSubtable(new ChainRuleTable(position, subformat), reader));
					else
						subtables.addItem(LookupTable.<UnknownLookupTable>readSubtable(new UnknownLookupTable(position, subformat), reader));
					break;
				default:
					subtables.addItem(LookupTable.<UnknownLookupTable>readSubtable(new UnknownLookupTable(position, subformat), reader));
					break;
			}
		}
	}
}
