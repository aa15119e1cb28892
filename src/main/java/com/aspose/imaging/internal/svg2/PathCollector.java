/*
 * Acts as an SVG element that merges the outlines of all its descendants into one cached
 * ShapePath. parseStyleAttribute walks each child depth first, applies each element's stored
 * transforms to its outline and adds it to the cache, which is reused while the dirty flag stays
 * false.
 */
package com.aspose.imaging.internal.svg2;

import com.aspose.imaging.internal.graphics.PathResult;
import com.aspose.imaging.internal.graphics2.ShapePath;
import com.aspose.imaging.internal.graphics2.PathTransform;
import com.aspose.imaging.internal.svgmodel.SvgElement;
import com.aspose.imaging.system.collections.Generic.KeyValuePair;

import java.util.Iterator;

public class PathCollector extends SvgElement {

    private boolean dirty = true;
    private ShapePath cache = null;
    private final int kind = 0;
    private final ShapePath pathData = new ShapePath();

    private void collectPaths(SvgElement elem, ShapePath path) {
        if (elem != null) {
            if (elem.getBounds() != null) {
                // The fill mode is set on the shared result for every element that has an outline,
                // so the last one visited decides it.
                path.setFillMode(elem.getSize() == 0 ? 1 : 0);

                ShapePath objPath = elem.getBounds();
                if (elem.resources != null) {
                    Iterator iterator = elem.resources.iterator();
                    while (iterator.hasNext()) {
                        // Transforms are applied one after another, in the collection's iteration
                        // order, before the outline is added.
                        objPath.transform((PathTransform) ((KeyValuePair) iterator.next()).getValue());
                    }
                }

                path.addPath(objPath, false);
            }

            // An element's own outline is added before those of its children.
            for (Object childObj : elem.children.getStyleProperties()) {
                SvgElement child = (SvgElement) childObj;
                collectPaths(child, path);
            }
        }
    }

    public PathResult parseStyleAttribute(SvgElement elem) {
        if (cache == null || dirty) {
            cache = new ShapePath();

            for (Object childObj : this.children.getStyleProperties()) {
                SvgElement child = (SvgElement) childObj;
                collectPaths(child, cache);
            }

            dirty = false;
        }

        return new PathResult(cache);
    }

    @Override
    public int getSize() {
        // Reporting size 0 and an empty outline means that, if nested in another walk, this
        // collector sets fill mode 1 and adds no shape of its own.
        return 0;
    }

    @Override
    public ShapePath getBounds() {
        return pathData;
    }
}
