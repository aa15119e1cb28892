/*
 * Two bit flags for custom line cap data, 1 and 2, so both set together give 3. The annotated
 * class registers them with the shared Enum registry through a FlaggedEnum registrar.
 */
package com.aspose.imaging.fileformats.emf.emfplus.consts;

import com.aspose.imaging.internal.conversion.TypeAttribute;

@TypeAttribute
public final class EmfPlusCustomLineCapDataFlags extends com.aspose.imaging.system.Enum
{
    /**
     * &lt;see cref="P:Aspose.Imaging.Sources.CustomLineCap.FillPath" /&gt;
     */
    public static final int CustomLineCapDataFillPath =  1;
    /**
     * &lt;see cref="P:Aspose.Imaging.Sources.CustomLineCap.LinePath" /&gt;
     */
    public static final int CustomLineCapDataLinePath =  2;

	static
	{
        com.aspose.imaging.system.Enum.register(new EmfPlusCustomLineCapDataFlagsRegistrar());
    }

	private EmfPlusCustomLineCapDataFlags() {}

    /**
     * FlaggedEnum fits here because the two values occupy separate bits and can appear together.
     */
    private static final class EmfPlusCustomLineCapDataFlagsRegistrar extends FlaggedEnum
    {
        EmfPlusCustomLineCapDataFlagsRegistrar()
        {
            super(EmfPlusCustomLineCapDataFlags.class, Integer.class);

            addConstant("CustomLineCapDataFillPath", CustomLineCapDataFillPath);
            addConstant("CustomLineCapDataLinePath", CustomLineCapDataLinePath);
        }
    }
}
