package com.aspose.imaging.internal.fonttables;

import com.aspose.imaging.system.collections.Generic.List;

/**
 * Represents a collection of font table records.
 */
public class FontFace {
    /**
     * Gets the table records.
     */
    public final List<FontTable> tableRecords = new List<FontTable>();
}
