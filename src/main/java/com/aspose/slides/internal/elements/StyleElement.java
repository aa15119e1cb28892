/*
 * Represents a style element whose text is parsed into a stylesheet by the owning document's
 * stylesheet factory. The sheet is built on the first getStyleSheet call, and only when the text
 * is non-empty and the media value is empty, all or screen. The disabled flag lives in a field
 * rather than an attribute, and the element produces no visitor callbacks.
 */
package com.aspose.slides.internal.elements;

import com.aspose.slides.internal.dom2.QualifiedName;
import com.aspose.slides.internal.dom2.XmlDocumentContext;
import com.aspose.slides.internal.for_.CssStyleSheet;
import com.aspose.slides.internal.styling.HtmlContext;
import com.aspose.slides.internal.for_.StyleSheetProvider;
import com.aspose.slides.internal.visitor.Element;
import com.aspose.slides.internal.visitor.ElementVisitor;
import com.aspose.slides.ms.System.StringUtil;

public class StyleElement extends Element implements StyleSheetProvider
{
	/**
	 * Parsed sheet; null until it is loaded, and it stays null when the block is skipped.
	 */
	private CssStyleSheet sheet;
	private boolean disabled = false;

	public StyleElement(QualifiedName name, XmlDocumentContext document)
	{
		super(name, document);
	}

	public final boolean isDisabled()
	{
		return this.disabled;
	}

	public final void setDisabled(boolean value) { this.disabled = value; }

	public final String getMedia()
	{
		return getAttributeOrDefault("media", StringUtil.EMPTY);
	}

	public final void setMedia(String value)
	{
		setAttributeValue("media", value);
	}

	public final String getType()
	{
		return getAttributeOrDefault("type", StringUtil.EMPTY);
	}

	public final void setType(String value)
	{
		setAttributeValue("type", value);
	}

	@Override public void accept(ElementVisitor v)
		{ }

	@Override
	public final CssStyleSheet getStyleSheet()
	{
		if (this.sheet == null) {
			// A skipped block leaves the sheet null, so every later call attempts the load again.
			loadSheet();
		}

		return this.sheet;
	}

	private void loadSheet()
	{
		// only non-empty style blocks meant for screen output are parsed
		if (!(StringUtil.isNullOrEmpty(getTextContent()))) {
			// Example: media "print" or "screen, print" leaves the sheet null. The owning document
			// must implement HtmlContext for the cast to succeed.
			if ((StringUtil.isNullOrEmpty(getMedia())) ||
				(StringUtil.equalsIgnoreCase(getMedia(), "all", (short)5)) ||
				(StringUtil.equalsIgnoreCase(getMedia(), "screen", (short)5)))
				this.sheet = ((HtmlContext)getOwnerDocument()).getContext().createStyleSheet(this);
		}
	}
}
