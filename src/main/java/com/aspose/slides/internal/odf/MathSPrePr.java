/*
 * Holds one optional ctrlPr child, which is read from XML and written back only when set. ctrlPr
 * is created through the adder delegate, whose build calls createCtrlPr and allows only one
 * instance. The nested Adder type requires create() to return a MathSPrePr, and MathPreSubSup
 * implements it to attach its sPrePr.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.od.NameIndex;

public class MathSPrePr extends ElementBase
{
	private ControlProperties ctrlPr;

	private ControlProperties.Adder ctrlPrAdder;
	private ControlProperties.Setter ctrlPrSetter;

	//#region Private members


	private static final NameIndex TAGS = new NameIndex("ctrlPr");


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
				// Only "ctrlPr" maps to case 0. Every other child element is skipped whole.
				switch (MathSPrePr.TAGS.indexOf(reader.getName()))
				{
					case 0:
						// A repeated ctrlPr child replaces the earlier one.
						ctrlPr = new ControlProperties(reader);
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

	public MathSPrePr(com.aspose.slides.ms.System.Xml.XmlReader reader)
	{
		readFrom(reader);
	}

	public MathSPrePr()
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
		ctrlPrAdder = new ControlProperties.Adder() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_SPrePrElementData.AddCtrlPrInternal()";
			}

			@Override
			public ControlProperties build() {
				return createCtrlPr();
			}
		};

		ctrlPrSetter = new ControlProperties.Setter() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_SPrePrElementData.SetCtrlPrInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_CtrlPrElementData)";
			}
		};
	}

	/**
	 * ctrlPr starts null, so a new instance writes an empty element until createCtrlPr runs.
	 */
	@Override
	protected void createChildren()
	{
	}

	//#endregion

	//#region Data methods

	@Override
	public void writeXml(String ns, com.aspose.slides.internal.markup.RelationshipUriResolver writer, String elementName)
	{
		writer.addRelationship(ns, elementName, null);
		// ctrlPr is checked for null because nothing creates it by default.
		if (ctrlPr != null)
		{
			ctrlPr.writeXml("m", writer, "ctrlPr");
		}
		writer.endElement();
	}

	//#endregion

	//#region Access to children

	public final ControlProperties.Adder getCtrlPrAdder()
	{
		return ctrlPrAdder;
	}
	/**
	 * Reached through ctrlPrAdder.build(). It throws if ctrlPr already exists, whether read from
	 * XML or built earlier, so the adder can hand out only one instance.
	 */
	private ControlProperties createCtrlPr()
	{
		if (ctrlPr != null)
		{
			throw new com.aspose.slides.exceptions.Exception("Only one <ctrlPr> element can be added.");
		}
		ctrlPr = new ControlProperties();
		return ctrlPr;
	}

	public final ControlProperties getCtrlPr()
	{
		return ctrlPr;
	}
	/**
	 * Declares no abstract set method. MathPreSubSup's instance overrides only getDelegateId.
	 */
	public static abstract class Setter extends com.aspose.slides.ms.System.ConversionBase
	{
	}
	/**
	 * MathPreSubSup implements create() by calling its createSPrePr, so each owner gets at most
	 * one MathSPrePr.
	 */
	public static abstract class Adder extends com.aspose.slides.ms.System.ConversionBase
	{
		public abstract MathSPrePr create();
	}

	//#endregion
}
