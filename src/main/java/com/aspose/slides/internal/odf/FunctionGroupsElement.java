/*
 * Reads and writes an element that holds a built-in group count attribute and at most one
 * "functionGroup" child. readContent parses the attributes, then loops over the children up to the
 * matching end tag. It builds a FunctionGroupElement from each "functionGroup" child and skips
 * every other child. writeXml emits the count only when it differs from 16, the value setDefaults
 * assigns, and then writes the child under the "ssml" prefix.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class FunctionGroupsElement extends ElementBase {
	private long builtInGroupCount;
	/**
	 * Each "functionGroup" child that is read replaces this field, so only the last one is kept
	 * and written.
	 */
	private FunctionGroupElement functionGroup;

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
				// attributeNames lists the child name at index 0 and the attribute name at index
				// 1; only index 0 counts here, so a child element named "builtInGroupCount" is
				// skipped.
				switch (attributeNames.indexOf(reader.getLocalName())) {

				case 0: {
					functionGroup = new FunctionGroupElement(reader);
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
			// Only index 1 is handled, so an attribute named "functionGroup" is ignored by both
			// lookups.
			switch (attributeNames.indexOf(reader.getName())) {

			case 1: {
				// The mask keeps only the low 32 bits, so a result that comes back as a signed
				// 32-bit -1 is stored as 4294967295 rather than as a negative count.
				builtInGroupCount = (long) XmlNumberConverter.parseUInt32(reader
						.getValue()) & 0xffffffffL;
				break;
			}
			default: {
				c = 0;

			}
			}

			// fall back to the resolved attribute name
			if (c == 0) {
				switch (attributeNames.indexOf(resolveName(reader))) {

				case 1: {
					builtInGroupCount = (long) XmlNumberConverter.parseUInt32(reader
							.getValue()) & 0xffffffffL;
					break;
				}
				default:
					break;
				}
			}
		}

		reader.moveToElement();
	}

	public FunctionGroupsElement(XmlReader reader) {
		readFrom(reader);
	}

	public static abstract class AddFunctionGroupsDelegate extends
			ConversionBase {

	}

	public static abstract class SetFunctionGroupsDelegate extends
			ConversionBase {
		public abstract void apply(FunctionGroupsElement newVal);

	}

	private FunctionGroupElement.AddFunctionGroupDelegate addFunctionGroupDelegate;
	private FunctionGroupElement.SetFunctionGroupDelegate setFunctionGroupDelegate;

	public FunctionGroupsElement() {
		initialize();
	}

	@Override
	protected void initDelegates() {

		addFunctionGroupDelegate = new FunctionGroupElement.AddFunctionGroupDelegate() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_FunctionGroupsElementData.AddFunctionGroupInternal()";
			}

		};
		setFunctionGroupDelegate = new FunctionGroupElement.SetFunctionGroupDelegate() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_FunctionGroupsElementData.SetFunctionGroupInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_FunctionGroupElementData)";
			}

		};
	}

	@Override
	protected void setDefaults() {
		// writeXml compares against this same 16, so a count left at its default produces no
		// attribute.
		builtInGroupCount = 16L;

	}

	@Override
	protected void createChildren() {

	}

	@Override
	public void writeXml(String nsPrefix, RelationshipUriResolver uriResolver,
			String elementName) {

		uriResolver.addRelationship(nsPrefix, elementName, null);
		// The same mask is applied as when parsing; for example, a parsed "16" matches the default
		// and is not written.
		if ((builtInGroupCount & 0xffffffffL) != 16L) {
			uriResolver.setAttributeValue("builtInGroupCount",
					XmlNumberConverter.formatUInt32(builtInGroupCount));
		}
		if (functionGroup != null) {
			// The child is written with the "ssml" prefix and the name "functionGroup", whatever
			// nsPrefix was passed in.
			functionGroup.writeXml("ssml", uriResolver, "functionGroup");
		}

		uriResolver.writeEndElement();
	}

	private static final NameIndex attributeNames = new NameIndex(
			"functionGroup", "builtInGroupCount");

}
