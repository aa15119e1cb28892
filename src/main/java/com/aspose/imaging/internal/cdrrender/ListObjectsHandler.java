/*
 * Handles a group of objects. beginObject opens a render group, combines the group's transform
 * with the root matrix, and sets the fill and pen from the document's fill and outline maps. The
 * children that ObjectHandler.render draws in between pick these up. endObject then closes the
 * group and clears the fill and pen. render builds a child's fill brush whenever the context holds
 * a fill, so clearing it here keeps the group's fill from reaching later siblings.
 */
package com.aspose.imaging.internal.cdrrender;

import com.aspose.imaging.fileformats.cdr.objects.CdrDocument;
import com.aspose.imaging.fileformats.cdr.objects.CdrFill;
import com.aspose.imaging.fileformats.cdr.objects.CdrListObjects;
import com.aspose.imaging.fileformats.cdr.objects.CdrObject;
import com.aspose.imaging.fileformats.cdr.objects.CdrOutline;
import com.aspose.imaging.internal.cdrpaint.CdrPaintConverter;
import com.aspose.imaging.internal.cdrpaint.CdrShapeConverter;
import com.aspose.imaging.internal.cdrcontext.CdrPageContext;
import com.aspose.imaging.internal.cdrcontext.RenderState;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.drawing4.Color2;
import com.aspose.imaging.internal.drawing4.Matrix2;
import com.aspose.imaging.internal.drawing4.Pen2;
import com.aspose.imaging.internal.dictionary.IntKeyedMap;

public class ListObjectsHandler extends ObjectHandler
{
	/**
	 * A copy of the root matrix taken before the group transform is applied, or null when there is
	 * no root matrix. endObject passes it to setClipPath.
	 */
	private Matrix2 savedState;

	@Override
	public void beginObject(CdrPageContext context, CdrObject element)
	{
		CdrListObjects listObjects = ValueConverter.tryCast(element, CdrListObjects.class);
		if (listObjects == null)
		{
			return;
		}
		context.getContext().beginGroup(null);
		Matrix2 matrix = CdrShapeConverter.getTransform(listObjects, context);

		// With a root matrix, a copy is saved and the transform is then applied to the matrix in
		// place, in mode 1. Without one, the transform is set as the clip path instead.
		if (context.getContext().wrapRoot() != null)
		{
			savedState = context.getContext().wrapRoot().copy();
			context.getContext().wrapRoot().applyMatrixWithMode(matrix, 1);
		}
		else
		{
			savedState = null;
			context.getContext().setClipPath(matrix);
		}
		ListObjectsHandler.applyStyles(listObjects, context);
	}

	@Override
	public void endObject(CdrPageContext context, CdrObject element)
	{
		RenderState rstate = context.getContext();
		rstate.restoreGroup();
		context.setFill(null);
		rstate.setPenStyle(null);
		context.getContext().setClipPath(savedState);
	}

	private static void applyStyles(CdrListObjects listObjects, CdrPageContext context)
	{
		if (listObjects == null)
		{
			return;
		}
		CdrDocument document = context.getDocument();
		// A fill id of zero or below, or one missing from the map, leaves the current fill
		// untouched; outlines below follow the same rule.
		if (listObjects.getFillId() > 0)
		{
			IntKeyedMap fills = document.getFills();
			if (fills.containsKey(listObjects.getFillId()))
			{
				context.setFill((CdrFill) fills.get(listObjects.getFillId()));
			}
		}
		if (listObjects.getOutLineId() > 0)
		{
			IntKeyedMap outlines = document.getOutLines();
			if (outlines.containsKey(listObjects.getOutLineId()))
			{
				CdrOutline cdrOutline = (CdrOutline) outlines.get(listObjects.getOutLineId());
				Pen2 pen = CdrPaintConverter.createPen(cdrOutline);
				context.getContext().setPenStyle(pen);
			}
		}
		// Documents below version 400 always get a black pen, replacing any pen set from the
		// outline above.
		if (document.getVersion() < 400)
		{
			context.getContext().setPenStyle(new Pen2(Color2.Black));
		}
	}
}
