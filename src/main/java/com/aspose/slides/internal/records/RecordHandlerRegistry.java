/*
 * Maps each 16-bit record type code to the parser object that reads that record's body. The table
 * is filled once, in the static initializer, with 54 codes. getHandler looks a code up and falls
 * back to a single shared LiteralToken for any code not in the table. Each registered parser is
 * one instance shared by every lookup of its code, so any state a parser keeps is shared across
 * records and across callers.
 */
package com.aspose.slides.internal.records;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.internal.objectio.ArrayWrapHandler;
import com.aspose.slides.internal.objectio.BeginContainerNoParamsParser;
import com.aspose.slides.internal.objectio.BeginContainerParser;
import com.aspose.slides.internal.objectio.ClearParser;
import com.aspose.slides.internal.objectio.CommentParser;
import com.aspose.slides.internal.objectio.ConditionalRecordHandler;
import com.aspose.slides.internal.objectio.DrawArcParser;
import com.aspose.slides.internal.objectio.DrawBeziersParser;
import com.aspose.slides.internal.objectio.DrawClosedCurveParser;
import com.aspose.slides.internal.objectio.DrawCurveParser;
import com.aspose.slides.internal.objectio.DrawEllipseParser;
import com.aspose.slides.internal.objectio.DrawImagePointsParser;
import com.aspose.slides.internal.objectio.DrawLinesParser;
import com.aspose.slides.internal.objectio.DrawPathParser;
import com.aspose.slides.internal.objectio.DrawPieParser;
import com.aspose.slides.internal.objectio.DrawRectsParser;
import com.aspose.slides.internal.objectio.EndContainerParser;
import com.aspose.slides.internal.objectio.EndOfFileParser;
import com.aspose.slides.internal.objectio.FillClosedCurveParser;
import com.aspose.slides.internal.objectio.FillEllipseParser;
import com.aspose.slides.internal.objectio.FillPathParser;
import com.aspose.slides.internal.objectio.FillPieParser;
import com.aspose.slides.internal.objectio.FillPolygonParser;
import com.aspose.slides.internal.objectio.FillRectsParser;
import com.aspose.slides.internal.objectio.FillRegionParser;
import com.aspose.slides.internal.objectio.FinalRecordHandler;
import com.aspose.slides.internal.objectio.GetDcParser;
import com.aspose.slides.internal.objectio.GotoRecordHandler;
import com.aspose.slides.internal.objectio.HeaderParser;
import com.aspose.slides.internal.objectio.IndexWrapHandler;
import com.aspose.slides.internal.objectio.IndexedWrapHandler;
import com.aspose.slides.internal.objectio.KeyedRecordHandler;
import com.aspose.slides.internal.objectio.KeyedWrapHandler;
import com.aspose.slides.internal.objectio.LeadingWrapHandler;
import com.aspose.slides.internal.objectio.LiteralToken;
import com.aspose.slides.internal.objectio.MultiplyWorldTransformParser;
import com.aspose.slides.internal.objectio.ObjectChunkReader;
import com.aspose.slides.internal.objectio.ObjectGuidDispatcher;
import com.aspose.slides.internal.objectio.ObjectWrapHandler;
import com.aspose.slides.internal.objectio.OffsetClipParser;
import com.aspose.slides.internal.objectio.PairRecordHandler;
import com.aspose.slides.internal.objectio.PairWrapHandler;
import com.aspose.slides.internal.objectio.QuadEntryArrayHandler;
import com.aspose.slides.internal.objectio.ResetClipParser;
import com.aspose.slides.internal.objectio.ResetWorldTransformParser;
import com.aspose.slides.internal.objectio.RestoreParser;
import com.aspose.slides.internal.objectio.RotateWorldTransformParser;
import com.aspose.slides.internal.objectio.SaveParser;
import com.aspose.slides.internal.objectio.ScaleWorldTransformParser;
import com.aspose.slides.internal.objectio.SetAntiAliasModeParser;
import com.aspose.slides.internal.objectio.SetClipPathParser;
import com.aspose.slides.internal.objectio.SetClipRectParser;
import com.aspose.slides.internal.objectio.SetRenderingOriginParser;
import com.aspose.slides.internal.objectio.SimpleRecordHandler;
import com.aspose.slides.internal.objectio.TypedRecordHandler;

public class RecordHandlerRegistry {
    /**
     * Filled only by the static block below; no code here changes it afterwards.
     */
    private static Dictionary<Short, RecordHeaderParser> handlers;
    /**
     * Returned for every unregistered code, and it is the same instance each time.
     */
    private static LiteralToken defaultHandler = new LiteralToken();

