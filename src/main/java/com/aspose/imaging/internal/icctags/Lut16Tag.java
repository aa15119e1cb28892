/*
 * Reads the same layout as Lut8Tag, except that both curve entry counts come from the stream as
 * 16-bit values and table entries are 16-bit. The CLUT is therefore built with two bytes per
 * entry.
 */
package com.aspose.imaging.internal.icctags;

import com.aspose.imaging.internal.icc.IccReader;
import com.aspose.imaging.internal.iccexceptions.ProfileLoadException;

public class Lut16Tag extends Lut8Tag
{
	@Override
	protected int readEntryCount(IccReader reader) {
		return reader.readUInt16();
	}

	@Override
	protected float[] readTable(IccReader reader, int count) {
		// The mask limits the count to 0..65535 before the table is read.
		return reader.readNormalizedUInt16s((count & 0xFFFF));
	}

	@Override
	protected void checkType() {
		if (this.type != TagType.Lut16Type) {
			throw new ProfileLoadException();
		}
	}

	@Override
	protected byte getBytesPerEntry() {
		return 2;
	}

	@Override
	public boolean hasWideEntries() {
		return true;
	}
}
