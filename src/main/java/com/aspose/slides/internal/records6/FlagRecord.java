/*
 * Decodes a flag, a 7-bit high field and an opcode from the attributes of the underlying
 * BaseRecord. It also carries a mode and a CachedObject for settings, both assigned by callers.
 */
package com.aspose.slides.internal.records6;

import com.aspose.slides.internal.emfplus.CachedObject;

public class FlagRecord extends BaseRecord
{
	private int mode;
	private CachedObject settings;

	public FlagRecord(StyleRecord baseRecord)
	{
		super(baseRecord);
	}

	public final boolean isEnabled()
	{
		return this.hasFlagBit(15);
	}

	public final byte getHighByte()
	{
		// The mask 0x7f00 keeps bits 8 to 14 and drops 0x8000, and the shift moves them down by 8.
		// For example, attributes 0xC312 give 0x43. The result lies in 0 to 127, so the byte cast
		// never turns it negative.
		return (byte) ((this.getAttributes() & 0x7f00) >> 8);
	}

	public final byte getOpcode()
	{
		return this.getAttributeLowByte();
	}

	public final int getMode()
	{
		return mode;
	}

	public final void setMode(int value)
	{
		mode = value;
	}

	public final CachedObject getSettings()
	{
		return settings;
	}

	public final void setSettings(CachedObject value)
	{
		settings = value;
	}
}
