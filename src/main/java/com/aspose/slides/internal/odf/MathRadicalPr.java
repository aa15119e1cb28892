/*
 * Holds an optional degHide flag and optional ctrlPr control properties, which are read from child
 * tags and written back only when present. degHide is assigned through its setter delegate, which
 * replaces any earlier value. ctrlPr is created through its adder delegate, whose build calls
 * createCtrlPr and refuses a second instance. The nested Setter and Adder types are the delegate
 * bases other elements use to attach a MathRadicalPr; MathRadical stores the value its Setter
 * receives.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.od.NameIndex;

public class MathRadicalPr extends ElementBase
{
	private MathOnOff degHide;
	private ControlProperties ctrlPr;

	private MathOnOff.MathOnOffAdder degHideAdder;
	private MathOnOff.MathOnOffSetter degHideSetter;
	private ControlProperties.Adder ctrlPrAdder;
	private ControlProperties.Setter ctrlPrSetter;

	//#region Private members


	private static final NameIndex TAGS = new NameIndex("degHide", "ctrlPr");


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
				// The index follows TAGS order: "degHide" gives 0 and "ctrlPr" gives 1. Any other
				// child element is skipped whole.
				switch (MathRadicalPr.TAGS.indexOf(reader.getName()))
				{
					case 0:
						// A repeated child replaces the earlier one.
						degHide = new MathOnOff(reader);
						break;
					case 1:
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

	public MathRadicalPr(com.aspose.slides.ms.System.Xml.XmlReader reader)
	{
		readFrom(reader);
	}

	public MathRadicalPr()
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
		degHideAdder = new MathOnOff.MathOnOffAdder() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_RadPrElementData.AddDegHideInternal()";
			}
		};

		degHideSetter = new MathOnOff.MathOnOffSetter() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_RadPrElementData.SetDegHideInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_OnOffElementData)";
			}

			// Replaces degHide outright, and a null value drops it from the output.
			@Override
			public void set(MathOnOff value) {
				setDegHide(value);
			}
		};

		ctrlPrAdder = new ControlProperties.Adder() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_RadPrElementData.AddCtrlPrInternal()";
			}

			@Override
			public ControlProperties build() {
				return createCtrlPr();
			}
		};

		ctrlPrSetter = new ControlProperties.Setter() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_RadPrElementData.SetCtrlPrInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_CtrlPrElementData)";
			}
		};
	}

	/**
	 * Nothing is created up front. Both children start null and are left out by writeXml until
	 * they are set.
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
		// Children are written degHide first, then ctrlPr, whatever order they were read in.
		if (degHide != null)
		{
			degHide.writeXml("m", writer, "degHide");
		}
		if (ctrlPr != null)
		{
			ctrlPr.writeXml("m", writer, "ctrlPr");
		}
		writer.endElement();
	}

	//#endregion

	//#region Access to children

	public final MathOnOff.MathOnOffSetter getDegHideSetter()
	{
		return degHideSetter;
	}
	private void setDegHide(MathOnOff degHide0)
	{
		degHide = degHide0;
	}

	public final ControlProperties.Adder getCtrlPrAdder()
	{
		return ctrlPrAdder;
	}
	/**
	 * Reached through ctrlPrAdder.build(). It throws if ctrlPr already exists, whether read from
	 * XML or built earlier, so at most one instance is ever handed out.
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

	public final MathOnOff getDegHide()
	{
		return degHide;
	}

	public final ControlProperties getCtrlPr()
	{
		return ctrlPr;
	}
	/**
	 * Base for delegates that receive a MathRadicalPr. MathRadical's implementation stores the
	 * value in its radPr field.
	 */
	public static abstract class Setter extends com.aspose.slides.ms.System.ConversionBase
	{
		public abstract void set(MathRadicalPr value);
	}
	/**
	 * Adds no abstract members of its own. MathRadical's instance only overrides getDelegateId.
	 */
	public static abstract class Adder extends com.aspose.slides.ms.System.ConversionBase
	{
	}

	//#endregion
}
