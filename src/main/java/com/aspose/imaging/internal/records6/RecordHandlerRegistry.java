/*
 * Maps short record type codes to handler objects and returns the handler for a code, falling back
 * to one shared no-op handler for any code without an entry. The map is filled once in the static
 * initializer, which runs when the class is first used, before any getHandler call proceeds. Each
 * handler is a single instance reused for every lookup of its code, so any state a handler keeps
 * is shared across records. 48 codes are registered: 16385, then every value from 16392 to 16438.
 */
package com.aspose.imaging.internal.records6;

import com.aspose.imaging.internal.drawops.ArrayWriter;
import com.aspose.imaging.internal.drawops.ByteCountWriter;
import com.aspose.imaging.internal.drawops.ByteHandleWriter;
import com.aspose.imaging.internal.drawops.ByteIntWriter;
import com.aspose.imaging.internal.drawops.ByteValueWriter;
import com.aspose.imaging.internal.drawops.ByteWriter;
import com.aspose.imaging.internal.drawops.ColorRefWriter;
import com.aspose.imaging.internal.drawops.DrawArcHandler;
import com.aspose.imaging.internal.drawops.DrawImageHandler;
import com.aspose.imaging.internal.drawops.DrawImageHandler2;
import com.aspose.imaging.internal.drawops.DrawImageWriter;
import com.aspose.imaging.internal.drawops.DrawLineHandler;
import com.aspose.imaging.internal.drawops.DrawLinesHandler;
import com.aspose.imaging.internal.drawops.DrawPathHandler;
import com.aspose.imaging.internal.drawops.DrawPointsHandler;
import com.aspose.imaging.internal.drawops.DrawPolygonHandler;
import com.aspose.imaging.internal.drawops.DrawPolygonHandler2;
import com.aspose.imaging.internal.drawops.DrawRectHandler;
import com.aspose.imaging.internal.drawops.DrawStringHandler;
import com.aspose.imaging.internal.drawops.FillPathHandler;
import com.aspose.imaging.internal.drawops.FillPolygonHandler;
import com.aspose.imaging.internal.drawops.FillRectHandler;
import com.aspose.imaging.internal.drawops.FlaggedRectWriter;
import com.aspose.imaging.internal.drawops.FlaggedTripleWriter;
import com.aspose.imaging.internal.drawops.FlagPairWriter;
import com.aspose.imaging.internal.drawops.HandleWriter;
import com.aspose.imaging.internal.drawops.IndexMinusOneWriter;
import com.aspose.imaging.internal.drawops.IndexWriter;
import com.aspose.imaging.internal.drawops.IntFloatWriter;
import com.aspose.imaging.internal.drawops.IntWriter;
import com.aspose.imaging.internal.drawops.ObjectRefWriter;
import com.aspose.imaging.internal.drawops.ObjectWriter;
import com.aspose.imaging.internal.drawops.PairWriter;
import com.aspose.imaging.internal.drawops.PathRefWriter;
import com.aspose.imaging.internal.drawops.PolyWriter;
import com.aspose.imaging.internal.drawops.PolyWriterExt;
import com.aspose.imaging.internal.drawops.RangeWriter;
import com.aspose.imaging.internal.drawops.RegionHandler;
import com.aspose.imaging.internal.drawops.ResetHandler;
import com.aspose.imaging.internal.drawops.ResetWriter;
import com.aspose.imaging.internal.drawops.ResourceWriter;
import com.aspose.imaging.internal.drawops.RestoreStateHandler;
import com.aspose.imaging.internal.drawops.SetFlagHandler;
import com.aspose.imaging.internal.drawops.SetPenHandler;
import com.aspose.imaging.internal.drawops.StackPopWriter;
import com.aspose.imaging.internal.drawops.StateWriter;
import com.aspose.imaging.internal.drawops.TextRecordHandler;
import com.aspose.imaging.internal.drawops.ValueWriter;

import java.util.HashMap;
import java.util.Map;

public class RecordHandlerRegistry
{
    /**
     * Keys are boxed Short values, so lookups must use a short: an int key would box to Integer
     * and never match. This is why every put below casts its literal to short.
     */
    private static Map<Short, RecordHandler> handlers;
    private static NoOpRecordHandler defaultHandler;
    
    public static RecordHandler getHandler(final short type) {
        // HashMap.get returns null for an absent key, which the next line turns into the no-op
        // handler; callers never receive null, and an unknown code is skipped rather than
        // reported.
        final RecordHandler handler = handlers.get(type);
        return (handler != null) ? handler : RecordHandlerRegistry.defaultHandler;
    }
    
