/*
 * Wraps a ColorMap2 for record type 0xF00B and keeps the header's instance field equal to the
 * map's entry count. loadScheme replaces the map with one of several built-in entry lists, chosen
 * by a scheme number and an index. readFrom fills the map from the stream using the header's
 * length and instance. writeTo refreshes the instance before serializing. Callers can also edit
 * the map directly through getColorMap, which is why the count is resynced on every write.
 */
package com.aspose.slides.internal.records5;

import com.aspose.slides.internal.io.EscherOutputStream;
import com.aspose.slides.internal.io.StreamReader2;

public class ColorSchemeRecord extends BaseRecord2
{
	public ColorSchemeRecord()
	{
		super(0xF00B, (byte)3);
	}

	/**
	 * Final and shared by reference: getColorMap hands out this same instance, so outside edits
	 * change what writeTo emits.
	 */
	private final ColorMap2 colorMap = new ColorMap2();

	/**
	 * Any scheme and index pair not listed below leaves the map empty and the instance set to 0;
	 * for example, loadScheme(0, 1) and loadScheme(3, 0) both produce an empty record.
	 */
	public final void loadScheme(int colorScheme, int index)
	{
		// Cleared first so presets never pile up across repeated calls.
		colorMap.clear();
		switch (colorScheme)
		{
			case 0:
				// Scheme 0 has a single preset of six entries; every preset in this method lists
				// its ids in ascending order.
				switch (index)
				{
					case 0:
						colorMap.add(new ColorEntry(0x181, false, 0x08000004));
						colorMap.add(new ColorEntry(0x183, false, 0x08000000));
						colorMap.add(new ColorEntry(0x1bf, false, 0x00100010));
						colorMap.add(new ColorEntry(0x1c0, false, 0x08000001));
						colorMap.add(new ColorEntry(0x1ff, false, 0x00080008));
						colorMap.add(new ColorEntry(0x201, false, 0x08000002));
						break;
				}

				break;
			case 1:
				// Index 0 here is identical to scheme 2 index 0. Indices 2 to 5 share every entry
				// with index 1, except that they drop id 0x87 and carry a different 0x80 value, so
				// they hold 8 entries against 9.
				switch (index)
				{
					case 0:
						colorMap.add(new ColorEntry(0x181, false, 0x08000000));
						colorMap.add(new ColorEntry(0x183, false, 0x08000005));
						colorMap.add(new ColorEntry(0x193, false, 0x008B9F8E));
						colorMap.add(new ColorEntry(0x194, false, 0x0068BDDE));
						colorMap.add(new ColorEntry(0x1bf, false, 0x00120012));
						colorMap.add(new ColorEntry(0x1ff, false, 0x00080000));
						colorMap.add(new ColorEntry(0x304, false, 0x00000009));
						colorMap.add(new ColorEntry(0x33f, false, 0x00010001));
						break;
					case 1:
						colorMap.add(new ColorEntry(0x7f, false, 0x00050001));
						colorMap.add(new ColorEntry(0x80, false, 0x009732B0));
						colorMap.add(new ColorEntry(0x87, false, 0x00000001));
						colorMap.add(new ColorEntry(0x181, false, 0x08000004));
						colorMap.add(new ColorEntry(0x183, false, 0x08000000));
						colorMap.add(new ColorEntry(0x1bf, false, 0x00110001));
						colorMap.add(new ColorEntry(0x1c0, false, 0x08000001));
						colorMap.add(new ColorEntry(0x1ff, false, 0x00090001));
						colorMap.add(new ColorEntry(0x201, false, 0x08000002));
						break;
					case 2:
						colorMap.add(new ColorEntry(0x7f, false, 0x00050001));
						colorMap.add(new ColorEntry(0x80, false, 0x00973778));
						colorMap.add(new ColorEntry(0x181, false, 0x08000004));
						colorMap.add(new ColorEntry(0x183, false, 0x08000000));
						colorMap.add(new ColorEntry(0x1bf, false, 0x00110001));
						colorMap.add(new ColorEntry(0x1c0, false, 0x08000001));
						colorMap.add(new ColorEntry(0x1ff, false, 0x00090001));
						colorMap.add(new ColorEntry(0x201, false, 0x08000002));
						break;
					case 3:
						colorMap.add(new ColorEntry(0x7f, false, 0x00050001));
						colorMap.add(new ColorEntry(0x80, false, 0x00973EDC));
						colorMap.add(new ColorEntry(0x181, false, 0x08000004));
						colorMap.add(new ColorEntry(0x183, false, 0x08000000));
						colorMap.add(new ColorEntry(0x1bf, false, 0x00110001));
						colorMap.add(new ColorEntry(0x1c0, false, 0x08000001));
						colorMap.add(new ColorEntry(0x1ff, false, 0x00090001));
						colorMap.add(new ColorEntry(0x201, false, 0x08000002));
						break;
					case 4:
						colorMap.add(new ColorEntry(0x7f, false, 0x00050001));
						colorMap.add(new ColorEntry(0x80, false, 0x0097415C));
						colorMap.add(new ColorEntry(0x181, false, 0x08000004));
						colorMap.add(new ColorEntry(0x183, false, 0x08000000));
						colorMap.add(new ColorEntry(0x1bf, false, 0x00110001));
						colorMap.add(new ColorEntry(0x1c0, false, 0x08000001));
						colorMap.add(new ColorEntry(0x1ff, false, 0x00090001));
						colorMap.add(new ColorEntry(0x201, false, 0x08000002));
						break;
					case 5:
						colorMap.add(new ColorEntry(0x7f, false, 0x00050001));
						colorMap.add(new ColorEntry(0x80, false, 0x00974CBC));
						colorMap.add(new ColorEntry(0x181, false, 0x08000004));
						colorMap.add(new ColorEntry(0x183, false, 0x08000000));
						colorMap.add(new ColorEntry(0x1bf, false, 0x00110001));
						colorMap.add(new ColorEntry(0x1c0, false, 0x08000001));
						colorMap.add(new ColorEntry(0x1ff, false, 0x00090001));
						colorMap.add(new ColorEntry(0x201, false, 0x08000002));
						break;
				}

				break;
			case 2:
				// Index 0 repeats scheme 1 index 0; indices 1 and 2 hold five entries each and
				// differ only in the values for ids 0x80 and 0x301.
				switch (index)
				{
					case 0:
						colorMap.add(new ColorEntry(0x181, false, 0x08000000));
						colorMap.add(new ColorEntry(0x183, false, 0x08000005));
						colorMap.add(new ColorEntry(0x193, false, 0x008B9F8E));
						colorMap.add(new ColorEntry(0x194, false, 0x0068BDDE));
						colorMap.add(new ColorEntry(0x1bf, false, 0x00120012));
						colorMap.add(new ColorEntry(0x1ff, false, 0x00080000));
						colorMap.add(new ColorEntry(0x304, false, 0x00000009));
						colorMap.add(new ColorEntry(0x33f, false, 0x00010001));
						break;
					case 1:
						colorMap.add(new ColorEntry(0x7f, false, 0x00040000));
						colorMap.add(new ColorEntry(0x80, false, 0x0097D0F4));
						colorMap.add(new ColorEntry(0x1bf, false, 0x00010001));
						colorMap.add(new ColorEntry(0x1ff, false, 0x00010001));
						colorMap.add(new ColorEntry(0x301, false, 0x00000402));
						break;
					case 2:
						colorMap.add(new ColorEntry(0x7f, false, 0x00040000));
						colorMap.add(new ColorEntry(0x80, false, 0x0097D46C));
						colorMap.add(new ColorEntry(0x1bf, false, 0x00010001));
						colorMap.add(new ColorEntry(0x1ff, false, 0x00010001));
						colorMap.add(new ColorEntry(0x301, false, 0x00000403));
						break;
				}

				break;
		}

		// Instance mirrors the entry count; for example, loadScheme(1, 1) sets it to 9 and
		// loadScheme(0, 0) sets it to 6.
		this.getHeader().setInstance((short)colorMap.getCount());
	}

	public final ColorMap2 getColorMap()
	{
		return colorMap;
	}

	@Override
	protected void readFrom(StreamReader2 reader)
	{
		// Cleared so a second read does not append to entries already present; the instance passes
		// the stored entry count to the map's reader.
		colorMap.clear();
		colorMap.read(reader, this.getHeader().getLength(), this.getHeader().getInstance());
	}

	@Override
	public void writeTo(EscherOutputStream output)
	{
		// Resynced here because the map may have been changed through getColorMap since it was
		// loaded.
		this.getHeader().setInstance((short)colorMap.getCount());
		colorMap.write(output);
	}

	@Override
	public int getSize()
	{
		return colorMap.getSize();
	}
}
