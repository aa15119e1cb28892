/*
 * Reads and writes the children of a definitions element, which holds brush, canvas,
 * canvasTransform, context, inkSource, mapping, timestamp, trace, traceFormat, traceGroup and
 * traceView entries. readTraceChildren looks up each named child's index in elementNames, passes
 * the cast child to a converter for that kind, and appends the new model object to the matching
 * list on a DefinitionsEntry. writeTraceChildren walks those same lists in a fixed order and adds
 * a NamedElement2 for every entry. A definitions block that is read and then written keeps all its
 * entries but may change their order. InkDocumentSerializer calls both methods for each
 * definitions child it reads or writes.
 */
package com.aspose.slides;

import com.aspose.slides.exceptions.NotImplementedException;
import com.aspose.slides.ms.System.IDisposable;

import java.util.Iterator;

/**
 * Holds only static methods and the shared name table, so it keeps no state between calls.
 */
class InkTraceSerializer {

    /**
     * Appends one model object for each child of definitionsElementParser to the list on
     * definitions that matches the child's name. Entries already in those lists are kept and stay
     * in front. The Ink is passed to each converter along with the new object. On the definitions
     * entry, this method only uses the list getters.
     */
    public static void readTraceChildren(Ink ink, DefinitionsEntry definitions, com.aspose.slides.internal.odf.DefinitionsElementParser definitionsElementParser) {
        // A null parser adds nothing and returns normally, which leaves definitions exactly as it
        // was passed in.
        if (definitionsElementParser == null) return;
        for (com.aspose.slides.internal.odf.NamedElement2 namedElement : definitionsElementParser.getElements()) {
            // Indices follow the order of elementNames, which is alphabetical. For example,
            // timestamp is index 6 and goes to getTimestamps, and traceView is index 10.
            switch (elementNames.indexOf(namedElement.getName())) {
                case 0: {
                    // Brushes are first in elementNames but are written after canvases, transforms
                    // and contexts. A rewritten block therefore lists them fourth.
                    BrushEntry dfBrushEntry = new BrushEntry();
                    InkAttributeMapper.readPenAttributes(
                            ink,
                            dfBrushEntry,
                            ((com.aspose.slides.internal.odf.BrushElementData) com.aspose.slides.internal.util.TypeChecks.<com.aspose.slides.internal.odf.BrushElementData>cast(namedElement.getElement(), com.aspose.slides.internal.odf.BrushElementData.class))
                    );

                    definitions.getBrushes().addItem(dfBrushEntry);
                    break;
                }
                case 1: {
                    CanvasEntry dfCanvasEntry = new CanvasEntry();
                    // Canvas children are cast to TraceElement2 before CanvasSerializer reads
                    // them. writeTraceChildren creates the same type for output.
                    CanvasSerializer.read(
                            ink,
                            dfCanvasEntry,
                            ((com.aspose.slides.internal.odf.TraceElement2) com.aspose.slides.internal.util.TypeChecks.<com.aspose.slides.internal.odf.TraceElement2>cast(namedElement.getElement(), com.aspose.slides.internal.odf.TraceElement2.class))
                    );

                    definitions.getCanvases().addItem(dfCanvasEntry);
                    break;
                }
                case 2: {
                    CanvasTransformEntry dfCanvasTransformEntry = new CanvasTransformEntry();
                    // canvasTransform children are cast to InvertibleMappingElement, and
                    // CanvasTransformSerializer handles them in both directions.
                    CanvasTransformSerializer.read(
                            ink,
                            dfCanvasTransformEntry,
                            ((com.aspose.slides.internal.odf.InvertibleMappingElement) com.aspose.slides.internal.util.TypeChecks.<com.aspose.slides.internal.odf.InvertibleMappingElement>cast(namedElement.getElement(), com.aspose.slides.internal.odf.InvertibleMappingElement.class))
                    );

                    definitions.getCanvasTransforms().addItem(dfCanvasTransformEntry);
                    break;
                }
                case 3: {
                    ContextEntry dfContextEntry = new ContextEntry();
                    // Reading a context calls exportInkContext with the Ink. Writing a
                    // ContextEntry back calls importInkContext, which takes no Ink.
                    InkContextConverter.exportInkContext(
                            ink,
                            dfContextEntry,
                            ((com.aspose.slides.internal.odf.ContextElementParser) com.aspose.slides.internal.util.TypeChecks.<com.aspose.slides.internal.odf.ContextElementParser>cast(namedElement.getElement(), com.aspose.slides.internal.odf.ContextElementParser.class))
                    );

                    definitions.getContexts().addItem(dfContextEntry);
                    break;
                }
                case 4: {
                    InkSourceEntry dfInkSourceEntry = new InkSourceEntry();
                    // inkSource children are read into InkSourceEntry objects by readProperties
                    // and written back by writeProperties.
                    InkPropertyConverter.readProperties(
                            ink,
                            dfInkSourceEntry,
                            ((com.aspose.slides.internal.odf.InkSourceElement) com.aspose.slides.internal.util.TypeChecks.<com.aspose.slides.internal.odf.InkSourceElement>cast(namedElement.getElement(), com.aspose.slides.internal.odf.InkSourceElement.class))
                    );

                    definitions.getInkSources().addItem(dfInkSourceEntry);
                    break;
                }
                case 5: {
                    MappingEntry dfMappingEntry = new MappingEntry();
                    // mapping children are cast to ColorMappingElement, and MappingSerializer
                    // reads them in the order they appear.
                    MappingSerializer.read(
                            ink,
                            dfMappingEntry,
                            ((com.aspose.slides.internal.odf.ColorMappingElement) com.aspose.slides.internal.util.TypeChecks.<com.aspose.slides.internal.odf.ColorMappingElement>cast(namedElement.getElement(), com.aspose.slides.internal.odf.ColorMappingElement.class))
                    );

                    definitions.getMappings().addItem(dfMappingEntry);
                    break;
                }
                case 6: {
                    InkMetadata dfInkMetadata = new InkMetadata();
                    // timestamp children become InkMetadata objects and are collected in
                    // getTimestamps.
                    TimestampSerializer.read(
                            ink,
                            dfInkMetadata,
                            ((com.aspose.slides.internal.odf.TimeNodeElement2) com.aspose.slides.internal.util.TypeChecks.<com.aspose.slides.internal.odf.TimeNodeElement2>cast(namedElement.getElement(), com.aspose.slides.internal.odf.TimeNodeElement2.class))
                    );

                    definitions.getTimestamps().addItem(dfInkMetadata);
                    break;
                }
                case 7: {
                    // Loads traces the same way as the top-level trace case in
                    // InkDocumentSerializer, but the result goes to this entry's getTraces instead
                    // of the Ink's getPaths.
                    InkTrace inkTrace = new InkTrace(ink);
                    TraceElementConverter.load(
                            ink,
                            inkTrace,
                            ((com.aspose.slides.internal.odf.TraceElement3) com.aspose.slides.internal.util.TypeChecks.<com.aspose.slides.internal.odf.TraceElement3>cast(namedElement.getElement(), com.aspose.slides.internal.odf.TraceElement3.class))
                    );

                    definitions.getTraces().addItem(inkTrace);
                    break;
                }
                case 8: {
                    InkChannelSet inkChannelSet = new InkChannelSet();
                    // traceFormat children are loaded into InkChannelSet objects and collected in
                    // getTraceFormats.
                    InkElementConverter.load(
                            ink,
                            inkChannelSet,
                            ((com.aspose.slides.internal.odf.TraceFormatElement) com.aspose.slides.internal.util.TypeChecks.<com.aspose.slides.internal.odf.TraceFormatElement>cast(namedElement.getElement(), com.aspose.slides.internal.odf.TraceFormatElement.class))
                    );

                    definitions.getTraceFormats().addItem(inkChannelSet);
                    break;
                }
                case 9: {
                    InkLayerList inkLayerList = new InkLayerList();
                    // Nested trace groups fill this entry's getTraceGroups, not the Ink's
                    // getLayers.
                    InkTraceConverter.load(
                            ink,
                            inkLayerList,
                            ((com.aspose.slides.internal.odf.TraceGroupElement) com.aspose.slides.internal.util.TypeChecks.<com.aspose.slides.internal.odf.TraceGroupElement>cast(namedElement.getElement(), com.aspose.slides.internal.odf.TraceGroupElement.class))
                    );

                    definitions.getTraceGroups().addItem(inkLayerList);
                    break;
                }
                case 10: {
                    InkEraserList inkEraserList = new InkEraserList();
                    // traceView children inside definitions use the same reader as top-level ones
                    // and land in getTraceViews.
                    TraceViewSerializer.read(
                            ink,
                            inkEraserList,
                            ((com.aspose.slides.internal.odf.TraceElement) com.aspose.slides.internal.util.TypeChecks.<com.aspose.slides.internal.odf.TraceElement>cast(namedElement.getElement(), com.aspose.slides.internal.odf.TraceElement.class))
                    );

                    definitions.getTraceViews().addItem(inkEraserList);
                    break;
                }
                // Any index outside 0 to 10, including a name missing from elementNames, throws
                // here. Children converted before it remain in the definitions lists.
                default: {
                    throw new NotImplementedException();
                }
            }
        }
    }

