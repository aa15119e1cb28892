/*
 * Holds an optional radPr properties child and two argument children, deg and e, where the e child
 * is kept in the field base. readContent fills these fields from matching child tags. writeXml
 * writes radPr only when it is set, then deg, then base under the tag "e". radPr is assigned
 * through the setter delegate, which calls setRadPr and replaces any earlier value.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.od.NameIndex;

public class MathRadical extends ElementBase
{
	private MathRadicalPr radPr;
	private OMathArgElement deg;
	private OMathArgElement base;

	private MathRadicalPr.Adder radPrAdder;
	private MathRadicalPr.Setter radPrSetter;

	//#region Private members


	private static final NameIndex TAGS = new NameIndex("radPr", "deg", "e");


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
				// The index follows TAGS order: 0 is radPr, 1 is deg and 2 is e. An "e" child
				// therefore lands in base, and any other name is skipped.
				switch (MathRadical.TAGS.indexOf(reader.getName()))
				{
					case 0:
						// A repeated child replaces the earlier one, so only the last is kept.
						radPr = new MathRadicalPr(reader);
						break;
					case 1:
						deg = new OMathArgElement(reader);
						break;
					case 2:
						base = new OMathArgElement(reader);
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

	public MathRadical(com.aspose.slides.ms.System.Xml.XmlReader reader)
	{
		readFrom(reader);
	}

	public MathRadical()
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
		radPrAdder = new MathRadicalPr.Adder() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_RadElementData.AddRadPrInternal()";
			}
		};

		radPrSetter = new MathRadicalPr.Setter() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_RadElementData.SetRadPrInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_RadPrElementData)";
			}

			// Replaces radPr outright, with no one-only check. Passing null removes radPr from the
			// output.
			@Override
			public void set(MathRadicalPr value) {
				setRadPr(value);
			}
		};
	}

	@Override
	protected void createChildren()
	{
		// Only the two arguments are created. radPr stays null and is left out of writeXml until
		// the setter assigns it.
		deg = new OMathArgElement();
		base = new OMathArgElement();
	}

	//#endregion

	//#region Data methods

	@Override
	public void writeXml(String ns, com.aspose.slides.internal.markup.RelationshipUriResolver writer, String elementName)
	{
		writer.addRelationship(ns, elementName, null);
		if (radPr != null)
		{
			radPr.writeXml("m", writer, "radPr");
		}
		// deg and base are written unconditionally, so both must be non-null here. base goes out
		// under the tag "e", matching how it was read.
		deg.writeXml("m", writer, "deg");
		base.writeXml("m", writer, "e");
		writer.endElement();
	}

	//#endregion

	//#region Access to children

	public final MathRadicalPr.Setter getRadPrSetter()
	{
		return radPrSetter;
	}
	private void setRadPr(MathRadicalPr radPr0)
	{
		radPr = radPr0;
	}
	public final MathRadicalPr getRadPr()
	{
		return radPr;
	}

	public final OMathArgElement getDeg()
	{
		return deg;
	}

	public final OMathArgElement getBase()
	{
		return base;
	}

	//#endregion
}
