/*
 * Writes a link annotation dictionary for a rectangle on a page and lets an Action object write
 * the action part. writeWithResources first hands the page's resource dictionaries to the action
 * when its type accepts them, then calls writeTo, so the resources are in place before the
 * dictionary is emitted.
 */
package com.aspose.slides.internal.pdf;

import com.aspose.slides.Collections.Generic.IGenericDictionary;
import com.aspose.slides.internal.action.Action;
import com.aspose.slides.internal.actions.ExtendedResourceAction;
import com.aspose.slides.internal.actions.NamedResourceAction;
import com.aspose.slides.internal.actions.ResourceAction;
import com.aspose.slides.internal.casting.TypeChecks;
import com.aspose.slides.internal.fs.FloatRectangle;
import com.aspose.slides.ms.System.StringExtensions;

public class LinkAnnotation extends PdfObject implements Annotation2
{
	private final FloatRectangle rect = FloatRectangle.EMPTY.copy();
	private final Action appearance;
	/**
	 * -1 means no structure parent; any value of 0 or more is written as /StructParent.
	 */
	private int structParentId = -1;
	private String contents;

	public LinkAnnotation(PdfContext context, FloatRectangle rect, Action appearance)
	{
		super(context);
		rect.copyTo(this.rect);
		this.appearance = appearance;
	}

	@Override
	public void writeTo(PdfDocumentWriter writer)
	{
		writer.writeObjectHeader(this);
		writer.beginDict();
		writer.writeNameValue("/Type", "/Annot");
		writer.writeNameValue("/Subtype", "/Link");
		if (structParentId > -1)
		{
			writer.writeNameInt("/StructParent", structParentId);
		}
		if (!StringExtensions.isNullOrEmpty(contents))
		{
			writer.writeNameUnicodeString("/Contents", contents);
		}
		if (document.isPdfACompliant())
		{
			// PDF/A output gets an /F flag mask of 28, the sum of the three bits combined here.
			writer.writeNameInt("/F", 4 | 8 | 16);
		}
		writer.writeNameRect("/Rect", rect.copy());
		if (!document.getOptions().isLinkBorderVisible())
		{
			// When link borders are hidden, a border style with width 0 is written instead of
			// leaving the entry out.
			writer.writeNameValue("/BS", "<</Type/Border/S/S/W 0>>");
		}
		if (appearance != null)
		{
			// The action writes its own entries inside this annotation's dictionary, before it is
			// closed.
			appearance.writeTo(writer);
		}
		writer.endDict();
		writer.writeObjectFooter();
	}

	@Override
	public final void writeWithResources(PdfDocumentWriter writer, IGenericDictionary<String, PdfResource> resources, IGenericDictionary<String, PdfResource> extResources)
	{
		if (appearance != null)
		{
			// The two type checks are independent: extended actions get the number-keyed map,
			// named actions get the name-keyed map, and an action matching neither is written
			// without resources.
			ResourceAction def1 = TypeChecks.asType(appearance, ExtendedResourceAction.class);
			if (def1 != null)
			{
				def1.setResources(extResources);
			}
			ResourceAction outline = TypeChecks.asType(appearance, NamedResourceAction.class);
			if (outline != null)
			{
				outline.setResources(resources);
			}
		}
		writeTo(writer);
	}

	public final void setStructParentId(int value)
	{
		structParentId = value;
	}

	public final void setContents(String value)
	{
		contents = value;
	}
}
