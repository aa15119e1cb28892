/*
 * Maps a placeholder element: its attributes type, orient, sz, idx and hasCustomPrompt, plus an
 * optional extLst child. readAttributes turns the attribute strings into byte codes through the
 * converter classes, into a 32-bit unsigned index and into a boolean. readContent then reads the
 * extLst child and skips other elements. setDefaults fixes the values that writeXml treats as
 * defaults, and writeXml writes an attribute only when its value differs from that default.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class PlaceholderParser extends ElementBase {
	@Override
	protected void readContent(XmlReader reader) {
		String localName = reader.getLocalName();
		boolean done = false;
		readAttributes(reader);
		if (reader.isEmptyElement()) {
			return;
		}

		// Read child elements (node type 1) until this element's end tag (node type 15).
		while (done && !reader.isEof() || (reader.read())) {
			if (reader.getNodeType() == 15 &&
					StringUtil.areEqual(reader.getLocalName(), localName)) {
				break;
			}
			done = false;
			switch (reader.getNodeType()) {
				case 1: {
					// attributeKeys mixes element and attribute names: index 0 is the only child
					// element, and indexes 1 to 5 are attributes.
					switch (attributeKeys.indexOf(reader.getLocalName())) {
						case 0:
							extLst = new ExtensionList(reader);
							break;
						default: {
							reader.skip();
							done = true;
							break;
						}
					}
					break;
				}
				default: {
					break;
				}
			}
		}
	}

	private void readAttributes(XmlReader reader) {
		boolean isHandled = false;
		while (reader.moveToNextAttribute()) {
			// Namespace declarations are skipped, so they never land in the fields.
			if ("xmlns".equals(reader.getPrefix())) {
				continue;
			}
			// Attributes are first matched by qualified name, and an unmatched name is looked up
			// again through resolveName. A name that matches in neither form is ignored.
			switch (attributeKeys.indexOf(reader.getName())) {
				case 1:
					type = PlaceholderTypes.toCode(reader.getValue());
					isHandled = true;
					break;
				case 2:
					orient = OrientationConverter2.toCode(reader.getValue());
					isHandled = true;
					break;
				case 3:
					size = PlaceholderSizes.toCode(reader.getValue());
					isHandled = true;
					break;
				case 4:
					// Masking with 0xffffffffL keeps the low 32 bits, so the stored index lies in
					// 0..4294967295. For example, a value with all 32 bits set is stored as
					// 4294967295, not -1.
					index = XmlNumberConverter.toUInt32(reader.getValue()) & 0xffffffffL;
					isHandled = true;
					break;
				case 5:
					hasCustomPrompt = XmlNumberConverter.toBoolean(reader.getValue());
					isHandled = true;
					break;
				default: {
					isHandled = false;
					break;
				}
			}

			if (!isHandled) {
				switch (attributeKeys.indexOf(resolveName(reader))) {
					case 1:
						type = PlaceholderTypes.toCode(reader.getValue());
						break;
					case 2:
						orient = OrientationConverter2.toCode(reader.getValue());
						break;
					case 3:
						size = PlaceholderSizes.toCode(reader.getValue());
						break;
					case 4:
						index = XmlNumberConverter.toUInt32(reader.getValue()) & 0xffffffffL;
						break;
					case 5:
						hasCustomPrompt = XmlNumberConverter.toBoolean(reader.getValue());
						break;
					default: {
						break;
					}
				}
			}
		}

		// Returns the reader from the last attribute to the element node. readContent needs that
		// position for isEmptyElement and for its read loop.
		reader.moveToElement();
	}

	public abstract static class ParserBase extends com.aspose.slides.ms.System.ConversionBase {
	}

	public abstract static class ParserFactory extends com.aspose.slides.ms.System.ConversionBase {
		public abstract PlaceholderParser invoke();
	}

	public PlaceholderParser(XmlReader reader) {
		readFrom(reader);
	}

	@Override
	protected void setDefaults() {
		// These values mirror the comparisons in writeXml: obj, horz, full, 0 and false are
		// exactly the values it leaves out.
		setType(OBJECT_TYPE);
		setOrientation(ORIENT_HORZ);
		setSize(SIZE_FULL);
		setIndex(0);
		setCustomPrompt(false);
	}

	@Override
	protected void initDelegates() {
		extLstAddDelegate = new ExtensionListBase.ExtLstFactory() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_PlaceholderElementData.AddExtLstInternal()";
			}

			@Override
			public ExtensionListBase invoke() {
				return createExtLst();
			}
		};
		extLstSetDelegate = new ExtensionListBase.ExtLstSetter2() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_PlaceholderElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.BaseCT_ExtensionListElementData)";
			}

			@Override
			public void invoke(ExtensionListBase extList) {
				setExtLst(extList);
			}
		};
	}

	@Override
	protected void createChildren() {
	}

	public PlaceholderParser() {
		initialize();
	}

	@Override
	public void writeXml(String prefix, RelationshipUriResolver resolver, String tagName) {
		resolver.addRelationship(prefix, tagName, null);

		// type = "obj" is default value
		if (type != OBJECT_TYPE) {
			resolver.setAttributeValue("type", PlaceholderTypes.toName(type));
		}

		// horz is the default orientation, so it is omitted here.
		if (orient != ORIENT_HORZ) {
			resolver.setAttributeValue("orient", OrientationConverter2.toName(orient));
		}

		// size = "full" is default value
		if (size != SIZE_FULL) {
			resolver.setAttributeValue("sz", PlaceholderSizes.toName(size));
		}

		// idx = 0 is default value
		if ((index & 0xffffffffL) != 0) {
			resolver.setAttributeValue("idx", XmlNumberConverter.uint32ToString(index));
		}

		if (hasCustomPrompt) {
			// This line is reached only when the flag is true, so the attribute is always written
			// as 1.
			resolver.setAttributeValue("hasCustomPrompt", hasCustomPrompt ? "1" : "0");
		}

		// The list is read through the getter into a local of the same name, which shadows the
		// field.
		ExtensionList extLst = (ExtensionList) getExtLst();
		if (extLst != null) {
			extLst.writeXml("p", resolver, "extLst");
		}

		resolver.writeEndElement();
	}


	public final ExtensionListBase.ExtLstSetter2 getExtLstSetDelegate() {
		return extLstSetDelegate;
	}

	/**
	 * Throws while extLst is already set, so this path yields at most one list.
	 */
	private ExtensionListBase createExtLst() {
		if (extLst != null) {
			throw new com.aspose.slides.exceptions.Exception("Only one <extLst> element can be added.");
		}

		extLst = new ExtensionList();
		return extLst;
	}

	private void setExtLst(ExtensionListBase extList) {
		extLst = (ExtensionList) extList;
	}

	/**
	 * The default codes are computed once from their schema names, so writeXml compares against
	 * the same codes the converters produce.
	 */
	public static final byte OBJECT_TYPE = PlaceholderTypes.toCode("obj");
	private byte type;

	public final byte getType() {
		return type;
	}

	public final void setType(byte value) {
		type = value;
	}

	public static final byte ORIENT_HORZ = OrientationConverter2.toCode("horz");
	private byte orient;

	public final byte getOrientation() {
		return orient;
	}

	public final void setOrientation(byte value) {
		orient = value;
	}

	public static final byte SIZE_FULL = PlaceholderSizes.toCode("full");
	private byte size;

	public final byte getSize() {
		return size;
	}

	public final void setSize(byte value) {
		size = value;
	}

	/**
	 * Held as a long so that the whole unsigned 32-bit range of idx fits without going negative.
	 */
	private long index;

	public final long getIndex() {
		return index;
	}

	public final void setIndex(long value) {
		index = value;
	}

	private boolean hasCustomPrompt;

	public final boolean getCustomPrompt() {
		return hasCustomPrompt;
	}

	public final void setCustomPrompt(boolean value) {
		hasCustomPrompt = value;
	}

	private ExtensionList extLst;

	public final ExtensionListBase getExtLst() {
		return extLst;
	}

	private ExtensionListBase.ExtLstFactory extLstAddDelegate;
	private ExtensionListBase.ExtLstSetter2 extLstSetDelegate;

	private static final NameIndex attributeKeys = new NameIndex(
			"extLst",
			"type",
			"orient",
			"sz",
			"idx",
			"hasCustomPrompt"
	);
}
