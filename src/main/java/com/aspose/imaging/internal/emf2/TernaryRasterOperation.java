/*
 * Defines raster operation codes as public int fields and registers them with the Enum registry.
 * The definition's constants are added from the static initializer rather than from its
 * constructor. Because the class is public, code outside the package can read these values.
 */
package com.aspose.imaging.internal.emf2;

public final class TernaryRasterOperation extends com.aspose.imaging.system.Enum
{
	public static final int SrcCopy = 13369376;
	
	public static final int SrcPaint = 15597702;
	
	public static final int SrcAnd = 8913094;
	
	public static final int SrcInvert = 6684742;
	
	public static final int SrcErase = 4457256;
	
	public static final int NotSrcCopy = 3342344;
	
	public static final int NotSrcErase = 1114278;
	
	public static final int MergeCopy = 12583114;
	
	public static final int MergePaint = 12255782;
	
	public static final int PatCopy = 15728673;
	
	public static final int PatPaint = 16452105;
	
	public static final int PatInvert = 5898313;
	
	public static final int DstInvert = 5570569;
	
	public static final int Blackness = 66;
	
	public static final int Whiteness = 16711778;
	
	/**
	 * The literal's value is the sign bit alone, -2147483648, so the constant is negative; tests
	 * for it must use bit masking, not ordering comparisons.
	 */
	public static final int NoMirrorBitmap = ((int)0x80000000);
	
	/**
	 * CaptureBlt is bit 30 alone, 1073741824, and does not overlap the bit 31 used by
	 * NoMirrorBitmap.
	 */
	public static final int CaptureBlt = 1073741824;
	
	public static final int NoOp = 11141161;
	
	private static final class TernaryRasterOperationDefinition extends com.aspose.imaging.system.Enum.SimpleEnum
	{
		protected TernaryRasterOperationDefinition()
		{
			super(TernaryRasterOperation.class, Integer.class);
		}
		
		/**
		 * Forwards to the inherited addConstant so the enclosing class's static block can add
		 * constants one at a time.
		 */
		public void defineConstant(String name, int value)
		{
			super.addConstant(name, value);
		}
	}
	
	static
	{
		// Constants are added first and register runs last, so the definition passed to the
		// registry already holds every name.
		TernaryRasterOperation.TernaryRasterOperationDefinition definition = new TernaryRasterOperation.TernaryRasterOperationDefinition();
		definition.defineConstant("SrcCopy", 13369376);
		definition.defineConstant("SrcPaint", 15597702);
		definition.defineConstant("SrcAnd", 8913094);
		definition.defineConstant("SrcInvert", 6684742);
		definition.defineConstant("SrcErase", 4457256);
		definition.defineConstant("NotSrcCopy", 3342344);
		definition.defineConstant("NotSrcErase", 1114278);
		definition.defineConstant("MergeCopy", 12583114);
		definition.defineConstant("MergePaint", 12255782);
		definition.defineConstant("PatCopy", 15728673);
		definition.defineConstant("PatPaint", 16452105);
		definition.defineConstant("PatInvert", 5898313);
		definition.defineConstant("DstInvert", 5570569);
		definition.defineConstant("Blackness", 66);
		definition.defineConstant("Whiteness", 16711778);
		definition.defineConstant("NoMirrorBitmap", ((int)0x80000000));
		definition.defineConstant("CaptureBlt", 1073741824);
		definition.defineConstant("D", 11141161);
		com.aspose.imaging.system.Enum.register(definition);
	}
	
	private TernaryRasterOperation()
	{
	}
}
