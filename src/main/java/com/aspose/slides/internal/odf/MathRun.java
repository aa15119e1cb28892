/*
 * Holds the optional children lit, nor, scr, sty, brk and aln, each read from its child tag and
 * written back only when set. nor has no field of its own: it is wrapped in a NamedElement2 under
 * the name "nor" and stored in rPr. Because of this, readContent, writeXml and createRPr all look
 * up childTags to recognise it. Most children are assigned through setter delegates that replace
 * earlier values. rPr is created once through the rPrAdder factory, or assigned directly with
 * setRPr. writeXml writes the children in the order lit, nor, scr, sty, brk, aln.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.od.NameIndex;

public class MathRun extends ElementBase
{
	private MathOnOff lit;
	private OptionalIntValElement scr;
	private OptionalShortValElement sty;
	/**
	 * Carries the nor child together with its tag name, so writeXml can recover the tag from the
	 * wrapper rather than from a dedicated field.
	 */
	private NamedElement2 rPr;
	private ManualBreakElement brk;
	private MathOnOff aln;

	private MathOnOff.MathOnOffAdder litAdder;
	private MathOnOff.MathOnOffSetter litSetter;
	private OptionalIntValElement.ValueGetter scrAdder;
	private OptionalIntValElement.ValueSetter scrSetter;
	private OptionalShortValElement.ValueGetter styAdder;
	private OptionalShortValElement.ValueSetter stySetter;
	private NamedElement2.ElementFactory rPrAdder;
	private ManualBreakElement.Adder brkAdder;
	private ManualBreakElement.Setter brkSetter;
	private MathOnOff.MathOnOffAdder alnAdder;
	private MathOnOff.MathOnOffSetter alnSetter;


	//#region Private members


	private static final NameIndex childTags = new NameIndex("lit", "nor", "scr", "sty", "brk", "aln");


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
				// The index follows childTags order: 0 lit, 1 nor, 2 scr, 3 sty, 4 brk, 5 aln. The
				// cases are listed out of order, but each index still maps to exactly one field.
				switch (MathRun.childTags.indexOf(reader.getName()))
				{
					case 0:
						lit = new MathOnOff(reader);
						break;
					case 2:
						scr = new OptionalIntValElement(reader);
						break;
					case 3:
						sty = new OptionalShortValElement(reader);
						break;
					case 4:
						brk = new ManualBreakElement(reader);
						break;
					case 5:
						aln = new MathOnOff(reader);
						break;
					case 1:
						// nor is stored as a MathOnOff wrapped with the name "nor". A later "nor"
						// child replaces the earlier wrapper.
						rPr = new NamedElement2("nor", new MathOnOff(reader));
						break;
					// Unknown child elements are skipped whole, and the skip flag keeps the loop
					// going.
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

	public MathRun(com.aspose.slides.ms.System.Xml.XmlReader reader)
	{
		readFrom(reader);
	}

	public MathRun()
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
		litAdder = new MathOnOff.MathOnOffAdder() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_RPRElementData.AddLitInternal()";
			}
		};

		litSetter = new MathOnOff.MathOnOffSetter() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_RPRElementData.SetLitInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_OnOffElementData)";
			}

			@Override
			public void set(MathOnOff value) {
				setLit(value);
			}
		};

		scrAdder = new OptionalIntValElement.ValueGetter() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_RPRElementData.AddScrInternal()";
			}
		};
		scrSetter = new OptionalIntValElement.ValueSetter() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_RPRElementData.SetScrInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_ScriptElementData)";
			}

			// The scr and sty setters use applyTo rather than set. Like the others, each replaces
			// its field outright, and null removes that child from the output.
			@Override
			public void applyTo(OptionalIntValElement value) {
				setScr(value);
			}
		};
		styAdder = new OptionalShortValElement.ValueGetter() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_RPRElementData.AddStyInternal()";
			}
		};
		stySetter = new OptionalShortValElement.ValueSetter() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_RPRElementData.SetStyInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_StyleElementData)";
			}

			@Override
			public void applyTo(OptionalShortValElement value) {
				setSty(value);
			}
		};
		rPrAdder = new NamedElement2.ElementFactory() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_RPRElementData.AddrPrInternal(System.String)";
			}

			// Passes the requested element name straight to createRPr, which decides whether that
			// name is allowed.
			@Override
			public NamedElement2 create(String value) {
				return createRPr(value);
			}
		};
		brkAdder = new ManualBreakElement.Adder() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_RPRElementData.AddBrkInternal()";
			}
		};
		brkSetter = new ManualBreakElement.Setter() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_RPRElementData.SetBrkInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_ManualBreakElementData)";
			}

			@Override
			public void applyTo(ManualBreakElement value) {
				setBrk(value);
			}
		};
		alnAdder = new MathOnOff.MathOnOffAdder() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_RPRElementData.AddAlnInternal()";
			}
		};
		alnSetter = new MathOnOff.MathOnOffSetter() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_RPRElementData.SetAlnInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_OnOffElementData)";
			}

			@Override
			public void set(MathOnOff value) {
				setAln(value);
			}
		};
	}

	/**
	 * Every child starts null, so a new MathRun writes only its own empty element.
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
		if (lit != null)
		{
			lit.writeXml("m", writer, "lit");
		}
		if (rPr != null)
		{
			// Looks up rPr's name in childTags to choose how to write the wrapped element. "nor"
			// gives 1: the element is cast to MathOnOff and written under that name. Any other
			// name writes nothing for rPr.
			switch (MathRun.childTags.indexOf(rPr.getName()))
			{
				case 1:
					((MathOnOff)rPr.getElement()).writeXml("m", writer, rPr.getName());
					break;
				default:
					break;
			}
		}
		// The position after nor is fixed, so output order does not depend on the order the
		// children were read in.
		if (scr != null)
		{
			scr.writeXml("m", writer, "scr");
		}
		if (sty != null)
		{
			sty.writeXml("m", writer, "sty");
		}
		if (brk != null)
		{
			brk.writeXml("m", writer, "brk");
		}
		if (aln != null)
		{
			aln.writeXml("m", writer, "aln");
		}
		writer.endElement();
	}

	//#endregion

	//#region Access to children

	public final MathOnOff.MathOnOffSetter getLitSetter()
	{
		return litSetter;
	}
	private void setLit(MathOnOff lit0)
	{
		lit = lit0;
	}

	public final OptionalIntValElement.ValueSetter getScrSetter()
	{
		return scrSetter;
	}
	private void setScr(OptionalIntValElement scr0)
	{
		scr = scr0;
	}

	public final OptionalShortValElement.ValueSetter getStySetter()
	{
		return stySetter;
	}
	private void setSty(OptionalShortValElement sty0)
	{
		sty = sty0;
	}

	public final ManualBreakElement.Setter getBrkSetter()
	{
		return brkSetter;
	}
	private void setBrk(ManualBreakElement brk0)
	{
		brk = brk0;
	}

	public final MathOnOff.MathOnOffSetter getAlnSetter()
	{
		return alnSetter;
	}
	private void setAln(MathOnOff aln0)
	{
		aln = aln0;
	}

	/**
	 * Reached through rPrAdder.create(name). It throws if rPr is already set, then accepts only
	 * "nor" (index 1), which gets a fresh MathOnOff. For example, "lit" maps to 0 and throws
	 * "Wrong element: lit".
	 */
	private NamedElement2 createRPr(String elementName)
	{
		if (rPr != null)
		{
			throw new com.aspose.slides.exceptions.Exception("rPr already is initialized.");
		}
		switch (MathRun.childTags.indexOf(elementName))
		{
			case 1:
				rPr = new NamedElement2("nor", new MathOnOff());
				return rPr;
			default:
				throw new com.aspose.slides.exceptions.Exception(com.aspose.slides.ms.System.StringUtil.concat("Wrong element: ", elementName));
		}
	}

	/**
	 * Unlike createRPr, this assigns rPr without any checks. A wrapper named "nor" must hold a
	 * MathOnOff for the cast in writeXml, and a wrapper with any other name is kept but not
	 * written.
	 */
	public final void setRPr(NamedElement2 value)
	{
		rPr = value;
	}

	//#endregion

	public abstract static class Setter extends com.aspose.slides.ms.System.ConversionBase
	{
	}

	/**
	 * Base for factories whose create() returns a new MathRun.
	 */
	public abstract static class Adder extends com.aspose.slides.ms.System.ConversionBase
	{
		public abstract MathRun create();
	}
}
