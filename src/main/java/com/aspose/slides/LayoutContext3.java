/*
 * Bundles the values a layout step needs from an ExportContext into one holder: a key-to-id map,
 * two sources, a name, the slide's shapes, the presentation's images, and an id paired with a
 * placement. create is the usual entry point and reads each value from the context once. The
 * constructor stores the given references as they are, so later changes to the map or collections
 * show through the getters. No setters exist, so the values are fixed after construction.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.KeyValuePair;

class LayoutContext3 {
    private final Dictionary<com.aspose.slides.internal.html.HtmlElement, Integer> idByKey;
    
    public final Dictionary<com.aspose.slides.internal.html.HtmlElement, Integer> getIdByKey() {
        return idByKey;
    }
    
    private final com.aspose.slides.internal.sources.XSource xSource;
    
    public final com.aspose.slides.internal.sources.XSource getXSource() {
        return xSource;
    }
    
    private final YSource ySource;
    
    public final YSource getYSource() {
        return ySource;
    }
    
    private final String name;
    
    public final String getName() {
        return name;
    }
    
    private final IShapeCollection shapes;
    
    public final IShapeCollection getShapes2() {
        return shapes;
    }
    
    private final IImageCollection images;
    
    public final IImageCollection getImages2() {
        return images;
    }
    
    /**
     * The empty pair set here is replaced in the constructor by one that pairs the id and
     * placement arguments.
     */
    private KeyValuePair<Integer, com.aspose.slides.internal.bezier.Placement> indexedPair = new KeyValuePair<Integer, com.aspose.slides.internal.bezier.Placement>();
    
    public final KeyValuePair<Integer, com.aspose.slides.internal.bezier.Placement> getIndexedPair() {
        return indexedPair;
    }
    
    public LayoutContext3(Dictionary<com.aspose.slides.internal.html.HtmlElement, Integer> idByKey, com.aspose.slides.internal.sources.XSource xSource, YSource ySource, String name, IShapeCollection shapes, IImageCollection images, int id, com.aspose.slides.internal.bezier.Placement placement) {
        this.idByKey = idByKey;
        this.xSource = xSource;
        this.ySource = ySource;
        this.name = name;
        this.shapes = shapes;
        this.images = images;
        indexedPair = new KeyValuePair<Integer, com.aspose.slides.internal.bezier.Placement>(id, placement);
    }
    
    public static LayoutContext3 create(ExportContext context) {
        // Shapes come from the context's current slide and images from its presentation.
        return new LayoutContext3(context.getIdByKey(), context.getXSource(), context.getYSource(), context.getName(), context.getSlide().getShapes(), context.getPresentation().getImages(), context.getId(), context.getPlacement());
    }
}
