/*
 * Converts an Ink model to and from the child elements of an ink element. readDefinitions walks
 * the element's named children in document order and looks up each child's name in elementNames to
 * pick a case. Each case builds a fresh model object, hands it and the cast child to a converter
 * for that kind, and appends the result to one of the Ink's lists. writeDefinitions goes the other
 * way, turning each list entry into a new element wrapped in a NamedElement2 under the matching
 * name. Writing groups children by kind in a fixed order, so interleaved input such as trace,
 * definitions, trace is written back as definitions, trace, trace.
 */
package com.aspose.slides;

import com.aspose.slides.exceptions.NotImplementedException;
import com.aspose.slides.ms.System.IDisposable;

import java.util.Iterator;

class InkDocumentSerializer {

    /**
     * Fills the Ink's lists from inkElement's children. Entries are appended, so anything already
     * in those lists stays and comes first. Each child kind feeds one list: definitions goes to
     * getStrokes, trace to getPaths, traceGroup to getLayers, traceView to getEraserList,
     * annotation to getPathList and annotationXML to getBrushList. The Ink itself is passed to
     * every converter along with the new object.
     */
    public static void readDefinitions(Ink ink, com.aspose.slides.internal.odf.InkElement inkElement) {
        // A null element is treated as having no children, so the Ink is left unchanged instead of
        // the call failing.
        if (inkElement == null) return;
        for (com.aspose.slides.internal.odf.NamedElement2 namedElement : inkElement.getElements()) {
            // The child's position in elementNames picks the case. For example, a child named
            // traceGroup is at index 3 and ends up in getLayers.
            switch (elementNames.indexOf(namedElement.getName())) {
                case 0: {

                    // A definitions child is read by the same routine that handles nested
                    // definitions children, so its brushes, canvases, traces and other items fill
                    // the new entry's own lists.
                    DefinitionsEntry dfEntry = new DefinitionsEntry();
                    InkTraceSerializer.readTraceChildren(
                            ink,
                            dfEntry,
                            ((com.aspose.slides.internal.odf.DefinitionsElementParser) com.aspose.slides.internal.util.TypeChecks.<com.aspose.slides.internal.odf.DefinitionsElementParser>cast(namedElement.getElement(), com.aspose.slides.internal.odf.DefinitionsElementParser.class))
                    );

                    // The entry is added only after the converter returns, so a child whose
                    // conversion throws leaves no partly filled entry in getStrokes.
                    ink.getStrokes().addItem(dfEntry);
                    break;
                }
                case 1: {
                    throw new NotImplementedException("context");
                }
                case 2: {
                    // The new trace gets the Ink at construction, the same way traces nested
                    // inside definitions are built in InkTraceSerializer.
                    InkTrace inkTrace = new InkTrace(ink);
                    TraceElementConverter.load(
                            ink,
                            inkTrace,
                            ((com.aspose.slides.internal.odf.TraceElement3) com.aspose.slides.internal.util.TypeChecks.<com.aspose.slides.internal.odf.TraceElement3>cast(namedElement.getElement(), com.aspose.slides.internal.odf.TraceElement3.class))
                    );

                    ink.getPaths().addItem(inkTrace);
                    break;
                }
                case 3: {
                    // The group is loaded into a fresh InkLayerList and then appended, so groups
                    // keep their document order in getLayers.
                    InkLayerList inkLayerList = new InkLayerList();
                    InkTraceConverter.load(
                            ink,
                            inkLayerList,
                            ((com.aspose.slides.internal.odf.TraceGroupElement) com.aspose.slides.internal.util.TypeChecks.<com.aspose.slides.internal.odf.TraceGroupElement>cast(namedElement.getElement(), com.aspose.slides.internal.odf.TraceGroupElement.class))
                    );

                    ink.getLayers().addItem(inkLayerList);
                    break;
                }
                case 4: {
                    // traceView children become InkEraserList objects, the same type used for
                    // traceView children inside definitions.
                    InkEraserList inkEraserList = new InkEraserList();
                    TraceViewSerializer.read(
                            ink,
                            inkEraserList,
                            ((com.aspose.slides.internal.odf.TraceElement) com.aspose.slides.internal.util.TypeChecks.<com.aspose.slides.internal.odf.TraceElement>cast(namedElement.getElement(), com.aspose.slides.internal.odf.TraceElement.class))
                    );

                    ink.getEraserList().addItem(inkEraserList);
                    break;
                }
                case 5: {
                    // Annotations are kept in getPathList, in the order they appear among the
                    // element's children.
                    AnnotationEntry annotationEntry = new AnnotationEntry();
                    AnnotationSerializer.read(
                            ink,
                            annotationEntry,
                            ((com.aspose.slides.internal.odf.AnnotationElement) com.aspose.slides.internal.util.TypeChecks.<com.aspose.slides.internal.odf.AnnotationElement>cast(namedElement.getElement(), com.aspose.slides.internal.odf.AnnotationElement.class))
                    );

                    ink.getPathList().addItem(annotationEntry);
                    break;
                }
                case 6: {
                    // annotationXML children become AnnotationXmlEntry objects, and those are kept
                    // in getBrushList.
                    AnnotationXmlEntry annotationXmlEntry = new AnnotationXmlEntry();
                    AnnotationXmlSerializer.read(
                            ink,
                            annotationXmlEntry,
                            ((com.aspose.slides.internal.odf.AnnotationXMLElement) com.aspose.slides.internal.util.TypeChecks.<com.aspose.slides.internal.odf.AnnotationXMLElement>cast(namedElement.getElement(), com.aspose.slides.internal.odf.AnnotationXMLElement.class))
                    );

                    ink.getBrushList().addItem(annotationXmlEntry);
                    break;
                }
                // A name missing from elementNames gives an index outside 0 to 6 and throws here,
                // which ends the read. Children converted before it stay in the Ink's lists.
                default: {
                    throw new NotImplementedException();
                }
            }
        }
    }

