/*
 * Reads a path record and hands the sink one shape spec. After the data size, it reads a bounding
 * box, a shape type, a point count and a flag byte. When the flag is not 1, the shape is built
 * from the box alone, as an ellipse or a four-point rectangle. Otherwise the listed points are
 * read, optionally followed by one property byte per point.
 */
package com.aspose.imaging.internal.cmxrecords;

import com.aspose.imaging.RectangleF;
import com.aspose.imaging.fileformats.cmx.objectmodel.specs.CmxEllipseSpec;
import com.aspose.imaging.fileformats.cmx.objectmodel.specs.CmxPathPointSpec;
import com.aspose.imaging.fileformats.cmx.objectmodel.specs.CmxPathSpec;
import com.aspose.imaging.internal.cmxreader.CmxReadContext;
import com.aspose.imaging.internal.cmxreader2.PrecisionReader;
import com.aspose.imaging.system.io.Stream;
import java.util.ArrayList;
import java.util.List;

public class CmxPathRecord extends CmxRecord
{
	@Override
	public void read(final CmxReadContext context)
	{
		Stream stream = context.getActiveStream();
		stream.seek(7, 1);
		PrecisionReader reader = context.getActiveReader();
		// The stored length leaves out 24 bytes, which are added back here.
		long dataSize = reader.readInt32() + 24L;
		setDataSize(dataSize);

		stream.seek(50, 1);
		CmxPathSpec spec = new CmxPathSpec();
		// read bounding box
		float x1 = reader.readCoordinate();
		float y1 = reader.readCoordinate();
		float x2 = reader.readCoordinate();
		float y2 = reader.readCoordinate();
		stream.seek(1, 1);
		stream.seek(16, 1);
		stream.seek(4, 1);
		// shape type
		int shapeType = reader.readInt32();
		int pointCount = reader.readInt32();
		if ((reader.readByte() & 0xFF) != 1)
		{
			// no point data, shape is an ellipse or rectangle
			if (shapeType == 32)  // ellipse
			{
				CmxEllipseSpec ellipse = new CmxEllipseSpec();
				// The corners become an origin and a size. With x1=0, y1=0, x2=10 and y2=5, the
				// box is (0, 0, 10, 5).
				ellipse.setBoundingBox(new RectangleF(x1, y1, x2 - x1, y2 - y1));
				context.getSink().setSpec(ellipse);
			}
			else  // rectangle
			{
				// The corners are walked as (x1,y1), (x1,y2), (x2,y2), (x2,y1). The first has jump
				// type 0 and the rest 1, and the first and last are marked closed.
				CmxPathPointSpec[] points = new CmxPathPointSpec[4];
				points[0] = new CmxPathPointSpec();
				points[0].setX(x1);
				points[0].setY(y1);
				points[0].setJumpType(0);
				points[0].setClosedPath(true);

				points[1] = new CmxPathPointSpec();
				points[1].setX(x1);
				points[1].setY(y2);
				points[1].setJumpType(1);
				points[1].setClosedPath(false);

				points[2] = new CmxPathPointSpec();
				points[2].setX(x2);
				points[2].setY(y2);
				points[2].setJumpType(1);
				points[2].setClosedPath(false);

				points[3] = new CmxPathPointSpec();
				points[3].setX(x2);
				points[3].setY(y1);
				points[3].setJumpType(1);
				points[3].setClosedPath(true);

				spec.setPoints(points);
				context.getSink().setSpec(spec);
			}
			return;
		}

		// path points
		List<CmxPathPointSpec> pointList = new ArrayList<CmxPathPointSpec>();
		// A negative count reads no points.
		for (int i = 0; i < pointCount; i++)
		{
			CmxPathPointSpec pathPoint = new CmxPathPointSpec();
			pathPoint.setX(reader.readCoordinate());
			pathPoint.setY(reader.readCoordinate());
			pointList.add(pathPoint);
		}
		CmxPathPointSpec[] pathPoints = pointList.toArray(new CmxPathPointSpec[pointList.size()]);
		spec.setPoints(pathPoints);

		if ((reader.readByte() & 0xFF) != 1)  // point properties
		{
			context.getSink().setSpec(spec);
			return;
		}
		for (int i = 0; i < pathPoints.length; i++)
		{
			byte b = reader.readByte();
			CmxPathPointSpec point = pathPoints[i];
			// Bit 0x08 marks a closed path, bits 6–7 give the jump type and bits 4–5 the Bezier
			// order. For example, 0x58 gives closed, jump type 1 and order 1.
			point.setClosedPath((b & 0x08) > 0);
			point.setJumpType((b & 0xC0) >> 6);
			point.setBezierOrder((b & 0x30) >> 4);
		}
		context.getSink().setSpec(spec);
	}

}
