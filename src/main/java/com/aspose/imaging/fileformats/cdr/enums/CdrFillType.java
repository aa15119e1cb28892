/*
 * Names the short codes for the kinds of fill a Corel document object can have, and registers each
 * name and value pair with the Enum base when the class is initialized.
 */
package com.aspose.imaging.fileformats.cdr.enums;

/**
 * The Corel document fill type enumeration.
 */
public final class CdrFillType extends com.aspose.imaging.system.Enum {
    public static final short None = 0;
    public static final short Solid = 1;
    public static final short Gradient = 2;
    public static final short Pattern = 7;
    public static final short Pattern1 = 8;
    public static final short Bitmap = 9;
    public static final short FullColor = 10;
    public static final short Texture = 11;

    private CdrFillType() {
    }

    static {
        register(new FillTypeRegistrar());
    }

    private static final class FillTypeRegistrar extends SimpleEnum {
        FillTypeRegistrar() {
            // Short.class matches the short fields; codes 3 to 6 are absent, so the values cannot
            // be treated as a dense range.
            super(CdrFillType.class, Short.class);

            addConstant("None", None);
            addConstant("Solid", Solid);
            addConstant("Gradient", Gradient);
            addConstant("Pattern", Pattern);
            addConstant("Pattern1", Pattern1);
            addConstant("Bitmap", Bitmap);
            addConstant("FullColor", FullColor);
            addConstant("Texture", Texture);
        }
    }
}