    /**
     * Appends one named child to inkElement for each entry in the Ink's lists. Sections are
     * written in this order: definitions, context, trace, traceGroup, traceView, annotation,
     * annotationXML. Inside each section the list order is kept. Nothing is removed from
     * inkElement first, so calling this twice on the same element writes every child twice.
     */
    public static void writeDefinitions(Ink ink, com.aspose.slides.internal.odf.InkElement inkElement, ConnectorWriteArgs connectorWriteArgs) {
        // The size check only avoids creating an iterator. An empty list would add no children
        // either way.
        if (ink.getStrokes().size() > 0) {
            Iterator iterator = ink.getStrokes().iterator();
            try {
                while (iterator.hasNext()) {
                    DefinitionsEntry dfEntry = ((DefinitionsEntry) (iterator.next()));
                    com.aspose.slides.internal.odf.DefinitionsElementParser df = new com.aspose.slides.internal.odf.DefinitionsElementParser();
                    InkTraceSerializer.writeTraceChildren(
                            inkElement,
                            dfEntry,
                            df
                    );
                    // The name given here has to match the one readDefinitions looks up. A
                    // different name would reach the throwing default case when the element is
                    // read back.
                    inkElement.addElement(new com.aspose.slides.internal.odf.NamedElement2("definitions", df));
                }
            } finally {
                // Releases the iterator when it implements IDisposable, even if a converter throws
                // partway through the loop. Every list below uses the same pattern.
                if (com.aspose.slides.internal.util.TypeChecks.isInstance(iterator, IDisposable.class)) {
                    ((IDisposable) iterator).dispose();
                }
            }
        }

        // This section works differently from the others. It writes at most one context child, and
        // only when the Ink has ink data, and it converts that object instead of walking a list.
        if (ink.getInkData() != null) {
            com.aspose.slides.internal.odf.ContextElementParser ceElementParser = new com.aspose.slides.internal.odf.ContextElementParser();

            InkContextConverter.importInkContext(
                    ink.getInkData(),
                    ceElementParser
            );

            inkElement.addElement(new com.aspose.slides.internal.odf.NamedElement2("context", ceElementParser));
        }

        // Top-level traces are written in getPaths order, after any definitions and context
        // children.
        if (ink.getPaths().size() > 0) {
            Iterator iterator = ink.getPaths().iterator();
            try {
                while (iterator.hasNext()) {
                    InkTrace inkTrace = ((InkTrace) (iterator.next()));
                    com.aspose.slides.internal.odf.TraceElement3 te = new com.aspose.slides.internal.odf.TraceElement3();
                    TraceElementConverter.save(
                            inkTrace,
                            te
                    );

                    inkElement.addElement(new com.aspose.slides.internal.odf.NamedElement2("trace", te));
                }
            } finally {
                if (com.aspose.slides.internal.util.TypeChecks.isInstance(iterator, IDisposable.class)) {
                    ((IDisposable) iterator).dispose();
                }
            }
        }

        // Trace groups from getLayers come after all top-level traces.
        if (ink.getLayers().size() > 0) {
            Iterator iterator = ink.getLayers().iterator();
            try {
                while (iterator.hasNext()) {
                    InkLayerList inkLayerList = ((InkLayerList) (iterator.next()));
                    com.aspose.slides.internal.odf.TraceGroupElement tge = new com.aspose.slides.internal.odf.TraceGroupElement();

                    InkTraceConverter.save(
                            inkLayerList,
                            tge
                    );

                    inkElement.addElement(new com.aspose.slides.internal.odf.NamedElement2("traceGroup", tge));
                }
            } finally {
                if (com.aspose.slides.internal.util.TypeChecks.isInstance(iterator, IDisposable.class)) {
                    ((IDisposable) iterator).dispose();
                }
            }
        }

        // Each InkEraserList is written as a traceView child.
        if (ink.getEraserList().size() > 0) {
            Iterator iterator = ink.getEraserList().iterator();
            try {
                while (iterator.hasNext()) {
                    InkEraserList inkEraserList = ((InkEraserList) (iterator.next()));
                    com.aspose.slides.internal.odf.TraceElement trElement = new com.aspose.slides.internal.odf.TraceElement();
                    TraceViewSerializer.write(
                            inkEraserList,
                            trElement
                    );

                    inkElement.addElement(new com.aspose.slides.internal.odf.NamedElement2("traceView", trElement));
                }
            } finally {
                if (com.aspose.slides.internal.util.TypeChecks.isInstance(iterator, IDisposable.class)) {
                    ((IDisposable) iterator).dispose();
                }
            }
        }

        // Annotations from getPathList are written next, in list order.
        if (ink.getPathList().size() > 0) {
            Iterator iterator = ink.getPathList().iterator();
            try {
                while (iterator.hasNext()) {
                    AnnotationEntry dfAnnotationEntry = ((AnnotationEntry) (iterator.next()));
                    com.aspose.slides.internal.odf.AnnotationElement ae = new com.aspose.slides.internal.odf.AnnotationElement();

                    AnnotationSerializer.write(
                            dfAnnotationEntry,
                            ae
                    );

                    inkElement.addElement(new com.aspose.slides.internal.odf.NamedElement2("annotation", ae));
                }
            } finally {
                if (com.aspose.slides.internal.util.TypeChecks.isInstance(iterator, IDisposable.class)) {
                    ((IDisposable) iterator).dispose();
                }
            }
        }

        // annotationXML children go last, so they follow every other kind in the written element.
        if (ink.getBrushList().size() > 0) {
            Iterator iterator = ink.getBrushList().iterator();
            try {
                while (iterator.hasNext()) {
                    AnnotationXmlEntry dfAnnotationXmlEntry = ((AnnotationXmlEntry) (iterator.next()));
                    com.aspose.slides.internal.odf.AnnotationXMLElement axe = new com.aspose.slides.internal.odf.AnnotationXMLElement();
                    AnnotationXmlSerializer.write(
                            dfAnnotationXmlEntry,
                            axe
                    );

                    inkElement.addElement(new com.aspose.slides.internal.odf.NamedElement2("annotationXML", axe));
                }
            } finally {
                if (com.aspose.slides.internal.util.TypeChecks.isInstance(iterator, IDisposable.class)) {
                    ((IDisposable) iterator).dispose();
                }
            }
        }
    }

    // Child element names; the index of a name selects its case in readDefinitions.
    private static final com.aspose.slides.internal.util.NameIndex elementNames = new com.aspose.slides.internal.util.NameIndex("definitions", "context", "trace", "traceGroup", "traceView", "annotation", "annotationXML");
}
