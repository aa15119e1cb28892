package com.aspose.imaging.fileformats.emf.emfplus.consts;

/**
 * Values of the BitmapDataType field that tells how a bitmap object's data is stored. The
 * constants are plain ints, so any int can pass where one is expected and callers must check the
 * range themselves.
 */
public final class EmfPlusBitmapDataType extends com.aspose.imaging.system.Enum
{
	/**
	 * Bitmap is a block of memory (Scan0) that contains pixel data &lt;see cref="P:Aspose.Imaging.Metadata.AbstractMetadata.BitsPerPixel" /&gt;per pixel. &lt;see cref="P:Aspose.Imaging.Metadata.AbstractMetadata.Width" /&gt;, &lt;see cref="P:Aspose.Imaging.Metadata.AbstractMetadata.Height" /&gt;, and &lt;see cref="M:Aspose.Imaging.Metadata.AbstractMetadata.GetStride" /&gt;specify the layout of Scan0.
	 */
	public static final int BitmapDataTypePixel = 0;
	/**
	 * Bitmap is a compressed data stream.
	 */
	public static final int BitmapDataTypeCompressed = 1;

	static
	{
        // Registration runs once, when the class is first initialized, and only then can the Enum
        // base map these values to their names.
        com.aspose.imaging.system.Enum.register(new EmfPlusBitmapDataTypeRegistrar());
    }

	private EmfPlusBitmapDataType() {}

    /**
     * Each constant added here must match its public field in name and value, or name lookups and
     * value lookups will disagree.
     */
    private static final class EmfPlusBitmapDataTypeRegistrar extends SimpleEnum
    {
        EmfPlusBitmapDataTypeRegistrar()
        {
            super(EmfPlusBitmapDataType.class, Integer.class);

            addConstant("BitmapDataTypePixel", BitmapDataTypePixel);
            addConstant("BitmapDataTypeCompressed", BitmapDataTypeCompressed);
        }
    }
}
