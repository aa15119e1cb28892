package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

/**
 Font element with a script tag and a typeface name.
*/
public class FontElement2 extends BaseElement {
	/**
	 Script Tag
	*/
	private String script;

	/**
	 Typeface Name
	*/
	private String typeface;

	/**
	 * Both names are attributes. The order sets cases 0 and 1 below.
	 */
	private static final NameIndex fontChoiceNames = new NameIndex("script", "typeface");

	@Override
	protected void readContent(XmlReader xmlReader) {
		String start = xmlReader.getLocalName();

		readAttributes(xmlReader);
		if (xmlReader.isEmptyElement()) {
			return;
		}

		// After skip() the reader already stands on the next node, so read() is not called again
		for (boolean skip = false; (skip && !xmlReader.isEOF() || xmlReader.read())
			&& (xmlReader.getNodeType() != 15
			|| !StringUtil.areEqual(xmlReader.getLocalName(), start)); ) {
			skip = false;
			if (xmlReader.getNodeType() == 1) {
				// No child element is recognised, so every child is skipped and only attributes
				// are kept.
				switch (fontChoiceNames.indexOf(xmlReader.getLocalName())) {
				default: {
					xmlReader.skip();
					skip = true;
					break;
				}
				} //end switch
				continue;
			} //end if
		} //end for-loop
	} //end method

	private void readAttributes(XmlReader xmlReader) {
		while (xmlReader.moveToNextAttribute()) {
			if ("xmlns".equals(xmlReader.getPrefix())) {
				continue;
			}

			boolean handled = true;
			switch (fontChoiceNames.indexOf(xmlReader.getName())) {
			// 'script' (Script Tag)
			case 0: {
				{
					this.script = xmlReader.getValue();
				}
				break;
			}

			// 'typeface' (Typeface Name)
			case 1: {
				{
					this.typeface = xmlReader.getValue();
				}
				break;
			}

			default: {
				handled = false;
				break;
			}
			}
			if (!handled) {
				// Fallback for attributes whose raw name does not match, tried against the
				// namespace-resolved name.
				switch (fontChoiceNames.indexOf(resolveName(xmlReader))) {
				case 0: {
					{
						this.script = xmlReader.getValue();
					}
					// 'script' (Script Tag)
					break;
				}

				case 1: {
					{
						this.typeface = xmlReader.getValue();
					}
					// 'typeface' (Typeface Name)
					break;
				}

				default: {
					//It is not supported attribute.
					break;
				}
				} //end switch

			}
		}
		// Puts the reader back on the element after the attribute scan, as readContent expects.
		xmlReader.moveToElement();
	}

	public FontElement2(XmlReader xmlReader) {
		readFrom(xmlReader);
	}

	public FontElement2() {
		initialize();
	}

	@Override
	protected void setDefaults() {
	}

	@Override
	protected void initDelegates() {
	}

	@Override
	protected void createChildren() {
	}

	// Part element writing method
	@Override
	public void writeXml(String localName, RelationshipUriResolver xmlWriter, String existingPrefix) {
		// No namespace URI is passed here, unlike ColorElement3, which can pass the DrawingML one.
		xmlWriter.addRelationship(localName, existingPrefix, null);

		// Property 'script' (Script Tag)
		xmlWriter.setAttributeValue("script", this.script);

		// Property 'typeface' (Typeface Name)
		xmlWriter.setAttributeValue("typeface", this.typeface);

		xmlWriter.endElement();
	} //end method

	public final String getScript() {
		return script;
	}

	public final void setScript(String value) {
		script = value;
	}

	public final String getTypeface() {
		return typeface;
	}

	public final void setTypeface(String value) {
		typeface = value;
	}

	public abstract static class FontElementBase extends ConversionBase {
	}

	public abstract static class FontElementFactory extends ConversionBase {
		public abstract FontElement2 create();
	}
}
