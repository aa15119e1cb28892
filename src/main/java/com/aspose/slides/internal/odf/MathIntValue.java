/*
 * Holds one integer that is read from and written back as the m:val attribute of a math element.
 * Reading walks the element's attributes, parses m:val through IntValueCodec, and then skips every
 * child node until the element closes. Writing opens the element under the given tag, always emits
 * m:val formatted by IntValueCodec, and closes the element. The nested setter and adder types let
 * a parent register callbacks that receive instances of this element.
 */
package com.aspose.slides.internal.odf;

public class MathIntValue extends ElementBase {
	/**
	 * Set to 0 by setDefaults, and overwritten only when an m:val attribute is read.
	 */
	private int value;
	/**
	 Specifies the value of the containing element.

	 @return Value of the containing element.
	 */
	public final int getValue() {
		return value;
	}

	public final void setValue(int value) {
		this.value = value;
	}

	public static abstract class MathIntValueSetter extends com.aspose.slides.ms.System.ConversionBase {
		public abstract void set(MathIntValue value);
	}

	public static abstract class MathIntValueAdder extends com.aspose.slides.ms.System.ConversionBase {
	}

	public MathIntValue() {
		initialize();
	}

	public MathIntValue(com.aspose.slides.ms.System.Xml.XmlReader reader) {
		readFrom(reader);
	}
	/**
	 Sets default values.
	 */
	@Override
	protected void setDefaults() {
		value = 0;
	}

	/**
	 Initializes delegate handlers.
	 */
	@Override
	protected void initDelegates() {
	}

	/**
	 Creates children elements.
	 */
	@Override
	protected void createChildren() { }

	private final static com.aspose.slides.internal.util.NameIndex attributeNames = new com.aspose.slides.internal.util.NameIndex("m:val");

	private void readAttributes(com.aspose.slides.ms.System.Xml.XmlReader reader) {
		// Each attribute name is matched first as written, then again through resolveName; an
		// attribute that matches neither is ignored without error.
		for (boolean hasNext = reader.moveToNextAttribute(); hasNext; hasNext = reader.moveToNextAttribute()) {
			boolean flag = true;
			// Namespace declarations are not data attributes, so they are passed over before any
			// lookup.
			if ("xmlns".equals(reader.getPrefix())) {
				continue;
			}
			{
				switch (attributeNames.indexOf(reader.getName())) {
					case 0:
						{
							value = IntValueCodec.parse(reader.getValue());
							break;
						}
					default:
						{
							flag = false;
							break;
						}
				}
			}
			if (!flag) {
				{
					switch (attributeNames.indexOf(resolveName(reader))) {
						case 0:
							{
								value = IntValueCodec.parse(reader.getValue());
								break;
							}
						default:
							break;
					}
				}
			}
		}
		// Returns from the attribute list to the element, so that isEmptyElement and read in
		// readContent act on the element itself.
		reader.moveToElement();
	}

	@Override
	protected void readContent(com.aspose.slides.ms.System.Xml.XmlReader reader) {
		String rootName = reader.getLocalName();
		readAttributes(reader);
		if (reader.isEmptyElement()) {
			return;
		}
		boolean emptyNode = false;
		// after a skip the reader already stands on the next node
		while (emptyNode && !reader.isEof() || reader.read()) {
			emptyNode = false;
			if (reader.getNodeType() == 15 && com.aspose.slides.ms.System.StringUtil.areEqual(reader.getLocalName(), rootName)) {
				return;
			}
			if (reader.getNodeType() == 1) {
				// The switch has only a default branch, so every child element, whatever its name,
				// is skipped whole.
				switch (attributeNames.indexOf(reader.getLocalName())) {
					default:
						{
							reader.skip();
							emptyNode = true;
							break;
						}
				}
			}
		}
	}
	/**
	 Writes content to XML.

	 @param prefix namespace prefix of the element
	 @param writer target writer
	 @param elementTag local name of the element
	 */
	@Override
	public void writeXml(String prefix, com.aspose.slides.internal.markup.RelationshipUriResolver writer, String elementTag) {
		writer.addRelationship(prefix, elementTag, null);
		// Unlike MathJc and MathOnOff, this element writes m:val even when the value is 0.
		writer.setAttributeValue("m:val", IntValueCodec.format(value));
		writer.closeElement();
	}
}
