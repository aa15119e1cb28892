/*
 * Reads and writes a border element made of up to seven side children and three attributes:
 * diagonalUp, diagonalDown and outline. The reader constructor hands off to readFrom. readContent
 * overrides the base reading hook: it first takes the attributes through readAttributes, then
 * walks the child elements up to the matching end tag and builds a BorderSideElement for each
 * recognised side name. setDefaults marks both diagonal flags as unset (-1) and outline as true.
 * writeXml emits only the attributes that differ from those defaults, followed by every side that
 * is present, in a fixed order. A single shared NameIndex maps both child and attribute names to
 * the case numbers used in every switch.
 */
package com.aspose.slides.internal.odf;

public class BorderParser extends ElementBase
{
    public static abstract class ElementDelegate extends com.aspose.slides.ms.System.ConversionBase
    {
    }

    public static abstract class AddDelegateBase extends com.aspose.slides.ms.System.ConversionBase
    {
    }

    public static abstract class SetDelegateBase extends com.aspose.slides.ms.System.ConversionBase
    {
    }

    /**
     * Three-state flag shared by readAttributes and writeXml: -1 means unset and is not written, 1
     * is written as "1", and any other value is written as "0".
     */
    private byte diagonalUp;
    private byte diagonalDown;
    /**
     * Defaults to true, and writeXml writes the attribute only when it is false.
     */
    private boolean outline;
    /**
     * Each side stays null unless a child element of that name was read; a null side is left out
     * of the output.
     */
    private BorderSideElement left;
    private BorderSideElement right;
    private BorderSideElement top;
    private BorderSideElement bottom;
    private BorderSideElement diagonal;
    private BorderSideElement vertical;
    private BorderSideElement horizontal;
    /**
     * The fourteen add/set delegates are built in initDelegates; each is an anonymous subclass
     * whose only behaviour is returning a fixed identifier string.
     */
    private BorderSideElement.AddDelegate addLeftDelegate;
    private BorderSideElement.SetDelegate setLeftDelegate;
    private BorderSideElement.AddDelegate addRightDelegate;
    private BorderSideElement.SetDelegate setRightDelegate;
    private BorderSideElement.AddDelegate addTopDelegate;
    private BorderSideElement.SetDelegate setTopDelegate;
    private BorderSideElement.AddDelegate addBottomDelegate;
    private BorderSideElement.SetDelegate setBottomDelegate;
    private BorderSideElement.AddDelegate addDiagonalDelegate;
    private BorderSideElement.SetDelegate setDiagonalDelegate;
    private BorderSideElement.AddDelegate addVerticalDelegate;
    private BorderSideElement.SetDelegate setVerticalDelegate;
    private BorderSideElement.AddDelegate addHorizontalDelegate;
    private BorderSideElement.SetDelegate setHorizontalDelegate;


    @Override 
    protected void readContent(com.aspose.slides.ms.System.Xml.XmlReader reader)
    {
        // The name is kept so the loop below can stop at this element's own end tag rather than at
        // a child's end tag.
        java.lang.String elementName = reader.getName();
        // Attributes must be read while the reader still stands on the start element;
        // readAttributes moves back to the element before returning.
        readAttributes(reader);
        // A self-closing element has no children, so reading on would consume the nodes that
        // follow it instead.
        if (reader.isEmptyElement())
            return;
        boolean needToSkip = false;
        // After a skip the reader already stands on the next node
        while ((needToSkip && !reader.isEof() || reader.read())
               && (reader.getNodeType() != 15
                   || !com.aspose.slides.ms.System.StringHelper.equals(reader.getName(), elementName)))
        {
            needToSkip = false;
            // Only start elements (node type 1) are dispatched; text, whitespace and end tags of
            // children are passed over.
            if (reader.getNodeType() == 1)
            {
                // Indices 0 to 6 are the side names; the attribute names at 7 to 9 and unknown
                // names fall to default. A repeated side element replaces the earlier one.
                switch (borderNames.indexOf(reader.getName()))
                {
                    case 0:
                        // The BorderSideElement constructor consumes the child from the reader.
                        left = new BorderSideElement(reader);
                        break;
                    case 1:
                        right = new BorderSideElement(reader);
                        break;
                    case 2:
                        top = new BorderSideElement(reader);
                        break;
                    case 3:
                        bottom = new BorderSideElement(reader);
                        break;
                    case 4:
                        diagonal = new BorderSideElement(reader);
                        break;
                    case 5:
                        vertical = new BorderSideElement(reader);
                        break;
                    case 6:
                        horizontal = new BorderSideElement(reader);
                        break;
                    default:
                        // skip leaves the reader on the node after the whole subtree, so the flag
                        // stops the loop's next read from passing over that node.
                        reader.skip();
                        needToSkip = true;
                        break;

                }
            }
        }
    }

