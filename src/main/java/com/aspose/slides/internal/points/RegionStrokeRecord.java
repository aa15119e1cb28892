/*
 * Turns a path object held by the renderer into a filled outline whose thickness comes from a
 * width and height read from the record. The path is scaled along one axis, stroked with a single
 * uniform width, then scaled back, so the band ends up with different thicknesses along the two
 * axes. The outline is then filled between save and restore.
 */
package com.aspose.slides.internal.points;

import com.aspose.slides.internal.bytes3.BinaryReader;
import com.aspose.slides.internal.emf.render.GraphicsRenderer;
import com.aspose.slides.internal.font3.PathData;
import com.aspose.slides.internal.exceptions.EmfParseException;
import com.aspose.slides.internal.metafile3.Metafile;
import com.aspose.slides.internal.base.WmfRecord;

import java.awt.BasicStroke;
import java.awt.Dimension;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;
import java.awt.geom.Area;
import java.awt.geom.GeneralPath;
import java.awt.geom.PathIterator;
import java.io.IOException;

/**
 * Strokes the outline of a region with a stroke of the given size.
 */
public final class RegionStrokeRecord extends WmfRecord {
    short regionIndex;
    short fillMode;
    Dimension size;

    @Override
    public int getType() {
        return 1065;
    }

    /**
     * Parse Windows Metafile record data and construct the RegionStrokeRecord instance.
     *
     * @param buffer Windows Metafile record raw data
     * @param offset Windows Metafile record offset
     * @param length Windows Metafile record length
     */
    @Override
    public void parse(byte[] buffer, int offset, int length) throws EmfParseException, IOException {
        // Height comes before width in the record, followed by fillMode and regionIndex, eight
        // bytes in all.
        short height = BinaryReader.readShort(buffer, offset);
        offset += 2;
        short width = BinaryReader.readShort(buffer, offset);
        offset += 2;
        size = new Dimension(width, height);
        fillMode = BinaryReader.readShort(buffer, offset);
        offset += 2;
        regionIndex = BinaryReader.readShort(buffer, offset);
        offset += 2;
    }

    @Override
    public void render(GraphicsRenderer renderer, Metafile file, int drawStatesHandle) throws EmfParseException {
        PathData path = renderer.getObjectOfType(regionIndex);
        double scaleX;
        double scaleY;
        float strokeWidth;
        // Example: width 4 and height 2 give scaleX 2, scaleY 1 and a stroke width of 4. Scaling
        // back by 0.5 horizontally leaves a band 2 units thick across vertical edges and 4 units
        // across horizontal ones. Equal sides take the else branch, with scale 1 on both axes.
        if (size.width > size.height) {
            scaleX = (float) size.width / size.height;
            scaleY = 1.0;
            strokeWidth = size.width;
        } else {
            scaleX = 1.0;
            scaleY = (float) size.height / size.width;
            strokeWidth = size.height;
        }
        // Wrapping the path in an Area means the outline of the region's area, not the original
        // path segments, is what gets stroked.
        PathIterator it = new Area(path).getPathIterator(AffineTransform.getScaleInstance(scaleX, scaleY));
        Stroke stroke = new BasicStroke(strokeWidth, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER);
        GeneralPath path1 = new GeneralPath(it.getWindingRule());
        path1.append(it, false);
        it = stroke.createStrokedShape(path1).getPathIterator(AffineTransform.getScaleInstance(1 / scaleX, 1 / scaleY));
        path1 = new GeneralPath(it.getWindingRule());
        path1.append(it, false);

        renderer.save();
        renderer.selectObject(fillMode);
        renderer.fillVisibleShape(path1);
        renderer.restore(-1);
        super.render(renderer, file, drawStatesHandle);
    }
}
