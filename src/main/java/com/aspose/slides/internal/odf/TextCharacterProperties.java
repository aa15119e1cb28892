/*
 * Holds one DrawingML set of text character properties: scalar attributes such as size, bold,
 * language and baseline, plus optional child elements for line, fill, effects, highlight,
 * underline styling, fonts, hyperlinks and an extension list. Parsing runs readContent, which
 * calls readAttributes first and then loops over the child nodes, dispatching each one by its
 * index in the shared elementNames table. writeXml emits the same data back in a fixed order and
 * skips every unset value. Unset scalars carry the -1 or NaN markers that setDefaults assigns, and
 * absent children are null. initDelegates wraps the private add and set methods in adapter
 * objects, which callers get through the public get...Factory methods to build children one at a
 * time.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.exceptions.Exception;
import com.aspose.slides.internal.od.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.MathHelper;
import com.aspose.slides.ms.System.Single;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

/**
 * An instance is either parsed from a reader through the one-argument constructor or built empty
 * and filled through setters and add methods; both kinds serialise through writeXml.
 */
public class TextCharacterProperties extends BaseElement
{
	/**
	 * kumimoji, bold, italic, normalizeH and noProof, and the enum codes underline, strike and
	 * capitalization, are tri-state bytes where -1 means not set, and writeXml omits any attribute
	 * still at -1.
	 */
	private byte kumimoji;
	private String lang;
	private String altLang;
	/**
	 * size, kerning, spacing and baseline use NaN for not set; the first three hold the attribute
	 * divided by 100, and baseline holds either the attribute divided by 1000 or the percentage as
	 * written.
	 */
	private float size;
	private byte bold;
	private byte italic;
	private byte underline;
	private byte strike;
	private float kerning;
	private byte capitalization;
	private float spacing;
	private byte normalizeH;
	private float baseline;
	private byte noProof;
	/**
	 * dirty, error and smartTagClean default to true, false and true, and writeXml writes each one
	 * only when it differs from that default.
	 */
	private boolean dirty;
	private boolean error;
	private boolean smartTagClean;
	/**
	 * Holds an unsigned 32-bit value in a long; 0 counts as absent and is not written.
	 */
	private long smartTagId;
	private String bookmark;
	/**
	 * Child elements stay null until they are read from XML or created through their add method,
	 * and a null child is not written.
	 */
	private LineProperties ln;
	/**
	 * The fill, effect and two underline slots each hold one alternative of a choice, paired with
	 * its element name so that writeXml can pick the concrete type to cast back to.
	 */
	private NamedElement2 fillProperties;
	private NamedElement2 effectProperties;
	private ColorElementData highlight;
	private NamedElement2 textUnderlineLine;
	private NamedElement2 textUnderlineFill;
	private Typeface latin;
	private Typeface ea;
	private Typeface cs;
	private Typeface sym;
	private HyperlinkElement5 hlinkClick;
	private HyperlinkElement5 hlinkMouseOver;
	private OfficeArtExtensionList extLst;
	/**
	 * Adapter fields assigned only in initDelegates and null before it runs.
	 */
	private LineProperties.LinePropertiesFactory lnFactory;
	private LineProperties.LinePropertiesConsumer lnSetter;
	private NamedElement2.ElementFactory fillPropertiesFactory;
	private NamedElement2.ElementFactory effectPropertiesFactory;
	private ColorElementData.Getter highlightFactory;
	private ColorElementData.PenClrSetter highlightSetter;
	private NamedElement2.ElementFactory textUnderlineLineFactory;
	private NamedElement2.ElementFactory textUnderlineFillFactory;
	private Typeface.Factory latinFactory;
	private Typeface.Setter latinSetter;
	private Typeface.Factory eaFactory;
	private Typeface.Setter eaSetter;
	private Typeface.Factory csFactory;
	private Typeface.Setter csSetter;
	private Typeface.Factory symFactory;
	private Typeface.Setter symSetter;
	private HyperlinkElement5.HyperlinkCreator hlinkClickFactory;
	private HyperlinkElement5.HyperlinkSetter hlinkClickSetter;
	private HyperlinkElement5.HyperlinkCreator hlinkMouseOverFactory;
	private HyperlinkElement5.HyperlinkSetter hlinkMouseOverSetter;
	private ExtensionListBase.ExtLstFactory extLstFactory;
	private ExtensionListBase.ExtLstSetter2 extLstSetter;
	/**
	 * Children use indexes 0 to 20 and attributes use 21 to 39, and every switch in this class
	 * relies on those positions, so inserting or reordering a name breaks parsing, writing and the
	 * add methods together.
	 */
	private static final NameIndex elementNames = new NameIndex("ln", "noFill", "solidFill", "gradFill", "blipFill", "pattFill", "grpFill", "effectLst", "effectDag", "highlight", "uLnTx", "uLn", "uFillTx", "uFill", "latin", "ea", "cs", "sym", "hlinkClick", "hlinkMouseOver", "extLst", "kumimoji", "lang", "altLang", "sz", "b", "i", "u", "strike", "kern", "cap", "spc", "normalizeH", "baseline", "noProof", "dirty", "err", "smtClean", "smtId", "bmk");