    static {
        // Codes run from 16385 to 16442, with gaps at 16389 to 16391 and at 16439. Those codes,
        // and any negative short, get the default handler. All the values stay below 32767, so the
        // short casts do not wrap.
        handlers = new Dictionary<Short, RecordHeaderParser>();

        // Codes 16433 to 16437 go to the clip parsers and the array wrap handler, and 16438 goes
        // to the goto handler. The entries are not in numeric order, so find a code by its value
        // rather than by its position in the list.
        handlers.addItem((short) 16437, new OffsetClipParser());
        handlers.addItem((short) 16433, new ResetClipParser());
        handlers.addItem((short) 16435, new SetClipPathParser());
        handlers.addItem((short) 16434, new SetClipRectParser());
        handlers.addItem((short) 16436, new ArrayWrapHandler());
        // Codes 16385 to 16388 cover the header, end-of-file, comment and get-DC parsers. Code
        // 16392, the object chunk reader, sits alone after the gap.
        handlers.addItem((short) 16387, new CommentParser());
        handlers.addItem((short) 16386, new EndOfFileParser());
        handlers.addItem((short) 16388, new GetDcParser());
        handlers.addItem((short) 16385, new HeaderParser());
        handlers.addItem((short) 16393, new ClearParser());
        // Codes 16393 to 16412 hold the clear, draw and fill parsers, interleaved one code each,
        // together with the typed handler at 16410 and the final handler at 16412. For example,
        // 16404 is fill path and 16405 is draw path.
        handlers.addItem((short) 16402, new DrawArcParser());
        handlers.addItem((short) 16409, new DrawBeziersParser());
        handlers.addItem((short) 16407, new DrawClosedCurveParser());
        handlers.addItem((short) 16408, new DrawCurveParser());
        handlers.addItem((short) 16438, new GotoRecordHandler());
        handlers.addItem((short) 16399, new DrawEllipseParser());
        handlers.addItem((short) 16410, new TypedRecordHandler());
        handlers.addItem((short) 16411, new DrawImagePointsParser());
        handlers.addItem((short) 16397, new DrawLinesParser());
        handlers.addItem((short) 16405, new DrawPathParser());
        handlers.addItem((short) 16401, new DrawPieParser());
        handlers.addItem((short) 16395, new DrawRectsParser());
        handlers.addItem((short) 16412, new FinalRecordHandler());
        handlers.addItem((short) 16406, new FillClosedCurveParser());
        handlers.addItem((short) 16398, new FillEllipseParser());
        handlers.addItem((short) 16404, new FillPathParser());
        handlers.addItem((short) 16400, new FillPieParser());
        handlers.addItem((short) 16396, new FillPolygonParser());
        handlers.addItem((short) 16394, new FillRectsParser());
        handlers.addItem((short) 16403, new FillRegionParser());
        handlers.addItem((short) 16392, new ObjectChunkReader());
        handlers.addItem((short) 16440, new ObjectGuidDispatcher());
        // Codes 16413 to 16420 hold the rendering-origin and anti-alias parsers and the six wrap
        // handlers. Code 16440 is the GUID dispatcher.
        handlers.addItem((short) 16414, new SetAntiAliasModeParser());
        handlers.addItem((short) 16419, new IndexedWrapHandler());
        handlers.addItem((short) 16420, new ObjectWrapHandler());
        handlers.addItem((short) 16417, new KeyedWrapHandler());
        handlers.addItem((short) 16418, new PairWrapHandler());
        handlers.addItem((short) 16413, new SetRenderingOriginParser());
        handlers.addItem((short) 16416, new LeadingWrapHandler());
        handlers.addItem((short) 16415, new IndexWrapHandler());
        // Codes 16421 to 16425 are the save, restore and container parsers. A new entry needs a
        // code that is not used here, since each code maps to exactly one parser.
        handlers.addItem((short) 16423, new BeginContainerParser());
        handlers.addItem((short) 16424, new BeginContainerNoParamsParser());
        handlers.addItem((short) 16425, new EndContainerParser());
        handlers.addItem((short) 16422, new RestoreParser());
        handlers.addItem((short) 16421, new SaveParser());
        handlers.addItem((short) 16442, new QuadEntryArrayHandler());
        handlers.addItem((short) 16441, new KeyedRecordHandler());
        // Codes 16426 to 16432 hold the world-transform parsers and the simple, pair and
        // conditional handlers. Codes 16441 and 16442 are the keyed and quad-entry handlers.
        handlers.addItem((short) 16428, new MultiplyWorldTransformParser());
        handlers.addItem((short) 16427, new ResetWorldTransformParser());
        handlers.addItem((short) 16431, new RotateWorldTransformParser());
        handlers.addItem((short) 16430, new ScaleWorldTransformParser());
        handlers.addItem((short) 16432, new ConditionalRecordHandler());
        handlers.addItem((short) 16426, new SimpleRecordHandler());
        handlers.addItem((short) 16429, new PairRecordHandler());
    }

    /**
     * Checks membership first and only then reads the entry, so a registered code returns its
     * parser and any other code returns defaultHandler. The result is never null, because every
     * stored parser and the default are newly built objects. RecordStreamReader calls this once
     * per record with the header's type, so a type such as 16389 is read by the LiteralToken.
     */
    public static RecordHeaderParser getHandler(short key) {
        RecordHeaderParser ret = defaultHandler;
        if (handlers.containsKey((Short) key)) {
            ret = handlers.get_Item((Short) key);
        }

        return ret;
    }
}
