/*
 * Reads and writes a font reference, made of a byte index in the idx attribute plus at most one
 * color child. The color is stored with its tag name so writing can cast it back to the right
 * type. attrNames serves both lookups: child tags at positions 0 to 5 and the idx attribute at 6.
 * A caller can also create the color through the factory from getColorFactory, which refuses to
 * replace a color already set.
 */
package com.aspose.slides.internal.odf;

public class FontReference extends BaseElement
{

	@Override
	protected void readContent(com.aspose.slides.ms.System.Xml.XmlReader xr) {
		String elementName = xr.getName();
		parseAttributes(xr);
		if (xr.isEmptyElement()) return;

		// c is set when skip() has already moved the reader to the next node
		boolean c = false;

		// node type 15 is an end element, 1 is a start element
		while ((c && !xr.isEof() || xr.hasNext())
				&& (xr.getNodeType() != 15 || !com.aspose.slides.ms.System.StringUtil.isEqual(xr.getName(), elementName))) {
			c = false;
			if (xr.getNodeType() == 1) {
				// Each color child overwrites the previous one, so with several color children
				// only the last survives; a child named idx gives index 6, which has no case and
				// is skipped.
				switch (attrNames.indexOf(xr.getName()))
				{
				case 0:
					color = new NamedElement2("scrgbClr", new ScRgbColor(xr));
					break;
				case 1:
					color = new NamedElement2("srgbClr", new SRgbColorElementData(xr));
					break;
				case 2:
					color = new NamedElement2("hslClr", new HslColor(xr));
					break;
				case 3:
					color = new NamedElement2("sysClr", new SystemColor(xr));
					break;
				case 4:
					color = new NamedElement2("schemeClr", new SchemeColorData(xr));
					break;
				case 5:
					color = new NamedElement2("prstClr", new ColorTransformList(xr));
					break;
				default:
					xr.skip();
					c = true;
				}
			}
		}
	}

	private void parseAttributes(com.aspose.slides.ms.System.Xml.XmlReader xr) {
		// Each attribute is looked up first by local name and, if that misses, by the name from
		// resolveName; attributes named xmlns are passed over.
		while(xr.moveToNextAttribute())
		{
			if ("xmlns".equals(xr.getAttributeName())) continue;

			boolean c = true;
			switch (attrNames.indexOf(xr.getAttributeLocalName()))
			{
			case 6:
				// ByteCodec.decode turns the attribute text into a byte, and writeXml uses
				// ByteCodec.encode for the reverse.
				index = ByteCodec.decode(xr.getAttributeValue());
				break;
			default:
				c = false;
			}
			if (!c)
				switch (attrNames.indexOf(resolveName(xr)))
				{
				case 6:
					index = ByteCodec.decode(xr.getAttributeValue());
					break;
				default:
					break;
				}
		}
		// Returns the reader from the last attribute to the element node, so the node type and
		// name checks in readContent see the element itself.
		xr.moveToElement();
	}

	public FontReference(com.aspose.slides.ms.System.Xml.XmlReader xr)
	{
		readFrom(xr);
	}

	public FontReference()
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
		colorFactory = new NamedElement2.ElementFactory() {
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_FontReferenceElementData.AddColorInternal(System.String)";
			}

			@Override
			public NamedElement2 create(String name)
			{
				return addColor(name);
			}};
	}

	@Override
	protected void createChildren()
	{
	}

	@Override
	public void writeXml(String prefix, com.aspose.slides.internal.markup.RelationshipUriResolver ns, String tagName)
	{
		// When the DrawingML main namespace does not resolve to prefix a, the namespace URI is
		// passed along with the tag; otherwise null is passed.
		if (!"a".equals(ns.resolveUri("http://schemas.openxmlformats.org/drawingml/2006/main")))
			ns.addRelationship(prefix, tagName, "http://schemas.openxmlformats.org/drawingml/2006/main");
		else
			ns.addRelationship(prefix, tagName, null);
		// idx is always written, so a reference built with the default constructor writes the byte
		// default of zero.
		ns.setAttributeValue("idx", ByteCodec.encode(index));
		if (color != null)
			switch (attrNames.indexOf(color.getName()))
			{
			case 0:
				((ScRgbColor) color.getElement()).writeXml("a", ns, color.getName());
				break;
			case 1:
				((SRgbColorElementData) color.getElement()).writeXml("a", ns, color.getName());
				break;
			case 2:
				((HslColor) color.getElement()).writeXml("a", ns, color.getName());
				break;
			case 3:
				((SystemColor) color.getElement()).writeXml("a", ns, color.getName());
				break;
			case 4:
				((SchemeColorData) color.getElement()).writeXml("a", ns, color.getName());
				break;
			case 5:
				((ColorTransformList) color.getElement()).writeXml("a", ns, color.getName());
				break;
			}
		ns.endElement();
	}

	public final NamedElement2.ElementFactory getColorFactory()
	{
		return colorFactory;
	}

	private NamedElement2 addColor(String name)
	{
		// Unlike readContent, which overwrites, this path fails when a color already exists, so
		// setColor(null) has to come first to replace it.
		if (color != null)
			throw new com.aspose.slides.exceptions.Exception("Color already is initialized.");
		// The name must be one of the six color tags, e.g. "hslClr" gives index 2 and a new
		// HslColor, while "idx" maps to 6 and falls to the error below.
		switch (attrNames.indexOf(name))
		{
		case 0:
			color = new NamedElement2("scrgbClr", new ScRgbColor());
			break;
		case 1:
			color = new NamedElement2("srgbClr", new SRgbColorElementData());
			break;
		case 2:
			color = new NamedElement2("hslClr", new HslColor());
			break;
		case 3:
			color = new NamedElement2("sysClr", new SystemColor());
			break;
		case 4:
			color = new NamedElement2("schemeClr", new SchemeColorData());
			break;
		case 5:
			color = new NamedElement2("prstClr", new ColorTransformList());
			break;
		default:
			throw new com.aspose.slides.exceptions.Exception(com.aspose.slides.ms.System.StringUtil.concat("Wrong element: ", name));
		}
		return color;
	}

	public final byte getIndex()
	{
		return index;
	}

	public final void setIndex(byte index)
	{
		this.index = index;
	}

	public final NamedElement2 getColor()
	{
		return color;
	}

	public final void setColor(NamedElement2 value)
	{
		color = value;
	}

	private byte index;
	private NamedElement2 color;
	private NamedElement2.ElementFactory colorFactory;
	private static final com.aspose.slides.internal.util.NameIndex attrNames = new com.aspose.slides.internal.util.NameIndex(
		"scrgbClr",
		"srgbClr",
		"hslClr",
		"sysClr",
		"schemeClr",
		"prstClr",
		"idx");
}
