/*
 * Reads and writes one border side, made of a style attribute and an optional color child.
 * readContent takes the attributes first through readAttributes, then walks the children until it
 * reaches this element's own closing node, building a ColorElement2 for a color child and skipping
 * anything else. writeXml does the reverse between addRelationship and preserveUris. It emits
 * style only when it differs from DEFAULT_STYLE, and the color child only when one is held.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class BorderSideElement extends ElementBase
{
	/**
	 * Parsed border style code; setDefaults sets it to DEFAULT_STYLE, and writeXml leaves the
	 * attribute out while it still equals that code.
	 */
	private int style;
	/**
	 * Stays null unless a color child is read, and while it is null writeXml writes no color
	 * element.
	 */
	private ColorElement2 color;

	/**
	 * Built in initDelegates; each overrides only getDelegateId, so these objects carry nothing
	 * but an identifying string.
	 */
	private ColorElement2.ColorAddDelegate colorAddDelegate;
	private ColorElement2.ColorRemoveDelegate colorRemoveDelegate;

    public static final int DEFAULT_STYLE = BorderStyle.parse("none");

	/**
	 * One name table serves both children and attributes: the case numbers in readContent and
	 * readAttributes are positions in this array, so reordering it changes which branch each name
	 * reaches.
	 */
	private static final NameIndex NAMES = new NameIndex(
		new String[] {
		"color",
		"style"
        }
    );

    @Override
    protected void readContent(XmlReader reader)
    {
        String nodeName = reader.getLocalName();

        readAttributes(reader);

        // An empty element has no children and no closing node, so reading stops once the
        // attributes are taken.
        if (reader.isEmptyElement()) return;

        boolean readerMoved = false;

        // A skipped child already leaves the reader on the next node, so no extra read is done then.
        while ((readerMoved && !reader.isEof()) || reader.read())
        {
            // A node of type 15 carrying this element's own local name ends the loop.
            if (reader.getNodeType() == 15 && com.aspose.slides.ms.System.StringUtil.areEqual(reader.getLocalName(), nodeName))
                break;

            readerMoved = false;

            // Any node whose type is not 1 is passed over without a name lookup.
            if (reader.getNodeType() != 1) continue;

            switch (NAMES.indexOf(reader.getLocalName()))
            {
                case 0:
                    color = new ColorElement2(reader);
                    break;
                // Unknown children, including one named style (index 1 is handled only as an
                // attribute), are skipped whole.
                default:
                    reader.skip();
                    readerMoved = true;
                    break;
            }
        }
    }

    private void readAttributes(XmlReader reader)
    {
        while (reader.moveToNextAttribute())
        {
            // Namespace declarations are not data attributes and never reach the lookup.
            if ("xmlns".equals(reader.getPrefix())) continue;

            boolean done = true;

            // Looks up the qualified name as written; a color attribute (index 0) matches no case
            // and is ignored.
            switch (NAMES.indexOf(reader.getName()))
            {
                case 1:
                    style = BorderStyle.parse(reader.getValue());
                    break;
                default:
                    done = false;
                    break;
            }
            // Unknown as written: retry with the resolved attribute name.
            if (!done)
                switch (NAMES.indexOf(resolveName(reader)))
                {
                    case 1:
                        style = BorderStyle.parse(reader.getValue());
                        break;
                }
        }
        // Returns the reader from the last attribute to the element itself, so the isEmptyElement
        // check in readContent is made on the element.
        reader.moveToElement();
    }

	public BorderSideElement(XmlReader reader)
	{
		readFrom(reader);
	}

	public BorderSideElement()
	{
		initialize();
	}

	@Override
	protected void setDefaults()
	{
		style = DEFAULT_STYLE;            
	}

	@Override
	protected void initDelegates()
	{
		colorAddDelegate = new ColorElement2.ColorAddDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_BorderPrElementData.AddColorInternal()";
            }
        };
		colorRemoveDelegate = new ColorElement2.ColorRemoveDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_BorderPrElementData.SetColorInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_ColorElementData)";
            }
        }; 
	}

    @Override
    protected void createChildren()
    {
    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver resolver, String element)
    {
        // Opens the output element with the caller's prefix and name before any attribute is set.
        resolver.addRelationship(prefix, element, null);

        if (style != DEFAULT_STYLE)
            resolver.setAttributeValue("style", BorderStyle.format(style));

        if (color != null)
            color.writeXml("ssml", resolver, "color");

        resolver.preserveUris();
    }

	/**
	 * Empty abstract types with no members of their own; nothing in this file extends them.
	 */
	public static abstract class SetDelegate extends ConversionBase
    {  
	}

	public static abstract class AddDelegate extends ConversionBase
	{
	}
}