    private void readAttributes(com.aspose.slides.ms.System.Xml.XmlReader reader)
    {
        // Walks every attribute of the current element; readAttributes must run before any child
        // is read.
        while (reader.moveToNextAttribute())
        {
            // Namespace declarations carry no border data and are ignored.
            if ("xmlns".equals(reader.getAttributeName()))
                continue;

            boolean handled = true;
            // The first lookup uses the local name, so a prefixed "x:outline" has local name
            // "outline" and matches index 9.
            switch (borderNames.indexOf(reader.getLocalName()))
            {
                case 7:
                    diagonalUp = parseBoolean(reader.getValue());
                    break;
                case 8:
                    diagonalDown = parseBoolean(reader.getValue());
                    break;
                case 9:
                    // outline is a plain boolean parsed by XmlNumberConverter, while the diagonal
                    // flags go through parseBoolean into the byte form.
                    outline = com.aspose.slides.ms.System.Xml.XmlNumberConverter.parseBoolean(reader.getValue());
                    break;
                default:
                    handled = false;
                    break;
            }
            // The second lookup runs only when the local name matched nothing, and a name that
            // still matches nothing is silently ignored, since this switch has no default.
            if (handled)
                continue;
            
            // Retry with the resolved attribute name
            switch (borderNames.indexOf(resolveName(reader)))
            {
                case 7:
                    diagonalUp = parseBoolean(reader.getValue());
                    break;
                case 8:
                    diagonalDown = parseBoolean(reader.getValue());
                    break;
                case 9:
                    outline = com.aspose.slides.ms.System.Xml.XmlNumberConverter.parseBoolean(reader.getValue());
                    break;
            }
        }
        // Returns the reader from the last attribute to the element so that isEmptyElement and
        // read in readContent act on the element itself.
        reader.moveToElement();
    }

    /**
     * Builds the object by reading from an XmlReader positioned on the border element.
     */
    public BorderParser(com.aspose.slides.ms.System.Xml.XmlReader reader)
    {
        readFrom(reader);
    }

    /**
     * Builds an object with no content, going through the base class initialize.
     */
    public BorderParser()
    {
        initialize();
    }

    @Override 
    protected void setDefaults()
    {
        // -1 marks a flag as absent, so writeXml omits both attributes until a value is read.
        diagonalUp = (byte)-1;
        diagonalDown = (byte)-1;
        outline = true;
    }

    @Override 
    protected void initDelegates()
    {
        addLeftDelegate = new BorderSideElement.AddDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_BorderElementData.AddLeftInternal()";
            }
        };
        setLeftDelegate = new BorderSideElement.SetDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_BorderElementData.SetLeftInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_BorderPrElementData)";
            }
        };
        addRightDelegate = new BorderSideElement.AddDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_BorderElementData.AddRightInternal()";
            }
        };
        setRightDelegate = new BorderSideElement.SetDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_BorderElementData.SetRightInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_BorderPrElementData)";
            }
        };
        addTopDelegate = new BorderSideElement.AddDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_BorderElementData.AddTopInternal()";
            }
        };
        setTopDelegate = new BorderSideElement.SetDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_BorderElementData.SetTopInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_BorderPrElementData)";
            }
        };
        addBottomDelegate = new BorderSideElement.AddDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_BorderElementData.AddBottomInternal()";
            }
        };
        setBottomDelegate = new BorderSideElement.SetDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_BorderElementData.SetBottomInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_BorderPrElementData)";
            }
        };
        addDiagonalDelegate = new BorderSideElement.AddDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_BorderElementData.AddDiagonalInternal()";
            }
        };
        setDiagonalDelegate = new BorderSideElement.SetDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_BorderElementData.SetDiagonalInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_BorderPrElementData)";
            }
        };
        addVerticalDelegate = new BorderSideElement.AddDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_BorderElementData.AddVerticalInternal()";
            }
        };
        setVerticalDelegate = new BorderSideElement.SetDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_BorderElementData.SetVerticalInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_BorderPrElementData)";
            }
        };
        addHorizontalDelegate = new BorderSideElement.AddDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_BorderElementData.AddHorizontalInternal()";
            }
        };
        setHorizontalDelegate = new BorderSideElement.SetDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_BorderElementData.SetHorizontalInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_BorderPrElementData)";
            }
        };
    }

    @Override 
    protected void createChildren()
    {
    }

    @Override
    public void writeXml(String prefix, com.aspose.slides.internal.markup.RelationshipUriResolver writer, String elementName)
    {
        // Paired with the writeEndElement call at the end; attributes must be set before any child
        // is written.
        writer.addRelationship(prefix, elementName, null);
        // For example, diagonalUp 1 writes "1", 0 writes "0", and -1 writes nothing.
        if (diagonalUp != -1)
            writer.setAttributeValue("diagonalUp", diagonalUp == 1 ? "1" : "0");
        if (diagonalDown != -1)
            writer.setAttributeValue("diagonalDown", diagonalDown == 1 ? "1" : "0");
        // Because the attribute is written only when outline is false, the value written here is
        // always "0".
        if (!outline)
            writer.setAttributeValue("outline", outline ? "1" : "0");
        // Sides are written in the fixed order left, right, top, bottom, diagonal, vertical,
        // horizontal, each with the prefix "ssml" whatever prefix this element was given.
        if (left != null)
            left.writeXml("ssml", writer, "left");
        if (right != null)
            right.writeXml("ssml", writer, "right");
        if (top != null)
            top.writeXml("ssml", writer, "top");
        if (bottom != null)
            bottom.writeXml("ssml", writer, "bottom");
        if (diagonal != null)
            diagonal.writeXml("ssml", writer, "diagonal");
        if (vertical != null)
            vertical.writeXml("ssml", writer, "vertical");
        if (horizontal != null)
            horizontal.writeXml("ssml", writer, "horizontal");
        writer.writeEndElement();

    }

    /**
     * The position of each name fixes its case number in readContent and readAttributes, so
     * reordering or inserting names breaks both switches.
     */
    private static final com.aspose.slides.internal.common.NameIndex borderNames = new com.aspose.slides.internal.common.NameIndex(
        "left", "right", "top", "bottom", "diagonal", "vertical", "horizontal", "diagonalUp", "diagonalDown", "outline");

}
