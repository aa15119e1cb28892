/*
 * Holds a justification code for a math paragraph, kept as an int and stored in the m:val
 * attribute. Reading parses m:val with JcValueCodec and skips every child element until the
 * element closes. Writing emits the tag, adds m:val only for a nonzero value, and closes the tag.
 * MathParaPr reads it as its jc child and writes it back.
 */
package com.aspose.slides.internal.odf;

public class MathJc extends ElementBase {
	/**
	 * Code produced by JcValueCodec.parse; 0 is the default and is left out on write.
	 */
	private int value;

	public final int getValue() {
		return value;
	}

	public final void setValue(int value) {
		this.value = value;
	}

	public abstract static class MathJcSetter extends com.aspose.slides.ms.System.ConversionBase {
		public abstract void set(MathJc value);
	}

	public abstract static class MathJcAdder extends com.aspose.slides.ms.System.ConversionBase {
	}

	public MathJc() {
		initialize();
	}

	public MathJc(com.aspose.slides.ms.System.Xml.XmlReader reader) {
		readFrom(reader);
	}

	@Override
	protected void setDefaults() {
		value = 0;
	}

	@Override
	protected void initDelegates() {
	}

	@Override
	protected void createChildren() { }

	private final static com.aspose.slides.internal.util.NameIndex attributeNames = new com.aspose.slides.internal.util.NameIndex("m:val");

	private void readAttributes(com.aspose.slides.ms.System.Xml.XmlReader reader) {
		// A name that fails the direct lookup gets one more try under resolveName before the
		// attribute is dropped.
		for (boolean hasNext = reader.moveToNextAttribute(); hasNext; hasNext = reader.moveToNextAttribute()) {
			boolean flag = true;
			if ("xmlns".equals(reader.getPrefix())) {
				continue;
			}
			{
				switch (attributeNames.indexOf(reader.getName())) {
					case 0:
						{
							value = JcValueCodec.parse(reader.getValue());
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
								value = JcValueCodec.parse(reader.getValue());
								break;
							}
						default:
							break;
					}
				}
			}
		}
		reader.moveToElement();
	}

	@Override
	protected void readContent(com.aspose.slides.ms.System.Xml.XmlReader reader) {
		String rootName = reader.getLocalName();
		readAttributes(reader);
		if (reader.isEmptyElement()) {
			return;
		}
		// emptyNode records that skip() already advanced the reader; without it, read() would pass
		// over the node that skip() landed on, losing a sibling element or the closing tag.
		boolean emptyNode = false;
		// after a skip the reader already stands on the next node
		while (emptyNode && !reader.isEof() || reader.read()) {
			emptyNode = false;
			if (reader.getNodeType() == 15 && com.aspose.slides.ms.System.StringUtil.areEqual(reader.getLocalName(), rootName)) {
				return;
			}
			if (reader.getNodeType() == 1) {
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

	@Override
	public void writeXml(String prefix, com.aspose.slides.internal.markup.RelationshipUriResolver writer, String elementTag) {
		writer.addRelationship(prefix, elementTag, null);
		// A value of 0 produces a bare element with no m:val; for example, value 2 gives m:val set
		// to JcValueCodec.format(2), while 0 gives only the opened and closed tag.
		if (value != 0) {
			writer.setAttributeValue("m:val", JcValueCodec.format(value));
		}
		writer.closeElement();
	}
}
