/*
 * Holds the ink data of a graphical object in several lists, each created empty with the object,
 * along with a content-part descriptor that callers can set. The getters return the live lists, so
 * callers fill them in place. Construction registers an InkListener tied to this instance.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.List;

/**
 Represents Ink
*/
public class Ink extends GraphicalObject implements IInk {

    private List<DefinitionsEntry> inkStrokes = new List<DefinitionsEntry>();
    /**
     * No member of this class assigns this field, so getInkData returns null unless it is assigned
     * from elsewhere in the package.
     */
    private ContextEntry inkData;
    private List<InkTrace> inkPaths = new List<InkTrace>();
    private List<InkLayerList> inkLayers = new List<InkLayerList>();
    private List<InkEraserList> inkEraserList = new List<InkEraserList>();    
    private List<AnnotationEntry> inkPathList = new List<AnnotationEntry>();
    private List<AnnotationXmlEntry> inkBrushList = new List<AnnotationXmlEntry>();
    private com.aspose.slides.internal.odf.ContentPartNonVisual inkTransform;

    final com.aspose.slides.internal.odf.ContentPartNonVisual getInkTransform() {
        return this.inkTransform;
    }

    final void setInkTransform(com.aspose.slides.internal.odf.ContentPartNonVisual value) {
        this.inkTransform = value;
    }

    /**
     * Returns the stored list itself, not a copy, so additions by a caller are seen by every later
     * caller.
     */
    final List<DefinitionsEntry> getStrokes() {
        return this.inkStrokes;
    }
    final ContextEntry getInkData() {
        return this.inkData;
    }
    final List<InkTrace> getPaths() {
        return this.inkPaths;
    }
    final List<InkLayerList> getLayers() {
        return this.inkLayers;
    }
    final List<InkEraserList> getEraserList() {
        return this.inkEraserList;
    }        
    final List<AnnotationEntry> getPathList() {
        return this.inkPathList;
    }
    final List<AnnotationXmlEntry> getBrushList() {
        return this.inkBrushList;
    }
    
    Ink(ShapeCollection parentImmediate) {
        super(parentImmediate);
        // The listener is given this object, so it is registered only after the base constructor
        // has run.
        this.addListener(new InkListener(this));
    }
}
