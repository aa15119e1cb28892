/*
 * Named int constants from 0 to 3 for the method values that ZipEntryReader compares against. They
 * are registered with the system Enum by name in a static block, and the private constructor
 * prevents instances.
 */
package com.aspose.imaging.internal.zip;

public final class ZipVersion extends com.aspose.imaging.system.Enum
{
	public static final int Unknown = 0;
	public static final int Version10 = 1;
	public static final int Version21 = 2;
	public static final int Version22 = 3;

	static
	{
		com.aspose.imaging.system.Enum.register(new SimpleEnum(ZipVersion.class, Integer.class)
		{
			{
				addConstant("Unknown", Unknown);
				addConstant("Version10", Version10);
				addConstant("Version21", Version21);
				addConstant("Version22", Version22);
			}
		});
	}

	private ZipVersion()
	{
	}
}
