/*
 * Holds the properties of a math paragraph; only the justification child jc is read and written.
 * readContent creates a MathJc for each jc child, with the last one winning, and skips all other
 * children. writeXml emits jc under the m prefix when it is present. The jc setter delegate lets a
 * parent or builder replace the justification after construction.
 */
package com.aspose.slides.internal.odf;

public class MathParaPr extends ElementBase {
	/**
	 * Null until a jc child is read or the setter delegate supplies one; null means no jc is
	 * written.
	 */
	private MathJc jc;

	public abstract static class MathParaPrSetter extends com.aspose.slides.ms.System.ConversionBase {
		public abstract void set(MathParaPr value);
	}

	public abstract static class MathParaPrAdder extends com.aspose.slides.ms.System.ConversionBase {
	}

	public MathParaPr() {
		initialize();
	}

	public MathParaPr(com.aspose.slides.ms.System.Xml.XmlReader reader) {
		readFrom(reader);
	}

	@Override
	protected void setDefaults() {
	}

	@Override
	protected void initDelegates() {
		jcAdder = new MathJc.MathJcAdder() {
				@Override
				public String getDelegateId() { return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_OMathParaPrElementData.AddJcInternal()"; }
			};

		// The setter forwards to setJc; jcAdder above defines only a delegate id.
		jcSetter = new MathJc.MathJcSetter() {
				@Override
				public String getDelegateId() { return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_OMathParaPrElementData.SetJcInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_OMathJcElementData)"; }
				@Override
				public void set(MathJc value) {
					setJc(value);
				}
			};
	}

	@Override
	protected void createChildren() { }
	private static final com.aspose.slides.internal.util.NameIndex childNames = new com.aspose.slides.internal.util.NameIndex("jc");

	private void readAttributes(com.aspose.slides.ms.System.Xml.XmlReader reader) { }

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
				switch (childNames.indexOf(reader.getLocalName())) {
					case 0:
						{
							// Parsing is handed to MathJc, which consumes the jc element through
							// its own reader loop.
							jc = new MathJc(reader);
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
		// A missing jc writes an empty properties element rather than omitting it.
		if (jc != null) {
			jc.writeXml("m", writer, "jc");
		}
		writer.closeElement();
	}

	/**
	 * Hands out the delegate that stores a MathJc through setJc.
	 */
	public final MathJc.MathJcSetter getJcSetter() {
		return jcSetter;
	}

	private MathJc.MathJcAdder jcAdder;
	private MathJc.MathJcSetter jcSetter;
	private void setJc(MathJc value) {
		this.jc = value;
	}

	public final MathJc getJc() {
		return jc;
	}

}
