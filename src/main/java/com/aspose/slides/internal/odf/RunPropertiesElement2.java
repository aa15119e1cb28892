/*
 * Reads and writes a run-properties element. readContent walks the child elements of one XML
 * element, looks each name up in the fixed ELEMENT_NAMES table and builds the matching typed child
 * object into its own field. writeXml writes every non-null field back under the "w" prefix, in
 * the same table order. The forty child fields are the state the two paths share: a null field
 * means the child was absent, and it is left out when writing. initDelegates fills a second set of
 * eighty fields with anonymous subclasses that only report a fixed identifier string.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.od.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

/**
 * Extends BaseElement and overrides its readContent, setDefaults, initDelegates, writeXml and
 * createChildren; setDefaults and createChildren have empty bodies here.
 */
public class RunPropertiesElement2 extends BaseElement
{
	/**
	 * Expects the reader to be on the start of the element to read. It returns with the reader on
	 * the type-15 node that carries the same name, or wherever read() reported the end of input.
	 */
	@Override
	protected void readContent(XmlReader reader)
	{
		// The name is taken first, while the reader is still on the element itself, because the
		// stop test compares against it. Matching is by name only, so any type-15 node with this
		// same name that the loop reaches ends it, nested or not.
		String endNodeName = reader.getName();
		readAttributes(reader);

		// An empty element has no children and no closing node to wait for. Returning here leaves
		// every child field as it was, which is null for a fresh object. Without this check the
		// loop would read on, past the element, looking for a closing node that never comes.
		if (reader.isEmpty())
		{
			// Nothing was parsed, so writeXml on this object later emits only the two resolver
			// calls and no children.
			return;
		}

		// Starts false so that the first pass calls read() and moves off the start element onto
		// its first child node.
		boolean skip = false;
		// After reader.skip() the reader already sits on the node after the skipped subtree. While
		// skip is set, the loop looks at that node without calling read(), so no sibling and no
		// end tag is stepped over. Any other node first advances with read().
		while (skip || reader.read())
		{
			// Stop test: a node of type 15 together with the starting name. If read() returns
			// false first, the loop also ends, keeping whatever fields were filled so far and
			// raising no error.
			if (reader.getNodeType() == 15 && StringUtil.isEqual(reader.getName(), endNodeName))
			{
				// Breaking here leaves the reader on that closing node, so the caller moves on
				// from there.
				break;
			}

			// Cleared before the node is handled, so only the node that directly follows a skip is
			// examined without a read. Every later node goes back to advancing normally.
			skip = false;

			// Only nodes of type 1 are dispatched. Every other node, including a type-15 node
			// whose name differs from the start name, is passed over by the next read().
			if (reader.getNodeType() != 1)
			{
				continue;
			}

			// The case number is the name's position in ELEMENT_NAMES, so the table and these
			// cases must stay in step. Example: "b" sits at position 2, so case 2 builds bold;
			// "sz" sits at 23, so case 23 builds sz. Each case overwrites its field, so if a child
			// name appears twice, the later one wins.
			switch (ELEMENT_NAMES.indexOf(reader.getName()))
			{
				// Each case hands the reader to the child's constructor and stores the result.
				// After it returns, the loop calls read() again, so the node that each constructor
				// leaves the reader on decides what is examined next.
				case 0:
					rStyle = new StringValueElement2(reader);
					break;

				case 1:
					rFonts = new RunFontProperties(reader);
					break;

				case 2:

					// The on/off children from b through webHidden, positions 2 to 17, all share
					// UnsignedValueElement. Only the field they land in, and the local name used
					// when writing, tell them apart.
					bold = new UnsignedValueElement(reader);
					break;
				case 3:

					boldCs = new UnsignedValueElement(reader);
					break;
				case 4:

					italic = new UnsignedValueElement(reader);
					break;
				case 5:

					italicCs = new UnsignedValueElement(reader);
					break;
				case 6:
					caps = new UnsignedValueElement(reader);
					break;

				case 7:
					smallCaps = new UnsignedValueElement(reader);
					break;
				case 8:
					strike = new UnsignedValueElement(reader);
					break;

				case 9:
					dstrike = new UnsignedValueElement(reader);
					break;

				case 10:

					outline = new UnsignedValueElement(reader);
					break;

				case 11:
					shadow = new UnsignedValueElement(reader);
					break;
				case 12:

					emboss = new UnsignedValueElement(reader);
					break;

				case 13:
					imprint = new UnsignedValueElement(reader);
					break;

				case 14:

					noProof = new UnsignedValueElement(reader);
					break;

				case 15:
					snapToGrid = new UnsignedValueElement(reader);
					break;

				case 16:
					vanish = new UnsignedValueElement(reader);
					break;

				case 17:
					webHidden = new UnsignedValueElement(reader);
					break;

				case 18:

					// color starts the run of positions 18 to 31. Each of these maps to its own
					// element type, except kern, sz and szCs, which all use UnsignedValueProperty.
					color = new ColorElement(reader);
					break;

				case 19:
					spacing = new CountValueElement(reader);
					break;

				case 20:
					// This field is named w, like the "w" prefix used in writeXml, but it simply
					// holds the child read at position 20.
					w = new ValIntElement(reader);
					break;

				case 21:
					kern = new UnsignedValueProperty(reader);
					break;

				case 22:

					position = new IntValueElement3(reader);
					break;

				case 23:
					sz = new UnsignedValueProperty(reader);
					break;

				case 24:

					szCs = new UnsignedValueProperty(reader);
					break;

				case 25:
					highlight = new ShortValueProperty(reader);
					break;

				case 26:
					u = new UnderlineElement(reader);
					break;

				case 27:

					effect = new ValEnumElement(reader);
					break;

				case 28:
					bdr = new BorderElement(reader);
					break;
				case 29:
					shd = new ShadingElement(reader);
					break;

				case 30:
					fitText = new ValueIdProperty(reader);
					break;
				case 31:
					vertAlign = new ValTypeElement(reader);
					break;
				case 32:
					// rtl and cs, like specVanish and oMath at 37 and 38, go back to
					// UnsignedValueElement, the type used for positions 2 to 17.
					rtl = new UnsignedValueElement(reader);
					break;
				case 33:

					cs = new UnsignedValueElement(reader);
					break;
				case 34:

					em = new ValueData(reader);
					break;
				case 35:

					lang = new LanguageElement(reader);
					break;
				case 36:
					eastAsianLayout = new EastAsianLayoutData(reader);
					break;
				case 37:
					specVanish = new UnsignedValueElement(reader);
					break;
				case 38:
					oMath = new UnsignedValueElement(reader);
					break;

				case 39:
					// rPrChange is the last name in the table, at index 39. A name not in the
					// table reaches default.
					rPrChange = new RPrChangeElement(reader);
					break;

				default:
				{
					// An unrecognised child is dropped. skip() moves past its whole subtree, and
					// setting the flag stops the loop from calling read() on top of that, which
					// would step over the node that follows.
					reader.skip();
					skip = true;
				}
				break;
			}
		}
	}

