/*
 * Declares the palette identifiers as int constants and registers the same names and values with
 * the library's enum registry, so they can be handled as an enum type by name or number. The
 * numbering has gaps (4 to 7, 13 to 16, 19 and 25), so a value in one of those gaps has no name.
 */
package com.aspose.imaging.internal.cdrconstants;

/**
 * Palette constants
 */
public final class PaletteId extends com.aspose.imaging.system.Enum {

    public static final int Palette1903 = 3;

    public static final int Palette1908 = 8;

    public static final int Palette1909 = 9;

    public static final int Palette190A = 10;

    public static final int Palette190B = 11;

    public static final int Palette190C = 12;

    public static final int Palette1911 = 17;

    public static final int Palette1912 = 18;

    public static final int Palette1914 = 20;

    public static final int Palette1915 = 21;

    public static final int Palette1916 = 22;

    public static final int Palette1917 = 23;

    public static final int Palette1918 = 24;

    public static final int Palette191A = 26;

    public static final int Palette191B = 27;

    public static final int Palette191C = 28;

    public static final int Palette191D = 29;

    public static final int Palette191E = 30;

    public static final int Palette191F = 31;

    public static final int Palette1920 = 32;

    public static final int Palette1921 = 33;

    public static final int Palette1922 = 34;

    public static final int Palette1923 = 35;

    public static final int Palette1924 = 36;

    public static final int Palette1925 = 37;

    static {
            // Runs once, when the class is initialized, and hands the registration object to the
            // shared enum registry.
            com.aspose.imaging.system.Enum.register(new PaletteRegistration());
    }
    
    /**
     * Registration descriptor that pairs PaletteId with Integer as its underlying value type and
     * lists each constant's name and value.
     */
    private final static class PaletteRegistration extends com.aspose.imaging.system.Enum.SimpleEnum {
            PaletteRegistration() {
                    super(PaletteId.class, Integer.class);
                    
                    // Each name and value here must match the int field of the same name above.
                    // For example, Palette190A is 10 in both places, so a new constant has to be
                    // added to both lists.
                    addConstant("Palette1903", 3L);
                    addConstant("Palette1908", 8L);
                    addConstant("Palette1909", 9L);
                    addConstant("Palette190A", 10L);
                    addConstant("Palette190B", 11L);
                    addConstant("Palette190C", 12L);
                    addConstant("Palette1911", 17L);
                    addConstant("Palette1912", 18L);
                    addConstant("Palette1914", 20L);
                    addConstant("Palette1915", 21L);
                    addConstant("Palette1916", 22L);
                    addConstant("Palette1917", 23L);
                    addConstant("Palette1918", 24L);
                    addConstant("Palette191A", 26L);
                    addConstant("Palette191B", 27L);
                    addConstant("Palette191C", 28L);
                    addConstant("Palette191D", 29L);
                    addConstant("Palette191E", 30L);
                    addConstant("Palette191F", 31L);
                    addConstant("Palette1920", 32L);
                    addConstant("Palette1921", 33L);
                    addConstant("Palette1922", 34L);
                    addConstant("Palette1923", 35L);
                    addConstant("Palette1924", 36L);
                    addConstant("Palette1925", 37L);

                    
            }    
    }

    /**
     * Private, so no instances exist and only the static constants are used.
     */
    private PaletteId() {
            // enum sub-class instancing is impossible
    };
}
