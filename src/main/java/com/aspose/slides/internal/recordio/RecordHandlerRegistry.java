/*
 * Maps each graphics record type to the writer that serialises its payload. A static block fills
 * the table once, when the class is first loaded. getHandler returns the mapped writer, or a
 * single shared fallback when the type has no entry. Each registered writer is a single instance
 * returned for every record of its type, so a writer must not keep per-record state between calls.
 */
package com.aspose.slides.internal.recordio;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.internal.dispatch.ByteBuffer2;
import com.aspose.slides.internal.dispatch.DrawGlyphsWriter;
import com.aspose.slides.internal.dispatch.DrawPathWriter;
import com.aspose.slides.internal.dispatch.EexecBase;
import com.aspose.slides.internal.dispatch.EffectEntry;
import com.aspose.slides.internal.dispatch.ElementBase;
import com.aspose.slides.internal.dispatch.ElementsWriter;
import com.aspose.slides.internal.dispatch.FallbackWriter;
import com.aspose.slides.internal.dispatch.GeometryDefaults;
import com.aspose.slides.internal.dispatch.HexWriter;
import com.aspose.slides.internal.dispatch.IconReader;
import com.aspose.slides.internal.dispatch.MatrixRecord2Writer;
import com.aspose.slides.internal.dispatch.MatrixRecordWriter;
import com.aspose.slides.internal.dispatch.NullWriter;
import com.aspose.slides.internal.dispatch.ObjectRecordWriter;
import com.aspose.slides.internal.dispatch.PointRecordWriter;
import com.aspose.slides.internal.dispatch.PointsRecordWriter;
import com.aspose.slides.internal.dispatch.Record4001Writer;
import com.aspose.slides.internal.dispatch.Record4003Writer;
import com.aspose.slides.internal.dispatch.Record4009Writer;
import com.aspose.slides.internal.dispatch.Record400AWriter;
import com.aspose.slides.internal.dispatch.Record400CWriter;
import com.aspose.slides.internal.dispatch.Record400FWriter;
import com.aspose.slides.internal.dispatch.Record4010Writer;
import com.aspose.slides.internal.dispatch.Record4011Writer;
import com.aspose.slides.internal.dispatch.Record4012Writer;
import com.aspose.slides.internal.dispatch.Record4013Writer;
import com.aspose.slides.internal.dispatch.Record4014Writer;
import com.aspose.slides.internal.dispatch.Record4016Writer;
import com.aspose.slides.internal.dispatch.Record4017Writer;
import com.aspose.slides.internal.dispatch.Record4018Writer;
import com.aspose.slides.internal.dispatch.Record401AWriter;
import com.aspose.slides.internal.dispatch.Record401CWriter;
import com.aspose.slides.internal.dispatch.Record401EWriter;
import com.aspose.slides.internal.dispatch.Record4022Writer;
import com.aspose.slides.internal.dispatch.Record4025Writer;
import com.aspose.slides.internal.dispatch.Record4026Writer;
import com.aspose.slides.internal.dispatch.Record4027Writer;
import com.aspose.slides.internal.dispatch.Record4028Writer;
import com.aspose.slides.internal.dispatch.Record4029Writer;
import com.aspose.slides.internal.dispatch.Record402BWriter;
import com.aspose.slides.internal.dispatch.Record402EWriter;
import com.aspose.slides.internal.dispatch.Record402FWriter;
import com.aspose.slides.internal.dispatch.Record4031Writer;
import com.aspose.slides.internal.dispatch.Record4032Writer;
import com.aspose.slides.internal.dispatch.Record4033Writer;
import com.aspose.slides.internal.dispatch.Record4034Writer;
import com.aspose.slides.internal.dispatch.Record4035Writer;
import com.aspose.slides.internal.dispatch.TranslateRecord2Writer;
import com.aspose.slides.internal.dispatch.Triangle;
import com.aspose.slides.internal.dispatch.TriangleEdge;
import com.aspose.slides.internal.dispatch.TriangleList;
import com.aspose.slides.internal.dispatch.TriangleMesh;
import com.aspose.slides.internal.dispatch.Type3Font;
import com.aspose.slides.internal.dispatch.TypedArrayWriter;

/**
 * Finds the handler for the record type.
 */
public class RecordHandlerRegistry {
    /**
     * The fallback is also one shared instance; every unmapped type gets this same object.
     */
    private static FallbackWriter defaultHandler = new FallbackWriter();
    /**
     * Keys are boxed shorts, so lookups with a short argument autobox to match.
     */
    private static Dictionary<Short, ItemWriter> handlers = new Dictionary<Short, ItemWriter>();

