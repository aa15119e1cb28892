/*
 * Outlines a shape fetched by object index, using a stroke whose two dimensions come from the
 * record. Read and write use four signed 16-bit fields in the order height, width, mode, object
 * index. On play the shape is stretched along one axis, stroked with a single width, then scaled
 * back, so the two thicknesses differ. The result is stroked with the mode object selected between
 * saveState and restoreState.
 */
package com.aspose.imaging.internal.metafilerecords;

import com.aspose.imaging.internal.errors2.ImageException2;
import com.aspose.imaging.internal.font2.ColorTable;
import com.aspose.imaging.internal.kJ.GraphicsRenderer;
import com.aspose.imaging.internal.emf3.Metafile;
import com.aspose.imaging.internal.binaryio.BinaryConverter;
import com.aspose.imaging.internal.records8.Record;
import java.awt.BasicStroke;
import java.awt.Dimension;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;
import java.awt.geom.Area;
import java.awt.geom.GeneralPath;
import java.awt.geom.PathIterator;
import java.io.IOException;

/**
 * Draws the outline of an object's shape, stroked with the size given by the
 * record.
 * 
 */
public final class RegionOutlineRecord extends Record {
	short objectIndex;
	short mode;
	Dimension size;

	/**
	 * Both fields are remapped through the same table, so mode is handled as an object index too.
	 */
	@Override
	public void applyIndexes(int[] indexes) {
		objectIndex = mapIndex(indexes, objectIndex);
		mode = mapIndex(indexes, mode);
	}

	@Override
	public void read(byte[] buffer, int pos, int size) throws ImageException2, IOException {
		// Height comes before width in the stream, and writeData keeps the same order.
		short height = BinaryConverter.readShort(buffer, pos);
		pos += 2;
		short width = BinaryConverter.readShort(buffer, pos);
		pos += 2;
		this.size = new Dimension(width, height);
		mode = BinaryConverter.readShort(buffer, pos);
		pos += 2;
		objectIndex = BinaryConverter.readShort(buffer, pos);
		pos += 2;
	}

	@Override
	public int getType() {
		return 1065;
	}

	@Override
	public int getPayloadSize() {
		return 8;
	}

	@Override
	public int writeData(byte[] buffer, int offset) {
		BinaryConverter.writeShort(buffer, offset, (short) this.size.height);
		offset += 2;
		BinaryConverter.writeShort(buffer, offset, (short) this.size.width);
		offset += 2;
		BinaryConverter.writeShort(buffer, offset, this.mode);
		offset += 2;
		BinaryConverter.writeShort(buffer, offset, this.objectIndex);
		offset += 2;
		return offset;
	}

	@Override
	public void play(GraphicsRenderer renderer, Metafile container, int pos) throws ImageException2 {
		ColorTable obj = renderer.getFont(this.objectIndex);
		double scaleX;
		double scaleY;
		float lineWidth;
		// Example: width 6 and height 2 give scaleX 3, scaleY 1 and lineWidth 6. After scaling
		// back by 1/3 in x, the stroke is 2 units thick along x and 6 along y.
		if (size.width > size.height) {
			scaleX = ((float) size.width) / size.height;
			scaleY = 1;
			lineWidth = size.width;
		} else {
			scaleX = 1;
			scaleY = ((float) size.height) / size.width;
			lineWidth = size.height;
		}

		// Stroke in a space scaled to a square pen, then scale back
		Shape shape = new Area(obj);
		PathIterator iterator = shape.getPathIterator(AffineTransform.getScaleInstance(scaleX, scaleY));

		// Butt caps and miter joins keep the outline's ends and corners square.
		Stroke stroke = new BasicStroke(lineWidth, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER);
		GeneralPath newPath = new GeneralPath(iterator.getWindingRule());
		newPath.append(iterator, false);
		shape = stroke.createStrokedShape(newPath);

		// The inverse scale is applied to the stroked outline, not to the original shape.
		iterator = shape.getPathIterator(AffineTransform.getScaleInstance(1 / scaleX, 1 / scaleY));
		newPath = new GeneralPath(iterator.getWindingRule());
		newPath.append(iterator, false);

		// The mode object is selected only for this stroke, and restoreState(-1) pairs with
		// saveState before the base play runs.
		renderer.saveState();
		renderer.selectObject(mode);
		renderer.stroke(newPath);
		renderer.restoreState(-1);
		super.play(renderer, container, pos);
	}
}
