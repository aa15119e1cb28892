/*
 * Sets up the page frame from a bbox record. The record's corner becomes the context origin and
 * its size becomes the max extents, with the Y values negated. beginObject opens a group that
 * endObject closes after the children are drawn. For documents above version 600, beginObject sets
 * a clip built from the fill transform and endObject clears it.
 */
package com.aspose.imaging.internal.cdrrender;

import com.aspose.imaging.fileformats.cdr.objects.CdrBbox;
import com.aspose.imaging.fileformats.cdr.objects.CdrObject;
import com.aspose.imaging.internal.cdrpaint.CdrPaintConverter;
import com.aspose.imaging.internal.cdrpaint.CdrShapeConverter;
import com.aspose.imaging.internal.cdrcontext.CdrPageContext;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.drawing4.Matrix2;

public class BboxHandler extends ObjectHandler
{
	@Override
	public void beginObject(CdrPageContext context, CdrObject obj)
	{
		// Rendering is switched off before the type check, so it is off even when obj is not a
		// bbox.
		context.setEnabled(false);
		CdrBbox bbox = ValueConverter.<CdrBbox>tryCast(obj, CdrBbox.class);
		if (bbox == null)
		{
			return;
		}
		context.setOriginX(CdrPaintConverter.toPixels(bbox.getX0()));
		context.setOriginY(-CdrPaintConverter.toPixels(bbox.getY0()));
		context.setMaxX(CdrPaintConverter.toPixels(bbox.getWidth()));
		context.setMaxY(-CdrPaintConverter.toPixels(bbox.getHeight()));
		context.getContext().beginGroup(null);
		if (context.getDocument().getVersion() > 600)
		{
			Matrix2 pathMatrix = CdrShapeConverter.getFillTransform(bbox, context);
			context.getContext().setClipPath(pathMatrix);
		}
	}

	@Override
	public void endObject(CdrPageContext context, CdrObject obj)
	{
		context.getContext().restoreGroup();
		// This test must match the one in beginObject so that the clip is cleared only where it
		// was set.
		if (context.getDocument().getVersion() > 600)
		{
			context.getContext().setClipPath(null);
		}
	}
}
