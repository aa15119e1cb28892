/*
 * Draws paragraph text. updateBounds gives the paragraph the context's max extents. beginObject
 * finds the paragraph's text runs through the next entry of the document's spnd list and draws
 * them, starting from the context's min X and Y, with the paragraph's size as the layout size.
 */
package com.aspose.imaging.internal.cdrrender;

import com.aspose.imaging.RectangleF;
import com.aspose.imaging.SizeF;
import com.aspose.imaging.fileformats.cdr.objects.CdrGraphicObject;
import com.aspose.imaging.fileformats.cdr.objects.CdrObject;
import com.aspose.imaging.fileformats.cdr.objects.CdrParagraph;
import com.aspose.imaging.fileformats.cdr.objects.CdrSpnd;
import com.aspose.imaging.fileformats.cdr.objects.CdrText;
import com.aspose.imaging.internal.cdrpaint.CdrShapeConverter;
import com.aspose.imaging.internal.cdrcontext.CdrPageContext;
import com.aspose.imaging.internal.enums.ValueConverter;

public class ParagraphHandler extends ObjectHandler
{
	@Override
	public void beginObject(CdrPageContext context, CdrObject obj)
	{
		CdrParagraph paragraph = ValueConverter.<CdrParagraph>tryCast(obj, CdrParagraph.class);
		if (paragraph == null)
		{
			return;
		}
		// Shares the object index counter with ArtisticTextHandler, so both kinds of text object
		// take spnd entries in document order. The index is advanced even when the check below
		// ends the call.
		context.setObjectIndex(context.getObjectIndex() + 1);
		if (context.getObjectIndex() >= context.getDocument().getSpnds().size())
		{
			return;
		}

		CdrSpnd spnd = (CdrSpnd) context.getDocument().getSpnds().get_Item(context.getObjectIndex());
		CdrText[] arr = context.getDocument().getTexts().getText(spnd.getValue());
		if (arr == null)
		{
			return;
		}
		float x = context.getMinX(), y = context.getMinY();
		// render calls updateBounds first, so this size is the context's max X by max Y.
		SizeF size = paragraph.getBoundsInPixels().getSize();
		for (CdrText text : arr)
		{
                    // the position is passed in and read back after each text
                    float[] x_ref = {x};
                    float[] y_ref = {y};
                    
			// Passes false where ArtisticTextHandler passes true, and a real size where that
			// handler passes an empty one.
			CdrShapeConverter.drawText(context, text, false, size, x_ref, y_ref);
                        
                        x = x_ref[0];
                        y = y_ref[0];                        
		}
	}

	@Override
	public void endObject(CdrPageContext context, CdrObject obj)
	{
	}
	@Override
	public void updateBounds(CdrGraphicObject obj, CdrPageContext context)
	{
		obj.setBoundsInPixels(new RectangleF(0, 0, context.getMaxX(), context.getMaxY()));
	}
}
