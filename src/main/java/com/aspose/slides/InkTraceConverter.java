/*
 * Maps an InkLayerList tree to and from a TraceGroupElement tree. Both directions copy the id,
 * context reference and brush reference, then handle five child collections: nested groups,
 * traces, trace views, annotations and annotation XMLs. Nested groups recurse into the same
 * method; traces go through TraceElementConverter and trace views become eraser lists through
 * TraceViewSerializer. Annotations and annotation XMLs use their own serializers. Each child gets
 * a fresh target object that is fully converted before it is added to its parent.
 */
package com.aspose.slides;

import com.aspose.slides.internal.odf.AnnotationElement;
import com.aspose.slides.internal.odf.AnnotationXMLElement;
import com.aspose.slides.internal.odf.TraceElement;
import com.aspose.slides.internal.odf.TraceElement3;
import com.aspose.slides.internal.odf.TraceGroupElement;
import com.aspose.slides.internal.util.TypeHelper;
import com.aspose.slides.ms.System.IDisposable;

import java.util.Iterator;

class InkTraceConverter {
    public static void load(Ink ink, InkLayerList layerList, TraceGroupElement element) {
        // A null element leaves the layer list untouched.
        if (element == null) {
            return;
        }

        layerList.setId(element.getXmlId());
        layerList.setContextRef(element.getContextRef());
        layerList.setBrushRef(element.getBrushRef());

        // Null or empty child arrays are skipped, so the matching collections on layerList keep
        // whatever they already held.
        if (element.getTraceGroups() != null && element.getTraceGroups().length > 0) {
            InkLayerList lLayerList = null;

            // Each nested group is loaded completely, including its own children, before it is
            // added to the parent's sub-lists; a group nested three levels deep means three levels
            // of recursion.
            for (TraceGroupElement ltGE : element.getTraceGroups()) {
                lLayerList = new InkLayerList();
                load(ink, lLayerList, ltGE);

                layerList.getSubLists().addItem(lLayerList);
            }
        }

        if (element.getTraces() != null && element.getTraces().length > 0) {
            InkTrace trace = null;

            for (TraceElement3 tracEl3 : element.getTraces()) {
                // The same Ink instance passed to load is given to every trace and to every nested
                // call.
                trace = new InkTrace(ink);
                TraceElementConverter.load(ink, trace, tracEl3);

                layerList.getTraces().addItem(trace);
            }
        }

        if (element.getTraceViews() != null && element.getTraceViews().length > 0) {
            InkEraserList eraserList = null;

            // Each trace view element becomes one eraser list.
            for (TraceElement tracEl : element.getTraceViews()) {
                eraserList = new InkEraserList();

                TraceViewSerializer.load(ink, eraserList, tracEl);

                layerList.getEraserLists().addItem(eraserList);
            }
        }

        // Annotations
        if (element.getAnnotations() != null && element.getAnnotations().length > 0) {
            AnnotationEntry annot = null;
            for (AnnotationElement annotEl : element.getAnnotations()) {
                annot = new AnnotationEntry();

                AnnotationSerializer.load(ink, annot, annotEl);

                layerList.getAnnotations().addItem(annot);
            }
        }

        // Annotation XMLs
        if (element.getAnnotationXMLs() != null && element.getAnnotationXMLs().length > 0) {
            AnnotationXmlEntry annotXml = null;
            for (AnnotationXMLElement annXMlEl : element.getAnnotationXMLs()) {
                annotXml = new AnnotationXmlEntry();

                AnnotationXmlSerializer.load(ink, annotXml, annXMlEl);

                layerList.getAnnotationXmls().addItem(annotXml);
            }
        }
    }

