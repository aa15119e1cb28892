/*
 * Defines three integer cache-type codes and registers their names with the library's Enum
 * registry when the class loads.
 */
package com.aspose.imaging;

public final class CacheType extends com.aspose.imaging.system.Enum
{
	public static final int Auto = 0;
	public static final int CacheOnDiskOnly = 1;
	public static final int CacheInMemoryOnly = 2;
	static
	{
		// The registry is built once, on the first use of CacheType that triggers class
		// initialization.
		com.aspose.imaging.system.Enum.register(new CacheTypeRegistry());
	}

	private static final class CacheTypeRegistry extends com.aspose.imaging.system.Enum.SimpleEnum
	{
		CacheTypeRegistry()
		{
			super(CacheType.class, Integer.class);
			// Each name string is paired with its constant, so the two must stay in step.
			addConstant("Auto", Auto);
			addConstant("CacheOnDiskOnly", CacheOnDiskOnly);
			addConstant("CacheInMemoryOnly", CacheInMemoryOnly);

		}
	}

	private CacheType()
	{
	}

}
