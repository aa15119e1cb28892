/*
 * Parses a Type 1 font source through two child decoders, one for the header and one for the eexec
 * part. parse starts block processing at index 0, and visit receives each child. visit loads the
 * header decoder's result into the font table and stores the eexec decoder's result as data before
 * passing on to the base class.
 */
package com.aspose.slides.internal.font;

import com.aspose.slides.internal.util.TypeChecks;

public class Type1Parser extends MetricsWriterBase
{
	public Type1Parser (ByteSource source)
	{
		super (source, null);
		super.setChildren (new MetricsWriterBase[] { new Type1HeaderDecoder (source, this, true, true),
			new Type1EexecDecoder (source, this) });
		encodedBlocks = new byte[0][];
		decodedBlocks = new byte[0][];
	}
	
	private byte[] data;
	
	public final byte[] getData ()
	{
		return this.data;
	}
	
	public final void setData (byte[] value)
	{
		this.data = value;
	}
	
	private Type1FontInfo fontTable;
	
	public final Type1FontInfo getFontTable ()
	{
		return this.fontTable;
	}
	
	public final void setFontTable (Type1FontInfo value)
	{
		this.fontTable = value;
	}
	
	public final void parse ()
	{
		// Single-element arrays act as out parameters for the block index and the block data.
		int[] h = {0};
		byte[][] data = {null};

		if (this.readBlock (0, data, h))
		{
			int[] dContains = new int [] {0};
			super.processBlock (h[0], dContains);
		}
	}
	
	@Override
	protected boolean readBlock (int index, byte[][] data, int[] h)
	{
		h[0] = index;
		data[0] = new byte[0];
		return true;
	}
	
	@Override
	protected byte[] readEndBlock (int index, int[] h)
	{
		// Only the last block gets an end result: its index goes into h and an empty array is
		// returned. Any other index gives null and leaves h at -1.
		h[0] = -1;
		if (index == this.blocks.length - 1)
		{
			h[0] = index;
			return new byte[0];
		}
		else
		{
			return null;
		}
	}
	
	@Override
	public void reset ()
	{
		setFontTable (new Type1FontInfo ());
		setData (null);
		super.reset ();
	}
	
	@Override
	protected void skip (int count)
	{
		super.skip (count);
	}
	
	@Override
	public void visit (Object a)
	{
		Type1HeaderDecoder i = null;
		if ((i = TypeChecks.as (a, Type1HeaderDecoder.class)) != null)
		{
			getFontTable ().load (i.getResult ());
		}
		Type1EexecDecoder ii = null;
		if ((ii = TypeChecks.as (a, Type1EexecDecoder.class)) != null)
		{
			setData (ii.getResult ());
		}
		super.visit (a);
	}
}
