/*
 * Gives the two fill rule codes, non-zero 0 and even-odd 1, as integers and registers their names
 * with the shared Enum registry at class load.
 */
package com.aspose.imaging.internal.svg2;

public final class FillRule extends
        com.aspose.imaging.system.Enum {
    public final static int NonZero = 0;
    public final static int EvenOdd = 1;

    static {
        com.aspose.imaging.system.Enum.register(new FillRuleValues());
    }

    private FillRule() {
    }

    private final static class FillRuleValues extends SimpleEnum {
        FillRuleValues() {
            super(FillRule.class, Integer.class);
            this.addConstant("NonZero", 0L);
            this.addConstant("EvenOdd", 1L);
        }
    }
}
