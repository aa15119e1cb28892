/*
 * Holds four int stretch-mode codes, 0x01 to 0x04, as constants and registers each under its own
 * field name with the enum base class when the class initializes.
 */
package com.aspose.imaging.fileformats.emf.emf.consts;

public final class EmfStretchMode extends com.aspose.imaging.system.Enum {
    static {
        register(new StretchModeRegistry());
    }

    /**
     * Private, so the class is never instantiated and serves only as a holder of values.
     */
    private EmfStretchMode() {
    }

    public final static int STRETCH_ANDSCANS = 0x01;
    public final static int STRETCH_ORSCANS = 0x02;
    public final static int STRETCH_DELETESCANS = 0x03;
    public final static int STRETCH_HALFTONE = 0x04;

    private static final class StretchModeRegistry extends SimpleEnum {
        StretchModeRegistry() {
            super(EmfStretchMode.class, Integer.class);
            addConstant("STRETCH_ANDSCANS", STRETCH_ANDSCANS);
            addConstant("STRETCH_ORSCANS", STRETCH_ORSCANS);
            addConstant("STRETCH_DELETESCANS", STRETCH_DELETESCANS);
            addConstant("STRETCH_HALFTONE", STRETCH_HALFTONE);
        }
    }
}
