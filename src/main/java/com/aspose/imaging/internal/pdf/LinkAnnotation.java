/*
 * Writes a link annotation made of a page rectangle and an optional action. When the annotation
 * collection visits it, page-index and named destination actions are first resolved against the
 * document's destination maps, and then the annotation is written.
 */
package com.aspose.imaging.internal.pdf;

import com.aspose.imaging.internal.pdf.action.Action;
import com.aspose.imaging.internal.actions.DestinationAction;
import com.aspose.imaging.internal.pdf.action.NamedDestination;
import com.aspose.imaging.internal.pdf.action.PageIndexDestination;
import com.aspose.imaging.internal.collections.IndexMap;
import com.aspose.imaging.internal.graphics.RectangleD;
import com.aspose.imaging.internal.enums.ValueConverter;

class LinkAnnotation extends PdfObject implements NodeVisitor
{
	/**
	 * Holds the annotation rectangle, which write emits as /Rect.
	 */
	private final RectangleD fillColor = RectangleD.empty.copy();
	private final Action action;

	LinkAnnotation(PdfContext context, RectangleD rect, Action action)
	{
		super(context);
		rect.copyTo(fillColor);
		this.action = action;
	}

	@Override
	public void write(PdfDictionary dict)
	{
		dict.beginObject(this);
		dict.beginDictionary();
		dict.writeEntry("/Type", "/Annot");
		dict.writeEntry("/Subtype", "/Link");
		if (context.usesBinaryHeader())
		{
			// PDF/A output marks the link printable and fixed against zoom and rotation, flag
			// value 28.
			dict.writeIntEntry("/F", AnnotationFlags.PRINT | AnnotationFlags.NO_ZOOM | AnnotationFlags.NO_ROTATE);
		}
		dict.writeRectEntry("/Rect", fillColor.copy());

		// With link borders turned off, the border style is written with width 0.
		if (!context.getOptions().isLinkBorderVisible())
		{
			dict.writeEntry("/BS", "<</Type/Border/S/S/W 0>>");
		}

		if (action != null)
		{
			// The action writes its own entries into this same dictionary.
			action.write(dict);
		}

		dict.endDictionary();
		dict.endObject();
	}

	@Override
	public void visit(PdfDictionary document, IndexMap namedIndexes, IndexMap pageIndexes)
	{
		if (action != null)
		{
			// tryCast yields null when the action is not of the given class, so each resolve runs
			// only for its own kind; an action of neither kind is written unresolved.
			DestinationAction dest = ValueConverter.tryCast(action, PageIndexDestination.class);
			if (dest != null)
			{
				dest.resolve(pageIndexes);
			}

			DestinationAction named = ValueConverter.tryCast(action, NamedDestination.class);
			if (named != null)
			{
				named.resolve(namedIndexes);
			}
		}

		write(document);
	}

	RectangleD getFillColor()
	{
		return fillColor;
	}

	Action getAction()
	{
		return action;
	}
}
