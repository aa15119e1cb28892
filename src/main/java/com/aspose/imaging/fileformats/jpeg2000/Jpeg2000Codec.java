/*
 * Holds integer codes for three JPEG2000 codec variants, and registers each name with Enum when
 * the class loads; the private constructor prevents instances.
 */
package com.aspose.imaging.fileformats.jpeg2000;

import com.aspose.imaging.system.Enum;

/**
 * <p>Represents JPEG2000 codecs.</p>
 *
 * */
public final class Jpeg2000Codec extends Enum
{
	/**
	 * J2K codec.
	 */
	public final static int J2K = 0;

	/**
	 * Jp2 codec.
	 */
	public final static int Jp2 = 1;

	/**
	 * Jpt codec.
	 */
	public final static int Jpt = 2;

	static
	{
		Enum.register(new CodecEnumRegistrar());
	}

	private Jpeg2000Codec()
	{
	}

	private final static class CodecEnumRegistrar extends Enum.SimpleEnum
	{
		CodecEnumRegistrar()
		{
			// Registers the constants under this class with Integer as their value type, to match
			// the int fields above.
			super(Jpeg2000Codec.class, Integer.class);
			addConstant("J2K", J2K);
			addConstant("Jp2", Jp2);
			addConstant("Jpt", Jpt);
		}
	}
}
