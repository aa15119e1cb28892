/*
 * Renders one paragraph as an HTML paragraph element through the template machinery. writeHtml
 * reads the paragraph and three locals ("parent", "tableContent", "parentContainerSize") from the
 * context, so these locals must be set before it runs. It builds an inline style from the computed
 * margins plus the anchor formatter's style, and writes the opening tag. It then writes the bullet
 * fragment if there is one, then each portion rendered in its own sub-context, and finally closes
 * the tag.
 */
package com.aspose.slides;

import com.aspose.slides.internal.fs.SizeF2;
import com.aspose.slides.internal.io.TextSink;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.ms.System.DoubleHelper;
import com.aspose.slides.ms.System.Environment;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;

import java.util.Iterator;

class ParagraphHtmlWriter extends TemplateWriter<Paragraph>
{
	/**
	 * Delegates to TextAnchorFormatter with the effective paragraph format, so inherited
	 * formatting is reflected in the style.
	 */
	private String getParagraphStyle(Paragraph paragraph)
	{
		return TextAnchorFormatter.formatStyle(paragraph.getParagraphFormat().getEffective(), getContext());
	}

	public ParagraphHtmlWriter(TemplateContext<Paragraph> context, TextSink writer)
	{
		super(context, writer);
	}

	@Override
	public void writeHtml()
	{
		Paragraph paragraph = (Paragraph)getContext().getObject();
		TextFrame textFrame = (TextFrame)getContext().getLocal().get("parent");
		// Unboxing requires the "tableContent" local to be present; a missing entry throws
		// NullPointerException here.
		boolean isTableContent = (Boolean)getContext().getLocal().get("tableContent");
		SizeF2 parentContainerSize = ((SizeF2)getContext().getLocal().get("parentContainerSize")).getSize();

		IParagraphFormatEffectiveData paragraphFormat = paragraph.getParagraphFormat().getEffective();

		// left, top, right and bottom margins in pixels
		double[] margins = TextAnchorFormatter.computeIndents(paragraphFormat, textFrame, parentContainerSize.getSize(), getContext());

		// The margins come first so the formatter's style, appended next, follows them in the
		// attribute.
		String paragraphStyle = StringUtil.concat("margin-left: ", DoubleHelper.toString(margins[0]), "px; margin-top: ", DoubleHelper.toString(margins[1]), "px; margin-right: ", DoubleHelper.toString(margins[2]), "px; margin-bottom: ", DoubleHelper.toString(margins[3]), "px; ");
		String computedStyle = StringUtil.concat(paragraphStyle, getParagraphStyle(paragraph));

		writeLiteral("\r\n\r\n");
		writeLiteral("\r\n<p");

		writeAttribute("style", HtmlAttributeBuilder.createLiteral(" style=\"", 938), HtmlAttributeBuilder.createLiteral("\"", 961), HtmlAttributeBuilder.createAttribute(HtmlAttributeBuilder.createLiteral("", 946), HtmlAttributeBuilder.createLiteral(computedStyle, 946), false));

		writeLiteral(">\r\n");

		// Only a non-zero bullet type renders the "bullet" template.
		if (paragraphFormat.getBullet().getType() != 0)
		{
			// Newlines are stripped from the rendered fragment so the bullet stays inline with the
			// portion markup that follows.
			write(toHtmlString(StringUtil.replace(ParagraphWriterHelper.renderTemplate(Paragraph.class, "bullet", getContext(), writer).toString(), Environment.getNewLine(), "")));
		}

		writeLiteral("    ");

		Iterator iterator = paragraph.getPortions().iterator();
		try
		{
			while (iterator.hasNext())
			{
				Portion portion = (Portion)iterator.next();
				// Each portion gets its own sub-context carrying the parent text frame and the
				// table flag for the "portion" template.
				TemplateContext portionContext = getContext().subModel(portion);
				portionContext.getLocal().put("parentTextFrame", textFrame);
				portionContext.getLocal().put("tableContent", isTableContent);

				write(toHtmlString(StringUtil.replace(ParagraphWriterHelper.renderTemplate(Portion.class, "portion", portionContext, writer).toString(), Environment.getNewLine(), "")));
			}
		}
		finally
		{
			// The iterator is disposed in finally, even when rendering a portion throws.
			if (TypeChecks.isAssignable(iterator, IDisposable.class))
				((IDisposable)iterator).dispose();
		}

		writeLiteral("</p>");
	}

}
