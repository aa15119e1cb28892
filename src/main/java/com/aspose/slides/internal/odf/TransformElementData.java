/*
 * Reads and writes a scale, skew and translate transform held as six attributes, with no child
 * content kept. Scales are held as percentages, skews as the value divided by 60000, and
 * translations divided by 12700. setDefaults gives the identity: 100 percent scale and zero skew
 * and offset. writeXml leaves out every attribute that still holds its default.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.common.NameIndex;
import com.aspose.slides.internal.common.TypeChecks;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.MathHelper;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class TransformElementData extends ElementBase {

	// sx (x-scaling transformation effect)
	private float scaleX;

	// sy (y-scaling transformation effect)
	private float scaleY;

	// kx (x-skew transformation effect)
	private float skewX;

	// ky (y-skew transformation effect)
	private float skewY;

	// tx (x-translate transformation effect)
	private double translateX;

	// ty (y-translate transformation effect)
	private double translateY;

	/**
	 * The position of each name in this list is the case number used by both switches in
	 * readAttributes.
	 */
	private static final NameIndex ATTRIBUTE_LOOKUP = new NameIndex("sx", "sy", "kx", "ky", "tx", "ty");

	@Override
	protected void readContent(XmlReader reader) {
		String name = reader.getName();

		readAttributes(reader);

		if (reader.isEmpty())
			return;

		boolean flag = false;
		// node type 15 is an end tag, 1 a start tag
		while (((flag && !reader.atEnd()) || (reader.moveNext())) && ((reader.getNodeType() != 15) || (!StringExtensions.equals(reader.getName(), name)))) {
			flag = false;
			if (reader.getNodeType() == 1)
				switch (ATTRIBUTE_LOOKUP.indexOf(reader.getName())) {
					default: {
						reader.skip();
						flag = true;
						continue;
					}
				}
		}
	}

	private void readAttributes(XmlReader reader) {
		while (reader.moveToNextAttribute()) {
			if ("xmlns".equals(reader.getAttributePrefix()))
				continue;

			boolean beenHandled = true;
			switch (ATTRIBUTE_LOOKUP.indexOf(reader.getAttributeLocalName())) {
				case 0: {
					// A scale ending in '%' is read as a plain percentage, so "50%" gives 50.0.
					// Any other value is divided by 1000, so "50000" also gives 50.0. An empty
					// value makes charAt throw.
					scaleX = reader.getAttributeValue().charAt(reader.getAttributeValue().length() - 1) == '%'
							? (float) (XmlNumberConverter.parseDouble(
							StringExtensions.substring(reader.getAttributeValue(), 0, reader.getAttributeValue().length() - 1)))
							: XmlNumberConverter.parseFloat(reader.getAttributeValue()) / 1000.0f;
					break;
				}
				case 1: {
					scaleY = reader.getAttributeValue().charAt(reader.getAttributeValue().length() - 1) == '%'
							? (float) (XmlNumberConverter.parseDouble(
							StringExtensions.substring(reader.getAttributeValue(), 0, reader.getAttributeValue().length() - 1)))
							: XmlNumberConverter.parseFloat(reader.getAttributeValue()) / 1000.0f;
					break;
				}
				case 2: {
					// For example, kx="2700000" becomes 2700000 / 60000 = 45.0.
					skewX = XmlNumberConverter.parseInt(reader.getAttributeValue()) / 60000.0f;
					break;
				}
				case 3: {
					skewY = XmlNumberConverter.parseInt(reader.getAttributeValue()) / 60000.0f;
					break;
				}
				case 4: {
					// For example, tx="12700" becomes 12700 / 12700 = 1.0.
					translateX = XmlNumberConverter.parseDouble(reader.getAttributeValue()) / 12700.0;
					break;
				}
				case 5: {
					translateY = XmlNumberConverter.parseDouble(reader.getAttributeValue()) / 12700.0;
					break;
				}
				default: {
					beenHandled = false;
					break;
				}
			}

			if (beenHandled)
				continue;

			// Attributes that did not match by local name are tried again under the name that
			// resolveName returns, with the same conversions.
			switch (ATTRIBUTE_LOOKUP.indexOf(resolveName(reader))) {
				case 0: {
					scaleX = reader.getAttributeValue().charAt(reader.getAttributeValue().length() - 1) == '%'
							? (float) (XmlNumberConverter.parseDouble(
							StringExtensions.substring(reader.getAttributeValue(), 0, reader.getAttributeValue().length() - 1)))
							: XmlNumberConverter.parseFloat(reader.getAttributeValue()) / 1000.0f;
					break;
				}
				case 1: {
					scaleY = reader.getAttributeValue().charAt(reader.getAttributeValue().length() - 1) == '%'
							? (float) (XmlNumberConverter.parseDouble(
							StringExtensions.substring(reader.getAttributeValue(), 0, reader.getAttributeValue().length() - 1)))
							: XmlNumberConverter.parseFloat(reader.getAttributeValue()) / 1000.0f;
					break;
				}
				case 2: {
					skewX = XmlNumberConverter.parseInt(reader.getAttributeValue()) / 60000.0f;
					break;
				}
				case 3: {
					skewY = XmlNumberConverter.parseInt(reader.getAttributeValue()) / 60000.0f;
					break;
				}
				case 4: {
					translateX = XmlNumberConverter.parseDouble(reader.getAttributeValue()) / 12700.0;
					break;
				}
				case 5: {
					translateY = XmlNumberConverter.parseDouble(reader.getAttributeValue()) / 12700.0;
					break;
				}
				default: {
					break;
				}
			}
		}
		reader.moveToElement();
	}

	public TransformElementData(XmlReader reader) {
		readFrom(reader);
	}

	public TransformElementData() {
		initialize();
	}

	@Override
	protected void setDefaults() {
		// 100 is the unscaled value, which is why writeXml compares against 100 rather than 1.
		scaleX = 100.0f;
		scaleY = 100.0f;
		skewX = 0.0f;
		skewY = 0.0f;
		translateX = 0.0;
		translateY = 0.0;
	}

	@Override
	protected void initDelegates() {
		// no delegates
	}

	@Override
	protected void createChildren() {
		// no children
	}

	@Override
	public void writeXml(String prefix, RelationshipUriResolver resolver, String elementName) {
		resolver.addRelationship(prefix, elementName, null);

		// The resolver's percentUnits flag chooses the output form, so 50.0 is written as "50%"
		// with the flag set, or as 50000 (50.0 * 1000, rounded) without it.
		if (scaleX != 100.0f) {
			if (resolver.percentUnits)
				resolver.setAttributeValue("sx", StringExtensions.concat(XmlNumberConverter.toXmlFloat(scaleX), "%"));
			else
				resolver.setAttributeValue("sx", XmlNumberConverter
						.toXmlInt(TypeChecks.toScaledInt(MathHelper.roundToEven(scaleX * 1000.0f), 14)));
		}

		if (scaleY != 100.0f) {
			if (resolver.percentUnits)
				resolver.setAttributeValue("sy", StringExtensions.concat(XmlNumberConverter.toXmlFloat(scaleY), "%"));
			else
				resolver.setAttributeValue("sy", XmlNumberConverter
						.toXmlInt(TypeChecks.toScaledInt(MathHelper.roundToEven(scaleY * 1000.0f), 14)));
		}

		// Skews are written only when nonzero, each multiplied back by 60000, so 45.0 becomes
		// 2700000.
		if (skewX != 0.0f)
			resolver.setAttributeValue("kx", XmlNumberConverter
					.toXmlInt(TypeChecks.toScaledInt(MathHelper.roundToEven(skewX * 60000.0f), 14)));

		if (skewY != 0.0f)
			resolver.setAttributeValue("ky", XmlNumberConverter
					.toXmlInt(TypeChecks.toScaledInt(MathHelper.roundToEven(skewY * 60000.0f), 14)));

		// Translations are multiplied back by 12700, rounded and written as long values.
		if (translateX != 0.0)
			resolver.setAttributeValue("tx", XmlNumberConverter.toXmlLong(TypeChecks.toScaledLong(MathHelper.roundToEven(translateX * 12700.0), 14)));

		if (translateY != 0.0)
			resolver.setAttributeValue("ty", XmlNumberConverter.toXmlLong(TypeChecks.toScaledLong(MathHelper.roundToEven(translateY * 12700.0), 14)));

		resolver.endElement();
	}
}
