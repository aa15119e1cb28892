/*
 * Holds the properties of a math phantom: five on/off flags (show, zeroWid, zeroAsc, zeroDesc,
 * transp) and optional control properties. readContent maps each known child name to its field by
 * its position in childNames and skips unknown children. writeXml emits the present children in
 * one fixed order and drops null ones. initDelegates builds a setter for each flag that stores
 * into the matching field, and a ctrlPr factory that creates the control properties at most once.
 */
package com.aspose.slides.internal.odf;

public class MathPhantPr extends ElementBase {
	/**
	 * Each flag stays null until its child is read or its setter runs; null flags are not written.
	 */
	private MathOnOff show;
	private MathOnOff zeroWid;
	private MathOnOff zeroAsc;
	private MathOnOff zeroDesc;
	private MathOnOff transp;
	/**
	 * Set either while reading ctrlPr or by addCtrlPr, which refuses to replace it.
	 */
	private ControlProperties ctrlPr;

	public abstract static class MathPhantPrSetter extends com.aspose.slides.ms.System.ConversionBase {
	}

	public abstract static class MathPhantPrAdder extends com.aspose.slides.ms.System.ConversionBase {
	}

	public MathPhantPr() {
		initialize();
	}

	public MathPhantPr(com.aspose.slides.ms.System.Xml.XmlReader reader) {
		readFrom(reader);
	}

	@Override
	protected void setDefaults() { }

