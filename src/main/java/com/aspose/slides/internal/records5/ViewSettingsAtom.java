/*
 * Reads and writes a view settings record of type 1021 with a fixed 0x34-byte field block. The
 * block holds scale sizes, 24 ignored bytes, an x/y offset, visible and hidden bytes, and a 16-bit
 * pad. applyPreset can fill these fields from one of two preset values instead.
 */
package com.aspose.slides.internal.records5;

public class ViewSettingsAtom extends BaseRecord2
{
	/**
	 * getSizes returns this same object, so changes made by callers show up on the next write.
	 */
	private ShapeSizes sizes = new ShapeSizes();
	private com.aspose.slides.internal.fs.IntPoint2 offset;
	private boolean visible;
	private boolean hidden;

	ViewSettingsAtom()
	{
		offset = new com.aspose.slides.internal.fs.IntPoint2(0,0);
		getHeader().setRecordType(1021);
	}

	public final ShapeSizes getSizes()
	{
		return this.sizes;
	}

	public final boolean isVisible()
	{
		return visible;
	}
	public final void setVisible(boolean value)
	{
		visible = value;
	}

	/**
	 * Only presets 0 and 1 change anything; any other value leaves every field as it was.
	 */
	final void applyPreset(int preset)
	{
		switch (preset)
		{
		case 0:
			sizes.setScaleX(new Fraction(68, 100));
			sizes.setScaleY(new Fraction(68, 100));
			offset = new com.aspose.slides.internal.fs.IntPoint2(-102, -26);
			visible = true;
			hidden = false;
			break;
		case 1:
			sizes.setScaleX(new Fraction(100, 100));
			sizes.setScaleY(new Fraction(100, 100));
			offset = new com.aspose.slides.internal.fs.IntPoint2(0, 0);
			visible = false;
			hidden = true;
			break;
		}
	}

	@Override
	protected void readFields(com.aspose.slides.internal.streams.StreamReader2 reader)
	{
		sizes.readFrom(reader);

		// These 24 bytes are discarded on read and written back as six zero UInt32s, so their
		// original content is not kept.
		reader.readBytes(24);
		offset = new com.aspose.slides.internal.fs.IntPoint2(reader.readInt32(), reader.readInt32());
		// Any nonzero byte reads as true, but writeFields always writes 1 or 0.
		visible = reader.readByte() != 0;
		hidden = reader.readByte() != 0;
		reader.readShort();
	}

	@Override
	public void writeFields(com.aspose.slides.internal.streams.EscherOutputStream writer)
	{
		sizes.writeTo(writer);

		for (int i = 0; i < 6; i++)
		{
			writer.writeUInt32(0);
		}

		writer.writeInt32(offset.getX());
		writer.writeInt32(offset.getY());
		writer.writeByte((byte)(visible ? 1 : 0));
		writer.writeByte((byte)(hidden ? 1 : 0));
		writer.writeUInt16(0);
	}

	@Override
	public int getFieldsSize()
	{
		// 0x34 is 52 bytes. 24 reserved bytes, two Int32 offsets, two flag bytes and the UInt16
		// make 36, so the other 16 bytes must come from what sizes.writeTo writes.
		return 0x34;
	}
}
