/*
 * Collects a document's stylesheets once, at construction, by walking its STYLE and LINK elements
 * in the order createFromNames returns them. STYLE elements contribute their own parsed sheet.
 * LINK elements whose rel is stylesheet and whose href is non-empty get a sheet created by the
 * document's factory. Null sheets are skipped, and iteration, length and indexed access all read
 * that fixed list.
 */
package com.aspose.slides.internal.stylesheets;

import com.aspose.slides.Collections.Generic.IGenericEnumerator;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.cssengine.StyleSheetFactory;
import com.aspose.slides.internal.dom2.DocumentNode;
import com.aspose.slides.internal.dom2.NodeList2;
import com.aspose.slides.internal.dom2.XmlDocumentContext;
import com.aspose.slides.internal.elements.LinkElement;
import com.aspose.slides.internal.for_.CssStyleSheet;
import com.aspose.slides.internal.styling.HtmlContext;
import com.aspose.slides.internal.styling.StyleSheetEntry;
import com.aspose.slides.internal.for_.StyleSheetProvider;
import com.aspose.slides.internal.styling.StyleSheetSource;
import com.aspose.slides.internal.helpers.NameIndex;
import com.aspose.slides.ms.System.ArrayHolder;
import com.aspose.slides.ms.System.StringUtil;

public class StylesheetCollection implements StyleSheetSource
{
	private List<StyleSheetEntry> sheets;
	/**
	 * Names passed to createFromNames. elementNameTypes lists them in the same order, because its
	 * index picks the switch branch below.
	 */
	private static final String[] elementNames = new String[]
	{
		"STYLE",
		"LINK"
	};
	private static final NameIndex elementNameTypes = new NameIndex("STYLE", "LINK");

	public StylesheetCollection(XmlDocumentContext document)
	{
		// The document must implement HtmlContext; its factory is used only for linked sheets.
		StyleSheetFactory factory = ((HtmlContext)document).getContext();
		NodeList2 nodes = document.createFromNames(ArrayHolder.asList(elementNames));

		sheets = new List<StyleSheetEntry>();

		IGenericEnumerator<DocumentNode> items = nodes.iterator();
		while (items.hasNext())
		{
			DocumentNode item = items.next();
			switch (StylesheetCollection.elementNameTypes.indexOf(item.getNameTableString()))
			{
				case 0:
					// A STYLE node provides its own sheet, and getStyleSheet may parse it on this
					// first call.
					StyleSheetProvider element = (StyleSheetProvider)item;
					if (element.getStyleSheet() != null)
						this.sheets.addItem(element.getStyleSheet());
				break;

				case 1:
					LinkElement link = (LinkElement)item;
					// Rel must equal stylesheet as a whole, so a value such as "alternate
					// stylesheet" is not loaded.
					if ((link.getRel() != null) && (StringUtil.equalsIgnoreCase(link.getRel(), "stylesheet", (short)5)))
					{
						// getHref has already turned each &amp; back into &.
						String source = link.getHref();
						if (!(StringUtil.isNullOrEmpty(source))) {
							CssStyleSheet sheet = factory.createStyleSheet(source, link);
							if (sheet != null)
								this.sheets.addItem(sheet);
						}
					}

				break;
			}
		}
	}

	@Override
	public final IGenericEnumerator<StyleSheetEntry> iterator()
	{
		return this.sheets.iterator();
	}

	@Override
	public final long getLength()
	{
		// Counts only the sheets that were created, which can be fewer than the STYLE and LINK
		// elements found.
		return sheets.size();
	}

	@Override
	public final CssStyleSheet item(int index)
	{
		// The cast holds because only CssStyleSheet instances are added in the constructor.
		return (CssStyleSheet)this.sheets.get_Item(index);
	}
}