	@Override
	protected void initDelegates() {
		showAdder = new MathOnOff.MathOnOffAdder() {
				@Override
				public String getDelegateId() { return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_PhantPrElementData.AddShowInternal()"; }
			};

		// Each flag setter forwards straight to the private field setter with no check, so a later
		// call replaces the earlier flag.
		showSetter = new MathOnOff.MathOnOffSetter() {
				@Override
				public String getDelegateId() { return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_PhantPrElementData.SetShowInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_OnOffElementData)"; }
				@Override
				public void set(MathOnOff value) {
					setShow(value);
				}
			};

		zeroWidAdder = new MathOnOff.MathOnOffAdder() {
				@Override
				public String getDelegateId() { return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_PhantPrElementData.AddZeroWidInternal()"; }
			};

		zeroWidSetter = new MathOnOff.MathOnOffSetter() {
				@Override
				public String getDelegateId() { return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_PhantPrElementData.SetZeroWidInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_OnOffElementData)"; }
				@Override
				public void set(MathOnOff value) {
					setZeroWid(value);
				}
			};

		zeroAscAdder = new MathOnOff.MathOnOffAdder() {
				@Override
				public String getDelegateId() { return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_PhantPrElementData.AddZeroAscInternal()"; }
			};

		zeroAscSetter = new MathOnOff.MathOnOffSetter() {
				@Override
				public String getDelegateId() { return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_PhantPrElementData.SetZeroAscInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_OnOffElementData)"; }
				@Override
				public void set(MathOnOff value) {
					setZeroAsc(value);
				}
			};

		zeroDescAdder = new MathOnOff.MathOnOffAdder() {
				@Override
				public String getDelegateId() { return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_PhantPrElementData.AddZeroDescInternal()"; }
			};

		zeroDescSetter = new MathOnOff.MathOnOffSetter() {
				@Override
				public String getDelegateId() { return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_PhantPrElementData.SetZeroDescInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_OnOffElementData)"; }
				@Override
				public void set(MathOnOff value) {
					setZeroDesc(value);
				}
			};

		transpAdder = new MathOnOff.MathOnOffAdder() {
				@Override
				public String getDelegateId() { return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_PhantPrElementData.AddTranspInternal()"; }
			};

		transpSetter = new MathOnOff.MathOnOffSetter() {
				@Override
				public String getDelegateId() { return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_PhantPrElementData.SetTranspInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_OnOffElementData)"; }
				@Override
				public void set(MathOnOff value) {
					setTransp(value);
				}
			};

		// The factory routes through addCtrlPr, so a second call on the same instance throws
		// instead of replacing the control properties.
		ctrlPrAdder = new ControlProperties.Adder() {
				@Override
				public String getDelegateId() { return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_PhantPrElementData.AddCtrlPrInternal()"; }
				@Override
				public ControlProperties build() {
					return addCtrlPr();
				}
			};

		ctrlPrSetter = new ControlProperties.Setter() {
				@Override
				public String getDelegateId() { return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_PhantPrElementData.SetCtrlPrInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_CtrlPrElementData)"; }
			};
	}

	@Override
	protected void createChildren() { }
	/**
	 * Index positions match the switch cases in readContent: 0 is show through 4 transp, and 5 is
	 * ctrlPr; reordering the names would route children to the wrong fields.
	 */
	private static final com.aspose.slides.internal.util.NameIndex childNames = new com.aspose.slides.internal.util.NameIndex("show", "zeroWid", "zeroAsc", "zeroDesc", "transp", "ctrlPr");

	private void readAttributes(com.aspose.slides.ms.System.Xml.XmlReader reader) { }

	@Override
	protected void readContent(com.aspose.slides.ms.System.Xml.XmlReader reader) {
		String rootName = reader.getLocalName();
		readAttributes(reader);
		// A self-closing properties element leaves every flag null and ctrlPr unset, so only the
		// bare tag is written back.
		if (reader.isEmptyElement()) {
			return;
		}
		boolean emptyNode = false;
		// after a skip the reader already stands on the next node
		while (emptyNode && !reader.isEof() || reader.read()) {
			emptyNode = false;
			// Reaching this element's closing tag ends reading and leaves the reader on that tag
			// for the parent's loop.
			if (reader.getNodeType() == 15 && com.aspose.slides.ms.System.StringUtil.areEqual(reader.getLocalName(), rootName)) {
				return;
			}
			if (reader.getNodeType() == 1) {
				switch (childNames.indexOf(reader.getLocalName())) {
					// Duplicated children are not rejected here: a second show, for example,
					// simply replaces the first.
					case 0:
						{
							show = new MathOnOff(reader);
							break;
						}
					case 1:
						{
							zeroWid = new MathOnOff(reader);
							break;
						}
					case 2:
						{
							zeroAsc = new MathOnOff(reader);
							break;
						}
					case 3:
						{
							zeroDesc = new MathOnOff(reader);
							break;
						}
					case 4:
						{
							transp = new MathOnOff(reader);
							break;
						}
					case 5:
						{
							// Reading ctrlPr assigns the field directly, bypassing the once-only
							// check in addCtrlPr; after that, calling the factory throws.
							ctrlPr = new ControlProperties(reader);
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
		// Output order is fixed as show, zeroWid, zeroAsc, zeroDesc, transp, then ctrlPr,
		// regardless of the order in which the children appeared in the source; for example, a
		// source with transp before show is written with show first.
		writer.addRelationship(prefix, elementTag, null);
		if (show != null) {
			show.writeXml("m", writer, "show");
		}
		if (zeroWid != null) {
			zeroWid.writeXml("m", writer, "zeroWid");
		}
		if (zeroAsc != null) {
			zeroAsc.writeXml("m", writer, "zeroAsc");
		}
		if (zeroDesc != null) {
			zeroDesc.writeXml("m", writer, "zeroDesc");
		}
		if (transp != null) {
			transp.writeXml("m", writer, "transp");
		}
		if (ctrlPr != null) {
			ctrlPr.writeXml("m", writer, "ctrlPr");
		}
		writer.closeElement();
	}

	/**
	 * Adder and setter pair for show; the same pattern repeats for each flag below.
	 */
	private MathOnOff.MathOnOffAdder showAdder;
	private MathOnOff.MathOnOffSetter showSetter;
	private void setShow(MathOnOff value) {
		this.show = value;
	}

	private MathOnOff.MathOnOffAdder zeroWidAdder;
	private MathOnOff.MathOnOffSetter zeroWidSetter;
	private void setZeroWid(MathOnOff value) {
		this.zeroWid = value;
	}

	private MathOnOff.MathOnOffAdder zeroAscAdder;
	private MathOnOff.MathOnOffSetter zeroAscSetter;
	private void setZeroAsc(MathOnOff value) {
		this.zeroAsc = value;
	}

	private MathOnOff.MathOnOffAdder zeroDescAdder;
	private MathOnOff.MathOnOffSetter zeroDescSetter;
	private void setZeroDesc(MathOnOff value) {
		this.zeroDesc = value;
	}

	private MathOnOff.MathOnOffAdder transpAdder;
	private MathOnOff.MathOnOffSetter transpSetter;
	private void setTransp(MathOnOff value) {
		this.transp = value;
	}

	private ControlProperties.Adder ctrlPrAdder;
	private ControlProperties.Setter ctrlPrSetter;
	private ControlProperties addCtrlPr() {
		// Enforces the once-only rule: the first call creates, stores and returns a new
		// ControlProperties, and any call after ctrlPr is set, whether by this factory or by
		// reading, throws.
		if (this.ctrlPr != null) {
			throw new com.aspose.slides.exceptions.Exception("Only one <ctrlPr> element can be added.");
		}
		ControlProperties value = new ControlProperties();
		this.ctrlPr = value;
		return value;
	}

}
