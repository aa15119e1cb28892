/*
 * Reads and writes a gradient fill element. Its attributes give a shade type, a degree and four
 * edge values (left, right, top, bottom), and its "stop" children are held in order as
 * GradientStop2 objects. readContent has parseAttributes fill the scalar fields, then walks the
 * children up to the matching end tag, appending each stop and skipping any other element.
 * writeXml emits only the attributes that differ from the values setDefaults assigns, then writes
 * each stop in list order and closes the element. The stop list exists only after setDefaults has
 * run.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.util.TypeChecks;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class GradientFillElement extends ElementBase {

	@Override
	protected void readContent(XmlReader reader) {

		String endTagName = reader.getLocalName();
		parseAttributes(reader);

		boolean isEmpty = reader.isEmptyElement();
		if (isEmpty)
			return;

		// after skip() the reader already stands on the next node
		boolean skipped = false;
		// node type 1 is an element, 15 an end element
		while ((skipped && !reader.isEOF() || reader.read())
				&& (reader.getNodeType() != 15 || !StringUtil.areEqual(
						reader.getLocalName(), endTagName))) {
			skipped = false;

			if (reader.getNodeType() == 1) {
				// Index 0 of the shared name table is the "stop" child; any other child, including
				// one named like an attribute, is skipped whole.
				switch (gradientAttributeNames.indexOf(reader.getLocalName())) {

				case 0: {
					GradientStop2 val = new GradientStop2(reader);
					// Stops are appended in document order, which is the order writeXml emits
					// them; duplicates are all kept.
					stops.addItem(val);

					break;
				}
				default:
					reader.skip();
					skipped = true;
					break;

				}
			}
		}
	}

	private void parseAttributes(XmlReader reader) {
		while (reader.moveToNextAttribute()) {
			if ("xmlns".equals(reader.getPrefix())) {
				continue;
			}

			int c = 1;
			// Indexes 1 to 6 are the attributes; index 0 ("stop") and unknown names fall through
			// to the resolved-name lookup below.
			switch (gradientAttributeNames.indexOf(reader.getName())) {
			case 1: {
				// ShadeTypeConverter turns the text into an int code; defaultType holds the code
				// for "linear".
				type = ShadeTypeConverter.parse(reader.getValue());
				break;
			}
			case 2: {
				degree = parseDoubleValue(reader.getValue());
				break;
			}
			case 3: {
				left = parseDoubleValue(reader.getValue());
				break;
			}
			case 4: {
				right = parseDoubleValue(reader.getValue());
				break;
			}
			case 5: {
				top = parseDoubleValue(reader.getValue());
				break;
			}
			case 6: {
				bottom = parseDoubleValue(reader.getValue());
				break;
			}
			default: {
				c = 0;

			}
			}

			// fall back to the resolved attribute name
			if (c == 0) {
				// The same mapping is retried with the name that resolveName returns when the raw
				// name matched nothing.
				switch (gradientAttributeNames.indexOf(resolveName(reader))) {
				case 1: {
					type = ShadeTypeConverter.parse(reader.getValue());
					break;
				}
				case 2: {
					degree = parseDoubleValue(reader.getValue());
					break;
				}
				case 3: {
					left = parseDoubleValue(reader.getValue());
					break;
				}
				case 4: {
					right = parseDoubleValue(reader.getValue());
					break;
				}
				case 5: {
					top = parseDoubleValue(reader.getValue());
					break;
				}
				case 6: {
					bottom = parseDoubleValue(reader.getValue());
					break;
				}
				default:
					break;
				}
			}
		}

		reader.moveToElement();
	}

	public GradientFillElement(XmlReader reader) {
		readFrom(reader);
	}

	public GradientFillElement() {
		initialize();
	}

	@Override
	protected void initDelegates() {

		addStopDelegate = new GradientStop2.AddGradientStopDelegate() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_GradientFillElementData.AddStopInternal()";
			}

		};
		appendStopDelegate = new GradientStop2.SetGradientStopDelegate() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_GradientFillElementData.AppendStopInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_GradientStopElementData)";
			}

		};
	}

	@Override
	protected void setDefaults() {
		type = defaultType;
		degree = 0d;
		left = 0d;
		right = 0d;
		top = 0d;
		bottom = 0d;
		// Each element gets a fresh list; readContent appends to it, so the list must exist before
		// children are read.
		stops = new List<>();

	}

	@Override
	protected void createChildren() {

	}

	@Override
	public void writeXml(String nsPrefix, RelationshipUriResolver uriResolver,
			String elementName) {

		uriResolver.addRelationship(nsPrefix, elementName, null);
		// The comparison is against the "linear" code, so an explicitly parsed "linear" is omitted
		// on output just as a missing type is.
		if (type != defaultType) {
			uriResolver.setAttributeValue("type", ShadeTypeConverter
					.format(type));
		}
		// Each number is written only when it is nonzero; because -0.0 == 0.0 in Java a negative
		// zero is omitted too, while NaN compares unequal and is written.
		if (degree != 0.0) {
			uriResolver.setAttributeValue("degree", XmlNumberConverter
					.formatDouble(degree));
		}
		if (left != 0.0) {
			uriResolver.setAttributeValue("left", XmlNumberConverter
					.formatDouble(left));
		}
		if (right != 0.0) {
			uriResolver.setAttributeValue("right", XmlNumberConverter
					.formatDouble(right));
		}
		if (top != 0.0) {
			uriResolver
					.setAttributeValue("top", XmlNumberConverter.formatDouble(top));
		}
		if (bottom != 0.0) {
			uriResolver.setAttributeValue("bottom", XmlNumberConverter
					.formatDouble(bottom));
		}

		{
			Iterator<GradientStop2> iterator = stops.iterator();
			try {
				while (iterator.hasNext()) {
					GradientStop2 item = iterator.next();
					// Stops always use the "ssml" prefix and the element name "stop", regardless
					// of nsPrefix.
					item.writeXml("ssml", uriResolver, "stop");
				}
			} finally {
				// The finally block disposes the iterator if it implements IDisposable, even when
				// writing a stop throws.
				if (TypeChecks.isInstanceOf(iterator, IDisposable.class)) {
					((IDisposable) iterator).dispose();
				}
			}
		}

		uriResolver.writeEndElement();
	}

	private int type;

	private double degree;

	private double left;

	private double right;

	private double top;

	private double bottom;

	private List<GradientStop2> stops;

	private GradientStop2.AddGradientStopDelegate addStopDelegate;
	private GradientStop2.SetGradientStopDelegate appendStopDelegate;

	/**
	 * This is computed once when the class loads by parsing "linear", and setDefaults and writeXml
	 * share it as the type value that needs no attribute.
	 */
	public static final int defaultType = ShadeTypeConverter.parse("linear");
	private static final NameIndex gradientAttributeNames = new NameIndex(
			"stop", "type", "degree", "left", "right", "top", "bottom");

}
