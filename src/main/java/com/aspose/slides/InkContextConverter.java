/*
 * Converts an ink context between its parsed element form and a ContextEntry model, in both
 * directions. Each direction copies the seven reference ids unconditionally. Then, for each
 * optional child (canvas, canvas transform, trace format, ink source, brush, timestamp), it
 * creates a fresh target object, fills it through the matching serializer or converter, and
 * attaches it. A child missing on the source side is skipped, so the target keeps whatever it
 * already held for it. Only export takes the Ink instance, which it passes on to each reading
 * serializer.
 */
package com.aspose.slides;

import com.aspose.slides.internal.odf.BrushElementData;
import com.aspose.slides.internal.odf.ContextElementParser;
import com.aspose.slides.internal.odf.InkSourceElement;
import com.aspose.slides.internal.odf.InvertibleMappingElement;
import com.aspose.slides.internal.odf.TimeNodeElement2;
import com.aspose.slides.internal.odf.TraceElement2;
import com.aspose.slides.internal.odf.TraceFormatElement;

class InkContextConverter {

    /**
     * A null contextElement leaves contextEntry untouched. Reference ids are copied even when the
     * referenced child is also present inline, so one entry can carry both a ref and the converted
     * child.
     */
    public static void exportInkContext(Ink ink, ContextEntry contextEntry, ContextElementParser contextElement) {
        if (contextElement == null) {
            return;
        }

        contextEntry.setXmlId(contextElement.getXmlId());
        contextEntry.setContextRef(contextElement.getContextRef());
        contextEntry.setCanvasRef(contextElement.getCanvasRef());

        contextEntry.setCanvasTransformRef(contextElement.getCanvasTransformRef());
        contextEntry.setTraceFormatRef(contextElement.getTraceFormatRef());
        contextEntry.setInkSourceRef(contextElement.getInkSourceRef());
        contextEntry.setBrushRef(contextElement.getBrushRef());
        contextEntry.setTimestampRef(contextElement.getTimestampRef());

        // The canvas and canvas transform are converted by CanvasSerializer and
        // CanvasTransformSerializer, whose import methods handle the reverse direction in
        // importInkContext.
        if (contextElement.getCanvasElement() != null) {
            CanvasEntry canvasEntry = new CanvasEntry();
            CanvasSerializer.exportCanvas(ink, canvasEntry, contextElement.getCanvasElement());
            contextEntry.setCanvasEntry(canvasEntry);
        }

        if (contextElement.getCanvasTransformElement() != null) {
            CanvasTransformEntry canvasTransformEntry = new CanvasTransformEntry();
            CanvasTransformSerializer.exportCanvasTransform(ink, canvasTransformEntry, contextElement.getCanvasTransformElement());
            contextEntry.setCanvasTransformEntry(canvasTransformEntry);
        }

        // The trace format becomes an InkChannelSet through InkElementConverter.load, and
        // importInkContext writes it back with InkElementConverter.save.
        if (contextElement.getTraceFormatElement() != null) {
            InkChannelSet traceFormat = new InkChannelSet();
            InkElementConverter.load(ink, traceFormat, contextElement.getTraceFormatElement());
            contextEntry.setTraceFormat(traceFormat);
        }

        if (contextElement.getInkSourceElement() != null) {
            InkSourceEntry entry = new InkSourceEntry();
            InkPropertyConverter.readProperties(ink, entry, contextElement.getInkSourceElement());
            contextEntry.setInkSource(entry);
        }

        // The brush's pen attributes are read by InkAttributeMapper.readPenAttributes; its
        // counterpart writePenAttributes is used on import.
        if (contextElement.getBrushElement() != null) {
            BrushEntry brushEntry = new BrushEntry();

            InkAttributeMapper.readPenAttributes(ink, brushEntry, contextElement.getBrushElement());

            contextEntry.setBrush(brushEntry);
        }

        // Timestamps are read into an InkMetadata by TimestampSerializer.readTimestamp and written
        // back into a TimeNodeElement2 by writeTimestamp.
        if (contextElement.getTimestampElement() != null) {
            InkMetadata timestamp = new InkMetadata();
            TimestampSerializer.readTimestamp(ink, timestamp, contextElement.getTimestampElement());
            contextEntry.setTimestamp(timestamp);
        }
    }

    /**
     * Each non-null child of the entry becomes a newly created element that is handed to
     * contextElement through the matching setter delegate, not through a plain setter. Children
     * the entry lacks are not touched on the element.
     */
    public static void importInkContext(ContextEntry contextEntry, ContextElementParser contextElement) {
        contextElement.setXmlId(contextEntry.getXmlId());
        contextElement.setContextRef(contextEntry.getContextRef());
        contextElement.setCanvasRef(contextEntry.getCanvasRef());

        contextElement.setCanvasTransformRef(contextEntry.getCanvasTransformRef());
        contextElement.setTraceFormatRef(contextEntry.getTraceFormatRef());
        contextElement.setInkSourceRef(contextEntry.getInkSourceRef());
        contextElement.setBrushRef(contextEntry.getBrushRef());
        contextElement.setTimestampRef(contextEntry.getTimestampRef());

        if (contextEntry.getCanvasElement() != null) {
            TraceElement2 canvasElement = new TraceElement2();
            CanvasSerializer.importCanvas(contextEntry.getCanvasElement(), canvasElement);
            contextElement.getSetCanvasDelegate().invoke(canvasElement);
        }

        if (contextEntry.getCanvasTransformElement() != null) {
            InvertibleMappingElement canvasTransformElement = new InvertibleMappingElement();
            CanvasTransformSerializer.importCanvasTransform(contextEntry.getCanvasTransformElement(), canvasTransformElement);
            contextElement.getSetCanvasTransformDelegate().invoke(canvasTransformElement);
        }

        if (contextEntry.getTraceFormat() != null) {
            TraceFormatElement traceFormatElement = new TraceFormatElement();
            InkElementConverter.save(contextEntry.getTraceFormat(), traceFormatElement);
            contextElement.getSetTraceFormatDelegate().invoke(traceFormatElement);
        }

        if (contextEntry.getInkSource() != null) {
            InkSourceElement inkSourceElement = new InkSourceElement();
            InkPropertyConverter.writeProperties(contextEntry.getInkSource(), inkSourceElement);
            contextElement.getSetInkSourceDelegate().invoke(inkSourceElement);
        }

        if (contextEntry.getBrush() != null) {
            BrushElementData brushElement = new BrushElementData();

            InkAttributeMapper.writePenAttributes(contextEntry.getBrush(), brushElement);
            contextElement.getSetBrushDelegate().invoke(brushElement);
        }

        if (contextEntry.getTimestamp() != null) {
            TimeNodeElement2 timestampElement = new TimeNodeElement2();
            TimestampSerializer.writeTimestamp(contextEntry.getTimestamp(), timestampElement);
            contextElement.getSetTimestampDelegate().invoke(timestampElement);
        }
    }

}
