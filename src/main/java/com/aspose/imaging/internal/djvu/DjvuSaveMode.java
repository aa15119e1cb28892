package com.aspose.imaging.internal.djvu;

import com.aspose.imaging.system.Enum;

/**
 * Defines the DjVu export behavior.
 *
 */
public final class DjvuSaveMode extends Enum {
    /**
     * Each page is exported to a file.
     */
    public static final int singleFiles = 0;
    /**
     * Exports the set of pages as multilayered document in one file.
     */
    public static final int multilayeredFile = 1;

    static {
        // Registers the name/value pairs when the class loads. The names added below must stay in
        // step with the int constants.
        Enum.register(new DjvuSaveModeRegistry());
    }

    private DjvuSaveMode() {
    }

    private final static class DjvuSaveModeRegistry
            extends com.aspose.imaging.system.Enum.SimpleEnum {
        DjvuSaveModeRegistry() {
            super(DjvuSaveMode.class, Integer.class);
            addConstant("SingleFiles", 0L);
            addConstant("MultilayeredFile", 1L);
        }
    }
}