    static {
        // Both fields are assigned here rather than at declaration; the map must exist before the
        // first put below.
        RecordHandlerRegistry.handlers = new HashMap<Short, RecordHandler>();
        RecordHandlerRegistry.defaultHandler = new NoOpRecordHandler();
        // Each code must appear once, because a second put with the same key would replace the
        // earlier handler without any error. Codes 16386 to 16391, and any outside 16385 to 16438,
        // have no entry and resolve to the no-op handler.
        handlers.put((short)16437, (RecordHandler)new PairWriter());
        handlers.put((short)16433, (RecordHandler)new ResetWriter());
        handlers.put((short)16435, (RecordHandler)new ObjectRefWriter());
        handlers.put((short)16434, (RecordHandler)new ColorRefWriter());
        handlers.put((short)16436, (RecordHandler)new PathRefWriter());
        handlers.put((short)16385, (RecordHandler)new RestoreStateHandler());
        handlers.put((short)16393, (RecordHandler)new ObjectWriter());
        handlers.put((short)16402, (RecordHandler)new DrawImageWriter());
        handlers.put((short)16409, (RecordHandler)new PolyWriter());
        handlers.put((short)16407, (RecordHandler)new PolyWriterExt());
        handlers.put((short)16408, (RecordHandler)new ArrayWriter());
        handlers.put((short)16438, (RecordHandler)new DrawStringHandler());
        handlers.put((short)16399, (RecordHandler)new SetPenHandler());
        handlers.put((short)16410, (RecordHandler)new DrawImageHandler());
        handlers.put((short)16411, (RecordHandler)new DrawPolygonHandler());
        handlers.put((short)16397, (RecordHandler)new FillPolygonHandler());
        handlers.put((short)16405, (RecordHandler)new FillPathHandler());
        handlers.put((short)16401, (RecordHandler)new DrawArcHandler());
        handlers.put((short)16395, (RecordHandler)new DrawLinesHandler());
        handlers.put((short)16412, (RecordHandler)new TextRecordHandler());
        handlers.put((short)16406, (RecordHandler)new DrawPointsHandler());
        handlers.put((short)16398, (RecordHandler)new DrawLineHandler());
        handlers.put((short)16404, (RecordHandler)new FillRectHandler());
        handlers.put((short)16400, (RecordHandler)new DrawRectHandler());
        handlers.put((short)16396, (RecordHandler)new DrawPathHandler());
        handlers.put((short)16394, (RecordHandler)new DrawPolygonHandler2());
        handlers.put((short)16403, (RecordHandler)new DrawImageHandler2());
        handlers.put((short)16392, (RecordHandler)new ByteValueWriter());
        handlers.put((short)16414, (RecordHandler)new StateWriter());
        handlers.put((short)16419, (RecordHandler)new ByteCountWriter());
        handlers.put((short)16420, (RecordHandler)new IndexMinusOneWriter());
        handlers.put((short)16417, (RecordHandler)new ByteWriter());
        handlers.put((short)16418, (RecordHandler)new ByteIntWriter());
        handlers.put((short)16413, (RecordHandler)new RegionHandler());
        handlers.put((short)16416, (RecordHandler)new HandleWriter());
        handlers.put((short)16415, (RecordHandler)new ByteHandleWriter());
        handlers.put((short)16423, (RecordHandler)new RangeWriter());
        handlers.put((short)16424, (RecordHandler)new ValueWriter());
        handlers.put((short)16425, (RecordHandler)new ResetHandler());
        handlers.put((short)16422, (RecordHandler)new IntWriter());
        handlers.put((short)16421, (RecordHandler)new IndexWriter());
        handlers.put((short)16428, (RecordHandler)new SetFlagHandler());
        handlers.put((short)16427, (RecordHandler)new StackPopWriter());
        handlers.put((short)16431, (RecordHandler)new FlagPairWriter());
        handlers.put((short)16430, (RecordHandler)new FlaggedTripleWriter());
        handlers.put((short)16432, (RecordHandler)new IntFloatWriter());
        handlers.put((short)16426, (RecordHandler)new ResourceWriter());
        // Entries are not in numeric order; insertion order has no effect on lookup, since a
        // HashMap finds a handler by its key alone.
        handlers.put((short)16429, (RecordHandler)new FlaggedRectWriter());
    }
}