	@Override
	protected void readContent(XmlReader rdr)
	{
		// Captured before any reader movement so the loop below can recognise this element's own
		// closing tag.
		String name = rdr.getLocalName();

		// Attributes must be read first, because readAttributes ends with moveToElement and the
		// isEmptyElement test below needs the reader on the element itself.
		readAttributes(rdr);

		// A self-closing element has no children and no end tag, so reading on would consume the
		// parent's following nodes while searching for a closing tag that never comes.
		if (rdr.isEmptyElement())
			return;

		// allowRead is set after rdr.skip(), which already leaves the reader on the next node; on
		// the next pass the condition then tests isEof instead of calling read, so that node is
		// not passed over.
		boolean allowRead = false;

		// stop at node type 15 carrying this element's name (its closing tag)
		while (((allowRead && !rdr.isEof()) || rdr.read()) && (rdr.getNodeType() != 15 || !StringUtil.areEqual(rdr.getLocalName(), name)))
		{
			// Cleared at once so that only the node directly after a skip bypasses read.
			allowRead = false;

			// Only nodes of type 1 are dispatched; every other node type falls through to the next
			// read.
			if (rdr.getNodeType() == 1)
			{
				switch (elementNames.indexOf(rdr.getLocalName()))
				{
					// Each known child gets the reader and its constructor reads the child from
					// there; a repeated child overwrites the earlier one.
					case 0:
						this.ln = new LineProperties(rdr);
						break;
					// Cases 1 to 6 are alternatives of one fill choice sharing fillProperties, so
					// the last wins, e.g. solidFill after gradFill leaves only solidFill.
					case 1:
						this.fillProperties = new NamedElement2("noFill", new DrawingMlNamespaceElement(rdr));
						break;
					case 2:
						this.fillProperties = new NamedElement2("solidFill", new ColorChoice2(rdr));
						break;
					case 3:
						this.fillProperties = new NamedElement2("gradFill", new GradientFill(rdr));
						break;
					case 4:
						this.fillProperties = new NamedElement2("blipFill", new BlipFillProperties(rdr));
						break;
					case 5:
						this.fillProperties = new NamedElement2("pattFill", new PatternFillProperties(rdr));
						break;
					case 6:
						this.fillProperties = new NamedElement2("grpFill", new GroupFillData(rdr));
						break;
					// effectLst and effectDag share effectProperties in the same last-wins way.
					case 7:
						this.effectProperties = new NamedElement2("effectLst", new EffectListParser(rdr));
						break;
					case 8:
						this.effectProperties = new NamedElement2("effectDag", new EffectDagData(rdr));
						break;
					case 9:
						this.highlight = new ColorElementData(rdr);
						break;
					// uLnTx and uLn share textUnderlineLine, and uFillTx and uFill share
					// textUnderlineFill, so the last one read is kept.
					case 10:
						this.textUnderlineLine = new NamedElement2("uLnTx", new TextUnderlineLineFollowText(rdr));
						break;
					case 11:
						this.textUnderlineLine = new NamedElement2("uLn", new LineProperties(rdr));
						break;
					case 12:
						this.textUnderlineFill = new NamedElement2("uFillTx", new EmptyElement5(rdr));
						break;
					case 13:
						this.textUnderlineFill = new NamedElement2("uFill", new TextUnderlineFillProperties(rdr));
						break;
					// The four font slots all take a Typeface and differ only in which field
					// receives it.
					case 14:
						this.latin = new Typeface(rdr);
						break;
					case 15:
						this.ea = new Typeface(rdr);
						break;
					case 16:
						this.cs = new Typeface(rdr);
						break;
					case 17:
						this.sym = new Typeface(rdr);
						break;
					case 18:
						this.hlinkClick = new HyperlinkElement5(rdr);
						break;
					case 19:
						this.hlinkMouseOver = new HyperlinkElement5(rdr);
						break;
					case 20:
						this.extLst = new OfficeArtExtensionList(rdr);
						break;
					// Unknown children are skipped whole, and so are attribute names from the
					// table (indexes 21 and up) that appear as elements.
					default:
						rdr.skip();
						allowRead = true;
						break;
				}
			}
		}
	}

