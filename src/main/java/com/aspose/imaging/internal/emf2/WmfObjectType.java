/*
 * Lists the twelve object type codes, 0 through 11, as int constants and registers each with a
 * display name through the enum base class, so a code can be matched to its name. The object
 * classes return these codes from getLevel: brush 1, font 6, palette 10 and current 11.
 */
package com.aspose.imaging.internal.emf2;

final class WmfObjectType extends com.aspose.imaging.system.Enum {
    public static final int INVALID = 0;
    public static final int BRUSH = 1;
    public static final int PEN = 2;
    public static final int PATH = 3;
    public static final int REGION = 4;
    public static final int IMAGE = 5;
    public static final int FONT = 6;
    public static final int STRING_FORMAT = 7;
    public static final int IMAGE_ATTRIBUTES = 8;
    public static final int PATTERN_BRUSH = 9;
    public static final int PALETTE = 10;
    public static final int CURRENT = 11;

    /**
     * No instances are made; only the constants and the registered definition are used.
     */
    private WmfObjectType() {
    }

    static {
        register(new ObjectTypeDefinition());
    }

    private static final class ObjectTypeDefinition extends SimpleEnum {

        ObjectTypeDefinition() {
            // The names and values registered here must stay in step with the constants above.
            super(WmfObjectType.class, Integer.class);
            addConstant("Invalid", 0L);
            addConstant("Brush", 1L);
            addConstant("Pen", 2L);
            addConstant("Path", 3L);
            addConstant("Region", 4L);
            addConstant("Image", 5L);
            addConstant("Font", 6L);
            addConstant("StringFormat", 7L);
            addConstant("ImageAttributes", 8L);
            addConstant("PatternBrush", 9L);
            addConstant("Palette", 10L);
            addConstant("Current", 11L);
        }
    }
}
