/*
 * Holds DrawingML text-body properties: readContent and parseAttributes load attributes into
 * primitive fields and child elements into parser objects, and writeXml writes them back under the
 * "a" prefix. Unset fields carry the sentinels assigned in setDefaults: -1 for the byte fields,
 * NaN for rotation, insets and column spacing, 0 for wrap and columnCount, and false for upright.
 * writeXml leaves out any attribute still at its sentinel. Each child kind has one slot, and
 * initDelegates builds factory and binder objects that forward to private add and set methods,
 * which create a child on demand and throw when the slot is already filled.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.exceptions.Exception;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.xmlutil.TypeChecks;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.DoubleHelper;
import com.aspose.slides.ms.System.MathHelper;
import com.aspose.slides.ms.System.SingleHelper;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

//CT_TextBodyProperties -> a_CT_TextBodyPropertiesElementData
public class TextBodyProperties extends BaseElement
{
	/**
	 * Holds the rot value divided by 60000, so "5400000" is stored as 90. NaN means rot was never
	 * read or set, and writeXml then omits it.
	 */
	private float rotation;
	/**
	 * This field and the other byte flags below are -1 when unset; writeXml writes "1" only for
	 * the value 1 and "0" for any other value except -1.
	 */
	private byte firstLastParaSpacing;
	/**
	 * -1 when unset; otherwise a code from VertOverflowCodec.parse, which VertOverflowCodec.format
	 * turns back into text on write.
	 */
	private byte vertOverflow;
	private byte horzOverflow;
	private byte vert;
	/**
	 * A WrapCodec code for which 0 is the unset value, so a parsed code equal to 0 is not written
	 * back.
	 */
	private int wrap;
	/**
	 * The insets hold the attribute value divided by 12700; for example lIns="91440" gives 7.2,
	 * and writeXml multiplies by 12700 and rounds with roundToEven to get 91440 again. NaN means
	 * unset.
	 */
	private double leftInset;
	private double topInset;
	private double rightInset;
	private double bottomInset;
	/**
	 * Copied as-is from numCol; 0 means unset and is not written.
	 */
	private int columnCount;
	/**
	 * The spcCol value uses the same 12700 scaling as the insets; NaN when unset.
	 */
	private double columnSpacing;
	private byte rtlColumns;
	private byte fromWordArt;
	/**
	 * Parsed and formatted through FontModel; -1 when unset.
	 */
	private byte anchor;
	private byte anchorCenter;
	private byte forceAntiAlias;
	/**
	 * A plain boolean, so an absent attribute and an explicit false look the same; only true is
	 * written, as "1".
	 */
	private boolean upright;
	private byte compatLineSpacing;
	/**
	 * The child fields stay null until they are read from XML or created through a factory. In
	 * readContent a later element of the same kind replaces the earlier one.
	 */
	private PresetTextWarpParser presetTextWarp;
	/**
	 * Holds whichever of noAutofit, normAutofit or spAutoFit was read or added last, paired with
	 * its name so that writeXml can choose the cast.
	 */
	private EffectEntry textAutofit;
	private Scene3dParser scene3d;
	/**
	 * Holds sp3d or flatTx with its name, in the same way as textAutofit.
	 */
	private EffectEntry text3d;
	private OfficeArtExtensionList extLst;

	public static abstract class ValueSetter extends ConversionBase
	{

	}

	public static abstract class ValueGetter extends ConversionBase
	{

	}

	/**
	 * initDelegates builds these delegates. Each one returns a fixed id string from getDelegateId
	 * and forwards create or set calls to this instance's private add and set methods.
	 */
	private PresetTextWarpParser.PresetTextWarpFactory presetTextWarpFactory;
	private PresetTextWarpParser.PresetTextWarpBinder presetTextWarpBinder;

	// noAutofit / normAutofit / spAutoFit
	private EffectEntry.EffectFactory textAutofitFactory;

	private Scene3dParser.Scene3dGetter scene3dFactory;
	private Scene3dParser.Scene3dSetter scene3dBinder;

	// sp3d / flatTx
	private EffectEntry.EffectFactory text3dFactory;
	private ExtensionListBase.ExtLstFactory extLstFactory;
	private ExtensionListBase.ExtLstSetter2 extLstBinder;

	/**
	 * Every case label in this class is a position in this list. Positions 0 to 7 are child
	 * element names and 8 to 26 are attribute names, so reordering or inserting a name shifts
	 * every case number.
	 */
	private static final com.aspose.slides.internal.xmlutil.NameIndex keywords = new com.aspose.slides.internal.xmlutil.NameIndex(
		// elements
		"prstTxWarp", "noAutofit", "normAutofit", "spAutoFit", "scene3d", "sp3d", "flatTx", "extLst",
		// attributes
		"rot", "spcFirstLastPara", "vertOverflow", "horzOverflow", "vert", "wrap", "lIns", "tIns", "rIns", "bIns",
		"numCol", "spcCol", "rtlCol", "fromWordArt", "anchor", "anchorCtr", "forceAA", "upright", "compatLnSpc"
	);

	@Override
	protected void readContent(XmlReader reader)
	{
		// The name is taken before parseAttributes moves the reader onto attributes; the loop
		// stops at the first end tag carrying this name.
		String elementName = reader.getLocalName();
		parseAttributes(reader);
		// parseAttributes ends with moveToElement, so this test is made on the element itself. An
		// empty element has no children and no end tag to read.
		if (reader.isEmptyElement()) return;
		boolean doRead = false;
		// Precedence makes this (doRead && !isEof) || read(). After skip() the reader already sits
		// on the next node, so doRead lets the loop inspect that node without calling read(),
		// which would lose a sibling that directly follows a skipped element.
		while (doRead && !reader.isEof() || reader.read())
		{
			doRead = false;
			// 15: end element
			if (reader.getNodeType() == 15)
			{
				if (StringExtensions.equals(reader.getLocalName(), elementName)) break;
			}
			// 1: element
			else if (reader.getNodeType() == 1)
			{
				switch (keywords.indexOf(reader.getLocalName()))
				{
					// Each recognised child goes to a parser built from the reader. doRead stays
					// false, so the loop calls read() to move on from where that parser stopped.
					case 0:
						presetTextWarp = new PresetTextWarpParser(reader);
						break;
					case 1:
						// The three autofit kinds share one slot, so the last one read wins. The
						// name stored with it decides how writeXml casts and writes it.
						textAutofit = new EffectEntry("noAutofit", new EmptyElementParser(reader));
						break;
					case 2:
						textAutofit = new EffectEntry("normAutofit", new TextAutofitParser(reader));
						break;
					case 3:
						textAutofit = new EffectEntry("spAutoFit", new ShapeAutofitParser(reader));
						break;
					case 4:
						scene3d = new Scene3dParser(reader);
						break;
					case 5:
						// sp3d and flatTx share the text3d slot in the same way.
						text3d = new EffectEntry("sp3d", new Shape3DElementData(reader));
						break;
					case 6:
						text3d = new EffectEntry("flatTx", new PointSize(reader));
						break;
					case 7:
						extLst = new OfficeArtExtensionList(reader);
						break;
					// Any element whose name is not among the first eight keywords is skipped with
					// its subtree, including an element named like an attribute.
					default:
						reader.skip();
						doRead = true;
						break;
				}
			}
		}
	}

	private void parseAttributes(XmlReader reader)
	{
		// Visits every attribute. An attribute whose name matches no attribute keyword is ignored
		// without an error.
		while (reader.moveToNextAttribute())
		{
			// Skips only an attribute whose full name is exactly xmlns.
			if ("xmlns".equals(reader.getAttributeName()))
			{
				continue;
			}
			boolean parsed = true;
			// The first lookup uses the attribute's local name; index 8, for example, is rot.
			switch (keywords.indexOf(reader.getAttributeLocalName()))
			{
				case 8:
					// For example, rot="-2700000" is stored as -45.0f.
					rotation = XmlNumberConverter.parseInt(reader.getAttributeValue()) / 60000f;
					break;
				case 9:
					firstLastParaSpacing = parseBoolean(reader.getAttributeValue());
					break;
				case 10:
					vertOverflow = VertOverflowCodec.parse(reader.getAttributeValue());
					break;
				case 11:
					horzOverflow = HorzOverflowCodec.parse(reader.getAttributeValue());
					break;
				case 12:
					vert = VertCodec.parse(reader.getAttributeValue());
					break;
				case 13:
					wrap = WrapCodec.parse(reader.getAttributeValue());
					break;
				case 14:
					leftInset = XmlNumberConverter.parseDouble(reader.getAttributeValue()) / 12700.0;
					break;
				case 15:
					topInset = XmlNumberConverter.parseDouble(reader.getAttributeValue()) / 12700.0;
					break;
				case 16:
					rightInset = XmlNumberConverter.parseDouble(reader.getAttributeValue()) / 12700.0;
					break;
				case 17:
					bottomInset = XmlNumberConverter.parseDouble(reader.getAttributeValue()) / 12700.0;
					break;
				case 18:
					columnCount = XmlNumberConverter.parseInt(reader.getAttributeValue());
					break;
				case 19:
					columnSpacing = XmlNumberConverter.parseDouble(reader.getAttributeValue()) / 12700.0;
					break;
				case 20:
					rtlColumns = parseBoolean(reader.getAttributeValue());
					break;
				case 21:
					fromWordArt = parseBoolean(reader.getAttributeValue());
					break;
				case 22:
					anchor = FontModel.parse(reader.getAttributeValue());
					break;
				case 23:
					anchorCenter = parseBoolean(reader.getAttributeValue());
					break;
				case 24:
					forceAntiAlias = parseBoolean(reader.getAttributeValue());
					break;
				case 25:
					upright = XmlNumberConverter.parseBool(reader.getAttributeValue());
					break;
				case 26:
					compatLineSpacing = parseBoolean(reader.getAttributeValue());
					break;
				default:
					parsed = false;
					break;
			}

			// not matched by local name: retry with the resolved attribute name
			if (!parsed)
			{
				// This fallback lookup uses the name from resolveName and applies the same
				// conversions as the first switch. A name that still matches nothing reaches no
				// branch and is dropped.
				switch (keywords.indexOf(resolveName(reader)))
				{
					case 8:
						rotation = XmlNumberConverter.parseInt(reader.getAttributeValue()) / 60000f;
						break;
					case 9:
						firstLastParaSpacing = parseBoolean(reader.getAttributeValue());
						break;
					case 10:
						vertOverflow = VertOverflowCodec.parse(reader.getAttributeValue());
						break;
					case 11:
						horzOverflow = HorzOverflowCodec.parse(reader.getAttributeValue());
						break;
					case 12:
						vert = VertCodec.parse(reader.getAttributeValue());
						break;
					case 13:
						wrap = WrapCodec.parse(reader.getAttributeValue());
						break;
					case 14:
						leftInset = XmlNumberConverter.parseDouble(reader.getAttributeValue()) / 12700.0;
						break;
					case 15:
						topInset = XmlNumberConverter.parseDouble(reader.getAttributeValue()) / 12700.0;
						break;
					case 16:
						rightInset = XmlNumberConverter.parseDouble(reader.getAttributeValue()) / 12700.0;
						break;
					case 17:
						bottomInset = XmlNumberConverter.parseDouble(reader.getAttributeValue()) / 12700.0;
						break;
					case 18:
						columnCount = XmlNumberConverter.parseInt(reader.getAttributeValue());
						break;
					case 19:
						columnSpacing = XmlNumberConverter.parseDouble(reader.getAttributeValue()) / 12700.0;
						break;
					case 20:
						rtlColumns = parseBoolean(reader.getAttributeValue());
						break;
					case 21:
						fromWordArt = parseBoolean(reader.getAttributeValue());
						break;
					case 22:
						anchor = FontModel.parse(reader.getAttributeValue());
						break;
					case 23:
						anchorCenter = parseBoolean(reader.getAttributeValue());
						break;
					case 24:
						forceAntiAlias = parseBoolean(reader.getAttributeValue());
						break;
					case 25:
						upright = XmlNumberConverter.parseBool(reader.getAttributeValue());
						break;
					case 26:
						compatLineSpacing = parseBoolean(reader.getAttributeValue());
						break;
				}
			}
		}

		// Moves the reader from the last attribute back to the element node. readContent needs
		// this before it calls isEmptyElement and reads children.
		reader.moveToElement();
	}

	public TextBodyProperties(XmlReader reader)
	{
		readFrom(reader);
	}

	public TextBodyProperties()
	{
		this.initialize();
	}

	@Override
	protected void setDefaults()
	{
		// writeXml compares fields against these sentinels, so changing a value here means
		// changing the matching check there as well.
		rotation = Float.NaN;
		firstLastParaSpacing = -1;
		vertOverflow = -1;
		horzOverflow = -1;
		vert = -1;
		// wrap and columnCount use 0, not -1, as their unset value.
		wrap = 0;
		leftInset = Double.NaN;
		topInset = Double.NaN;
		rightInset = Double.NaN;
		bottomInset = Double.NaN;
		columnCount = 0;
		columnSpacing = Double.NaN;
		rtlColumns = -1;
		fromWordArt = -1;
		anchor = -1;
		anchorCenter = -1;
		forceAntiAlias = -1;
		upright = false;
		compatLineSpacing = -1;
	}

	@Override
	protected void initDelegates()
	{
		// Each anonymous delegate captures this instance, so a factory taken from a getter keeps
		// creating children on this same object.
		presetTextWarpFactory = new PresetTextWarpParser.PresetTextWarpFactory()
			{
				@Override
				public String getDelegateId()
				{
					return
						"Aspose.Slides.PptxSerialization.PartParser.XmlParser." +
							"a_CT_TextBodyPropertiesElementData.AddPrstTxWarpInternal()";
				}

				@Override
				public PresetTextWarpParser create()
				{
					return addPrstTxWarp();
				}

			};

		// This binder overrides only getDelegateId.
		presetTextWarpBinder = new PresetTextWarpParser.PresetTextWarpBinder()
			{
				@Override
				public String getDelegateId()
				{
					return
						"Aspose.Slides.PptxSerialization.PartParser.XmlParser." +
							"a_CT_TextBodyPropertiesElementData.SetPrstTxWarpInternal(Aspose.Slides.PptxSerialization" +
							".PartParser.XmlParser.a_CT_PresetTextShapeElementData)";
				}

			};

		// create passes the child's local name to addTextAutofit, which chooses the parser type
		// from that name.
		textAutofitFactory = new EffectEntry.EffectFactory()
			{
				@Override
				public String getDelegateId()
				{
					return
						"Aspose.Slides.PptxSerialization.PartParser.XmlParser." +
							"a_CT_TextBodyPropertiesElementData.AddTextAutofitInternal(System.String)";
				}

				@Override
				public EffectEntry create(String localName)
				{
					return addTextAutofit(localName);
				}

			};

		scene3dFactory = new Scene3dParser.Scene3dGetter()
			{
				@Override
				public String getDelegateId()
				{
					return
						"Aspose.Slides.PptxSerialization.PartParser.XmlParser." +
							"a_CT_TextBodyPropertiesElementData.AddScene3dInternal()";
				}

				@Override
				public Scene3dParser get()
				{
					return addScene3d();
				}

			};

		scene3dBinder = new Scene3dParser.Scene3dSetter()
			{
				@Override
				public String getDelegateId()
				{
					return
						"Aspose.Slides.PptxSerialization.PartParser.XmlParser." +
							"a_CT_TextBodyPropertiesElementData.SetScene3dInternal(Aspose.Slides.PptxSerialization" +
							".PartParser.XmlParser.a_CT_Scene3DElementData)";
				}

				@Override
				public void set(Scene3dParser child)
				{
					setScene3d(child);
				}

			};

		text3dFactory = new EffectEntry.EffectFactory()
			{
				@Override
				public String getDelegateId()
				{
					return
						"Aspose.Slides.PptxSerialization.PartParser.XmlParser." +
							"a_CT_TextBodyPropertiesElementData.AddText3DInternal(System.String)";
				}

				@Override
				public EffectEntry create(String localName)
				{
					return addText3d(localName);
				}

			};

		extLstFactory = new ExtensionListBase.ExtLstFactory()
			{
				@Override
				public String getDelegateId()
				{
					return
						"Aspose.Slides.PptxSerialization.PartParser.XmlParser." +
							"a_CT_TextBodyPropertiesElementData.AddExtLstInternal()";
				}

				@Override
				public ExtensionListBase create()
				{
					return addExtLst();
				}

			};

		extLstBinder = new ExtensionListBase.ExtLstSetter2()
			{
				@Override
				public String getDelegateId()
				{
					return
						"Aspose.Slides.PptxSerialization.PartParser.XmlParser." +
							"a_CT_TextBodyPropertiesElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization" +
							".PartParser.XmlParser.BaseCT_ExtensionListElementData)";
				}

				@Override
				public void set(ExtensionListBase src)
				{
					setExtLst(src);
				}

			};
	}

	@Override
	protected void createChildren()
	{
	}

	@Override
	public void writeXml(String srcNs, RelationshipUriResolver resolver, String dstNs)
	{
		// If resolveUri for the DrawingML main namespace returns "a", addRelationship gets null as
		// its third argument; otherwise it gets the namespace URI.
		if (!"a".equals(resolver.resolveUri("http://schemas.openxmlformats.org/drawingml/2006/main")))
		{
			resolver.addRelationship(srcNs, dstNs, "http://schemas.openxmlformats.org/drawingml/2006/main");
		}
		else
		{
			resolver.addRelationship(srcNs, dstNs, null);
		}

		// All attributes are set before any child is written, and each one is skipped while it is
		// still at its sentinel. A rotation of 90 is written as 90 * 60000 = 5400000, after
		// roundToEven and boundBits with 14.
		if (!SingleHelper.isNaN(rotation))
		{
			resolver.setAttributeValue("rot",
				XmlNumberConverter.toStringInt(
					TypeChecks.boundBits(MathHelper.roundToEven(rotation * 60000f), 14)));
		}
		// A byte flag writes "1" only for the value 1; any other value except -1, such as 0,
		// writes "0".
		if (firstLastParaSpacing != -1)
		{
			resolver.setAttributeValue("spcFirstLastPara", (firstLastParaSpacing == 1) ? "1" : "0");
		}
		if (vertOverflow != -1)
		{
			resolver.setAttributeValue("vertOverflow", VertOverflowCodec.format(vertOverflow));
		}
		if (horzOverflow != -1)
		{
			resolver.setAttributeValue("horzOverflow", HorzOverflowCodec.format(horzOverflow));
		}
		if (vert != -1)
		{
			resolver.setAttributeValue("vert", VertCodec.format(vert));
		}
		if (wrap != 0)
		{
			resolver.setAttributeValue("wrap", WrapCodec.format(wrap));
		}
		// Reverses the division by 12700 done on read, so 7.2 becomes 91440.
		if (!DoubleHelper.isNaN(leftInset))
		{
			resolver.setAttributeValue("lIns",
				XmlNumberConverter.toStringLong(
					TypeChecks.boundBitsLong(MathHelper.roundToEven(leftInset * 12700d), 14)));
		}
		if (!DoubleHelper.isNaN(topInset))
		{
			resolver.setAttributeValue("tIns",
				XmlNumberConverter.toStringLong(
					TypeChecks.boundBitsLong(MathHelper.roundToEven(topInset * 12700d), 14)));
		}
		if (!DoubleHelper.isNaN(rightInset))
		{
			resolver.setAttributeValue("rIns",
				XmlNumberConverter.toStringLong(
					TypeChecks.boundBitsLong(MathHelper.roundToEven(rightInset * 12700d), 14)));
		}
		if (!DoubleHelper.isNaN(bottomInset))
		{
			resolver.setAttributeValue("bIns",
				XmlNumberConverter.toStringLong(
					TypeChecks.boundBitsLong(MathHelper.roundToEven(bottomInset * 12700), 14)));
		}
		if (columnCount != 0)
		{
			resolver.setAttributeValue("numCol", XmlNumberConverter.toStringInt(columnCount));
		}
		if (!DoubleHelper.isNaN(columnSpacing))
		{
			resolver.setAttributeValue("spcCol",
				XmlNumberConverter.toStringLong(TypeChecks.boundBitsLong(
					MathHelper.roundToEven(columnSpacing * 12700d), 14)));
		}
		if (rtlColumns != -1)
		{
			resolver.setAttributeValue("rtlCol", (rtlColumns == 1) ? "1" : "0");
		}
		if (fromWordArt != -1)
		{
			resolver.setAttributeValue("fromWordArt", (fromWordArt == 1) ? "1" : "0");
		}
		if (anchor != -1)
		{
			resolver.setAttributeValue("anchor", FontModel.format(anchor));
		}
		if (anchorCenter != -1)
		{
			resolver.setAttributeValue("anchorCtr", (anchorCenter == 1) ? "1" : "0");
		}
		if (forceAntiAlias != -1)
		{
			resolver.setAttributeValue("forceAA", (forceAntiAlias == 1) ? "1" : "0");
		}
		// Only true reaches this branch, so the "0" alternative is never produced here.
		if (upright)
		{
			resolver.setAttributeValue("upright", (upright) ? "1" : "0");
		}
		if (compatLineSpacing != -1)
		{
			resolver.setAttributeValue("compatLnSpc", (compatLineSpacing == 1) ? "1" : "0");
		}
		// Children are written in a fixed order: prstTxWarp, the autofit element, scene3d, the
		// text3d element, then extLst.
		if (presetTextWarp != null)
		{
			presetTextWarp.writeXml("a", resolver, "prstTxWarp");
		}
		if (textAutofit != null)
		{
			// The stored name chooses the cast. readContent and addTextAutofit set the name
			// together with the matching parser class, and a name outside positions 1 to 3 writes
			// nothing.
			switch (keywords.indexOf(textAutofit.getName()))
			{
				case 1:
					((EmptyElementParser)textAutofit.getElement())
						.writeXml("a", resolver, textAutofit.getName());
					break;
				case 2:
					((TextAutofitParser)textAutofit.getElement())
						.writeXml("a", resolver, textAutofit.getName());
					break;
				case 3:
					((ShapeAutofitParser)textAutofit.getElement())
						.writeXml("a", resolver, textAutofit.getName());
					break;
				default:
					break;
			}
		}
		if (scene3d != null)
		{
			scene3d.writeXml("a", resolver, "scene3d");
		}
		if (text3d != null)
		{
			// text3d uses the same scheme. Because setText3d accepts any EffectEntry, a name other
			// than sp3d or flatTx writes nothing, and an element of the wrong class fails the cast
			// with ClassCastException.
			switch (keywords.indexOf(text3d.getName()))
			{
				case 5:
					((Shape3DElementData)text3d.getElement())
						.writeXml("a", resolver, text3d.getName());
					break;
				case 6:
					((PointSize)text3d.getElement())
						.writeXml("a", resolver, text3d.getName());
					break;
				default:
					break;
			}
		}
		if (extLst != null)
		{
			extLst.writeXml("a", resolver, "extLst");
		}

		resolver.endElement();
	}

	/**
	 * Public route for creating prstTxWarp on demand; its create() calls addPrstTxWarp.
	 */
	public final PresetTextWarpParser.PresetTextWarpFactory getPresetTextWarpFactory()
	{
		return presetTextWarpFactory;
	}

	private PresetTextWarpParser addPrstTxWarp()
	{
		// readContent replaces an existing child, but creation through the factory refuses a
		// second one.
		if (presetTextWarp != null)
		{
			throw new Exception("Only one <prstTxWarp> element can be added.");
		}

		presetTextWarp = new PresetTextWarpParser();
		return presetTextWarp;
	}

	/**
	 * This binder sets an existing parser through setScene3d and replaces any current one without
	 * a check. scene3dFactory instead goes through addScene3d, which throws if a scene3d already
	 * exists.
	 */
	public final Scene3dParser.Scene3dSetter getScene3dBinder()
	{
		return scene3dBinder;
	}

	private Scene3dParser addScene3d()
	{
		if (scene3d != null)
		{
			throw new Exception("Only one <scene3d> element can be added.");
		}

		scene3d = new Scene3dParser();
		return scene3d;
	}

	private void setScene3d(Scene3dParser scene3d)
	{
		this.scene3d = scene3d;
	}

	public final ExtensionListBase.ExtLstSetter2 getExtLstBinder()
	{
		return extLstBinder;
	}

	/**
	 * Follows the same single-child rule as addPrstTxWarp. The new list is stored before it is
	 * returned, so a later writeXml sees it.
	 */
	private ExtensionListBase addExtLst()
	{
		if (extLst != null)
		{
			throw new Exception("Only one <extLst> element can be added.");
		}
		extLst = new OfficeArtExtensionList();
		return extLst;
	}

	private void setExtLst(ExtensionListBase src)
	{
		// The cast throws ClassCastException when src is some other subclass of ExtensionListBase.
		extLst = (OfficeArtExtensionList)src;
	}

	private EffectEntry addText3d(String localName)
	{
		// The existing-child check runs before the name check, so if text3d is already set, a
		// wrong name still reports the "already is initialized" message. With a wrong name text3d
		// stays null, because the throw comes before any assignment.
		if (text3d != null)
		{
			throw new Exception("Text3D already is initialized.");
		}
		switch (keywords.indexOf(localName))
		{
			case 5:
				text3d = new EffectEntry("sp3d", new Shape3DElementData());
				break;
			case 6:
				text3d = new EffectEntry("flatTx", new PointSize());
				break;
			default:
				throw new Exception(StringExtensions.concat("Wrong element: ", localName));
		}
		return text3d;
	}

	public final EffectEntry.EffectFactory getTextAutofitFactory()
	{
		return textAutofitFactory;
	}

	/**
	 * Works like addText3d over keyword positions 1 to 3; for example "normAutofit" yields a
	 * TextAutofitParser entry, and any other name throws with that name in the message.
	 */
	private EffectEntry addTextAutofit(String localName)
	{
		if (textAutofit != null)
		{
			throw new Exception("TextAutofit already is initialized.");
		}

		switch (keywords.indexOf(localName))
		{
			case 1:
				textAutofit = new EffectEntry("noAutofit", new EmptyElementParser());
				break;
			case 2:
				textAutofit = new EffectEntry("normAutofit", new TextAutofitParser());
				break;
			case 3:
				textAutofit = new EffectEntry("spAutoFit", new ShapeAutofitParser());
				break;
			default:
				throw new Exception(StringExtensions.concat("Wrong element: ", localName));
		}
		return textAutofit;
	}

	/**
	 * NaN when rot was never read or set.
	 */
	public final float getRotation()
	{
		return rotation;
	}

	public final void setRotation(float rotation)
	{
		this.rotation = rotation;
	}

	public final byte getFirstLastParaSpacing()
	{
		return firstLastParaSpacing;
	}

	public final void setFirstLastParaSpacing(byte firstLastParaSpacing)
	{
		this.firstLastParaSpacing = firstLastParaSpacing;
	}

	public final byte getVertOverflow()
	{
		return vertOverflow;
	}

	public final void setVertOverflow(byte vertOverflow)
	{
		this.vertOverflow = vertOverflow;
	}

	public final byte getHorzOverflow()
	{
		return horzOverflow;
	}

	public final void setHorzOverflow(byte horzOverflow)
	{
		this.horzOverflow = horzOverflow;
	}

	public final byte getVert()
	{
		return vert;
	}

	public final void setVert(byte vert)
	{
		this.vert = vert;
	}

	/**
	 * writeXml treats 0 here as unset.
	 */
	public final int getWrap()
	{
		return wrap;
	}

	public final void setWrap(int wrap)
	{
		this.wrap = wrap;
	}

	public final double getLeftInset()
	{
		return leftInset;
	}

	public final void setLeftInset(double leftInset)
	{
		this.leftInset = leftInset;
	}

	public final double getTopInset()
	{
		return topInset;
	}

	public final void setTopInset(double topInset)
	{
		this.topInset = topInset;
	}

	public final double getRightInset()
	{
		return rightInset;
	}

	public final void setRightInset(double rightInset)
	{
		this.rightInset = rightInset;
	}

	public final double getBottomInset()
	{
		return bottomInset;
	}

	public final void setBottomInset(double bottomInset)
	{
		this.bottomInset = bottomInset;
	}

	public final int getColumnCount()
	{
		return columnCount;
	}

	public final void setColumnCount(int columnCount)
	{
		this.columnCount = columnCount;
	}

	public final double getColumnSpacing()
	{
		return columnSpacing;
	}

	public final void setColumnSpacing(double columnSpacing)
	{
		this.columnSpacing = columnSpacing;
	}

	public final byte getRtlColumns()
	{
		return rtlColumns;
	}

	public final void setRtlColumns(byte rtlColumns)
	{
		this.rtlColumns = rtlColumns;
	}

	public final byte getFromWordArt()
	{
		return fromWordArt;
	}

	public final void setFromWordArt(byte fromWordArt)
	{
		this.fromWordArt = fromWordArt;
	}

	public final byte getAnchor()
	{
		return anchor;
	}

	public final void setAnchor(byte anchor)
	{
		this.anchor = anchor;
	}

	public final byte getAnchorCenter()
	{
		return anchorCenter;
	}

	public final void setAnchorCenter(byte anchorCenter)
	{
		this.anchorCenter = anchorCenter;
	}

	public final byte getForceAntiAlias()
	{
		return forceAntiAlias;
	}

	public final void setForceAntiAlias(byte forceAntiAlias)
	{
		this.forceAntiAlias = forceAntiAlias;
	}

	/**
	 * Returns false both for an explicit false and for an absent attribute.
	 */
	public final boolean getUpright()
	{
		return upright;
	}

	public final void setUpright(boolean upright)
	{
		this.upright = upright;
	}

	public final byte getCompatLineSpacing()
	{
		return compatLineSpacing;
	}

	public final void setCompatLineSpacing(byte compatLineSpacing)
	{
		this.compatLineSpacing = compatLineSpacing;
	}

	public final PresetTextWarpParser getPresetTextWarp()
	{
		return presetTextWarp;
	}

	public final EffectEntry getTextAutofit()
	{
		return textAutofit;
	}

	public final Scene3dParser getScene3d()
	{
		return scene3d;
	}

	public final EffectEntry getText3d()
	{
		return text3d;
	}

	/**
	 * Replaces text3d without the single-child check that addText3d makes; null removes it from
	 * the output.
	 */
	public final void setText3d(EffectEntry value)
	{
		text3d = value;
	}

	/**
	 * Returns the list typed as ExtensionListBase; it is null when no extLst was read or added.
	 */
	public final ExtensionListBase getExtLst()
	{
		return extLst;
	}
}
