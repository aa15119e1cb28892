/*
 * Represents a math phantom: optional properties followed by one argument element, e. readContent
 * fills phantPr and content from the matching children and skips the others. writeXml writes
 * phantPr when it is present and then always writes content under the tag e. createChildren
 * supplies an empty OMathArgElement for content.
 */
package com.aspose.slides.internal.odf;

public class MathPhant extends ElementBase {
	private MathPhantPr phantPr;
	/**
	 * Argument written as the e child; a parsed e replaces any earlier value.
	 */
	private OMathArgElement content;

	public MathPhant() {
		initialize();
	}

	public MathPhant(com.aspose.slides.ms.System.Xml.XmlReader reader) {
		readFrom(reader);
	}

	@Override
	protected void setDefaults() { }

	@Override
	protected void initDelegates() {
		phantPrAdder = new MathPhantPr.MathPhantPrAdder() {
				@Override
				public String getDelegateId() { return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_PhantElementData.AddPhantPrInternal()"; }
			};

		phantPrSetter = new MathPhantPr.MathPhantPrSetter() {
				@Override
				public String getDelegateId() { return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_PhantElementData.SetPhantPrInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_PhantPrElementData)"; }
			};
	}

	@Override
	protected void createChildren() {
		content = new OMathArgElement();
	}
	private static final com.aspose.slides.internal.util.NameIndex childNames = new com.aspose.slides.internal.util.NameIndex("phantPr", "e");

	private void readAttributes(com.aspose.slides.ms.System.Xml.XmlReader reader) { }

	@Override
	protected void readContent(com.aspose.slides.ms.System.Xml.XmlReader reader) {
		String rootName = reader.getLocalName();
		readAttributes(reader);
		// A self-closing element has no children, so both fields keep whatever they held before
		// reading.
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
				switch (childNames.indexOf(reader.getLocalName())) {
					case 0:
						{
							// A later phantPr child replaces an earlier one, and the same holds
							// for e below.
							phantPr = new MathPhantPr(reader);
							break;
						}
					case 1:
						{
							content = new OMathArgElement(reader);
							break;
						}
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
		if (phantPr != null) {
			phantPr.writeXml("m", writer, "phantPr");
		}
		// Written unconditionally after phantPr, keeping the order of properties first, then
		// argument.
		content.writeXml("m", writer, "e");
		writer.closeElement();
	}

	private MathPhantPr.MathPhantPrAdder phantPrAdder;
	private MathPhantPr.MathPhantPrSetter phantPrSetter;
}
