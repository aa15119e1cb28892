/*
 * Defines the digit substitution methods as int constants and registers their names with the enum
 * registry when the class loads.
 */
package com.aspose.imaging;

/// <summary>
/// Specifies which digit substitution method to use.
/// </summary>
public final class StringDigitSubstitute extends com.aspose.imaging.system.Enum {
    /// <summary>
    /// User-defined substitution.
    /// </summary>
    public final static int User = 0;
    public final static int None = 1;
    public final static int National = 2;
    public final static int Traditional = 3;

    private StringDigitSubstitute() {
    }

    /**
     * Each registered name and long value must match a field above; values run 0 to 3 as plain
     * choices, not bit values as in StringFormatFlags.
     */
    private static final class StringDigitSubstituteValues extends SimpleEnum {
        StringDigitSubstituteValues() {
            super(StringDigitSubstitute.class, Integer.class);
            addConstant("User", 0L);
            addConstant("None", 1L);
            addConstant("National", 2L);
            addConstant("Traditional", 3L);
        }
    }

    static {
        com.aspose.imaging.system.Enum.register(new StringDigitSubstituteValues());
    }
}