    /**
     * Adds one child to definitionsElementParser for each entry on definitions, in this order:
     * canvas, canvasTransform, context, brush, inkSource, mapping, timestamp, trace, traceGroup,
     * traceFormat, traceView. Inside each kind, list order is kept. The parser is appended to,
     * never cleared, so a reused parser would collect children from earlier calls.
     * InkDocumentSerializer creates a new one for each entry.
     */
    public static void writeTraceChildren(com.aspose.slides.internal.odf.InkElement inkElement, DefinitionsEntry definitions, com.aspose.slides.internal.odf.DefinitionsElementParser definitionsElementParser) {
        // The size check only skips creating an iterator. An empty list adds no children either
        // way.
        if (definitions.getCanvases().size() > 0) {
            Iterator iterator = definitions.getCanvases().iterator();
            try {
                while (iterator.hasNext()) {
                    CanvasEntry dfCanvasEntry = ((CanvasEntry) (iterator.next()));
                    // A fresh TraceElement2 is created for each canvas, so no element is shared
                    // between two written children.
                    com.aspose.slides.internal.odf.TraceElement2 trElement = new com.aspose.slides.internal.odf.TraceElement2();
                    CanvasSerializer.write(dfCanvasEntry, trElement);
                    // Each name written here has to match its entry in elementNames. Otherwise
                    // readTraceChildren would reach the throwing default case when it reads the
                    // block back.
                    definitionsElementParser.addElement(new com.aspose.slides.internal.odf.NamedElement2("canvas", trElement));
                }
            } finally {
                // Disposes the iterator when it implements IDisposable, even if a serializer
                // throws partway through. Every list below repeats this pattern.
                if (com.aspose.slides.internal.util.TypeChecks.isInstance(iterator, IDisposable.class)) {
                    ((IDisposable) iterator).dispose();
                }
            }
        }

        if (definitions.getCanvasTransforms().size() > 0) {
            Iterator iterator = definitions.getCanvasTransforms().iterator();
            try {
                while (iterator.hasNext()) {
                    CanvasTransformEntry dfCanvasTransformEntry = ((CanvasTransformEntry) (iterator.next()));
                    com.aspose.slides.internal.odf.InvertibleMappingElement imElement = new com.aspose.slides.internal.odf.InvertibleMappingElement();
                    CanvasTransformSerializer.write(dfCanvasTransformEntry, imElement);
                    // Canvas transforms are written right after canvases, so they come before any
                    // context or brush children in the output.
                    definitionsElementParser.addElement(new com.aspose.slides.internal.odf.NamedElement2("canvasTransform", imElement));
                }
            } finally {
                if (com.aspose.slides.internal.util.TypeChecks.isInstance(iterator, IDisposable.class)) {
                    ((IDisposable) iterator).dispose();
                }
            }
        }

        if (definitions.getContexts().size() > 0) {
            Iterator iterator = definitions.getContexts().iterator();
            try {
                while (iterator.hasNext()) {
                    ContextEntry dfContextEntry = ((ContextEntry) (iterator.next()));
                    com.aspose.slides.internal.odf.ContextElementParser ceElementParser = new com.aspose.slides.internal.odf.ContextElementParser();
                    // Each ContextEntry is converted on its own, without the Ink, into a new
                    // ContextElementParser.
                    InkContextConverter.importInkContext(
                            dfContextEntry,
                            ceElementParser
                    );

                    definitionsElementParser.addElement(new com.aspose.slides.internal.odf.NamedElement2("context", ceElementParser));
                }
            } finally {
                if (com.aspose.slides.internal.util.TypeChecks.isInstance(iterator, IDisposable.class)) {
                    ((IDisposable) iterator).dispose();
                }
            }
        }

        // Brushes come fourth in the written block, after contexts, even though readTraceChildren
        // checks for them first.
        if (definitions.getBrushes().size() > 0) {
            Iterator iterator = definitions.getBrushes().iterator();
            try {
                while (iterator.hasNext()) {
                    BrushEntry dfBrushEntry = ((BrushEntry) (iterator.next()));
                    com.aspose.slides.internal.odf.BrushElementData defElement = new com.aspose.slides.internal.odf.BrushElementData();
                    InkAttributeMapper.writePenAttributes(
                            dfBrushEntry,
                            defElement
                    );

                    definitionsElementParser.addElement(new com.aspose.slides.internal.odf.NamedElement2("brush", defElement));
                }
            } finally {
                if (com.aspose.slides.internal.util.TypeChecks.isInstance(iterator, IDisposable.class)) {
                    ((IDisposable) iterator).dispose();
                }
            }
        }

        // Ink sources follow brushes, and each one is written into a new InkSourceElement.
        if (definitions.getInkSources().size() > 0) {
            Iterator iterator = definitions.getInkSources().iterator();
            try {
                while (iterator.hasNext()) {
                    InkSourceEntry dfInkSourceEntry = ((InkSourceEntry) (iterator.next()));
                    com.aspose.slides.internal.odf.InkSourceElement ieElement = new com.aspose.slides.internal.odf.InkSourceElement();
                    InkPropertyConverter.writeProperties(
                            dfInkSourceEntry,
                            ieElement
                    );

                    definitionsElementParser.addElement(new com.aspose.slides.internal.odf.NamedElement2("inkSource", ieElement));
                }
            } finally {
                if (com.aspose.slides.internal.util.TypeChecks.isInstance(iterator, IDisposable.class)) {
                    ((IDisposable) iterator).dispose();
                }
            }
        }

        // Mappings are written in list order, each as a new ColorMappingElement.
        if (definitions.getMappings().size() > 0) {
            Iterator iterator = definitions.getMappings().iterator();
            try {
                while (iterator.hasNext()) {
                    MappingEntry dfMappingEntry = ((MappingEntry) (iterator.next()));
                    com.aspose.slides.internal.odf.ColorMappingElement cmElement = new com.aspose.slides.internal.odf.ColorMappingElement();
                    MappingSerializer.write(
                            dfMappingEntry,
                            cmElement
                    );

                    definitionsElementParser.addElement(new com.aspose.slides.internal.odf.NamedElement2("mapping", cmElement));
                }
            } finally {
                if (com.aspose.slides.internal.util.TypeChecks.isInstance(iterator, IDisposable.class)) {
                    ((IDisposable) iterator).dispose();
                }
            }
        }

        // Timestamps come before traces, so on read-back getTimestamps is filled before getTraces.
        if (definitions.getTimestamps().size() > 0) {
            Iterator iterator = definitions.getTimestamps().iterator();
            try {
                while (iterator.hasNext()) {
                    InkMetadata dfInkMetadata = ((InkMetadata) (iterator.next()));
                    com.aspose.slides.internal.odf.TimeNodeElement2 tnElement = new com.aspose.slides.internal.odf.TimeNodeElement2();
                    TimestampSerializer.write(
                            dfInkMetadata,
                            tnElement
                    );

                    definitionsElementParser.addElement(new com.aspose.slides.internal.odf.NamedElement2("timestamp", tnElement));
                }
            } finally {
                if (com.aspose.slides.internal.util.TypeChecks.isInstance(iterator, IDisposable.class)) {
                    ((IDisposable) iterator).dispose();
                }
            }
        }

        // These are the nested traces from getTraces. The top-level traces are written separately
        // by InkDocumentSerializer from the Ink's getPaths.
        if (definitions.getTraces().size() > 0) {
            Iterator iterator = definitions.getTraces().iterator();
            try {
                while (iterator.hasNext()) {
                    InkTrace inkTrace = ((InkTrace) (iterator.next()));
                    com.aspose.slides.internal.odf.TraceElement3 te = new com.aspose.slides.internal.odf.TraceElement3();

                    TraceElementConverter.save(
                            inkTrace,
                            te
                    );

                    definitionsElementParser.addElement(new com.aspose.slides.internal.odf.NamedElement2("trace", te));
                }
            } finally {
                if (com.aspose.slides.internal.util.TypeChecks.isInstance(iterator, IDisposable.class)) {
                    ((IDisposable) iterator).dispose();
                }
            }
        }

        // traceGroup is written before traceFormat here, although elementNames lists traceFormat
        // first. readTraceChildren matches by name, so this order does not change which list an
        // entry ends up in.
        if (definitions.getTraceGroups().size() > 0) {
            Iterator iterator = definitions.getTraceGroups().iterator();
            try {
                while (iterator.hasNext()) {
                    InkLayerList inkLayerList = ((InkLayerList) (iterator.next()));
                    com.aspose.slides.internal.odf.TraceGroupElement tge = new com.aspose.slides.internal.odf.TraceGroupElement();

                    InkTraceConverter.save(
                            inkLayerList,
                            tge
                    );

                    definitionsElementParser.addElement(new com.aspose.slides.internal.odf.NamedElement2("traceGroup", tge));
                }
            } finally {
                if (com.aspose.slides.internal.util.TypeChecks.isInstance(iterator, IDisposable.class)) {
                    ((IDisposable) iterator).dispose();
                }
            }
        }

        // Each InkChannelSet from getTraceFormats is saved into a new TraceFormatElement under the
        // name traceFormat.
        if (definitions.getTraceFormats().size() > 0) {
            Iterator iterator = definitions.getTraceFormats().iterator();
            try {
                while (iterator.hasNext()) {
                    InkChannelSet ics = ((InkChannelSet) (iterator.next()));
                    com.aspose.slides.internal.odf.TraceFormatElement tfe = new com.aspose.slides.internal.odf.TraceFormatElement();
                    InkElementConverter.save(
                            ics,
                            tfe
                    );

                    definitionsElementParser.addElement(new com.aspose.slides.internal.odf.NamedElement2("traceFormat", tfe));
                }
            } finally {
                if (com.aspose.slides.internal.util.TypeChecks.isInstance(iterator, IDisposable.class)) {
                    ((IDisposable) iterator).dispose();
                }
            }
        }

        // traceView children come last, so they follow every other kind in the written definitions
        // block.
        if (definitions.getTraceViews().size() > 0) {
            Iterator iterator = definitions.getTraceViews().iterator();
            try {
                while (iterator.hasNext()) {
                    InkEraserList inkEraserList = ((InkEraserList) (iterator.next()));
                    com.aspose.slides.internal.odf.TraceElement trElement = new com.aspose.slides.internal.odf.TraceElement();
                    TraceViewSerializer.write(
                            inkEraserList,
                            trElement
                    );

                    definitionsElementParser.addElement(new com.aspose.slides.internal.odf.NamedElement2("traceView", trElement));
                }
            } finally {
                if (com.aspose.slides.internal.util.TypeChecks.isInstance(iterator, IDisposable.class)) {
                    ((IDisposable) iterator).dispose();
                }
            }
        }
    }


    // Child element names; the index of a name selects its case in readTraceChildren.
    private static final com.aspose.slides.internal.util.NameIndex elementNames = new com.aspose.slides.internal.util.NameIndex("brush", "canvas", "canvasTransform", "context", "inkSource", "mapping", "timestamp", "trace", "traceFormat", "traceGroup", "traceView");

}
