/*
 * Models a math paragraph: an optional paragraph-properties child followed by any number of math
 * blocks. readContent builds a MathParaPr for each oMathParaPr child, appends an OMathElements for
 * each oMath child in document order, and skips anything else. writeXml emits the properties first
 * and then every block under the m prefix. Code that builds content without parsing uses the
 * delegates made in initDelegates: the setter replaces the properties, and the factory appends a
 * fresh empty block and returns it for filling.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.ms.System.IDisposable;

import java.util.Iterator;

public class MathPara extends ElementBase {
	private MathParaPr paraPr;
	/**
	 * Math blocks in the order they were read or added; setDefaults creates the list empty.
	 */
	private List<OMathElements> maths;

	/**
	 * Returns the blocks as an array in list order; an empty list gives a zero-length array.
	 */
	public final OMathElements[] getMaths() {
		return maths.toArray(new OMathElements[0]);
	}

	public MathPara() {
		initialize();
	}

	public MathPara(com.aspose.slides.ms.System.Xml.XmlReader reader) {
		readFrom(reader);
	}

	@Override
	protected void setDefaults() {
		maths = new List<OMathElements>();
	}

	@Override
	protected void initDelegates() {
		paraPrAdder = new MathParaPr.MathParaPrAdder() {
				@Override
				public String getDelegateId() { return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_OMathParaElementData.AddOMathParaPrInternal()"; }
			};

		paraPrSetter = new MathParaPr.MathParaPrSetter() {
				@Override
				public String getDelegateId() { return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_OMathParaElementData.SetOMathParaPrInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_OMathParaPrElementData)"; }
				@Override
				public void set(MathParaPr value) {
					setParaPr(value);
				}
			};

		// The factory goes through addMath, so every block it hands out is already in maths and
		// will be written.
		mathAdder = new OMathElements.OMathFactory() {
				@Override
				public String getDelegateId() { return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_OMathParaElementData.AddOMathInternal()"; }
				@Override
				public OMathElements create() {
					return addMath();
				}
			};

		mathAppender = new OMathElements.OMathHandler() {
				@Override
				public String getDelegateId() { return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_OMathParaElementData.AppendOMathInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_OMathElementData)"; }
			};
	}

	@Override
	protected void createChildren() { }
	private static final com.aspose.slides.internal.util.NameIndex childNames = new com.aspose.slides.internal.util.NameIndex("oMathParaPr", "oMath");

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
					// A second oMathParaPr replaces the first, since paraPr holds only one.
					case 0:
						{
							paraPr = new MathParaPr(reader);
							break;
						}
					case 1:
						{
							OMathElements e = new OMathElements(reader);
							maths.addItem(e);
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
		// Properties are written before the blocks, whatever their position in the source.
		if (paraPr != null) {
			paraPr.writeXml("m", writer, "oMathParaPr");
		}
		Iterator<OMathElements> iterator = maths.iterator();
		try {
			while (iterator.hasNext()) {
				iterator.next().writeXml("m", writer, "oMath");
			}
		} finally {
			// The iterator is disposed only if it implements IDisposable, and the finally block
			// does this even when a block's writeXml throws.
			if (com.aspose.slides.internal.util.TypeUtil.isInstanceOf(iterator, IDisposable.class)) {
				((IDisposable) iterator).dispose();
			}
		}
		writer.closeElement();
	}

	private MathParaPr.MathParaPrAdder paraPrAdder;
	public final MathParaPr.MathParaPrSetter getParaPrSetter() {
		return paraPrSetter;
	}
	private MathParaPr.MathParaPrSetter paraPrSetter;
	private void setParaPr(MathParaPr value) {
		this.paraPr = value;
	}

	public final OMathElements.OMathFactory getMathAdder() {
		return mathAdder;
	}
	private OMathElements.OMathFactory mathAdder;
	/**
	 * Creates an empty block, appends it after the existing ones, and returns the same instance,
	 * so the caller's later changes reach the output.
	 */
	private OMathElements addMath() {
		OMathElements value = new OMathElements();
		maths.addItem(value);
		return value;
	}

	private OMathElements.OMathHandler mathAppender;
	public final MathParaPr getParaPr() {
		return paraPr;
	}

}
