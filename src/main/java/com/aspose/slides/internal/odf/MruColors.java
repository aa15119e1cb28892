/*
 * Keeps an ordered list of color child elements, each parsed into a ColorElement2, and writes them
 * back in the same order. The element has no attributes of its own, so parsing is only the child
 * loop. The list comes from setDefaults, and both readContent and writeXml depend on it being
 * present.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.common.NameIndex;
import com.aspose.slides.internal.common.TypeCheck;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class MruColors extends ElementBase {
	private List<ColorElement2> colors;
	private ColorElement2.ColorAddDelegate addColorDelegate;
	private ColorElement2.ColorSetDelegate appendColorDelegate;
	private final static  NameIndex attributeKeys = new NameIndex("color");
	
	@Override
	protected void readContent(XmlReader xmlReader) {
		String elementName = xmlReader.getName();
		// readAttributes does nothing here, so the reader is still on the element when
		// isEmptyElement is tested.
		readAttributes(xmlReader);
		if (xmlReader.isEmptyElement()) {
			return;
		}
		boolean needRead = false;
		while (needRead || xmlReader.read()) {
			needRead = false;
			// stop at the closing tag of this element
			if ((xmlReader.getNodeType() == 15) && StringUtil.equals(xmlReader.getName(), elementName)) {
				break;
			}
			if (xmlReader.getNodeType() != 1) {
				continue;
			}
			switch (attributeKeys.indexOf(xmlReader.getName())) {
			case 0:
				// Each color child is built straight from the reader and added in document order.
				// continue keeps needRead false, so read() advances on the next pass.
				ColorElement2 color = new ColorElement2(xmlReader);
				colors.addItem(color);
				continue;
		      }
			
			// Children other than color are skipped together with their content.
			xmlReader.skip();
			needRead = true;
		}
	}

	/**
	 * No attributes are read, and any that are present on the element are ignored.
	 */
	private void readAttributes(XmlReader xmlReader) {
	}

	public MruColors(XmlReader xmlReader) {
		readFrom(xmlReader);
	}

	public MruColors() {
		initialize();
	}

	@Override
	protected void setDefaults() {
		colors = new List<ColorElement2>();
	}

	@Override
	protected void initDelegates() {
		addColorDelegate =
				new ColorElement2.ColorAddDelegate() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_MRUColorsElementData.AddColorInternal()";
			  }
		};
		appendColorDelegate =
				new ColorElement2.ColorSetDelegate() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_MRUColorsElementData.AppendColorInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_ColorElementData)";
			  }
		};
	}

	@Override
	protected void createChildren() {
	}

	@Override
	public void writeXml(String prefix, RelationshipUriResolver relationshipUriResolver, String elementName) {
		relationshipUriResolver.addRelationship(prefix, elementName, null);
		// Children are written in list order with the fixed ssml prefix and color name. An empty
		// list gives an element with no children.
		Iterator iterator = colors.iterator();
		try {
			while (iterator.hasNext()) {
				((ColorElement2) iterator.next()).writeXml("ssml", relationshipUriResolver, "color");
			}
		} finally {
			// The iterator is disposed only if it implements IDisposable, and this runs even when
			// writing a color throws.
			if (TypeCheck.isInstance(iterator, IDisposable.class)) {
				((IDisposable) iterator).dispose();
			}
		}
		relationshipUriResolver.endElement();
	}

	abstract public static class ChildHandler extends ConversionBase {

	}

	abstract public static class ChildBuilder extends ConversionBase {
	}
}
