/*
 * Holds an optional sSubPr properties child plus two argument children, e and sub, which are read
 * from matching child tags. writeXml writes them back in the order sSubPr, e, sub, with sSubPr
 * included only when it is set. sSubPr is created through the adder delegate, whose create calls
 * createSSubPr and allows one instance. e and sub are created empty by createChildren and written
 * without null checks.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.od.NameIndex;

public class MathSubSup extends ElementBase
{
	private SSubElementData sSubPr;
	private OMathArgElement e;
	private OMathArgElement sub;

	private SSubElementData.Adder sSubPrAdder;
	private SSubElementData.Setter sSubPrSetter;

	//#region Private members


	private static final NameIndex TAGS = new NameIndex("sSubPr", "e", "sub");


	//#endregion

	//#region Constructor

	@Override
	protected void readContent(com.aspose.slides.ms.System.Xml.XmlReader reader)
	{
		String elementName = reader.getName();
		readHeader(reader);
		if (reader.isEmptyElement())
		{
			return;
		}
		boolean skip = false;
		// node type 15 is an end element, node type 1 an element start
		while ((skip && !reader.isSkipped() || reader.hasMoreNodes()) && !(reader.getNodeType() == 15 && com.aspose.slides.ms.System.StringUtil.equals(reader.getName(), elementName)))
		{
			skip = false;
			if (reader.getNodeType() == 1)
			{
				// The index follows TAGS order: "sSubPr" gives 0, "e" gives 1 and "sub" gives 2.
				// Any other name is skipped whole.
				switch (MathSubSup.TAGS.indexOf(reader.getName()))
				{
					case 0:
						// A repeated child replaces the earlier one, so only the last is kept.
						sSubPr = new SSubElementData(reader);
						break;
					case 1:
						e = new OMathArgElement(reader);
						break;
					case 2:
						sub = new OMathArgElement(reader);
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

	public MathSubSup(com.aspose.slides.ms.System.Xml.XmlReader reader)
	{
		readFrom(reader);
	}

	public MathSubSup()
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
		sSubPrAdder = new SSubElementData.Adder() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_SSubElementData.AddSSubPrInternal()";
			}

			@Override
			public SSubElementData create() {
				return createSSubPr();
			}
		};

		sSubPrSetter = new SSubElementData.Setter() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_SSubElementData.SetSSubPrInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_SSubPrElementData)";
			}
		};
	}

	@Override
	protected void createChildren()
	{
		// Supplies e and sub because writeXml writes them unconditionally. sSubPr stays null until
		// it is added.
		e = new OMathArgElement();
		sub = new OMathArgElement();
	}

	//#endregion

	//#region Data methods

	@Override
	public void writeXml(String ns, com.aspose.slides.internal.markup.RelationshipUriResolver writer, String elementName)
	{
		writer.addRelationship(ns, elementName, null);
		if (sSubPr != null)
		{
			sSubPr.writeXml("m", writer, "sSubPr");
		}
		// e and sub must be non-null here, either read from XML or created by createChildren.
		e.writeXml("m", writer, "e");
		sub.writeXml("m", writer, "sub");
		writer.endElement();
	}

	//#endregion

	//#region Access to children

	public final SSubElementData.Adder getSSubPrAdder()
	{
		return sSubPrAdder;
	}
	/**
	 * Reached through the adder's create(). It throws if sSubPr already exists, whether read from
	 * XML or created earlier, rather than replacing it.
	 */
	private SSubElementData createSSubPr()
	{
		if (sSubPr != null)
		{
			throw new com.aspose.slides.exceptions.Exception("Only one <sSubPr> element can be added.");
		}
		sSubPr = new SSubElementData();
		return sSubPr;
	}

	public final SSubElementData getSSubPr()
	{
		return sSubPr;
	}

	public final OMathArgElement getE()
	{
		return e;
	}

	public final OMathArgElement getSub()
	{
		return sub;
	}

	//#endregion
}
