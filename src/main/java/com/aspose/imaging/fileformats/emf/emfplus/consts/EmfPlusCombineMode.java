package com.aspose.imaging.fileformats.emf.emfplus.consts;

/**
 * Ways to combine two regions, stored as bytes to match the width of the field they are read from.
 */
public final class EmfPlusCombineMode extends com.aspose.imaging.system.Enum
{
	/**
	 * Constant specifying that the two regions should be combined by replacing the SecondRegion over the First Region.  
	 * First Region = Second Region  
	 */
	public static final byte CombineModeReplace = 0;
	/**
	 * Constant specifying that the two regions should be combined by intersecting the SecondRegion and FirstRegion. 
	 * First Region = First Region ∩ Second Region
	 */
	public static final byte CombineModeIntersect = 1;
	/**
	 * Constant specifying that the two regions should be combined by rendering the SecondRegion and FirstRegion together for the union of the two drawings.  
	 * First Region = First Region ∪ Second Region
	 */
	public static final byte CombineModeUnion = 2;
	/**
	 * Constant specifying that the two regions should be combined by rendering the union of the two regions exclusive of the intersection.  
	 * First Region = (First Region ∪ Second Region) ̶ (First Region ∩ Second Region)
	 */
	public static final byte CombineModeXor = 3;
	/**
	 * Constant specifying that the two regions should be combined by rendering the exclusion of FirstRegion excluded from the SecondRegion.  
	 * First Region = Intersection of one region with the exclusion of a second region.  
	 * First Region = First Region ̶ Second Region
	 */
	public static final byte CombineModeExclude = 4;
	/**
	 * Constant specifying that the two regions should be combined by rendering the exclusion of the SecondRegion excluded from the FirstRegion.  
	 */
	public static final byte CombineModeComplement = 5;

	static
	{
        // The registration runs during static initialization, so no name lookup is possible before
        // the class has loaded.
        com.aspose.imaging.system.Enum.register(new EmfPlusCombineModeRegistrar());
    }

	private EmfPlusCombineMode() {}

    /**
     * The registrar is given Byte.class because these fields are bytes. If one field changed to
     * int, the registered type would no longer match it.
     */
    private static final class EmfPlusCombineModeRegistrar extends SimpleEnum
    {
        EmfPlusCombineModeRegistrar()
        {
            super(EmfPlusCombineMode.class, Byte.class);

            addConstant("CombineModeReplace", CombineModeReplace);
            addConstant("CombineModeIntersect", CombineModeIntersect);
            addConstant("CombineModeUnion", CombineModeUnion);
            addConstant("CombineModeXor", CombineModeXor);
            // Exclude and Complement differ only in which region is taken away from the other.
            // Swapping their values would invert the result of a clip.
            addConstant("CombineModeExclude", CombineModeExclude);
            addConstant("CombineModeComplement", CombineModeComplement);
        }
    }
}
