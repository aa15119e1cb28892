/*
 * Declares five consecutive integer codes, 1 through 5, as static int fields. The static
 * initializer mirrors them into a simple enum definition and registers it with the shared Enum
 * registry when the class initializes.
 */
package com.aspose.imaging.internal.emf2;

final class BinaryRasterOperation extends com.aspose.imaging.system.Enum
{
	public static final int And = 1;
	
	public static final int Or = 2;
	
	public static final int Xor = 3;
	
	public static final int Diff = 4;
	
	public static final int Copy = 5;
	
	private static final class BinaryRasterOperationDefinition extends com.aspose.imaging.system.Enum.SimpleEnum
	{
		BinaryRasterOperationDefinition()
		{
			// Each name and value passed to addConstant repeats a public field, so changing one
			// side alone makes them disagree.
			super(BinaryRasterOperation.class, Integer.class);
			addConstant("And", 1);
			addConstant("Or", 2);
			addConstant("Xor", 3);
			addConstant("Diff", 4);
			addConstant("Copy", 5);
		}
	}
	
	static
	{
		com.aspose.imaging.system.Enum.register(new BinaryRasterOperation.BinaryRasterOperationDefinition());
	}
	
	private BinaryRasterOperation()
	{
	}
}
