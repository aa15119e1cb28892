/*
 * Models an EMF state record that holds one int layout mode. The constructor copies a generic
 * record, and the mode stays at 0, which equals LAYOUT_LTR, until setLayoutMode is called.
 */
package com.aspose.imaging.fileformats.emf.emf.records;

public final class EmfSetLayout extends EmfStateRecordType {

    public EmfSetLayout(EmfRecord record) {
        super(record);
    }

    private int layoutMode;
    /**
     * Type:LAYOUTMODE
     * One of the {@link LayoutModeEnum} values.
     */
    public int getLayoutMode() {
        return layoutMode;
    }

    /**
     * Stores any int without checking it against LayoutModeEnum.
     */
    public void setLayoutMode(int value) {
        layoutMode = value;
    }

    /**
     * LAYOUT_RTL and LAYOUT_BITMAPORIENTATIONPRESERVED use separate bits, 0x1 and 0x8, so a stored
     * value such as 0x9 has both set and matches neither constant exactly.
     */
    public final static class LayoutModeEnum extends com.aspose.imaging.system.Enum {
        /// <summary>
        /// Left-to-right layout.
        /// </summary>
        public final static int LAYOUT_LTR = 0x00000000;
        /// <summary>
        /// Right-to-left layout.
        /// </summary>
        public final static int LAYOUT_RTL = 0x00000001;
        /// <summary>
        /// Bitmap orientation is preserved.
        /// </summary>
        public final static int LAYOUT_BITMAPORIENTATIONPRESERVED = 0x00000008;

        static {
            register(new LayoutModeRegistry());
        }

        private LayoutModeEnum() {
        }

        private static final class LayoutModeRegistry extends SimpleEnum {
            LayoutModeRegistry() {
                super(LayoutModeEnum.class, Integer.class);
                addConstant("LAYOUT_LTR", LAYOUT_LTR);
                addConstant("LAYOUT_RTL", LAYOUT_RTL);
                addConstant("LAYOUT_BITMAPORIENTATIONPRESERVED", LAYOUT_BITMAPORIENTATIONPRESERVED);
            }
        }
    }

}
