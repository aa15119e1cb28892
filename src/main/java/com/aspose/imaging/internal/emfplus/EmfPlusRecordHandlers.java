/*
 * Maps each EMF+ record type code to the handler that decodes and encodes it, in a table the
 * static initializer fills once. EmfPlusRecordReader.readRecords and
 * EmfPlusRecordWriter.writeRecords both call findHandler with the type taken from a record, so
 * reading and writing pick the same handler for a given type. Each handler is a single instance
 * kept for the life of the class and used for every record of its type. Types with no entry fall
 * back to one shared skip handler instead of failing.
 */
package com.aspose.imaging.internal.emfplus;

import com.aspose.imaging.internal.emfplus.handlers.GetDcRecordHandler;
import com.aspose.imaging.internal.emfplus.handlers.HeaderRecordHandler;
import com.aspose.imaging.internal.emfplus.handlers.MultiplyWorldTransformRecordHandler;
import com.aspose.imaging.internal.emfplus.handlers.ObjectRecordHandler;
import com.aspose.imaging.internal.emfplus.handlers.OffsetClipRecordHandler;
import com.aspose.imaging.internal.emfplus.handlers.ResetClipRecordHandler;
import com.aspose.imaging.internal.emfplus.handlers.ResetWorldTransformRecordHandler;
import com.aspose.imaging.internal.emfplus.handlers.RestoreRecordHandler;
import com.aspose.imaging.internal.emfplus.handlers.RotateWorldTransformRecordHandler;
import com.aspose.imaging.internal.emfplus.handlers.SaveRecordHandler;
import com.aspose.imaging.internal.emfplus.handlers.ScaleWorldTransformRecordHandler;
import com.aspose.imaging.internal.emfplus.handlers.SerializableObjectRecordHandler;
import com.aspose.imaging.internal.emfplus.handlers.SetAntiAliasModeRecordHandler;
import com.aspose.imaging.internal.emfplus.handlers.SetClipPathRecordHandler;
import com.aspose.imaging.internal.emfplus.handlers.SetClipRectRecordHandler;
import com.aspose.imaging.internal.emfplus.handlers.SetClipRegionRecordHandler;
import com.aspose.imaging.internal.emfplus.handlers.SetCompositingModeHandler;
import com.aspose.imaging.internal.emfplus.handlers.SetCompositingQualityHandler;
import com.aspose.imaging.internal.emfplus.handlers.SetInterpolationModeHandler;
import com.aspose.imaging.internal.emfplus.handlers.SetPageTransformHandler;
import com.aspose.imaging.internal.emfplus.handlers.SetPixelOffsetModeHandler;
import com.aspose.imaging.internal.emfplus.handlers.SetRenderingOriginHandler;
import com.aspose.imaging.internal.emfplus.handlers.SetTextContrastHandler;
import com.aspose.imaging.internal.emfplus.handlers.SetTextRenderingHintHandler;
import com.aspose.imaging.internal.emfplus.handlers.SetTsClipHandler;
import com.aspose.imaging.internal.emfplus.handlers.SetTsGraphicsHandler;
import com.aspose.imaging.internal.emfplus.handlers.SetWorldTransformHandler;
import com.aspose.imaging.internal.emfplus.handlers.TranslateWorldTransformHandler;
import com.aspose.imaging.internal.emfplus.handlers.SkipRecordHandler;
import com.aspose.imaging.internal.emfplus.handlers.BeginContainerNoParamsHandler;
import com.aspose.imaging.internal.emfplus.handlers.BeginContainerHandler;
import com.aspose.imaging.internal.emfplus.handlers.ClearHandler;
import com.aspose.imaging.internal.emfplus.handlers.CommentHandler;
import com.aspose.imaging.internal.emfplus.handlers.DrawArcHandler;
import com.aspose.imaging.internal.emfplus.handlers.DrawBeziersHandler;
import com.aspose.imaging.internal.emfplus.handlers.DrawClosedCurveHandler;
import com.aspose.imaging.internal.emfplus.handlers.DrawCurveHandler;
import com.aspose.imaging.internal.emfplus.handlers.DrawDriverStringHandler;
import com.aspose.imaging.internal.emfplus.handlers.DrawEllipseHandler;
import com.aspose.imaging.internal.emfplus.handlers.DrawImagePointsHandler;
import com.aspose.imaging.internal.emfplus.handlers.DrawImageHandler;
import com.aspose.imaging.internal.emfplus.handlers.DrawLinesHandler;
import com.aspose.imaging.internal.emfplus.handlers.DrawPathHandler;
import com.aspose.imaging.internal.emfplus.handlers.DrawPieHandler;
import com.aspose.imaging.internal.emfplus.handlers.DrawRectsHandler;
import com.aspose.imaging.internal.emfplus.handlers.DrawStringHandler;
import com.aspose.imaging.internal.emfplus.handlers.EndContainerHandler;
import com.aspose.imaging.internal.emfplus.handlers.EndOfFileHandler;
import com.aspose.imaging.internal.emfplus.handlers.FillClosedCurveHandler;
import com.aspose.imaging.internal.emfplus.handlers.FillEllipseHandler;
import com.aspose.imaging.internal.emfplus.handlers.FillPathRecordHandler;
import com.aspose.imaging.internal.emfplus.handlers.FillPieRecordHandler;
import com.aspose.imaging.internal.emfplus.handlers.FillPolygonRecordHandler;
import com.aspose.imaging.internal.emfplus.handlers.FillRectsRecordHandler;
import com.aspose.imaging.internal.emfplus.handlers.FillRegionRecordHandler;
import com.aspose.imaging.system.collections.Generic.Dictionary;

