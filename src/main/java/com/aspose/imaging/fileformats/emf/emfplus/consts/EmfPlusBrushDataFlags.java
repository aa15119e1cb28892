/*
 * Bit flags for EMF+ brush data, held as int constants that are distinct powers of two so that
 * several can be OR-ed into one word. The static block registers every name and value with the
 * shared Enum registry through a FlaggedEnum registrar. For example, BrushDataPath |
 * BrushDataTransform gives 3, and a test such as (flags & BrushDataTransform) != 0 picks out one
 * bit.
 */
package com.aspose.imaging.fileformats.emf.emfplus.consts;

import com.aspose.imaging.internal.conversion.TypeAttribute;

@TypeAttribute
public final class EmfPlusBrushDataFlags extends com.aspose.imaging.system.Enum
{
    /**
     * &lt;see cref="P:Aspose.Imaging.Brushes.PathGradientBrush.GraphicsPath" /&gt;
     */
    public static final int BrushDataPath =  1;
    /**
     * &lt;see cref="T:System.Drawing.Drawing2D.LinearGradientBrush" /&gt;, &lt;see cref="T:Aspose.Imaging.Brushes.PathGradientBrush" /&gt;, or &lt;see cref="T:Aspose.Imaging.Brushes.TextureBrush" /&gt;
     */
    public static final int BrushDataTransform =  2;
    /**
     * &lt;see cref="T:System.Drawing.Drawing2D.LinearGradientBrush" /&gt;
     */
    public static final int BrushDataPresetColors =  4;
    /**
     * &lt;see cref="T:Aspose.Imaging.Brushes.PathGradientBrush" /&gt;
     */
    public static final int BrushDataBlendFactorsH =  8;
    /**
     * &lt;see cref="T:Aspose.Imaging.Brushes.PathGradientBrush" /&gt;
     */
    public static final int BrushDataBlendFactorsV =  16;
    /**
     * &lt;see cref="P:Aspose.Imaging.Brushes.PathGradientBrush.FocusScales" /&gt;
     */
    public static final int BrushDataFocusScales =  64;
    /**
     * Brush needs to be gamma corrected
     */
    public static final int BrushDataIsGammaCorrected =  128;
    /**
     * &lt;see cref="P:Aspose.Imaging.Brushes.PathGradientBrush.Transform" /&gt;, &lt;see cref="P:Aspose.Imaging.Brushes.TextureBrush.Transform" /&gt;
     */
    public static final int BrushDataDoNotTransform =  256;

	/**
	 * Runs when the class is initialized. Java inlines reads of these compile-time constants, so
	 * reading one does not by itself start this registration.
	 */
	static
	{
        com.aspose.imaging.system.Enum.register(new EmfPlusBrushDataFlagsRegistrar());
    }

	private EmfPlusBrushDataFlags() {}

    /**
     * Uses FlaggedEnum, not the SimpleEnum of the single-choice types, because each value occupies
     * its own bit and values can appear together.
     */
    private static final class EmfPlusBrushDataFlagsRegistrar extends FlaggedEnum
    {
        EmfPlusBrushDataFlagsRegistrar()
        {
            super(EmfPlusBrushDataFlags.class, Integer.class);

            // Each name is a string literal kept apart from its field, so renaming a field needs
            // the matching string changed too. No constant here has the value 32.
            addConstant("BrushDataPath", BrushDataPath);
            addConstant("BrushDataTransform", BrushDataTransform);
            addConstant("BrushDataPresetColors", BrushDataPresetColors);
            addConstant("BrushDataBlendFactorsH", BrushDataBlendFactorsH);
            addConstant("BrushDataBlendFactorsV", BrushDataBlendFactorsV);
            addConstant("BrushDataFocusScales", BrushDataFocusScales);
            addConstant("BrushDataIsGammaCorrected", BrushDataIsGammaCorrected);
            addConstant("BrushDataDoNotTransform", BrushDataDoNotTransform);
        }
    }
}
