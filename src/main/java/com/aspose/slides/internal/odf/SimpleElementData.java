/*
 * Reads and writes three distance attributes, dx, dy and dz, and keeps them as doubles scaled down
 * by 12700. Any child elements are skipped during reading. Elements built without a reader start
 * with all three values NaN.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.common.NameIndex;
import com.aspose.slides.internal.common.TypeChecks;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.MathHelper;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class SimpleElementData extends ElementBase {

	// dx
	private double dx;

    // dy
	private double dy;

	// dz
	private double dz;

	private static final NameIndex ATTRIBUTE_LOOKUP = new NameIndex("dx", "dy", "dz");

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
					// For example, dx="25400" is stored as 25400 / 12700 = 2.0. The same division
					// applies to dy and dz.
					dx = XmlNumberConverter.parseDouble(reader.getAttributeValue()) / 12700.0;
					break;
				}
				case 1: {
					dy = XmlNumberConverter.parseDouble(reader.getAttributeValue()) / 12700.0;
					break;
				}
				case 2: {
					dz = XmlNumberConverter.parseDouble(reader.getAttributeValue()) / 12700.0;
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
			// resolveName returns.
			switch (ATTRIBUTE_LOOKUP.indexOf(resolveName(reader))) {
				case 0: {
					dx = XmlNumberConverter.parseDouble(reader.getAttributeValue()) / 12700.0;
					break;
				}
				case 1: {
					dy = XmlNumberConverter.parseDouble(reader.getAttributeValue()) / 12700.0;
					break;
				}
				case 2: {
					dz = XmlNumberConverter.parseDouble(reader.getAttributeValue()) / 12700.0;
					break;
				}
				default: {
					break;
				}
			}
		}
		reader.moveToElement();
	}

	public SimpleElementData(XmlReader reader) {
		readFrom(reader);
	}

	public SimpleElementData() {
		initialize();
	}

	@Override
	protected void setDefaults() {
		// NaN marks a value that was never given in code.
		dx = Double.NaN;
		dy = Double.NaN;
		dz = Double.NaN;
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

		// All three attributes are always written, each multiplied back by 12700, so 2.0 becomes
		// 25400 before rounding.
		resolver.setAttributeValue("dx", XmlNumberConverter.toXmlLong(TypeChecks.toScaledLong(MathHelper.roundToEven(dx * 12700.0), 14)));
		resolver.setAttributeValue("dy", XmlNumberConverter.toXmlLong(TypeChecks.toScaledLong(MathHelper.roundToEven(dy * 12700.0), 14)));
		resolver.setAttributeValue("dz", XmlNumberConverter.toXmlLong(TypeChecks.toScaledLong(MathHelper.roundToEven(dz * 12700.0), 14)));

		resolver.endElement();
	}

	public final double getDx() {
		return dx;
	}

	public final void setDx(double value) {
		dx = value;
	}

	public final double getDy() {
		return dy;
	}

	public final void setDy(double value) {
		dy = value;
	}

	public final double getDz() {
		return dz;
	}

	public final void setDz(double value) {
		dz = value;
	}
}
