/*
 * Integer codes 1 to 3 for classification letters, registered with the shared Enum base under the
 * display names A, B and C, which are shorter than the field names.
 */
package com.aspose.imaging.internal.exif;

/**
 * Classification letter: A, B or C
 */
public final class ClassLetter extends com.aspose.imaging.system.Enum
{
	public static final int ClassA = 1;
	public static final int ClassB = 2;
	public static final int ClassC = 3;

	private ClassLetter()
	{
	}

	static 
	{
		com.aspose.imaging.system.Enum.register(new com.aspose.imaging.system.Enum.SimpleEnum(ClassLetter.class, Integer.class)
		{
			{
				addConstant("A", 1);
				addConstant("B", 2);
				addConstant("C", 3);
            }
        });
    }
}