	/**
	 * Visits every attribute once, matching it first by its qualified name and then by the name
	 * from resolveName, and stores the parsed value in the matching field; attributes that match
	 * neither are ignored.
	 */
	private void readAttributes(XmlReader rdr)
	{
		while (rdr.moveToNextAttribute())
		{
			// Namespace declarations carry no property, so they are skipped before any matching.
			if (("xmlns").equals(rdr.getPrefix()))
				continue;

			// read stays true when the qualified name matched, so the second lookup runs only for
			// attributes not yet handled.
			boolean read = true;

			switch (elementNames.indexOf(rdr.getName()))
			{
				case 21:
					this.kumimoji = parseBoolean(rdr.getValue());
					break;
				case 22:
					this.lang = rdr.getValue();
					break;
				case 23:
					this.altLang = rdr.getValue();
					break;
				case 24:
					// sz is parsed as an integer in hundredths, so "1800" becomes 18.0.
					this.size = XmlNumberConverter.toInt32(rdr.getValue()) / 100.0F;
					break;
				case 25:
					this.bold = parseBoolean(rdr.getValue());
					break;
				case 26:
					this.italic = parseBoolean(rdr.getValue());
					break;
				case 27:
					this.underline = UnderlineStyle.fromName(rdr.getValue());
					break;
				case 28:
					// strike codes come from WriteContext.fromName and are written back with
					// WriteContext.toName, so the two must stay paired.
					this.strike = WriteContext.fromName(rdr.getValue());
					break;
				case 29:
					// kern uses hundredths as well, so "1200" becomes 12.0.
					this.kerning = XmlNumberConverter.toInt32(rdr.getValue()) / 100.0F;
					break;
				case 30:
					this.capitalization = TextCapsType.fromName(rdr.getValue());
					break;
				case 31:
					// spc may be negative, so "-50" becomes -0.5.
					this.spacing = XmlNumberConverter.toInt32(rdr.getValue()) / 100.0F;
					break;
				case 32:
					this.normalizeH = parseBoolean(rdr.getValue());
					break;
				case 33:
				{
					String value = rdr.getValue();
					// baseline takes two forms. A trailing '%' gives a percentage stored as
					// written, so "30%" becomes 30.0. Otherwise the value is read as thousandths,
					// so "30000" becomes 30.0. An empty value throws in charAt. The plain form may
					// be negative, so "-25000" becomes -25.0.
					this.baseline = (value.charAt(value.length() - 1) == '%') ? (float) XmlNumberConverter.toDouble(StringUtil.substring(value, 0, value.length() - 1)) : XmlNumberConverter.toInt32(value) / 1000.0F;
					break;
				}
				case 34:
					this.noProof = parseBoolean(rdr.getValue());
					break;
				case 35:
					this.dirty = XmlNumberConverter.toBoolean(rdr.getValue());
					break;
				case 36:
					this.error = XmlNumberConverter.toBoolean(rdr.getValue());
					break;
				case 37:
					this.smartTagClean = XmlNumberConverter.toBoolean(rdr.getValue());
					break;
				case 38:
					// The mask keeps only the low 32 bits as a non-negative long, so the field
					// ends up between 0 and 4294967295.
					this.smartTagId = XmlNumberConverter.toUInt32(rdr.getValue()) & 0xffffffffL;
					break;
				case 39:
					this.bookmark = rdr.getValue();
					break;
				default:
					read = false;
					break;
			}

			if (!read)
			{
				// Same cases as the first switch, applied to the name from resolveName, so any
				// change to how one attribute is parsed has to be made in both switches.
				switch (elementNames.indexOf(resolveName(rdr)))
				{
					case 21:
						this.kumimoji = parseBoolean(rdr.getValue());
						break;
					case 22:
						this.lang = rdr.getValue();
						break;
					case 23:
						this.altLang = rdr.getValue();
						break;
					case 24:
						this.size = XmlNumberConverter.toInt32(rdr.getValue()) / 100.0F;
						break;
					case 25:
						this.bold = parseBoolean(rdr.getValue());
						break;
					case 26:
						this.italic = parseBoolean(rdr.getValue());
						break;
					case 27:
						this.underline = UnderlineStyle.fromName(rdr.getValue());
						break;
					case 28:
						this.strike = WriteContext.fromName(rdr.getValue());
						break;
					case 29:
						this.kerning = XmlNumberConverter.toInt32(rdr.getValue()) / 100.0F;
						break;
					case 30:
						this.capitalization = TextCapsType.fromName(rdr.getValue());
						break;
					case 31:
						this.spacing = XmlNumberConverter.toInt32(rdr.getValue()) / 100.0F;
						break;
					case 32:
						this.normalizeH = parseBoolean(rdr.getValue());
						break;
					case 33:
					{
						String value = rdr.getValue();
						this.baseline = (value.charAt(value.length() - 1) == '%') ? (float) XmlNumberConverter.toDouble(StringUtil.substring(value, 0, value.length() - 1)) : XmlNumberConverter.toInt32(value) / 1000.0F;
						break;
					}
					case 34:
						this.noProof = parseBoolean(rdr.getValue());
						break;
					case 35:
						this.dirty = XmlNumberConverter.toBoolean(rdr.getValue());
						break;
					case 36:
						this.error = XmlNumberConverter.toBoolean(rdr.getValue());
						break;
					case 37:
						this.smartTagClean = XmlNumberConverter.toBoolean(rdr.getValue());
						break;
					case 38:
						this.smartTagId = XmlNumberConverter.toUInt32(rdr.getValue()) & 0xffffffffL;
						break;
					case 39:
						this.bookmark = rdr.getValue();
						break;
					// An attribute matched by neither name is dropped without an error.
					default:
						break;
				}
			}
		}

		// Returns the reader from its last attribute to the element, which readContent's
		// empty-element test and child loop rely on.
		rdr.moveToElement();
	}

	/**
	 * Fills the object from the reader's current element through the inherited load.
	 */
	public TextCharacterProperties(XmlReader rdr)
	{
		load(rdr);
	}

	/**
	 * Builds an empty object for code to fill through the setters and add methods.
	 */
	public TextCharacterProperties()
	{
		super();
		initialize();
	}

