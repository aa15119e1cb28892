/*
 * Holds an on/off flag for a math property, kept as an int and carried in the m:val attribute.
 * OnOffValueCodec converts between the attribute text and the int on both read and write. Child
 * elements are skipped, and m:val is emitted only when the value is nonzero. MathPhantPr uses five
 * instances, one for each of its flag children.
 */
package com.aspose.slides.internal.odf;

public class MathOnOff extends ElementBase {
	/**
	 * 0 by default; any nonzero code is written out through OnOffValueCodec.format.
	 */
	private int value;

	public final int getValue() {
		return value;
	}

	public final void setValue(int value) {
		this.value = value;
	}

	public abstract static class MathOnOffSetter extends com.aspose.slides.ms.System.ConversionBase {
		public abstract void set(MathOnOff value);
	}

	public abstract static class MathOnOffAdder extends com.aspose.slides.ms.System.ConversionBase {
	}

	public MathOnOff() {
		initialize();
	}

	public MathOnOff(com.aspose.slides.ms.System.Xml.XmlReader reader) {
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
		for (boolean hasNext = reader.moveToNextAttribute(); hasNext; hasNext = reader.moveToNextAttribute()) {
			boolean flag = true;
			// Attributes with the xmlns prefix declare namespaces and never reach the m:val
			// lookup.
			if ("xmlns".equals(reader.getPrefix())) {
				continue;
			}
			{
				// The first lookup uses the qualified name as written; resolveName below gives a
				// second chance.
				switch (attributeNames.indexOf(reader.getName())) {
					case 0:
						{
							value = OnOffValueCodec.parse(reader.getValue());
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
								value = OnOffValueCodec.parse(reader.getValue());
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
		boolean emptyNode = false;
		// after a skip the reader already stands on the next node
		while (emptyNode && !reader.isEof() || reader.read()) {
			emptyNode = false;
			if (reader.getNodeType() == 15 && com.aspose.slides.ms.System.StringUtil.areEqual(reader.getLocalName(), rootName)) {
				return;
			}
			// Any child element is skipped along with its subtree, since this element carries its
			// data only in an attribute.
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
		// Leaving out m:val for 0 keeps the written element bare in the default case.
		if (value != 0) {
			writer.setAttributeValue("m:val", OnOffValueCodec.format(value));
		}
		writer.closeElement();
	}
}
