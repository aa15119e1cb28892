/*
 * Draws an embedded bitmap that is placed by a polygon object. updateBounds turns the object's
 * start and end points into a pixel rectangle. beginObject looks up the image by the object's
 * kind, picks a size and location, and draws it. Documents below version 500 draw the stored bytes
 * directly through the root transform. Newer ones first merge the image with a mask stored under
 * the same kind, then draw it inside a group that uses the root matrix.
 */
package com.aspose.imaging.internal.cdrrender;

import com.aspose.imaging.Image;
import com.aspose.imaging.PointF;
import com.aspose.imaging.RectangleF;
import com.aspose.imaging.SizeF;
import com.aspose.imaging.fileformats.cdr.objects.CdrBmp;
import com.aspose.imaging.fileformats.cdr.objects.CdrDocument;
import com.aspose.imaging.fileformats.cdr.objects.CdrGraphicObject;
import com.aspose.imaging.fileformats.cdr.objects.CdrObject;
import com.aspose.imaging.internal.cdrpaint.CdrPaintConverter;
import com.aspose.imaging.internal.cdrshape.CdrPolygonObject;
import com.aspose.imaging.internal.cdrcontext.CdrPageContext;
import com.aspose.imaging.internal.cdrcontext.RenderState;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.drawing4.Matrix2;
import com.aspose.imaging.internal.dictionary.IntKeyedMap;
import com.aspose.imaging.internal.drawing.GeometryConverter;
import com.aspose.imaging.system.io.MemoryStream;

public class BitmapHandler extends ObjectHandler
{
	@Override
	public void updateBounds(CdrGraphicObject obj, CdrPageContext context)
	{
		CdrPolygonObject polygonObject = ValueConverter.<CdrPolygonObject>tryCast(obj, CdrPolygonObject.class);
		if (polygonObject == null)
		{
			return;
		}
		PointF startPoint = CdrPaintConverter.toPointF(polygonObject.getStartPoint());
		PointF endPoint = CdrPaintConverter.toPointF(polygonObject.getEndPoint());
		// Width and height are end minus start, so reversed points give negative sizes. For
		// example, start (10, 20) and end (110, 70) give the rectangle (10, 20, 100, 50).
		polygonObject.setBoundsInPixels(new RectangleF(startPoint.getX(), startPoint.getY(), endPoint.getX() - startPoint.getX(), endPoint.getY() - startPoint.getY()));
	}

	@Override
	public void beginObject(CdrPageContext context, CdrObject obj)
	{
		CdrPolygonObject polygonObject = ValueConverter.<CdrPolygonObject>tryCast(obj, CdrPolygonObject.class);
		if (polygonObject == null)
		{
			return;
		}
		CdrDocument doc = context.getDocument();
		IntKeyedMap bmps = doc.getBmps();
		// An object whose kind has no entry in the bitmap map draws nothing.
		if (!(bmps.containsKey(polygonObject.getKind())))
		{
                return;
		}
		CdrBmp cdrBmp = (CdrBmp) bmps.get(polygonObject.getKind());
		if (cdrBmp == null || cdrBmp.getData() == null)
		{
			return;
		}
		PointF location = new PointF(0, 0);
		SizeF size = null;
		RectangleF bounds = polygonObject.getBoundsInPixels();

		// A zero or negative width or height, as from reversed points, falls back to the bitmap
		// record's own width and height.
		if (bounds.getWidth() <= 0 || bounds.getHeight() <= 0)
		{
			size = new SizeF((float) cdrBmp.getWidth(), (float) cdrBmp.getHeight());
		}
		else
		{
			size = new SizeF(bounds.getWidth(), bounds.getHeight());
		}
                // without a usable size, take it from the decoded image
                if (size.isEmpty())
                {
                    // The image is decoded only to read its pixel size. Both the image and the
                    // stream are released in finally blocks, and a decoding exception propagates
                    // out of beginObject.
                    MemoryStream stream = new MemoryStream(cdrBmp.getData());
                    try 
                    {
                        Image _bitmap = Image.loadStreamFromStart(stream);
                        try 
                        {
                            size = new SizeF(_bitmap.getWidth(), _bitmap.getHeight());
                        } 
                        finally 
                        {
                            _bitmap.close();
                        }
                    } 
                    finally 
                    {
                        stream.dispose();
                    }
                }

		// The chosen size is also stored as the context's page size.
		context.setPageSize(size);
		// From version 600 on, the image sits at the corner of the bounds; older documents place
		// it at (0, 0).
		if (context.getDocument().getVersion() >= 600)
		{
			location = polygonObject.getBoundsInPixels().getLocation();
		}
		RenderState state = context.getContext();
		// The root matrix captured here is the one the newer branch uses for its group.
		Matrix2 matrix = state.wrapRoot();
		if (doc.getVersion() < 500)
		{
			// The rectangle is mapped through the root transform, and the raw bitmap bytes are
			// drawn with no mask.
			state.drawImage(GeometryConverter.toPublicRectF(state.wrapRoot().transform(GeometryConverter.toInternalRectF(new RectangleF(location, size)))), cdrBmp.getData());
		}
		else
		{
			IntKeyedMap bmpMasks = doc.getBmpMasks();
			// The mask is optional; without an entry for this kind, null is passed.
			CdrBmp mask = bmpMasks.containsKey(polygonObject.getKind()) ? (CdrBmp) bmpMasks.get(polygonObject.getKind()) : null;
			byte[] bytes = CdrPaintConverter.toBitmapBytes(cdrBmp, mask, context.getDocument().getFlags());
			RectangleF rect1 = new RectangleF(location, size);
			state.beginGroup(matrix);
			state.drawImage(rect1, bytes);
			state.restoreGroup();
		}
	}

	@Override
	public void endObject(CdrPageContext context, CdrObject obj)
	{
	}
}
