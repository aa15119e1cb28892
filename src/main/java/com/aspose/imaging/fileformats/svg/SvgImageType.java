/*
 * Declares the integer codes of SVG image types as public constants and registers the same names
 * and values with the shared Enum registry when the class loads.
 */
package com.aspose.imaging.fileformats.svg;

/**
 * Enumeration of image types.
 */
public final class SvgImageType extends com.aspose.imaging.system.Enum 
	{
	    /**
	     * Each name here must carry the same number as the public constant below, or lookups
	     * through the registry and the constants would disagree.
	     */
	    private static final class SvgImageTypeRegistrar extends com.aspose.imaging.system.Enum.SimpleEnum {
        SvgImageTypeRegistrar() {
            super(SvgImageType.class, Integer.class);
            this.addConstant("Jpeg",0L);
            this.addConstant("Png",1L);
            this.addConstant("Bmp",2L);
            this.addConstant("Gif",3L);
            this.addConstant("Tiff",4L);
            this.addConstant("Unknown",5L);
            }
        }

	    /**
	     * The type only holds constants, so no instances are made.
	     */
	    private SvgImageType() {}

		static {
			com.aspose.imaging.system.Enum.register(new SvgImageTypeRegistrar());
		}

		/**
		 * Jpeg type
		 */
		public static final int Jpeg = 0;
		/**
		 * Png type
		 */
		public static final int Png = 1;
		/**
		 * Bmp type
		 */
		public static final int Bmp = 2;
		/**
		 * Gif type
		 */
		public static final int Gif = 3;
		/**
		 * Tiff type
		 */
		public static final int Tiff = 4;
		/**
		 * Unknown type
		 */
		public static final int Unknown = 5;
}
