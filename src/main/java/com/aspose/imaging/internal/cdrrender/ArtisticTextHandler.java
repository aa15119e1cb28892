/*
 * Draws an artistic text object. Its bounds are set to the page extents held in the context. Its
 * text runs are found through the next entry of the document's spnd list and drawn one after
 * another from a running position. ObjectHandler.render calls updateBounds before beginObject, so
 * any fill brush is built for those page extents.
 */
package com.aspose.imaging.internal.cdrrender;

import com.aspose.imaging.RectangleF;
import com.aspose.imaging.SizeF;
import com.aspose.imaging.fileformats.cdr.objects.CdrArtisticText;
import com.aspose.imaging.fileformats.cdr.objects.CdrDocument;
import com.aspose.imaging.fileformats.cdr.objects.CdrGraphicObject;
import com.aspose.imaging.fileformats.cdr.objects.CdrObject;
import com.aspose.imaging.fileformats.cdr.objects.CdrSpnd;
import com.aspose.imaging.fileformats.cdr.objects.CdrText;
import com.aspose.imaging.internal.cdrpaint.CdrPaintConverter;
import com.aspose.imaging.internal.cdrpaint.CdrShapeConverter;
import com.aspose.imaging.internal.cdrcontext.CdrPageContext;
import com.aspose.imaging.internal.enums.ValueConverter;

public class ArtisticTextHandler extends ObjectHandler
{
	@Override
	public void updateBounds(CdrGraphicObject obj, CdrPageContext context)
	{
		// Bounds run from the origin to the context's max X and Y, such as those BboxHandler
		// stores.
		obj.setBoundsInPixels(new RectangleF(0, 0, context.getMaxX(), context.getMaxY()));
	}
	@Override
	public void beginObject(CdrPageContext context, CdrObject obj)
	{
		CdrArtisticText artisticText = ValueConverter.<CdrArtisticText>tryCast(obj, CdrArtisticText.class);
		if (artisticText == null)
		{
			return;
		}
		// The object index is a counter kept in the context and also advanced by ParagraphHandler.
		// It is advanced before the range check, so a text object past the end of the spnd list
		// still consumes an index.
		context.setObjectIndex(context.getObjectIndex() + 1);
		CdrDocument doc = context.getDocument();
		if (context.getObjectIndex() >= doc.getSpnds().size())
		{
			return;
		}
		CdrSpnd spnd = (CdrSpnd) doc.getSpnds().get_Item(context.getObjectIndex());
		CdrText[] arr = doc.getTexts().getText(spnd.getValue());
		if (arr == null)
		{
			return;
		}
		float x = 0, y = 0;
		// Only documents whose version is above 1400 start at the object's origin, with Y negated;
		// older ones start at (0, 0).
		if (doc.getVersion() > 1400)
		{
			x = CdrPaintConverter.toPixels(artisticText.getOrigin().getX());
			y = -CdrPaintConverter.toPixels(artisticText.getOrigin().getY());
		}
		SizeF size = SizeF.getEmpty();
		for (CdrText text : arr)
		{
			// the position is passed in and read back after each text
			float[] x_ref = { x };
            float[] y_ref = { y };
            // Each run starts from the position read back after the previous call, so the runs are
            // placed one after another rather than all at the start point.
            CdrShapeConverter.drawText(context, text, true, size, x_ref, y_ref);
            x = x_ref[0];
            y = y_ref[0];
		}
	}

	@Override
	public void endObject(CdrPageContext context, CdrObject obj)
	{
	}
}