    /**
     * The element is filled in this order: identifiers, annotations, annotation XMLs, traces,
     * nested groups, then trace views. This differs from the order in which load reads them.
     */
    public static void save(InkLayerList layerList, TraceGroupElement element) {
        element.setXmlId(layerList.getId());
        element.setContextRef(layerList.getContextRef());
        element.setBrushRef(layerList.getBrushRef());

        // Annotations
        if (layerList.getAnnotations() != null && layerList.getAnnotations().size() > 0) {
            AnnotationEntry annot = null;
            AnnotationElement annotEl = null;

            Iterator iterator = layerList.getAnnotations().iterator();
            try {
                while (iterator.hasNext()) {
                    annot = (AnnotationEntry) iterator.next();
                    annotEl = new AnnotationElement();

                    AnnotationSerializer.save(annot, annotEl);

                    element.getAnnotationAppender().add(annotEl);
                }
            } finally {
                // The iterator is disposed in finally when it is IDisposable, so it is released
                // even if a serializer throws partway.
                if (TypeHelper.isInstanceOf(iterator, IDisposable.class)) {
                    ((IDisposable) iterator).dispose();
                }
            }
        }

        // Annotation XMLs
        if (layerList.getAnnotationXmls() != null && layerList.getAnnotationXmls().size() > 0) {
            AnnotationXmlEntry annotXml = null;
            AnnotationXMLElement annotXmlEl = null;

            Iterator iterator = layerList.getAnnotationXmls().iterator();
            try {
                while (iterator.hasNext()) {
                    annotXml = (AnnotationXmlEntry) iterator.next();
                    annotXmlEl = new AnnotationXMLElement();

                    AnnotationXmlSerializer.save(annotXml, annotXmlEl);

                    element.getAnnotationXmlAppender().add(annotXmlEl);
                }
            } finally {
                if (TypeHelper.isInstanceOf(iterator, IDisposable.class)) {
                    ((IDisposable) iterator).dispose();
                }
            }
        }

        if (layerList.getTraces() != null && layerList.getTraces().size() > 0) {
            InkTrace t3Data = null;
            TraceElement3 tace3Element = null;

            // Each InkTrace becomes one TraceElement3, appended in collection order.
            Iterator iterator = layerList.getTraces().iterator();
            try {
                while (iterator.hasNext()) {
                    t3Data = (InkTrace) iterator.next();
                    tace3Element = new TraceElement3();

                    TraceElementConverter.save(t3Data, tace3Element);

                    element.getTraceAppender().add(tace3Element);
                }
            } finally {
                if (TypeHelper.isInstanceOf(iterator, IDisposable.class)) {
                    ((IDisposable) iterator).dispose();
                }
            }
        }

        if (layerList.getSubLists() != null && layerList.getSubLists().size() > 0) {
            InkLayerList subList = null;
            TraceGroupElement subGroupEl = null;

            Iterator iterator = layerList.getSubLists().iterator();
            try {
                while (iterator.hasNext()) {
                    subList = (InkLayerList) iterator.next();
                    // The sub-group is written recursively before it is appended, so its whole
                    // subtree is complete when attached.
                    subGroupEl = new TraceGroupElement();
                    save(subList, subGroupEl);

                    element.getTraceGroupAppender().add(subGroupEl);
                }
            } finally {
                if (TypeHelper.isInstanceOf(iterator, IDisposable.class)) {
                    ((IDisposable) iterator).dispose();
                }
            }
        }

        if (layerList.getEraserLists() != null && layerList.getEraserLists().size() > 0) {
            InkEraserList eraser = null;
            TraceElement traceEl = null;

            Iterator iterator = layerList.getEraserLists().iterator();
            try {
                while (iterator.hasNext()) {
                    eraser = (InkEraserList) iterator.next();
                    // Each eraser list is written back as a trace view element.
                    traceEl = new TraceElement();

                    TraceViewSerializer.save(eraser, traceEl);

                    element.getTraceViewAppender().add(traceEl);
                }
            } finally {
                if (TypeHelper.isInstanceOf(iterator, IDisposable.class)) {
                    ((IDisposable) iterator).dispose();
                }
            }
        }
    }
}