	/**
	 * Called once from readContent while the reader is still on the start element, before the
	 * empty check.
	 */
	private void readAttributes(XmlReader reader)
	{
	}

	/**
	 * Parsing goes through the inherited readFrom with the given reader.
	 */
	public RunPropertiesElement2(XmlReader reader)
	{
		readFrom(reader);
	}

	/**
	 * Creates an object without a reader. Only readContent assigns the child fields in this class,
	 * so they stay null and writeXml makes only its two resolver calls.
	 */
	public RunPropertiesElement2()
	{
		initialize();
	}

	/**
	 * No defaults are applied, so a child absent from the input stays null and is not written
	 * back.
	 */
	@Override
	protected void setDefaults()
	{
	}

	/**
	 * Assigns every adder and setter field, one pair per child name, in ELEMENT_NAMES order. Each
	 * pair is built from anonymous subclasses of types nested in that child's class. Each instance
	 * overrides only getDelegateId to return a fixed string: the Add form ends in an empty
	 * parameter list, and the Set form names one parameter type.
	 */
	@Override
	protected void initDelegates()
	{
		// The rStyle pair takes both of its types from StringValueElement2, the type of the rStyle
		// field; every later pair likewise draws its types from its own child's class.
		rStyleAdder = new StringValueElement2.StringValueAdder()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_RPrElementData.AddRStyleInternal()";
			}
		};
		rStyleSetter = new StringValueElement2.StringValueSetter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_RPrElementData.SetRStyleInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_StringElementData)";
			}
		};
		// For rFonts the pair is RunFontProperties.ContainerBase and ParentBase. The same two
		// nested names recur for UnsignedValueProperty, ShortValueProperty and ValueIdProperty.
		rFontsAdder = new RunFontProperties.ContainerBase()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_RPrElementData.AddRFontsInternal()";
			}
		};
		rFontsSetter = new RunFontProperties.ParentBase()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_RPrElementData.SetRFontsInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_FontsElementData)";
			}
		};
		// The on/off children use UnsignedValueElement.ItemChoice as the adder and ValueChoice as
		// the setter. The sixteen pairs from bold to webHidden differ only in the identifier they
		// return.
		boldAdder = new UnsignedValueElement.ItemChoice()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_RPrElementData.AddBInternal()";
			}
		};
		boldSetter = new UnsignedValueElement.ValueChoice()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_RPrElementData.SetBInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_OnOffElementData)";
			}
		};
		boldCsAdder = new UnsignedValueElement.ItemChoice()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_RPrElementData.AddBCsInternal()";
			}
		};
		boldCsSetter = new UnsignedValueElement.ValueChoice()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_RPrElementData.SetBCsInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_OnOffElementData)";
			}
		};
		italicAdder = new UnsignedValueElement.ItemChoice()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_RPrElementData.AddIInternal()";
			}
		};
		italicSetter = new UnsignedValueElement.ValueChoice()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_RPrElementData.SetIInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_OnOffElementData)";
			}
		};
		italicCsAdder = new UnsignedValueElement.ItemChoice()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_RPrElementData.AddICsInternal()";
			}
		};
		italicCsSetter = new UnsignedValueElement.ValueChoice()
		{
			@Override
			public String getDelegateId()
			{
				return
						"Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_RPrElementData.SetICsInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_OnOffElementData)";
			}
		};
		capsAdder = new UnsignedValueElement.ItemChoice()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_RPrElementData.AddCapsInternal()";
			}
		};
		capsSetter = new UnsignedValueElement.ValueChoice()
		{
			@Override
			public String getDelegateId()
			{
				return
						"Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_RPrElementData.SetCapsInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_OnOffElementData)";
			}
		};
		smallCapsAdder = new UnsignedValueElement.ItemChoice()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_RPrElementData.AddSmallCapsInternal()";
			}
		};
		smallCapsSetter = new UnsignedValueElement.ValueChoice()
		{
			@Override
			public String getDelegateId()
			{
				return
						"Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_RPrElementData.SetSmallCapsInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_OnOffElementData)";
			}
		};
		strikeAdder = new UnsignedValueElement.ItemChoice()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_RPrElementData.AddStrikeInternal()";
			}
		};
		strikeSetter = new UnsignedValueElement.ValueChoice()
		{
			@Override
			public String getDelegateId()
			{
				return
						"Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_RPrElementData.SetStrikeInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_OnOffElementData)";
			}
		};
		dstrikeAdder = new UnsignedValueElement.ItemChoice()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_RPrElementData.AddDstrikeInternal()";
			}
		};
		dstrikeSetter = new UnsignedValueElement.ValueChoice()
		{
			@Override
			public String getDelegateId()
			{
				return
						"Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_RPrElementData.SetDstrikeInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_OnOffElementData)";
			}
		};
		outlineAdder = new UnsignedValueElement.ItemChoice()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_RPrElementData.AddOutlineInternal()";
			}
		};
		outlineSetter = new UnsignedValueElement.ValueChoice()
		{
			@Override
			public String getDelegateId()
			{
				return
						"Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_RPrElementData.SetOutlineInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_OnOffElementData)";
			}
		};
		shadowAdder = new UnsignedValueElement.ItemChoice()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_RPrElementData.AddShadowInternal()";
			}
		};
		shadowSetter = new UnsignedValueElement.ValueChoice()
		{
			@Override
			public String getDelegateId()
			{
				return
						"Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_RPrElementData.SetShadowInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_OnOffElementData)";
			}
		};
		embossAdder = new UnsignedValueElement.ItemChoice()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_RPrElementData.AddEmbossInternal()";
			}
		};
		embossSetter = new UnsignedValueElement.ValueChoice()
		{
			@Override
			public String getDelegateId()
			{
				return
						"Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_RPrElementData.SetEmbossInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_OnOffElementData)";
			}
		};
		imprintAdder = new UnsignedValueElement.ItemChoice()
		{
			@Override
			public String getDelegateId()
			{
				return
						"Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_RPrElementData.AddImprintInternal()";
			}
		};
		imprintSetter = new UnsignedValueElement.ValueChoice()
		{
			@Override
			public String getDelegateId()
			{
				return
						"Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_RPrElementData.SetImprintInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_OnOffElementData)";
			}
		};
		noProofAdder = new UnsignedValueElement.ItemChoice()
		{
			@Override
			public String getDelegateId()
			{
				return
						"Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_RPrElementData.AddNoProofInternal()";
			}
		};
		noProofSetter = new UnsignedValueElement.ValueChoice()
		{
			@Override
			public String getDelegateId()
			{
				return
						"Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_RPrElementData.SetNoProofInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_OnOffElementData)";
			}
		};
		snapToGridAdder = new UnsignedValueElement.ItemChoice()
		{
			@Override
			public String getDelegateId()
			{
				return
						"Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_RPrElementData.AddSnapToGridInternal()";
			}
		};
		snapToGridSetter = new UnsignedValueElement.ValueChoice()
		{
			@Override
			public String getDelegateId()
			{
				return
						"Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_RPrElementData.SetSnapToGridInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_OnOffElementData)";
			}
		};
		vanishAdder = new UnsignedValueElement.ItemChoice()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_RPrElementData.AddVanishInternal()";
			}
		};
		vanishSetter = new UnsignedValueElement.ValueChoice()
		{
			@Override
			public String getDelegateId()
			{
				return
						"Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_RPrElementData.SetVanishInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_OnOffElementData)";
			}
		};
		webHiddenAdder = new UnsignedValueElement.ItemChoice()
		{
			@Override
			public String getDelegateId()
			{
				return
						"Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_RPrElementData.AddWebHiddenInternal()";
			}
		};
		webHiddenSetter = new UnsignedValueElement.ValueChoice()
		{
			@Override
			public String getDelegateId()
			{
				return
						"Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_RPrElementData.SetWebHiddenInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_OnOffElementData)";
			}
		};
		// From color onward each child has its own nested pair types again, except kern, sz and
		// szCs, which all take UnsignedValueProperty.ContainerBase and ParentBase.
		colorAdder = new ColorElement.ColorAdder()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_RPrElementData.AddColorInternal()";
			}
		};
		colorSetter = new ColorElement.ColorSetter()
		{
			@Override
			public String getDelegateId()
			{
				return
						"Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_RPrElementData.SetColorInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_ColorElementData)";
			}
		};
		// spacing uses CountValueElement.IntReader as its adder and EnumReader as its setter. The
		// same IntReader and EnumReader pairing appears for position and shd, each drawn from its
		// own class.
		spacingAdder = new CountValueElement.IntReader()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_RPrElementData.AddSpacingInternal()";
			}
		};
		spacingSetter = new CountValueElement.EnumReader()
		{
			@Override
			public String getDelegateId()
			{
				return
						"Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_RPrElementData.SetSpacingInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_SignedTwipsMeasureElementData)";
			}
		};
		// w, u, effect and vertAlign each pair an ElementTypeC adder with an ElementTypeA setter,
		// taken from their own classes.
		wAdder = new ValIntElement.ElementTypeC()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_RPrElementData.AddWInternal()";
			}
		};
		wSetter = new ValIntElement.ElementTypeA()
		{
			@Override
			public String getDelegateId()
			{
				return
						"Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_RPrElementData.SetWInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_TextScaleElementData)";
			}
		};
		kernAdder = new UnsignedValueProperty.ContainerBase()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_RPrElementData.AddKernInternal()";
			}
		};
		kernSetter = new UnsignedValueProperty.ParentBase()
		{
			@Override
			public String getDelegateId()
			{
				return
						"Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_RPrElementData.SetKernInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_HpsMeasureElementData)";
			}
		};
		positionAdder = new IntValueElement3.IntReader()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_RPrElementData.AddPositionInternal()";
			}
		};
		positionSetter = new IntValueElement3.EnumReader()
		{
			@Override
			public String getDelegateId()
			{
				return
						"Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_RPrElementData.SetPositionInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_SignedHpsMeasureElementData)";
			}
		};
		szAdder = new UnsignedValueProperty.ContainerBase()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_RPrElementData.AddSzInternal()";
			}
		};
		szSetter = new UnsignedValueProperty.ParentBase()
		{
			@Override
			public String getDelegateId()
			{
				return
						"Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_RPrElementData.SetSzInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_HpsMeasureElementData)";
			}
		};
		szCsAdder = new UnsignedValueProperty.ContainerBase()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_RPrElementData.AddSzCsInternal()";
			}
		};
		szCsSetter = new UnsignedValueProperty.ParentBase()
		{
			@Override
			public String getDelegateId()
			{
				return
						"Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_RPrElementData.SetSzCsInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_HpsMeasureElementData)";
			}
		};
		highlightAdder = new ShortValueProperty.ContainerBase()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_RPrElementData.AddHighlightInternal()";
			}
		};
		highlightSetter = new ShortValueProperty.ParentBase()
		{
			@Override
			public String getDelegateId()
			{
				return
						"Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_RPrElementData.SetHighlightInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_HighlightElementData)";
			}
		};
		uAdder = new UnderlineElement.ElementTypeC()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_RPrElementData.AddUInternal()";
			}
		};
		uSetter = new UnderlineElement.ElementTypeA()
		{
			@Override
			public String getDelegateId()
			{
				return
						"Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_RPrElementData.SetUInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_UnderlineElementData)";
			}
		};
		effectAdder = new ValEnumElement.ElementTypeC()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_RPrElementData.AddEffectInternal()";
			}
		};
		effectSetter = new ValEnumElement.ElementTypeA()
		{
			@Override
			public String getDelegateId()
			{
				return
						"Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_RPrElementData.SetEffectInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_TextEffectElementData)";
			}
		};
		bdrAdder = new BorderElement.BorderAdder()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_RPrElementData.AddBdrInternal()";
			}
		};
		bdrSetter = new BorderElement.BorderSetter()
		{
			@Override
			public String getDelegateId()
			{
				return
						"Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_RPrElementData.SetBdrInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_BorderElementData)";
			}
		};
		shdAdder = new ShadingElement.IntReader()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_RPrElementData.AddShdInternal()";
			}
		};
		shdSetter = new ShadingElement.EnumReader()
		{
			@Override
			public String getDelegateId()
			{
				return
						"Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_RPrElementData.SetShdInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_ShdElementData)";
			}
		};
		fitTextAdder = new ValueIdProperty.ContainerBase()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_RPrElementData.AddFitTextInternal()";
			}
		};
		fitTextSetter = new ValueIdProperty.ParentBase()
		{
			@Override
			public String getDelegateId()
			{
				return
						"Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_RPrElementData.SetFitTextInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_FitTextElementData)";
			}
		};
		vertAlignAdder = new ValTypeElement.ElementTypeC()
		{
			@Override
			public String getDelegateId()
			{
				return
						"Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_RPrElementData.AddVertAlignInternal()";
			}
		};
		vertAlignSetter = new ValTypeElement.ElementTypeA()
		{
			@Override
			public String getDelegateId()
			{
				return
						"Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_RPrElementData.SetVertAlignInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_VerticalAlignRunElementData)";
			}
		};
		// rtl and cs return to the UnsignedValueElement ItemChoice and ValueChoice pair, as do
		// specVanish and oMath further down.
		rtlAdder = new UnsignedValueElement.ItemChoice()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_RPrElementData.AddRtlInternal()";
			}
		};
		rtlSetter = new UnsignedValueElement.ValueChoice()
		{
			@Override
			public String getDelegateId()
			{
				return
						"Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_RPrElementData.SetRtlInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_OnOffElementData)";
			}
		};
		csAdder = new UnsignedValueElement.ItemChoice()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_RPrElementData.AddCsInternal()";
			}
		};
		csSetter = new UnsignedValueElement.ValueChoice()
		{
			@Override
			public String getDelegateId()
			{
				return
						"Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_RPrElementData.SetCsInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_OnOffElementData)";
			}
		};
		// em and eastAsianLayout each pair a ValueSetting adder with a TypeSetting setter from
		// their own classes.
		emAdder = new ValueData.ValueSetting()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_RPrElementData.AddEmInternal()";
			}
		};
		emSetter = new ValueData.TypeSetting()
		{
			@Override
			public String getDelegateId()
			{
				return
						"Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_RPrElementData.SetEmInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_EmElementData)";
			}
		};
		langAdder = new LanguageElement.LanguageDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_RPrElementData.AddLangInternal()";
			}
		};
		langSetter = new LanguageElement.LanguageBase()
		{
			@Override
			public String getDelegateId()
			{
				return
						"Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_RPrElementData.SetLangInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_LanguageElementData)";
			}
		};
		eastAsianLayoutAdder = new EastAsianLayoutData.ValueSetting()
		{
			@Override
			public String getDelegateId()
			{
				return
						"Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_RPrElementData.AddEastAsianLayoutInternal()";
			}
		};
		eastAsianLayoutSetter = new EastAsianLayoutData.TypeSetting()
		{
			@Override
			public String getDelegateId()
			{
				return
						"Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_RPrElementData.SetEastAsianLayoutInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_EastAsianLayoutElementData)";
			}
		};
		specVanishAdder = new UnsignedValueElement.ItemChoice()
		{
			@Override
			public String getDelegateId()
			{
				return
						"Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_RPrElementData.AddSpecVanishInternal()";
			}
		};
		specVanishSetter = new UnsignedValueElement.ValueChoice()
		{
			@Override
			public String getDelegateId()
			{
				return
						"Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_RPrElementData.SetSpecVanishInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_OnOffElementData)";
			}
		};
		oMathAdder = new UnsignedValueElement.ItemChoice()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_RPrElementData.AddOMathInternal()";
			}
		};
		oMathSetter = new UnsignedValueElement.ValueChoice()
		{
			@Override
			public String getDelegateId()
			{
				return
						"Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_RPrElementData.SetOMathInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_OnOffElementData)";
			}
		};
		// The last pair, for rPrChange, closes the list in ELEMENT_NAMES order. A new child needs
		// a pair here, two delegate fields, a name in the table, a case in readContent, a field
		// and a write step.
		rPrChangeAdder = new RPrChangeElement.RPrChangeAdder()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_RPrElementData.AddRPrChangeInternal()";
			}
		};
		rPrChangeSetter = new RPrChangeElement.RPrChangeSetter()
		{
			@Override
			public String getDelegateId()
			{
				return
						"Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_RPrElementData.SetRPrChangeInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_RPrChangeElementData)";
			}
		};
	}

	/**
	 * The prefix passed in is used only for this element's own resolver call. Every child is
	 * written with the fixed prefix "w" and a fixed local name, whatever prefix the caller gave.
	 */
	@Override
	public void writeXml(String prefix, RelationshipUriResolver resolver, String elementName)
	{
		// Paired with popScope at the end. Every child write lies between the two calls, so a new
		// child must be written before popScope, not after it.
		resolver.addRelationship(prefix, elementName, null);

		// Each child is written only when its field is non-null, so absent children produce no
		// output. The order of these blocks follows ELEMENT_NAMES and fixes the output order,
		// whatever order the children were read in. Example: input with i before b is written back
		// with b first.
		if (rStyle != null)
		{
			rStyle.writeXml("w", resolver, "rStyle");
		}

		if (rFonts != null)
		{
			rFonts.writeXml("w", resolver, "rFonts");
		}

		if (bold != null)
		{
			bold.writeXml("w", resolver, "b");
		}

		if (boldCs != null)
		{
			boldCs.writeXml("w", resolver, "bCs");
		}

		if (italic != null)
		{
			italic.writeXml("w", resolver, "i");
		}

		if (italicCs != null)
		{
			italicCs.writeXml("w", resolver, "iCs");
		}

		if (caps != null)
		{
			caps.writeXml("w", resolver, "caps");
		}

		if (smallCaps != null)
		{
			smallCaps.writeXml("w", resolver, "smallCaps");
		}

		if (strike != null)
		{
			strike.writeXml("w", resolver, "strike");
		}

		if (dstrike != null)
		{
			dstrike.writeXml("w", resolver, "dstrike");
		}

		if (outline != null)
		{
			outline.writeXml("w", resolver, "outline");
		}

		if (shadow != null)
		{
			shadow.writeXml("w", resolver, "shadow");
		}

		if (emboss != null)
		{
			emboss.writeXml("w", resolver, "emboss");
		}

		if (imprint != null)
		{
			imprint.writeXml("w", resolver, "imprint");
		}

		if (noProof != null)
		{
			noProof.writeXml("w", resolver, "noProof");
		}

		if (snapToGrid != null)
		{
			snapToGrid.writeXml("w", resolver, "snapToGrid");
		}

		if (vanish != null)
		{
			vanish.writeXml("w", resolver, "vanish");
		}

		if (webHidden != null)
		{
			webHidden.writeXml("w", resolver, "webHidden");
		}

		// The local names passed here must match the ELEMENT_NAMES entries. A child written under
		// any other name would reach the default case on the next read and be skipped.
		if (color != null)
		{
			color.writeXml("w", resolver, "color");
		}

		if (spacing != null)
		{
			spacing.writeXml("w", resolver, "spacing");
		}

		// The first "w" is the prefix; the third argument is the local name of the child held in
		// the field w.
		if (w != null)
		{
			w.writeXml("w", resolver, "w");
		}

		if (kern != null)
		{
			kern.writeXml("w", resolver, "kern");
		}

		if (position != null)
		{
			position.writeXml("w", resolver, "position");
		}

		if (sz != null)
		{
			sz.writeXml("w", resolver, "sz");
		}

		if (szCs != null)
		{
			szCs.writeXml("w", resolver, "szCs");
		}

		if (highlight != null)
		{
			highlight.writeXml("w", resolver, "highlight");
		}

		if (u != null)
		{
			u.writeXml("w", resolver, "u");
		}

		if (effect != null)
		{
			effect.writeXml("w", resolver, "effect");
		}

		if (bdr != null)
		{
			bdr.writeXml("w", resolver, "bdr");
		}

		if (shd != null)
		{
			shd.writeXml("w", resolver, "shd");
		}

		if (fitText != null)
		{
			fitText.writeXml("w", resolver, "fitText");
		}

		if (vertAlign != null)
		{
			vertAlign.writeXml("w", resolver, "vertAlign");
		}

		if (rtl != null)
		{
			rtl.writeXml("w", resolver, "rtl");
		}

		if (cs != null)
		{
			cs.writeXml("w", resolver, "cs");
		}

		if (em != null)
		{
			em.writeXml("w", resolver, "em");
		}

		if (lang != null)
		{
			lang.writeXml("w", resolver, "lang");
		}

		if (eastAsianLayout != null)
		{
			eastAsianLayout.writeXml("w", resolver, "eastAsianLayout");
		}

		if (specVanish != null)
		{
			specVanish.writeXml("w", resolver, "specVanish");
		}

		if (oMath != null)
		{
			oMath.writeXml("w", resolver, "oMath");
		}

		// rPrChange is written last, since its name is last in the table.
		if (rPrChange != null)
		{
			rPrChange.writeXml("w", resolver, "rPrChange");
		}

		// This is the last step and must stay after the final child write, to close the pair begun
		// by the opening resolver call.
		resolver.popScope();
	}

	/**
	 * One field per child name, filled by the matching switch case. Null means the child was not
	 * read and is not written; a repeated child keeps the value it was given last.
	 */
	private StringValueElement2 rStyle;
	private RunFontProperties rFonts;
	/**
	 * bold through webHidden hold the sixteen on/off children found at positions 2 to 17 of
	 * ELEMENT_NAMES.
	 */
	private UnsignedValueElement bold;
	private UnsignedValueElement boldCs;
	private UnsignedValueElement italic;
	private UnsignedValueElement italicCs;
	private UnsignedValueElement caps;
	private UnsignedValueElement smallCaps;
	private UnsignedValueElement strike;
	private UnsignedValueElement dstrike;
	private UnsignedValueElement outline;
	private UnsignedValueElement shadow;
	private UnsignedValueElement emboss;
	private UnsignedValueElement imprint;
	private UnsignedValueElement noProof;
	private UnsignedValueElement snapToGrid;
	private UnsignedValueElement vanish;
	private UnsignedValueElement webHidden;
	private ColorElement color;
	private CountValueElement spacing;
	/**
	 * Holds the child named "w"; its name is unrelated to the "w" prefix that writeXml passes to
	 * every child.
	 */
	private ValIntElement w;
	private UnsignedValueProperty kern;
	private IntValueElement3 position;
	private UnsignedValueProperty sz;
	private UnsignedValueProperty szCs;
	private ShortValueProperty highlight;
	private UnderlineElement u;
	private ValEnumElement effect;
	private BorderElement bdr;
	private ShadingElement shd;
	private ValueIdProperty fitText;
	private ValTypeElement vertAlign;
	private UnsignedValueElement rtl;
	private UnsignedValueElement cs;
	private ValueData em;
	private LanguageElement lang;
	private EastAsianLayoutData eastAsianLayout;
	private UnsignedValueElement specVanish;
	private UnsignedValueElement oMath;
	private RPrChangeElement rPrChange;


	/**
	 * An empty abstract subclass of ConversionBase, nested in this class.
	 */
	public abstract static class Adder extends ConversionBase
	{
	}

	/**
	 * The same shape as Adder: another empty abstract subclass of ConversionBase.
	 */
	public abstract static class Setter extends ConversionBase
	{
	}

	/**
	 * Delegate fields, assigned only in initDelegates. They follow the child field order above,
	 * with each child's adder first and its setter second.
	 */
	private StringValueElement2.StringValueAdder rStyleAdder;
	private StringValueElement2.StringValueSetter rStyleSetter;
	private RunFontProperties.ContainerBase rFontsAdder;
	private RunFontProperties.ParentBase rFontsSetter;
	private UnsignedValueElement.ItemChoice boldAdder;
	private UnsignedValueElement.ValueChoice boldSetter;
	private UnsignedValueElement.ItemChoice boldCsAdder;
	private UnsignedValueElement.ValueChoice boldCsSetter;
	private UnsignedValueElement.ItemChoice italicAdder;
	private UnsignedValueElement.ValueChoice italicSetter;
	private UnsignedValueElement.ItemChoice italicCsAdder;
	private UnsignedValueElement.ValueChoice italicCsSetter;
	private UnsignedValueElement.ItemChoice capsAdder;
	private UnsignedValueElement.ValueChoice capsSetter;
	private UnsignedValueElement.ItemChoice smallCapsAdder;
	private UnsignedValueElement.ValueChoice smallCapsSetter;
	private UnsignedValueElement.ItemChoice strikeAdder;
	private UnsignedValueElement.ValueChoice strikeSetter;
	private UnsignedValueElement.ItemChoice dstrikeAdder;
	private UnsignedValueElement.ValueChoice dstrikeSetter;
	private UnsignedValueElement.ItemChoice outlineAdder;
	private UnsignedValueElement.ValueChoice outlineSetter;
	private UnsignedValueElement.ItemChoice shadowAdder;
	private UnsignedValueElement.ValueChoice shadowSetter;
	private UnsignedValueElement.ItemChoice embossAdder;
	private UnsignedValueElement.ValueChoice embossSetter;
	private UnsignedValueElement.ItemChoice imprintAdder;
	private UnsignedValueElement.ValueChoice imprintSetter;
	private UnsignedValueElement.ItemChoice noProofAdder;
	private UnsignedValueElement.ValueChoice noProofSetter;
	private UnsignedValueElement.ItemChoice snapToGridAdder;
	private UnsignedValueElement.ValueChoice snapToGridSetter;
	private UnsignedValueElement.ItemChoice vanishAdder;
	private UnsignedValueElement.ValueChoice vanishSetter;
	private UnsignedValueElement.ItemChoice webHiddenAdder;
	private UnsignedValueElement.ValueChoice webHiddenSetter;
	private ColorElement.ColorAdder colorAdder;
	private ColorElement.ColorSetter colorSetter;
	private CountValueElement.IntReader spacingAdder;
	private CountValueElement.EnumReader spacingSetter;
	private ValIntElement.ElementTypeC wAdder;
	private ValIntElement.ElementTypeA wSetter;
	private UnsignedValueProperty.ContainerBase kernAdder;
	private UnsignedValueProperty.ParentBase kernSetter;
	private IntValueElement3.IntReader positionAdder;
	private IntValueElement3.EnumReader positionSetter;
	private UnsignedValueProperty.ContainerBase szAdder;
	private UnsignedValueProperty.ParentBase szSetter;
	private UnsignedValueProperty.ContainerBase szCsAdder;
	private UnsignedValueProperty.ParentBase szCsSetter;
	private ShortValueProperty.ContainerBase highlightAdder;
	private ShortValueProperty.ParentBase highlightSetter;
	private UnderlineElement.ElementTypeC uAdder;
	private UnderlineElement.ElementTypeA uSetter;
	private ValEnumElement.ElementTypeC effectAdder;
	private ValEnumElement.ElementTypeA effectSetter;
	private BorderElement.BorderAdder bdrAdder;
	private BorderElement.BorderSetter bdrSetter;
	private ShadingElement.IntReader shdAdder;
	private ShadingElement.EnumReader shdSetter;
	private ValueIdProperty.ContainerBase fitTextAdder;
	private ValueIdProperty.ParentBase fitTextSetter;
	private ValTypeElement.ElementTypeC vertAlignAdder;
	private ValTypeElement.ElementTypeA vertAlignSetter;
	private UnsignedValueElement.ItemChoice rtlAdder;
	private UnsignedValueElement.ValueChoice rtlSetter;
	private UnsignedValueElement.ItemChoice csAdder;
	private UnsignedValueElement.ValueChoice csSetter;
	private ValueData.ValueSetting emAdder;
	private ValueData.TypeSetting emSetter;
	private LanguageElement.LanguageDelegate langAdder;
	private LanguageElement.LanguageBase langSetter;
	private EastAsianLayoutData.ValueSetting eastAsianLayoutAdder;
	private EastAsianLayoutData.TypeSetting eastAsianLayoutSetter;
	private UnsignedValueElement.ItemChoice specVanishAdder;
	private UnsignedValueElement.ValueChoice specVanishSetter;
	private UnsignedValueElement.ItemChoice oMathAdder;
	private UnsignedValueElement.ValueChoice oMathSetter;
	private RPrChangeElement.RPrChangeAdder rPrChangeAdder;
	private RPrChangeElement.RPrChangeSetter rPrChangeSetter;

	/**
	 * Lookup table for readContent: a name's position here is its case number in the switch. The
	 * forty names run in the same order as the child fields and the writeXml blocks, so keep all
	 * three in step, since inserting a name shifts every later index. Example: adding a name
	 * before "kern" would move "kern" to index 22 and send it into the position case.
	 */
	private static final NameIndex ELEMENT_NAMES = new NameIndex("rStyle",
			"rFonts", "b", "bCs", "i", "iCs", "caps", "smallCaps", "strike", "dstrike", "outline",
			"shadow", "emboss", "imprint", "noProof", "snapToGrid", "vanish",
			"webHidden", "color", "spacing", "w", "kern", "position", "sz", "szCs",
			"highlight", "u", "effect", "bdr", "shd", "fitText", "vertAlign", "rtl",
			"cs", "em", "lang", "eastAsianLayout", "specVanish", "oMath",
			"rPrChange");

	/**
	 * Empty body: no child objects are created ahead of time, so each child exists only after it
	 * has been read.
	 */
	@Override
	protected void createChildren()
	{
	}
}