	@Override
	protected void setDefaults()
	{
		// These are the unset markers that writeXml tests; the string and child fields are left at
		// null, which means absent.
		this.kumimoji = -1;
		this.size = Float.NaN;
		this.bold = -1;
		this.italic = -1;
		this.underline = -1;
		this.strike = -1;
		this.kerning = Float.NaN;
		this.capitalization = -1;
		this.spacing = Float.NaN;
		this.normalizeH = -1;
		this.baseline = Float.NaN;
		this.noProof = -1;
		// dirty, err, smtClean and smtId get the values that writeXml treats as defaults, so a
		// freshly built object writes none of them.
		this.dirty = true;
		this.error = false;
		this.smartTagClean = true;
		this.smartTagId = 0;
	}

	@Override
	protected void initDelegates()
	{
		// Each adapter returns a fixed identifier from getDelegateId; each create routes to an add
		// method and so throws if that child already exists. lnSetter and extLstSetter forward to
		// setLn and setExtLst, while the other setter adapters here override only getDelegateId.
		this.lnFactory = new LineProperties.LinePropertiesFactory()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TextCharacterPropertiesElementData.AddLnInternal()";
			}

			@Override
			public LineProperties create()
			{
				return TextCharacterProperties.this.addLn();
			}

		};
		this.lnSetter = new LineProperties.LinePropertiesConsumer()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TextCharacterPropertiesElementData.SetLnInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_LinePropertiesElementData)";
			}

			@Override
			public void accept(LineProperties ln)
			{
				TextCharacterProperties.this.setLn(ln);
			}

		};
		this.fillPropertiesFactory = new NamedElement2.ElementFactory()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TextCharacterPropertiesElementData.AddFillPropertiesInternal(System.String)";
			}

			@Override
			public NamedElement2 create(String elementName)
			{
				// elementName chooses the fill alternative, and names that are not fills throw
				// inside addFillProperties.
				return TextCharacterProperties.this.addFillProperties(elementName);
			}

		};
		this.effectPropertiesFactory = new NamedElement2.ElementFactory()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TextCharacterPropertiesElementData.AddEffectPropertiesInternal(System.String)";
			}

			@Override
			public NamedElement2 create(String elementName)
			{
				return TextCharacterProperties.this.addEffectProperties(elementName);
			}

		};
		this.highlightFactory = new ColorElementData.Getter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TextCharacterPropertiesElementData.AddHighlightInternal()";
			}

			@Override
			public ColorElementData create()
			{
				return TextCharacterProperties.this.addHighlight();
			}

		};
		this.highlightSetter = new ColorElementData.PenClrSetter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TextCharacterPropertiesElementData.SetHighlightInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_ColorElementData)";
			}
		};
		this.textUnderlineLineFactory = new NamedElement2.ElementFactory()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TextCharacterPropertiesElementData.AddTextUnderlineLineInternal(System.String)";
			}

			@Override
			public NamedElement2 create(String elementName)
			{
				return TextCharacterProperties.this.addTextUnderlineLine(elementName);
			}

		};
		this.textUnderlineFillFactory = new NamedElement2.ElementFactory()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TextCharacterPropertiesElementData.AddTextUnderlineFillInternal(System.String)";
			}

			@Override
			public NamedElement2 create(String elementName)
			{
				return TextCharacterProperties.this.addTextUnderlineFill(elementName);
			}

		};
		this.latinFactory = new Typeface.Factory()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TextCharacterPropertiesElementData.AddLatinInternal()";
			}

			@Override
			public Typeface create()
			{
				return TextCharacterProperties.this.addLatin();
			}

		};
		this.latinSetter = new Typeface.Setter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TextCharacterPropertiesElementData.SetLatinInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TextFontElementData)";
			}
		};
		this.eaFactory = new Typeface.Factory()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TextCharacterPropertiesElementData.AddEaInternal()";
			}

			@Override
			public Typeface create()
			{
				return TextCharacterProperties.this.addEa();
			}

		};
		this.eaSetter = new Typeface.Setter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TextCharacterPropertiesElementData.SetEaInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TextFontElementData)";
			}
		};
		this.csFactory = new Typeface.Factory()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TextCharacterPropertiesElementData.AddCsInternal()";
			}

			@Override
			public Typeface create()
			{
				return TextCharacterProperties.this.addCs();
			}

		};
		this.csSetter = new Typeface.Setter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TextCharacterPropertiesElementData.SetCsInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TextFontElementData)";
			}
		};
		this.symFactory = new Typeface.Factory()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TextCharacterPropertiesElementData.AddSymInternal()";
			}

			@Override
			public Typeface create()
			{
				return TextCharacterProperties.this.addSym();
			}

		};
		this.symSetter = new Typeface.Setter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TextCharacterPropertiesElementData.SetSymInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TextFontElementData)";
			}
		};
		this.hlinkClickFactory = new HyperlinkElement5.HyperlinkCreator()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TextCharacterPropertiesElementData.AddHlinkClickInternal()";
			}

			@Override
			public HyperlinkElement5 create()
			{
				return TextCharacterProperties.this.addHlinkClick();
			}

		};
		this.hlinkClickSetter = new HyperlinkElement5.HyperlinkSetter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TextCharacterPropertiesElementData.SetHlinkClickInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_HyperlinkElementData)";
			}
		};
		this.hlinkMouseOverFactory = new HyperlinkElement5.HyperlinkCreator()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TextCharacterPropertiesElementData.AddHlinkMouseOverInternal()";
			}

			@Override
			public HyperlinkElement5 create()
			{
				return TextCharacterProperties.this.addHlinkMouseOver();
			}

		};
		this.hlinkMouseOverSetter = new HyperlinkElement5.HyperlinkSetter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TextCharacterPropertiesElementData.SetHlinkMouseOverInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_HyperlinkElementData)";
			}
		};
		this.extLstFactory = new ExtensionListBase.ExtLstFactory()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TextCharacterPropertiesElementData.AddExtLstInternal()";
			}

			@Override
			public ExtensionListBase create()
			{
				return TextCharacterProperties.this.addExtLst();
			}

		};
		this.extLstSetter = new ExtensionListBase.ExtLstSetter2()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TextCharacterPropertiesElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.BaseCT_ExtensionListElementData)";
			}

			@Override
			public void accept(ExtensionListBase el)
			{
				// Forwards to setExtLst, which requires an OfficeArtExtensionList.
				TextCharacterProperties.this.setExtLst(el);
			}

		};
	}

	/**
	 * Nothing is created up front; a child exists only after it is read or added.
	 */
	@Override
	protected void createChildren()
	{
	}

	/**
	 * Opens output through addRelationship, sets every attribute before the first child, writes
	 * children in a fixed order (ln, fill, effect, highlight, underline line, underline fill,
	 * latin, ea, cs, sym, hlinkClick, hlinkMouseOver, extLst), and then closes with
	 * writeEndElement.
	 */
	@Override
	public void writeXml(String name, RelationshipUriResolver resolver, String controlEx)
	{
		resolver.addRelationship(name, controlEx, null);

		// A tri-state byte of 1 writes "1", any other set value writes "0", and -1 writes nothing.
		if (this.kumimoji != -1)
			resolver.setAttributeValue("kumimoji", (this.kumimoji == 1) ? "1" : "0");
		if (this.lang != null)
			resolver.setAttributeValue("lang", this.lang);
		if (this.altLang != null)
			resolver.setAttributeValue("altLang", this.altLang);
		// Scaled back to hundredths and rounded half to even, so 18.0 gives "1800" and 10.125
		// gives 1012.5, which rounds to "1012".
		if (!Single.isNaN(this.size))
			resolver.setAttributeValue("sz", XmlNumberConverter.formatValue(com.aspose.slides.internal.od.TypeChecks.convert(MathHelper.roundToEven(this.size * 100), 14)));
		if (this.bold != -1)
			resolver.setAttributeValue("b", (this.bold == 1) ? "1" : "0");
		if (this.italic != -1)
			resolver.setAttributeValue("i", (this.italic == 1) ? "1" : "0");
		if (this.underline != -1)
			resolver.setAttributeValue("u", UnderlineStyle.toName(this.underline));
		if (this.strike != -1)
			resolver.setAttributeValue("strike", WriteContext.toName(this.strike));
		if (!Single.isNaN(this.kerning))
			resolver.setAttributeValue("kern", XmlNumberConverter.formatValue(com.aspose.slides.internal.od.TypeChecks.convert(MathHelper.roundToEven(this.kerning * 100), 14)));
		if (this.capitalization != -1)
			resolver.setAttributeValue("cap", TextCapsType.toName(this.capitalization));
		if (!Single.isNaN(this.spacing))
			resolver.setAttributeValue("spc", XmlNumberConverter.formatValue(com.aspose.slides.internal.od.TypeChecks.convert(MathHelper.roundToEven(this.spacing * 100), 14)));
		if (this.normalizeH != -1)
			resolver.setAttributeValue("normalizeH", (this.normalizeH == 1) ? "1" : "0");
		if (!Single.isNaN(this.baseline))
		{
			// resolver.mapUris picks the form: when set, the value is written as a percentage with
			// a trailing %, matching the '%' form readAttributes accepts; when clear, it is scaled
			// to thousandths, so -25.0 becomes "-25000".
			if (resolver.mapUris)
				resolver.setAttributeValue("baseline", StringUtil.concat(XmlNumberConverter.formatSingle(this.baseline), "%"));
			else
				resolver.setAttributeValue("baseline", XmlNumberConverter.formatValue(com.aspose.slides.internal.od.TypeChecks.convert(MathHelper.roundToEven(this.baseline * 1000), 14)));
		}
		if (this.noProof != -1)
			resolver.setAttributeValue("noProof", (this.noProof == 1) ? "1" : "0");
		// dirty and smtClean are written only when false and err only when true, so each of them
		// always writes the fixed text "0", "1" and "0" respectively.
		if (!this.dirty)
			resolver.setAttributeValue("dirty", (this.dirty) ? "1" : "0");
		if (this.error)
			resolver.setAttributeValue("err", (this.error) ? "1" : "0");
		if (!this.smartTagClean)
			resolver.setAttributeValue("smtClean", (this.smartTagClean) ? "1" : "0");
		// Only the low 32 bits count, and an id whose low 32 bits are zero is left out.
		if ((this.smartTagId & 0xffffffffL) != 0)
			resolver.setAttributeValue("smtId", XmlNumberConverter.formatUInt32(this.smartTagId));
		if (this.bookmark != null)
			resolver.setAttributeValue("bmk", this.bookmark);

		// Children are written with prefix "a" under the same names readContent recognises.
		if (this.ln != null)
			this.ln.writeXml("a", resolver, "ln");

		if (this.fillProperties != null)
		{
			// The stored name decides both the cast and the element name written; a name outside
			// the fill cases writes nothing.
			switch (elementNames.indexOf(this.fillProperties.getName()))
			{
				case 1:
					((DrawingMlNamespaceElement) this.fillProperties.getValue()).writeXml("a", resolver, this.fillProperties.getName());
					break;
				case 2:
					((ColorChoice2) this.fillProperties.getValue()).writeXml("a", resolver, this.fillProperties.getName());
					break;
				case 3:
					((GradientFill) this.fillProperties.getValue()).writeXml("a", resolver, this.fillProperties.getName());
					break;
				case 4:
					((BlipFillProperties) this.fillProperties.getValue()).writeXml("a", resolver, this.fillProperties.getName());
					break;
				case 5:
					((PatternFillProperties) this.fillProperties.getValue()).writeXml("a", resolver, this.fillProperties.getName());
					break;
				case 6:
					((GroupFillData) this.fillProperties.getValue()).writeXml("a", resolver, this.fillProperties.getName());
					break;
				default:
					break;
			}
		}

		if (this.effectProperties != null)
		{
			switch (elementNames.indexOf(this.effectProperties.getName()))
			{
				case 7:
					((EffectListParser) this.effectProperties.getValue()).writeXml("a", resolver, this.effectProperties.getName());
					break;
				case 8:
					((EffectDagData) this.effectProperties.getValue()).writeXml("a", resolver, this.effectProperties.getName());
					break;
				default:
					break;
			}
		}

		if (this.highlight != null)
			this.highlight.writeXml("a", resolver, "highlight");

		// Underline line and fill follow the same name-driven cast as fill and effect.
		if (this.textUnderlineLine != null)
		{
			switch (elementNames.indexOf(this.textUnderlineLine.getName()))
			{
				case 10:
					((TextUnderlineLineFollowText) this.textUnderlineLine.getValue()).writeXml("a", resolver, this.textUnderlineLine.getName());
					break;
				case 11:
					((LineProperties) this.textUnderlineLine.getValue()).writeXml("a", resolver, this.textUnderlineLine.getName());
					break;
				default:
					break;
			}
		}

		if (this.textUnderlineFill != null)
		{
			switch (elementNames.indexOf(this.textUnderlineFill.getName()))
			{
				case 12:
					((EmptyElement5) this.textUnderlineFill.getValue()).writeXml("a", resolver, this.textUnderlineFill.getName());
					break;
				case 13:
					((TextUnderlineFillProperties) this.textUnderlineFill.getValue()).writeXml("a", resolver, this.textUnderlineFill.getName());
					break;
				default:
					break;
			}
		}

		if (this.latin != null)
			this.latin.writeXml("a", resolver, "latin");
		if (this.ea != null)
			this.ea.writeXml("a", resolver, "ea");
		if (this.cs != null)
			this.cs.writeXml("a", resolver, "cs");
		if (this.sym != null)
			this.sym.writeXml("a", resolver, "sym");
		if (this.hlinkClick != null)
			this.hlinkClick.writeXml("a", resolver, "hlinkClick");
		if (this.hlinkMouseOver != null)
			this.hlinkMouseOver.writeXml("a", resolver, "hlinkMouseOver");
		if (this.extLst != null)
			this.extLst.writeXml("a", resolver, "extLst");

		// Closes the element opened by addRelationship and must come after every child.
		resolver.writeEndElement();
	}

	public final LineProperties.LinePropertiesFactory getLnFactory()
	{
		return this.lnFactory;
	}

	/**
	 * Creates, stores and returns an empty ln for the caller to fill; it throws if ln is already
	 * present, whether it came from XML or from an earlier call.
	 */
	private LineProperties addLn()
	{
		if (this.ln != null)
			throw new Exception("Only one <ln> element can be added.");

		this.ln = new LineProperties();
		return this.ln;
	}

	/**
	 * Replaces ln with no duplicate check, and null removes it from output.
	 */
	private void setLn(LineProperties ln)
	{
		this.ln = ln;
	}

	public final ColorElementData.Getter getHighlightFactory()
	{
		return this.highlightFactory;
	}

	/**
	 * Same one-only rule as addLn, applied to highlight.
	 */
	private ColorElementData addHighlight()
	{
		if (this.highlight != null)
			throw new Exception("Only one <highlight> element can be added.");

		this.highlight = new ColorElementData();
		return this.highlight;
	}

	public final Typeface.Factory getLatinFactory()
	{
		return this.latinFactory;
	}

	/**
	 * The four font add methods follow the same rule, each guarding only its own field, so adding
	 * latin and then ea works.
	 */
	private Typeface addLatin()
	{
		if (this.latin != null)
			throw new Exception("Only one <latin> element can be added.");

		this.latin = new Typeface();
		return this.latin;
	}

	public final Typeface.Factory getEaFactory()
	{
		return this.eaFactory;
	}

	private Typeface addEa()
	{
		if (this.ea != null)
			throw new Exception("Only one <ea> element can be added.");

		this.ea = new Typeface();
		return this.ea;
	}

	public final Typeface.Factory getCsFactory()
	{
		return this.csFactory;
	}

	private Typeface addCs()
	{
		if (this.cs != null)
			throw new Exception("Only one <cs> element can be added.");

		this.cs = new Typeface();
		return this.cs;
	}

	public final Typeface.Factory getSymFactory()
	{
		return this.symFactory;
	}

	private Typeface addSym()
	{
		if (this.sym != null)
			throw new Exception("Only one <sym> element can be added.");

		this.sym = new Typeface();
		return this.sym;
	}

	public final HyperlinkElement5.HyperlinkCreator getHlinkClickFactory()
	{
		return this.hlinkClickFactory;
	}

	/**
	 * Both hyperlink add methods follow the same one-only rule.
	 */
	private HyperlinkElement5 addHlinkClick()
	{
		if (this.hlinkClick != null)
			throw new Exception("Only one <hlinkClick> element can be added.");

		this.hlinkClick = new HyperlinkElement5();
		return this.hlinkClick;
	}

	public final HyperlinkElement5.HyperlinkCreator getHlinkMouseOverFactory()
	{
		return this.hlinkMouseOverFactory;
	}

	private HyperlinkElement5 addHlinkMouseOver()
	{
		if (this.hlinkMouseOver != null)
			throw new Exception("Only one <hlinkMouseOver> element can be added.");

		this.hlinkMouseOver = new HyperlinkElement5();
		return this.hlinkMouseOver;
	}

	/**
	 * Creates an OfficeArtExtensionList, the only extension list type setExtLst accepts.
	 */
	private ExtensionListBase addExtLst()
	{
		if (this.extLst != null)
			throw new Exception("Only one <extLst> element can be added.");

		this.extLst = new OfficeArtExtensionList();
		return this.extLst;
	}

	private void setExtLst(ExtensionListBase el)
	{
		// The cast throws ClassCastException for any other ExtensionListBase subtype; null is
		// accepted and removes the list from output.
		this.extLst = (OfficeArtExtensionList) el;
	}

	public final NamedElement2.ElementFactory getEffectPropertiesFactory()
	{
		return this.effectPropertiesFactory;
	}

	/**
	 * The existing-value check runs first, so a second call throws even with a valid name. Only
	 * effectLst or effectDag are accepted; any other name, even one in elementNames such as "ln",
	 * throws "Wrong element" and stores nothing.
	 */
	private NamedElement2 addEffectProperties(String elementName)
	{
		if (this.effectProperties != null)
			throw new Exception("EffectProperties already is initialized.");

		switch (elementNames.indexOf(elementName))
		{
			case 7:
				this.effectProperties = new NamedElement2("effectLst", new EffectListParser());
				break;
			case 8:
				this.effectProperties = new NamedElement2("effectDag", new EffectDagData());
				break;
			default:
				throw new Exception(StringUtil.concat("Wrong element: ", elementName));
		}

		return this.effectProperties;
	}

	public final NamedElement2.ElementFactory getFillPropertiesFactory()
	{
		return this.fillPropertiesFactory;
	}

	/**
	 * Accepts the six fill names at indexes 1 to 6, e.g. "solidFill" (index 2) stores an empty
	 * ColorChoice2 under that name; a second call throws before the name is checked.
	 */
	private NamedElement2 addFillProperties(String elementName)
	{
		if (this.fillProperties != null)
			throw new Exception("FillProperties already is initialized.");

		switch (elementNames.indexOf(elementName))
		{
			case 1:
				this.fillProperties = new NamedElement2("noFill", new DrawingMlNamespaceElement());
				break;
			case 2:
				this.fillProperties = new NamedElement2("solidFill", new ColorChoice2());
				break;
			case 3:
				this.fillProperties = new NamedElement2("gradFill", new GradientFill());
				break;
			case 4:
				this.fillProperties = new NamedElement2("blipFill", new BlipFillProperties());
				break;
			case 5:
				this.fillProperties = new NamedElement2("pattFill", new PatternFillProperties());
				break;
			case 6:
				this.fillProperties = new NamedElement2("grpFill", new GroupFillData());
				break;
			default:
				throw new Exception(StringUtil.concat("Wrong element: ", elementName));
		}

		return this.fillProperties;
	}

	public final NamedElement2.ElementFactory getTextUnderlineFillFactory()
	{
		return this.textUnderlineFillFactory;
	}

	/**
	 * Accepts only uFillTx or uFill, under the same rules as addFillProperties.
	 */
	private NamedElement2 addTextUnderlineFill(String elementName)
	{
		if (this.textUnderlineFill != null)
			throw new Exception("TextUnderlineFill already is initialized.");

		switch (elementNames.indexOf(elementName))
		{
			case 12:
				this.textUnderlineFill = new NamedElement2("uFillTx", new EmptyElement5());
				break;
			case 13:
				this.textUnderlineFill = new NamedElement2("uFill", new TextUnderlineFillProperties());
				break;
			default:
				throw new Exception(StringUtil.concat("Wrong element: ", elementName));
		}

		return this.textUnderlineFill;
	}

	public final NamedElement2.ElementFactory getTextUnderlineLineFactory()
	{
		return this.textUnderlineLineFactory;
	}

	/**
	 * Accepts only uLnTx or uLn; uLn creates an empty LineProperties independent of the ln field.
	 */
	private NamedElement2 addTextUnderlineLine(String elementName)
	{
		if (this.textUnderlineLine != null)
			throw new Exception("TextUnderlineLine already is initialized.");

		switch (elementNames.indexOf(elementName))
		{
			case 10:
				this.textUnderlineLine = new NamedElement2("uLnTx", new TextUnderlineLineFollowText());
				break;
			case 11:
				this.textUnderlineLine = new NamedElement2("uLn", new LineProperties());
				break;
			default:
				throw new Exception(StringUtil.concat("Wrong element: ", elementName));
		}

		return this.textUnderlineLine;
	}

	/**
	 * Returns -1 when unset; writeXml writes 1 as "1" and any other set value as "0".
	 */
	public final byte getKumimoji()
	{
		return this.kumimoji;
	}

	public final void setKumimoji(byte value)
	{
		this.kumimoji = value;
	}

	public final String getLang()
	{
		return this.lang;
	}

	public final void setLang(String value)
	{
		this.lang = value;
	}

	public final String getAltLang()
	{
		return this.altLang;
	}

	public final void setAltLang(String value)
	{
		this.altLang = value;
	}

	public final float getSize()
	{
		return this.size;
	}

	/**
	 * Takes the already divided value, e.g. 18.0 for sz 1800; NaN removes the attribute from
	 * output.
	 */
	public final void setSize(float value)
	{
		this.size = value;
	}

	public final byte getBold()
	{
		return this.bold;
	}

	public final void setBold(byte value)
	{
		this.bold = value;
	}

	public final byte getItalic()
	{
		return this.italic;
	}

	public final void setItalic(byte value)
	{
		this.italic = value;
	}

	public final byte getUnderline()
	{
		return this.underline;
	}

	/**
	 * Takes a code from UnderlineStyle, which writeXml turns back into a name; -1 removes the
	 * attribute.
	 */
	public final void setUnderline(byte value)
	{
		this.underline = value;
	}

	public final byte getStrike()
	{
		return this.strike;
	}

	public final void setStrike(byte value)
	{
		this.strike = value;
	}

	public final float getKerning()
	{
		return this.kerning;
	}

	public final void setKerning(float value)
	{
		this.kerning = value;
	}

	public final byte getCapitalization()
	{
		return this.capitalization;
	}

	public final void setCapitalization(byte value)
	{
		this.capitalization = value;
	}

	public final float getSpacing()
	{
		return this.spacing;
	}

	public final void setSpacing(float value)
	{
		this.spacing = value;
	}

	public final byte getNormalizeH()
	{
		return this.normalizeH;
	}

	public final void setNormalizeH(byte value)
	{
		this.normalizeH = value;
	}

	public final float getBaseline()
	{
		return this.baseline;
	}

	/**
	 * NaN removes the attribute; otherwise the value is written as a percentage or in thousandths
	 * depending on resolver.mapUris.
	 */
	public final void setBaseline(float value)
	{
		this.baseline = value;
	}

	public final byte getNoProof()
	{
		return this.noProof;
	}

	public final void setNoProof(byte value)
	{
		this.noProof = value;
	}

	/**
	 * Only false reaches the output; true matches the default and is not written.
	 */
	public final void setDirty(boolean value)
	{
		this.dirty = value;
	}

	public final boolean isError()
	{
		return this.error;
	}

	public final void setError(boolean value)
	{
		this.error = value;
	}

	public final boolean isSmartTagClean()
	{
		return this.smartTagClean;
	}

	public final void setSmartTagClean(boolean value)
	{
		this.smartTagClean = value;
	}

	public final long getSmartTagId()
	{
		return this.smartTagId;
	}

	/**
	 * Only the low 32 bits are written, so 4294967296 has zero low bits and writes nothing.
	 */
	public final void setSmartTagId(long value)
	{
		this.smartTagId = value;
	}

	public final String getBookmark()
	{
		return this.bookmark;
	}

	public final void setBookmark(String value)
	{
		this.bookmark = value;
	}

	/**
	 * Returns the stored child itself, so changes made through it appear in the next writeXml.
	 */
	public final LineProperties getLn()
	{
		return this.ln;
	}

	public final NamedElement2 getFillProperties()
	{
		return this.fillProperties;
	}

	public final NamedElement2 getEffectProperties()
	{
		return this.effectProperties;
	}

	public final ColorElementData getHighlight()
	{
		return this.highlight;
	}

	public final NamedElement2 getTextUnderlineLine()
	{
		return this.textUnderlineLine;
	}

	public final NamedElement2 getTextUnderlineFill()
	{
		return this.textUnderlineFill;
	}

	public final Typeface getLatin()
	{
		return this.latin;
	}

	public final Typeface getEa()
	{
		return this.ea;
	}

	public final Typeface getCs()
	{
		return this.cs;
	}

	public final Typeface getSym()
	{
		return this.sym;
	}

	public final HyperlinkElement5 getHlinkClick()
	{
		return this.hlinkClick;
	}

	public final HyperlinkElement5 getHlinkMouseOver()
	{
		return this.hlinkMouseOver;
	}

	/**
	 * Callback type that takes a finished property set, for an owner that receives one.
	 */
	public abstract static class CharPropertiesSetter extends ConversionBase
	{
		public abstract void accept(TextCharacterProperties charProperties);
	}

	/**
	 * Callback type that yields a property set for an owner that needs one.
	 */
	public abstract static class CharPropertiesGetter extends ConversionBase
	{
		public abstract TextCharacterProperties create();
	}
}
