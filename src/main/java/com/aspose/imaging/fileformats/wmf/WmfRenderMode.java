package com.aspose.imaging.fileformats.wmf;

import com.aspose.imaging.system.Enum;

/**
 * Selects which records the WMF rasterizer draws from; read in createRaster, where missing WMF
 * options mean WmfRecordsOnly.
 */
public final class WmfRenderMode extends Enum {
    /**
     * Forces the WMF rasterizer to use only WMF records for rendering.
     */
    public static final int WmfRecordsOnly = 0;
    /**
     * Forces the WMF rasterizer to use only enclosed EMF records for rendering.
     */
    public static final int EmbeddedEmfOnly = 1;
    /**
     * Forces the WMF rasterizer to use both WMF and EMF (if any) records for rendering.
     */
    public static final int Both = 2;
    /**
     * Drawing mode detection is based on comment records content.
     */
    public static final int Auto = 3;



    private WmfRenderMode() {
    }

    static {
        // Registers names so values convert to and from their names; the constants list must match
        // the public fields.
        register(new RenderModeConstants());
    }

    private static final class RenderModeConstants extends SimpleEnum {

        RenderModeConstants() {
            super(WmfRenderMode.class, Integer.class);
            addConstant("WmfRecordsOnly", WmfRecordsOnly);
            addConstant("EmbeddedEmfOnly", EmbeddedEmfOnly);
            addConstant("Both", Both);
            addConstant("Auto", Auto);
        }
    }
}
