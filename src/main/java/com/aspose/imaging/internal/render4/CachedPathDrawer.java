/*
 * Extends PathDrawer to collect the stroked paths of a clip tree into one region. Before a nested
 * stroke starts its own path, the current one is stacked. On leaving each stroke, its path is
 * transformed by the element's matrix and merged into the region, and the stacked outer path is
 * restored. GraphicsRenderer.saveState runs it over a container's clip and reads getRegion.
 */
package com.aspose.imaging.internal.render4;

import com.aspose.imaging.internal.collections.ListBuffer;
import com.aspose.imaging.internal.graphics.TransformMatrix;
import com.aspose.imaging.internal.graphics2.Matrix;
import com.aspose.imaging.internal.graphics2.ShapePath;
import com.aspose.imaging.internal.paths.PathElement;
import com.aspose.imaging.internal.raster.MatrixParser;

public class CachedPathDrawer extends PathDrawer {
    /**
     * Outer paths waiting while a nested stroke builds its own; last in, first out.
     */
    private final ListBuffer<ShapePath> paths = new ListBuffer<ShapePath>();
    private TransformMatrix region;

    /**
     * Null until the first stroke has been left.
     */
    public TransformMatrix getRegion() {
        return this.region;
    }

    @Override
    public void visitStroke(PathElement pathElement) {
        if (getPath() != null) {
            this.paths.add(getPath());
        }
        super.visitStroke(pathElement);
    }

    @Override
    public void leaveStroke(PathElement pathElement) {
        ShapePath path = getPath();
        if (pathElement.getMatrix() != null) {
            Matrix transform = MatrixParser.toMatrix(pathElement.getMatrix());
            try {
                path.transform(transform);
            } finally {
                transform.dispose();
            }
        }
        // The first path seeds the region even when its bounds are empty; later paths with empty
        // bounds are skipped.
        if (this.region == null) {
            this.region = new TransformMatrix(path);
        } else if (!path.getBounds().isEmpty()) {
            this.region.union(path);
        }
        if (this.paths.size() != 0) {
            setPath(this.paths.removeLast());
        }
    }
}
