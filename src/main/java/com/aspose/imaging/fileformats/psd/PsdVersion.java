/*
 * Gives the PSD and PSB version codes, 1 and 2, as byte constants and registers their names with
 * the Enum base when the class is initialized.
 */
package com.aspose.imaging.fileformats.psd;

/** 
 PSD versions enumeration.
*/
public final class PsdVersion extends com.aspose.imaging.system.Enum
{
	public static final byte Psd = (byte)1;
	public static final byte Psb = (byte)2;

	static
	{
		com.aspose.imaging.system.Enum.register(new PsdVersionConstants());
	}

	private PsdVersion()
	{
	}

	private static final class PsdVersionConstants extends com.aspose.imaging.system.Enum.SimpleEnum
	{

		PsdVersionConstants()
		{
			super(PsdVersion.class, Byte.class);

			addConstant("Psd", 1L);
			addConstant("Psb", 2L);
		}
	}
}