    static {
        // Keys are given in decimal; 16437 is 0x4035, which lines up with its writer's name, and
        // 16438 is 0x4036, matching the hex note on DrawGlyphsWriter.
        handlers.addItem((short) 16437, new Record4035Writer());
        handlers.addItem((short) 16433, new Record4031Writer());
        handlers.addItem((short) 16435, new Record4033Writer());
        handlers.addItem((short) 16434, new Record4032Writer());
        handlers.addItem((short) 16436, new Record4034Writer());
        handlers.addItem((short) 16387, new Record4003Writer());
        // Insertion order has no effect on lookup, so entries may appear in any order.
        handlers.addItem((short) 16386, new GeometryDefaults());
        handlers.addItem((short) 16388, new TriangleMesh());
        handlers.addItem((short) 16385, new Record4001Writer());
        handlers.addItem((short) 16393, new Record4009Writer());
        handlers.addItem((short) 16402, new Record4012Writer());
        handlers.addItem((short) 16409, new TypedArrayWriter());
        handlers.addItem((short) 16407, new Record4017Writer());
        handlers.addItem((short) 16408, new Record4018Writer());
        handlers.addItem((short) 16438, new DrawGlyphsWriter());
        handlers.addItem((short) 16399, new Record400FWriter());
        handlers.addItem((short) 16410, new Record401AWriter());
        handlers.addItem((short) 16411, new DrawPathWriter());
        handlers.addItem((short) 16397, new PointsRecordWriter());
        handlers.addItem((short) 16405, new TriangleEdge());
        handlers.addItem((short) 16401, new Record4011Writer());
        handlers.addItem((short) 16395, new EexecBase());
        handlers.addItem((short) 16412, new Record401CWriter());
        handlers.addItem((short) 16406, new Record4016Writer());
        handlers.addItem((short) 16398, new ByteBuffer2());
        handlers.addItem((short) 16404, new Record4014Writer());
        handlers.addItem((short) 16400, new Record4010Writer());
        handlers.addItem((short) 16396, new Record400CWriter());
        handlers.addItem((short) 16394, new Record400AWriter());
        handlers.addItem((short) 16403, new Record4013Writer());
        // 16392 is 0x4008, the type that ObjectRecordWriter is labelled with.
        handlers.addItem((short) 16392, new ObjectRecordWriter());
        handlers.addItem((short) 16440, new ElementBase());
        handlers.addItem((short) 16414, new Record401EWriter());
        handlers.addItem((short) 16419, new EffectEntry());
        handlers.addItem((short) 16420, new Triangle());
        handlers.addItem((short) 16417, new TriangleList());
        handlers.addItem((short) 16418, new Record4022Writer());
        handlers.addItem((short) 16413, new PointRecordWriter());
        // This type and the next one (16416 and 16415) both map to writers that emit no payload,
        // so only their headers are written.
        handlers.addItem((short) 16416, new NullWriter());
        handlers.addItem((short) 16415, new IconReader());
        handlers.addItem((short) 16423, new Record4027Writer());
        handlers.addItem((short) 16424, new Record4028Writer());
        handlers.addItem((short) 16425, new Record4029Writer());
        handlers.addItem((short) 16422, new Record4026Writer());
        handlers.addItem((short) 16421, new Record4025Writer());
        // 16442 and 16441 go to ElementsWriter and HexWriter, near the top of the mapped range,
        // which ends at 16442.
        handlers.addItem((short) 16442, new ElementsWriter());
        handlers.addItem((short) 16441, new HexWriter());
        handlers.addItem((short) 16428, new MatrixRecordWriter());
        handlers.addItem((short) 16427, new Record402BWriter());
        handlers.addItem((short) 16431, new Record402FWriter());
        handlers.addItem((short) 16430, new Record402EWriter());
        handlers.addItem((short) 16432, new Type3Font());

        // 16426 and 16429 are 0x402A and 0x402D, matching the hex notes on MatrixRecord2Writer and
        // TranslateRecord2Writer.
        handlers.addItem((short) 16426, new MatrixRecord2Writer());
        handlers.addItem((short) 16429, new TranslateRecord2Writer());
    }

    /**
     * Returns the handler for the record type.
     *
     * @param type The record type.
     * @return The instance of handler.
     */
    public static ItemWriter getHandler(short type) {
        // The default is set first, so a miss needs no extra branch.
        ItemWriter handler = defaultHandler;

        // A type with no entry, such as 16439, keeps the fallback handler.
        if (handlers.containsKey(type))
            handler = handlers.get_Item(type);

        return handler;
    }
}
