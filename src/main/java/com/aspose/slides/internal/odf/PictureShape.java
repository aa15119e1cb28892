/*
 * Models a picture shape: the macro and fPublished attributes plus the nvPicPr, blipFill, spPr and
 * optional style child elements. readXml reads the attributes first, then builds each known child
 * from the reader and skips the rest. writeXml writes the attributes only when they differ from
 * their defaults, then the children in the fixed order nvPicPr, blipFill, spPr, style. A style can
 * also be added once in code through the delegate returned by getTimingAdder.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class PictureShape extends SlideDataBase
{
	private String macro;
	private boolean published;
	private NonVisualPicture nvPicProps;
	private BlipFillProperties blipFill;
	private ShapePropertiesElementData shapeProperties;
	private ChildElementsData style;

	private ChildElementsData.AddChildElementDelegate styleFactory;
	private ChildElementsData.StyleSetter styleSetter;

	/**
	 * The same table serves child elements (0 to 3) and attributes (4 and 5). readXml's switch has
	 * no case 4 or 5, so a macro or fPublished child element is skipped.
	 */
	private static final NameIndex childNameTable = new NameIndex("nvPicPr", "blipFill", "spPr", 
				"style", "macro", "fPublished");

	@Override
	protected void readXml(XmlReader reader)
	{
		String name = reader.getLocalName();
		readAttributes(reader);

		if (reader.isEmptyElement())
			return;

		boolean read = false;
		// node type 1 is a start element, 15 an end element
		while ((read && !reader.isEof() || reader.read()) && (reader.getNodeType() != 15 || !StringUtil.areEqual(reader.getLocalName(), name)))
		{
			read = false;
			if (reader.getNodeType() == 1)
			{
				switch (childNameTable.getIndex(reader.getLocalName()))
				{
					case 0 :
						nvPicProps = new NonVisualPicture(reader);
						break;
					case 1 :
						blipFill = new BlipFillProperties(reader);
						break;
					case 2 :
						shapeProperties = new ShapePropertiesElementData(reader);
						break;
					case 3 :
						style = new ChildElementsData(reader);
						break;
					default:
						reader.skip();
						read = true;
						break;
				}
			}
		}
	}

	private void readAttributes(XmlReader reader)
	{
		// Each attribute is matched first by its local name and, failing that, by the name
		// resolveName gives; xmlns attributes are passed over.
		while (reader.moveToNextAttribute())
		{
			if ("xmlns".equals(reader.getAttributeName()))
				continue;

			boolean readed = true;
			switch (childNameTable.getIndex(reader.getAttributeLocalName()))
			{
				case 4 :
					macro = reader.getValue();
					break;
				case 5 :
					published = XmlNumberConverter.parseBoolean(reader.getValue());
					break;
				default:
					readed = false;
					break;
			}

			if (readed)
				continue;

			switch (childNameTable.getIndex(resolveName(reader)))
			{
				case 4 :
					macro = reader.getValue();
					break;
				case 5 :
					published = XmlNumberConverter.parseBoolean(reader.getValue());
					break;
			}
		}
		// Returns the reader to the element, so readXml's isEmptyElement test and child loop start
		// from it rather than from the last attribute.
		reader.moveToElement();
	}

	public PictureShape(XmlReader reader)
	{
		readFrom(reader);
	}

	public PictureShape()
	{
		initialize();
	}

	@Override
	protected void setDefaults()
	{
		// These defaults match what writeXml treats as absent: an empty macro and a false
		// fPublished write no attribute.
		macro = "";
		published = false;
	}

	@Override
	protected void initDelegates()
	{
		styleFactory = new ChildElementsData.AddChildElementDelegate()
		{
			@Override
			public String getDelegateId() { return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cdr_CT_PictureElementData.AddStyleInternal()"; }
			@Override
			public ChildElementsData addChild() { return createStyle(); }
		};
		styleSetter = new ChildElementsData.StyleSetter()
		{
			@Override
			public String getDelegateId() { return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cdr_CT_PictureElementData.SetStyleInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_ShapeStyleElementData)"; }
		};
	}

	@Override
	protected void createChildren()
	{
		nvPicProps = new NonVisualPicture();
		blipFill = new BlipFillProperties();
		shapeProperties = new ShapePropertiesElementData();
	}

	@Override
	public void writeXml(String prefix, RelationshipUriResolver writer, String name)
	{
		writer.addRelationship(prefix, name, null);
		
		if (!("".equals(macro))) writer.setAttributeValue("macro", macro);
		// fPublished is only written when true, so a false value is expressed by leaving the
		// attribute out.
		if (published) writer.setAttributeValue("fPublished", published ? "1" : "0");

		nvPicProps.writeXml("cdr", writer, "nvPicPr");
		blipFill.writeXml("cdr", writer, "blipFill");
		shapeProperties.writeXml("cdr", writer, "spPr");
		// style stays null unless a style element was read or createStyle was called, so it is the
		// only child that may be omitted.
		if (style != null) style.writeXml("cdr", writer, "style");

		writer.endElement();
	}

	@Override
	public ChildElementsData.AddChildElementDelegate getTimingAdder() { return styleFactory; }

	/**
	 * Creates the single style child on the first call, and throws on any later call or when a
	 * style element was already read.
	 */
	private ChildElementsData createStyle()
	{
		if (style != null)
			throw new com.aspose.slides.exceptions.Exception("Only one <style> element can be added.");
		style = new ChildElementsData();
		return style;
	}

	@Override
	public NonVisualPictureBase getCommonData() { return nvPicProps; }
	@Override
	public BlipFillProperties getClrMapOverride() { return blipFill; }
	@Override
	public ShapePropertiesElementData getTransition() { return shapeProperties; }
	@Override
	public ChildElementsData getTiming() { return style; }
}
