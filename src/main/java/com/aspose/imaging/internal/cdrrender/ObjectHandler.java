/*
 * Base class of the per-object renderers. render walks a document's object tree depth-first, and
 * subclasses supply beginObject and endObject and may override updateBounds. For each object,
 * render first computes its pixel bounds and, if the context has a fill, a fill brush for them. It
 * then calls beginObject, renders each child with the handler that CdrHandlerMap returns, and
 * finally calls endObject, so state opened in beginObject stays in force for all descendants.
 */
package com.aspose.imaging.internal.cdrrender;

import com.aspose.imaging.RectangleF;
import com.aspose.imaging.fileformats.cdr.objects.CdrGraphicObject;
import com.aspose.imaging.fileformats.cdr.objects.CdrObject;
import com.aspose.imaging.fileformats.cdr.objects.CdrObjectContainer;
import com.aspose.imaging.internal.cdrmap.CdrHandlerMap;
import com.aspose.imaging.internal.cdrpaint.CdrPaintConverter;
import com.aspose.imaging.internal.cdrcontext.CdrPageContext;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.drawing.GeometryConverter;
import com.aspose.imaging.internal.drawing4.Brush2;
import com.aspose.imaging.internal.cdrsupport.PageFilter;
import com.aspose.imaging.system.collections.Generic.List;

public abstract class ObjectHandler
{
	public void render(CdrPageContext context, CdrObject element, PageFilter pageFilter)
	{
		CdrGraphicObject graphic = ValueConverter.<CdrGraphicObject>tryCast(element, CdrGraphicObject.class);
		if (graphic != null)
		{
			updateBounds(graphic, context);
			if (context.getFill() != null)
			{
				// The bounds are mapped through the root transform, passing through toRectangle,
				// before the brush is built; the brush also receives the root matrix itself.
				RectangleF bounds = GeometryConverter.toPublicRectF(context.getContext().wrapRoot().transform(GeometryConverter.toInternalRectF(graphic.getBoundsInPixels().Clone()).toRectangle()).toRectangle()).Clone();
				Brush2 brush = CdrPaintConverter.createFillBrush(context.getFill(), bounds.Clone(), context.getContext().wrapRoot());
				context.getContext().setFillStyle(brush);
			}
		}
		beginObject(context, element);

		CdrObjectContainer container = ValueConverter.<CdrObjectContainer>tryCast(element, CdrObjectContainer.class);
		if (container != null)
		{
			List children = container.getChildren();
			int n = children.size();
			for (int i = 0; i < n; ++i)
			{
				CdrObject child = (CdrObject) children.get_Item(i);
				ObjectHandler handler = CdrHandlerMap.getHandler(child);
				// A child with no handler is skipped together with all of its own children.
				if (handler != null)
				{
					handler.render(context, child, pageFilter);
				}
			}
		}
		endObject(context, element);
	}

	public abstract void beginObject(CdrPageContext context, CdrObject obj);
	public abstract void endObject(CdrPageContext context, CdrObject obj);

	/**
	 * Default bounds have the pixel width and negated pixel height, measured from the origin.
	 * Subclasses override this when the shape has its own geometry.
	 */
	public void updateBounds(CdrGraphicObject obj, CdrPageContext context)
	{
		obj.setBoundsInPixels(new RectangleF(0, 0, CdrPaintConverter.toPixels(obj.getWidth()), -CdrPaintConverter.toPixels(obj.getHeight())));
	}
}
