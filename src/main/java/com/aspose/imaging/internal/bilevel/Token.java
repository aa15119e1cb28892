/*
 * Holds a mode byte, which toString renders through CcittMode, plus a flag byte, an int value and
 * the token's own TokenOptions, filled through copyTo. createDefault builds an unnamed mode-12
 * token, ofName a named mode-0 token, and fromTriple a token read from a flat array of three-int
 * records.
 */
package com.aspose.imaging.internal.bilevel;

import com.aspose.imaging.internal.bytes.TokenOptions;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.tiffenums.CcittMode;
import com.aspose.imaging.system.EnumExtensions;

public class Token
{
	private final TokenOptions options = new TokenOptions();
	private byte mode;
	private byte flag;
	private int value;

	private Token(final byte mode, final byte flag, final int value, final TokenOptions options)
	{
		this.mode = mode;
		this.flag = flag;
		this.value = value;
		options.copyTo(this.options);
	}

	public static Token createDefault()
	{
		final TokenOptions options = new TokenOptions();
		options.unnamed = true;
		options.name = null;

		return new Token((byte) 12, (byte) 0, 0, options.copy());
	}

	/**
	 * Returns the token's own instance, so changes made through it alter the token.
	 */
	public TokenOptions getOptions()
	{
		return this.options;
	}

	public void setMode(final byte mode)
	{
		this.mode = mode;
	}
	
	public byte getMode()
	{
		return this.mode;
	}
	
	public void setFlag(final byte flag)
	{
		this.flag = flag;
	}
	
	public byte getFlag()
	{
		return this.flag;
	}

	public int getValue()
	{
		return this.value;
	}

	public void setValue(final int value)
	{
		this.value = value;
	}

	public static Token ofName(final String name)
	{
		final TokenOptions options = new TokenOptions();
		options.name = name;
		options.unnamed = false;

		return new Token((byte) 0, (byte) 0, 0, options.copy());
	}

	/**
	 * Record index reads elements index * 3 to index * 3 + 2; mode and flag are narrowed to byte,
	 * so 200 becomes -56.
	 */
	public static Token fromTriple(final int[] values, final int index)
	{
		final byte mode = (byte) values[index * 3];
		final byte flag = (byte) values[index * 3 + 1];
		final int value = values[index * 3 + 2];

		final TokenOptions options = new TokenOptions();
		options.unnamed = true;
		return new Token(mode, flag, value, options.copy());
	}

	@Override
	public String toString()
	{
		return StringUtils2.concat(new Object[]{EnumExtensions.toString(CcittMode.class, this.mode), this.value});
	}
}
