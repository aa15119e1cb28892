/*
 * Holds a blend attribute kept as an int, plus at most one fill chosen by tag among noFill,
 * solidFill, gradFill, blipFill, pattFill and grpFill. On read, the start tag's attributes give
 * the blend value through HexWriter.parse, and each recognised child builds its typed fill from
 * the reader, stored with its tag name in a NamedElement2. On write, blend is turned back into
 * text by HexWriter.toXmlValue and set before the fill writes itself under the a prefix. Fills can
 * also be created by name through the factory that getFillFactory exposes, and only once.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.exceptions.Exception;
import com.aspose.slides.internal.serialization.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class FillOverlayEffect extends BaseElement
{
    /**
     * Besides reading and setBlendMode, nothing here sets this field, yet writeXml always writes
     * it. So input without a blend attribute still comes out with one.
     */
    private int blendMode;
    private NamedElement2 fillChoice;
    private NamedElement2.ElementFactory fillFactory;
    /**
     * One index serves both children and the attribute: 0 to 5 are fill tags and 6 is blend. A
     * child element named blend therefore matches no child case and is skipped, and an attribute
     * named like a fill tag is ignored.
     */
    private static final NameIndex fillNames = new NameIndex
    ("noFill", "solidFill", "gradFill", 
                "blipFill", "pattFill", "grpFill", 
                "blend");


    @Override
    protected void readContent(XmlReader reader)
    {
        // The element's own tag name, used to find its closing node.
        String name = reader.getLocalName();
        readAttributes(reader);
        if (reader.isEmptyElement()) return;
        boolean skip = false;
        // after a skipped subtree the reader already stands on the next node
        while ((skip && !reader.isEof() || reader.read()) && (reader.getNodeType() != 15 || !StringUtil.areEqual(reader.getLocalName(), name)))
        {
            skip = false;
            if (reader.getNodeType() == 1)
                switch (fillNames.indexOf(reader.getLocalName()))
                {
                    case 0:
                        fillChoice = new NamedElement2
                        ("noFill", new DrawingMlNamespaceElement(reader));
                        break;
                    case 1:
                        fillChoice = new NamedElement2
                        ("solidFill", new ColorChoice2(reader));
                        break;
                    case 2:
                        fillChoice = new NamedElement2
                        ("gradFill", new GradientFill(reader));
                        break;
                    case 3:
                        fillChoice = new NamedElement2
                        ("blipFill", new BlipFillProperties(reader));
                        break;
                    case 4:
                        fillChoice = new NamedElement2
                        ("pattFill", new PatternFillProperties(reader));
                        break;
                    case 5:
                        fillChoice = new NamedElement2
                        ("grpFill", new GroupFillData(reader));
                        break;
                    default:
                        // Unrecognised children are skipped and are not written back.
                        reader.skip();
                        skip = true;
                        break;
                }
        }
    }

    private void readAttributes(XmlReader reader)
    {
        while (reader.moveToNextAttribute())
        {
            // Namespace declarations arrive as attributes and are not data.
            if ("xmlns".equals(reader.getPrefix())) continue;
            boolean handled = true;
            switch (fillNames.indexOf(reader.getName()))
            {
                case 6:
                    // The text-to-int mapping lives in HexWriter; toXmlValue in writeXml must stay
                    // its inverse for the blend value to round-trip.
                    blendMode = HexWriter.parse(reader.getValue());
                    break;
                default:
                    handled = false;
                    break;
            }
            // fall back to the name with its namespace prefix resolved
            if (!handled)
                switch (fillNames.indexOf(resolveName(reader)))
                {
                    // A second try for a prefixed blend attribute, matched after its prefix is
                    // resolved.
                    case 6:
                        blendMode = HexWriter.parse(reader.getValue());
                        break;
                }
        }
        // Returns the reader to the element node so that readContent's empty check and child loop
        // work on the element.
        reader.moveToElement();
    }

    public FillOverlayEffect(XmlReader reader)
    {
        readFrom(reader);
    }

    public FillOverlayEffect()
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
        // choice fill
        fillFactory = new NamedElement2.ElementFactory()
        {
            @Override
            public String getDelegateId() {

                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_FillOverlayEffectElementData.AddFillPropertiesInternal(System.String)"
;}

            @Override
            public NamedElement2 create(String name) {
                return createFillChoice(name);
            }
        }
;
    }

    @Override
    protected void createChildren()
    {
    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver resol, String value)
    {
        resol.addRelationship(prefix, value, null);
        // blend is set before any fill child is written, because attributes belong to the start
        // tag.
        resol.setAttributeValue("blend", HexWriter.toXmlValue(blendMode));
        // With no fill, only the blend attribute and the end are written.
        if (fillChoice != null)
            switch (fillNames.indexOf(fillChoice.getName()))
            {
                case 0:
                    ((DrawingMlNamespaceElement)fillChoice.getElement()).writeXml("a", resol,
                        fillChoice.getName());
                    break;
                case 1:
                    ((ColorChoice2)fillChoice.getElement()).writeXml("a", resol,
                        fillChoice.getName());
                    break;
                case 2:
                    ((GradientFill)fillChoice.getElement()).writeXml("a", resol,
                        fillChoice.getName());
                    break;
                case 3:
                    ((BlipFillProperties)fillChoice.getElement()).writeXml("a", resol,
                        fillChoice.getName());
                    break;
                case 4:
                    ((PatternFillProperties)fillChoice.getElement()).writeXml("a", resol,
                        fillChoice.getName());
                    break;
                case 5:
                    ((GroupFillData)fillChoice.getElement()).writeXml("a", resol,
                        fillChoice.getName());
                    break;
            }
        resol.writeEndElement();
    }

    public final NamedElement2.ElementFactory getFillFactory()
    {
        return fillFactory;
    }

    private NamedElement2 createFillChoice(String name)
    {
        // A second creation throws, including when a fill was already read from XML.
        if (fillChoice != null) throw new Exception("FillProperties already is initialized.");
        // fillNames includes blend at index 6, but this switch has no case 6, so createFillChoice
        // with "blend" ends in the Wrong element exception.
        switch (fillNames.indexOf(name))
        {
            case 0:
                fillChoice = new NamedElement2
                ("noFill", new DrawingMlNamespaceElement());
                break;
            case 1:
                fillChoice = new NamedElement2
                ("solidFill", new ColorChoice2());
                break;
            case 2:
                fillChoice = new NamedElement2
                ("gradFill", new GradientFill());
                break;
            case 3:
                fillChoice = new NamedElement2
                ("blipFill", new BlipFillProperties());
                break;
            case 4:
                fillChoice = new NamedElement2
                ("pattFill", new PatternFillProperties());
                break;
            case 5:
                fillChoice = new NamedElement2
                ("grpFill", new GroupFillData());
                break;
            default:
                throw new Exception(StringUtil.concat("Wrong element: ", name));
        }
        // The holder is returned so the caller can fill in the new, empty fill element.
        return fillChoice;
    }

    public final int getBlendMode()
    {
        return blendMode;
    }

    public final void setBlendMode(int value)
    {
        blendMode = value;
    }

    /**
     * Returns the holder itself, or null when no fill was read or created.
     */
    public final NamedElement2 getFillChoice()
    {
        return fillChoice;
    }

    public static abstract class FillOverlayFactory extends ConversionBase
    {
        public abstract FillOverlayEffect create();

    }

    public static abstract class FillOverlayAppender extends ConversionBase {
    }

}
