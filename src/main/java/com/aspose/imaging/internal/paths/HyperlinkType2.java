/*
 * Registers a two-value enum, UriLink as 0 and JumpLink as 1, with the system Enum registry in a
 * static block, and the int constants repeat those registered values.
 */
package com.aspose.imaging.internal.paths;

public final class HyperlinkType2 extends com.aspose.imaging.system.Enum
{
	private final static class HyperlinkTypeRegistrar extends SimpleEnum
	{
		HyperlinkTypeRegistrar()
		{
			super(HyperlinkType2.class, Integer.class);
			addConstant("UriLink", 0L);
			addConstant("JumpLink", 1L);
		}
	}


	public static final int URI_LINK = 0;

	public static final int JUMP_LINK = 1;

	static
	{
		com.aspose.imaging.system.Enum.register(new HyperlinkTypeRegistrar());
	}


	private HyperlinkType2()
	{
	}
}