/**
 * All the handlers for the EMF+ file metafile. Contains the table record type-handler.
 */
public final class EmfPlusRecordHandlers {
    /**
     * Keyed by the 16-bit type that EmfPlusRecordHandler.readHeader stores on each record; the
     * keys are boxed Short values.
     */
    public static final Dictionary<Short, EmfPlusRecordHandler> HANDLERS;
    /**
     * Shared fallback for every type missing from HANDLERS; findHandler returns this same instance
     * for all such types.
     */
    public static final SkipRecordHandler SKIP_HANDLER = new SkipRecordHandler();

    static {
        // Runs once when the class loads, so the table is complete before any findHandler call.
        HANDLERS = new Dictionary<Short, EmfPlusRecordHandler>();
        // Every key here lies in 0x4001–0x403A, which fits a signed short unchanged: 0x4035 is
        // 16437, below 32767, so the casts keep the exact value read from headers. Each type code
        // appears once in the table.
        HANDLERS.addItem((short) 0x4035, new OffsetClipRecordHandler());
        HANDLERS.addItem((short) 0x4031, new ResetClipRecordHandler());
        HANDLERS.addItem((short) 0x4033, new SetClipPathRecordHandler());
        HANDLERS.addItem((short) 0x4032, new SetClipRectRecordHandler());
        HANDLERS.addItem((short) 0x4034, new SetClipRegionRecordHandler());
        // Header, end-of-file, comment and get-DC records (types 0x4001–0x4004) live in the same
        // table as the others; the order of the addItem calls does not affect lookups.
        HANDLERS.addItem((short) 0x4003, new CommentHandler());
        HANDLERS.addItem((short) 0x4002, new EndOfFileHandler());
        HANDLERS.addItem((short) 0x4004, new GetDcRecordHandler());
        HANDLERS.addItem((short) 0x4001, new HeaderRecordHandler());
        // Drawing and filling records take types 0x4009–0x401C, registered in interleaved rather
        // than sorted order.
        HANDLERS.addItem((short) 0x4009, new ClearHandler());
        HANDLERS.addItem((short) 0x4012, new DrawArcHandler());
        HANDLERS.addItem((short) 0x4019, new DrawBeziersHandler());
        HANDLERS.addItem((short) 0x4017, new DrawClosedCurveHandler());
        HANDLERS.addItem((short) 0x4018, new DrawCurveHandler());
        HANDLERS.addItem((short) 0x4036, new DrawDriverStringHandler());
        HANDLERS.addItem((short) 0x400F, new DrawEllipseHandler());
        HANDLERS.addItem((short) 0x401A, new DrawImageHandler());
        HANDLERS.addItem((short) 0x401B, new DrawImagePointsHandler());
        HANDLERS.addItem((short) 0x400D, new DrawLinesHandler());
        HANDLERS.addItem((short) 0x4015, new DrawPathHandler());
        HANDLERS.addItem((short) 0x4011, new DrawPieHandler());
        HANDLERS.addItem((short) 0x400B, new DrawRectsHandler());
        HANDLERS.addItem((short) 0x401C, new DrawStringHandler());
        HANDLERS.addItem((short) 0x4016, new FillClosedCurveHandler());
        HANDLERS.addItem((short) 0x400E, new FillEllipseHandler());
        HANDLERS.addItem((short) 0x4014, new FillPathRecordHandler());
        HANDLERS.addItem((short) 0x4010, new FillPieRecordHandler());
        HANDLERS.addItem((short) 0x400C, new FillPolygonRecordHandler());
        HANDLERS.addItem((short) 0x400A, new FillRectsRecordHandler());
        HANDLERS.addItem((short) 0x4013, new FillRegionRecordHandler());
        // Object definitions use 0x4008 and serializable objects use 0x4038; 0x4037 has no entry,
        // so records of that type reach SKIP_HANDLER, as do types 0x4005–0x4007.
        HANDLERS.addItem((short) 0x4008, new ObjectRecordHandler());
        HANDLERS.addItem((short) 0x4038, new SerializableObjectRecordHandler());
        // Rendering-quality and text settings take 0x401D–0x4024, and all of them are registered
        // in this block.
        HANDLERS.addItem((short) 0x401E, new SetAntiAliasModeRecordHandler());
        HANDLERS.addItem((short) 0x4023, new SetCompositingModeHandler());
        HANDLERS.addItem((short) 0x4024, new SetCompositingQualityHandler());
        HANDLERS.addItem((short) 0x4021, new SetInterpolationModeHandler());
        HANDLERS.addItem((short) 0x4022, new SetPixelOffsetModeHandler());
        HANDLERS.addItem((short) 0x401D, new SetRenderingOriginHandler());
        HANDLERS.addItem((short) 0x4020, new SetTextContrastHandler());
        HANDLERS.addItem((short) 0x401F, new SetTextRenderingHintHandler());
        // Container and save/restore records take 0x4025–0x4029, and each type gets its own
        // handler instance.
        HANDLERS.addItem((short) 0x4027, new BeginContainerHandler());
        HANDLERS.addItem((short) 0x4028, new BeginContainerNoParamsHandler());
        HANDLERS.addItem((short) 0x4029, new EndContainerHandler());
        HANDLERS.addItem((short) 0x4026, new RestoreRecordHandler());
        HANDLERS.addItem((short) 0x4025, new SaveRecordHandler());
        HANDLERS.addItem((short) 0x403A, new SetTsClipHandler());
        HANDLERS.addItem((short) 0x4039, new SetTsGraphicsHandler());
        // World and page transform records cover 0x402A–0x4030 with no gaps.
        HANDLERS.addItem((short) 0x402C, new MultiplyWorldTransformRecordHandler());
        HANDLERS.addItem((short) 0x402B, new ResetWorldTransformRecordHandler());
        HANDLERS.addItem((short) 0x402F, new RotateWorldTransformRecordHandler());
        HANDLERS.addItem((short) 0x402E, new ScaleWorldTransformRecordHandler());
        HANDLERS.addItem((short) 0x4030, new SetPageTransformHandler());
        HANDLERS.addItem((short) 0x402A, new SetWorldTransformHandler());
        HANDLERS.addItem((short) 0x402D, new TranslateWorldTransformHandler());
    }

    /**
     * Only static members; the private constructor blocks instances.
     */
    private EmfPlusRecordHandlers() {
    }

    /**
     * Returns the registered handler, or SKIP_HANDLER when the type is absent: type 0x4009 yields
     * the ClearHandler instance, while 0x4005 yields SKIP_HANDLER. None of the entries added above
     * is null, so callers receive a handler for every input.
     */
    public static EmfPlusRecordHandler findHandler(short recordType) {
        final EmfPlusRecordHandler handler;
        // Checking containsKey first sends unknown types to the fallback without calling get_Item
        // on a missing key.
        if (HANDLERS.containsKey(recordType)) {
            handler = HANDLERS.get_Item(recordType);
        } else {
            handler = SKIP_HANDLER;
        }
        return handler;
    }



}
