/*
 * Chooses the reader/writer for a WMF escape record by its escape function number. A static map
 * links function numbers to handler types, and createHandler builds a new instance of the mapped
 * type through InstanceActivator. Any number not in the map gets the generic EscapeRecordHandler,
 * which reads a byte count and then that many raw bytes.
 */
package com.aspose.imaging.internal.escapehandlers;

import com.aspose.imaging.internal.conversion.ExceptionType;
import com.aspose.imaging.internal.conversion.InstanceActivator;
import com.aspose.imaging.internal.dictionary.IntKeyedMap;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.wmfescape.WmfPostScriptEscapeReader;

/**
 * Escape handler factory
 */
public final class EscapeHandlerFactory {
    // Handler types keyed by escape function
    public static final IntKeyedMap<ExceptionType> HANDLERS = new IntKeyedMap<>();

    static {
        // Escape function 15 is handled as an embedded enhanced metafile.
        HANDLERS.put(15, ValueConverter.getTypeInfo(EnhancedMetafileEscapeHandler.class));
        // Escape function 37 is routed to the PostScript escape reader.
        HANDLERS.put(37, ValueConverter.getTypeInfo(WmfPostScriptEscapeReader.class));
    }

    //hide constructor
    private EscapeHandlerFactory()
    {
    }
    /**
     * Returns a new handler on every call; nothing is cached between calls.
     */
    public static EscapeRecordHandler createHandler(int escapeFunction)
    {
        // The created instance is cast to EscapeRecordHandler, so a mapped type must be a subclass
        // of it.
        return HANDLERS.containsKey(escapeFunction) ?
                (EscapeRecordHandler)InstanceActivator.createInstance(HANDLERS.get(escapeFunction), new Object[0]) :
                new EscapeRecordHandler();
    }
}
