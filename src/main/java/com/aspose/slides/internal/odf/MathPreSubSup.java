/*
 * Holds an optional sPrePr properties child and three argument children, sub, sup and e, which are
 * read from matching XML child tags and written back as one element. readContent walks the
 * children of the current element and stores each recognised one, while createChildren supplies
 * empty sub, sup and e arguments. writeXml writes sPrePr only when it is set, then sub, sup and e
 * in that fixed order. The adder delegate creates sPrePr through createSPrePr, which allows only
 * one.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.od.NameIndex;

public class MathPreSubSup extends ElementBase
{
	private MathSPrePr sPrePr;
	private OMathArgElement sub;
	private OMathArgElement sup;
	private OMathArgElement e;

	private MathSPrePr.Adder sPrePrAdder;
	private MathSPrePr.Setter sPrePrSetter;

	//#region Private members


	private static final NameIndex TAGS = new NameIndex("sPrePr", "sub", "sup", "e");


	//#endregion

	//#region Constructor

	@Override
	protected void readContent(com.aspose.slides.ms.System.Xml.XmlReader reader)
	{
		// Captured before reading on, so the loop can stop at the end tag of this same element
		// rather than at a nested one.
		String elementName = reader.getName();
		readHeader(reader);
		// A self-closing element has no children, so every child field keeps its current value.
		if (reader.isEmptyElement())
		{
			return;
		}
		// Set after reader.skip() has run. While it is set and isSkipped reports false, the loop
		// condition holds without calling hasMoreNodes, because || short-circuits.
		boolean skip = false;
		// node type 15 is an end element, node type 1 an element start
		while ((skip && !reader.isSkipped() || reader.hasMoreNodes()) && !(reader.getNodeType() == 15 && com.aspose.slides.ms.System.StringUtil.equals(reader.getName(), elementName)))
		{
			skip = false;
			if (reader.getNodeType() == 1)
			{
				// Maps the child's name to its position in TAGS, for example "sup" gives 2. Any
				// other result falls to default, which skips the whole child.
				switch (MathPreSubSup.TAGS.indexOf(reader.getName()))
				{
					case 0:
						// A repeated child of the same name replaces the earlier one, so only the
						// last is kept.
						sPrePr = new MathSPrePr(reader);
						break;
					case 1:
						sub = new OMathArgElement(reader);
						break;
					case 2:
						sup = new OMathArgElement(reader);
						break;
					case 3:
						e = new OMathArgElement(reader);
						break;
					default:
						reader.skip();
						skip = true;
						break;
				}
			}
		}
	}

	private void readHeader(com.aspose.slides.ms.System.Xml.XmlReader reader)
	{
	}

	public MathPreSubSup(com.aspose.slides.ms.System.Xml.XmlReader reader)
	{
		readFrom(reader);
	}

	public MathPreSubSup()
	{
		initialize();
	}

	@Override
	protected void setDefaults()
	{
	}

	@Override
	protected void initDelegates()
	{
		sPrePrAdder = new MathSPrePr.Adder() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_SPreElementData.AddSPrePrInternal()";
			}

			@Override
			public MathSPrePr create() {
				return createSPrePr();
			}
		};

		sPrePrSetter = new MathSPrePr.Setter() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_SPreElementData.SetSPrePrInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_SPrePrElementData)";
			}
		};
	}

	@Override
	protected void createChildren()
	{
		sub = new OMathArgElement();
		sup = new OMathArgElement();
		e = new OMathArgElement();
	}

	//#endregion

	//#region Data methods

	@Override
	public void writeXml(String ns, com.aspose.slides.internal.markup.RelationshipUriResolver writer, String elementName)
	{
		// Paired with the endElement call at the end, which is made after all children have been
		// written.
		writer.addRelationship(ns, elementName, null);
		if (sPrePr != null)
		{
			sPrePr.writeXml("m", writer, "sPrePr");
		}
		// sub, sup and e are written without null checks, so reading or createChildren must have
		// set each of them first.
		sub.writeXml("m", writer, "sub");
		sup.writeXml("m", writer, "sup");
		e.writeXml("m", writer, "e");
		writer.endElement();
	}

	//#endregion

	//#region Access to children

	public final MathSPrePr.Adder getSPrePrAdder()
	{
		return sPrePrAdder;
	}
	/**
	 * Reached through the adder's create(). If sPrePr already exists, whether read from XML or
	 * created earlier, this throws instead of replacing it.
	 */
	private MathSPrePr createSPrePr()
	{
		if (sPrePr != null)
		{
			throw new com.aspose.slides.exceptions.Exception("Only one <sPrePr> element can be added.");
		}
		sPrePr = new MathSPrePr();
		return sPrePr;
	}

	public final MathSPrePr getSPrePr()
	{
		return sPrePr;
	}

	public final OMathArgElement getSub()
	{
		return sub;
	}

	public final OMathArgElement getSup()
	{
		return sup;
	}

	public final OMathArgElement getE()
	{
		return e;
	}

	//#endregion
}
