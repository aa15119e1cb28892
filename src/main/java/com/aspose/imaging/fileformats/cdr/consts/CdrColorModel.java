/*
 * Defines named int codes for the color models a Corel document can use, and hands a registrar of
 * every name and value pair to the shared Enum base when the class is first initialized.
 */
package com.aspose.imaging.fileformats.cdr.consts;

/**
 * The Corel document color model enumeration.
 */
public final class CdrColorModel extends com.aspose.imaging.system.Enum {
    /**
     * Values are sparse and not in numeric order (20 and 21 follow 2, and 255 sits among small
     * codes), so only each constant's value carries meaning, not its position in the list.
     */
    public static final int Cmyk100X01 = 1;
    public static final int Cmyk100X02 = 2;
    public static final int Cmyk100X14 = 20;
    public static final int Cmyk100X15 = 21;
    public static final int Cmyk255X03 = 3;
    public static final int Cmyk255X11 = 17;
    public static final int Cmy = 4;
    public static final int Rgb100 = 5;
    public static final int Hsb = 6;
    public static final int Hls = 7;
    public static final int Bw = 8;
    public static final int Grayscale = 9;
    public static final int Yiq255 = 11;
    public static final int LabX12 = 18;
    public static final int LabX0C = 12;
    public static final int Rgb255 = 255;
    public static final int paletteX19 = 25;
    public static final int paletteX1E = 30;

    /**
     * Private constructor, since the class only holds constants and is never instantiated.
     */
    private CdrColorModel() {
    }

    static {
        // Runs once when the class is initialized, passing the registrar to the Enum base.
        register(new ColorModelRegistrar());
    }

    private static final class ColorModelRegistrar extends com.aspose.imaging.system.Enum.SimpleEnum {
        ColorModelRegistrar() {
            // Integer.class matches the int type of the constants; a new color model needs both a
            // field and its own addConstant line with the same name.
            super(CdrColorModel.class, Integer.class);

            addConstant("Cmyk100X01", Cmyk100X01);
            addConstant("Cmyk100X02", Cmyk100X02);
            addConstant("Cmyk100X14", Cmyk100X14);
            addConstant("Cmyk100X15", Cmyk100X15);
            addConstant("Cmyk255X03", Cmyk255X03);
            addConstant("Cmyk255X11", Cmyk255X11);
            addConstant("Cmy", Cmy);
            addConstant("Rgb100", Rgb100);
            addConstant("Hsb", Hsb);
            addConstant("Hls", Hls);
            addConstant("Bw", Bw);
            addConstant("Grayscale", Grayscale);
            addConstant("Yiq255", Yiq255);
            addConstant("LabX12", LabX12);
            addConstant("LabX0C", LabX0C);
            addConstant("Rgb255", Rgb255);
            addConstant("paletteX19", paletteX19);
            addConstant("paletteX1E", paletteX1E);
        }
    }
}
