/*
 * Reads an XML element's list-level attributes (alignment, space before, label width and distance,
 * font name, width, height, vertical relation and position, and y) and keeps every element child
 * unparsed as a NestedElement. readContent stores the attributes through readAttributes and then
 * turns each child element into a NestedElement. writeXml writes the attributes that are set, then
 * those children in order. Three attributes are stored as int codes from TextAlign,
 * VerticalRelConverter and VerticalPosConverter, where 0 means unset; the rest are raw strings,
 * where null means unset. A few getters and setters let other code read or change some values
 * before the element is written.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.util.TypeChecks;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class ListLevelPropertiesElement extends BaseElement
{
    /**
     * Int code from TextAlign.parse. 0, set in setDefaults, means absent and keeps fo:text-align
     * out of the output, so a value that parses to 0 is not written back either.
     */
    private int textAlign;
    private String spaceBefore;
    private String minLabelWidth;
    private String minLabelDistance;
    private String fontName;
    private String width;
    private String height;
    /**
     * Both vertical codes follow the textAlign rule: 0 means absent and is never written, and any
     * other value is turned back into text by its converter's format.
     */
    private int verticalRel;
    private int verticalPos;
    private String y;
    /**
     * Every element child, in document order; writeXml writes them after all the attributes.
     */
    private List<NestedElement> children;
    private UnsupportedOuterXmlElementData.AddObjectDefaultsDelegate addAnyElementDelegate;
    private NestedElement.Callback appendAnyElementDelegate;
    /**
     * The position of a name in this table is the case label in both switches of readAttributes.
     * readContent also looks child names up here, but its switch has only a default branch.
     */
    private static final NameIndex attributeNames = new NameIndex(
    "fo:text-align",
    "text:space-before",
    "text:min-label-width",
    "text:min-label-distance",
    "style:font-name",
    "fo:width",
    "fo:height",
    "style:vertical-rel",
    "style:vertical-pos",
    "svg:y"
    );
    /**
     * Reads the attributes, then, unless the element is self-closing, scans until a type-15 node
     * named like this element. Nodes that are not type 1 are skipped, and every type-1 node
     * becomes a NestedElement whatever its name.
     */
    @Override
    protected void readContent(XmlReader r)
    {
        String elementName = r.getName();
        readAttributes(r);
        if (r.isEmptyElement())
        {
            return;
        }
        {
            // set when reading a child already advanced the reader to the next node
            boolean bre = false;
            {
                while ((bre && !r.isClosed()) || r.moveNext())
                {
                    // Cleared at the start of each pass, so skipping moveNext applies to only the
                    // one pass right after a child was read.
                    bre = false;
                    if (r.getNodeType() == 15)
                    {
                        if (StringUtil.equals(r.getName(), elementName))
                        {
                            break;
                        }
                        else
                        {
                            continue;
                        }
                    }
                    if (r.getNodeType() != 1)
                    {
                        continue;
                    }
                    {
                        // The switch has only a default branch, so the index returned never
                        // changes the outcome.
                        switch(attributeNames.indexOf(r.getName()))
                        {
                        default:
                            {
                                NestedElement element = new NestedElement(r);
                                this.children.addItem(element);
                                // With bre true, the next loop test takes its first branch and
                                // skips moveNext unless the reader is closed. The node the child
                                // read left current is therefore examined instead of being stepped
                                // over.
                                bre = true;
                                continue;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * First looks up the local name, and if no case matches, tries the name from resolveName(r);
     * an attribute that matches neither is ignored. Cases 0, 7 and 8 convert the value to an int
     * code; the others store the string as is. For example, a resolved name "style:vertical-pos"
     * is index 8, so its value goes through VerticalPosConverter.parse into verticalPos.
     */
    private void readAttributes(XmlReader r)
    {
        while (r.moveToNextAttribute())
        {
            if ("xmlns".equals(r.getPrefix()))
            {
                continue;
            }
            boolean bool = true;
            switch(attributeNames.indexOf(r.getLocalName()))
            {
            case 0:
                textAlign = TextAlign.parse(r.getValue());
                break;
            case 1:
                spaceBefore = r.getValue();
                break;
            case 2:
                minLabelWidth = r.getValue();
                break;
            case 3:
                minLabelDistance = r.getValue();
                break;
            case 4:
                fontName = r.getValue();
                break;
            case 5:
                width = r.getValue();
                break;
            case 6:
                height = r.getValue();
                break;
            case 7:
                verticalRel = VerticalRelConverter.parse(r.getValue());
                break;
            case 8:
                verticalPos = VerticalPosConverter.parse(r.getValue());
                break;
            case 9:
                y = r.getValue();
                break;
            default:
                bool = false;
            }
            if (!bool)
            {
                // retry with the resolved attribute name
                switch(attributeNames.indexOf(resolveName(r)))
                {
                case 0:
                    textAlign = TextAlign.parse(r.getValue());
                    break;
                case 1:
                    spaceBefore = r.getValue();
                    break;
                case 2:
                    minLabelWidth = r.getValue();
                    break;
                case 3:
                    minLabelDistance = r.getValue();
                    break;
                case 4:
                    fontName = r.getValue();
                    break;
                case 5:
                    width = r.getValue();
                    break;
                case 6:
                    height = r.getValue();
                    break;
                case 7:
                    verticalRel = VerticalRelConverter.parse(r.getValue());
                    break;
                case 8:
                    verticalPos = VerticalPosConverter.parse(r.getValue());
                    break;
                case 9:
                    y = r.getValue();
                    break;
                default:
                    break;
                }
            }
        }
        // Moves the reader back from the last attribute to the element node, so readContent's
        // isEmptyElement and moveNext calls start from the element.
        r.moveToElement();
    }

    public ListLevelPropertiesElement(XmlReader r)
    {
        readFrom(r);
    }

    public ListLevelPropertiesElement()
    {
        initialize();
    }

    /**
     * All three codes start at 0, the unset value that writeXml checks for. children must exist
     * here because readContent and writeXml use it without a null check.
     */
    @Override
    protected void setDefaults()
    {
        textAlign = 0;
        verticalRel = 0;
        verticalPos = 0;
        this.children = new List<>();
    }

    @Override
    protected void initDelegates()
    {
        {
            this.addAnyElementDelegate = new UnsupportedOuterXmlElementData.AddObjectDefaultsDelegate()
            {
                @Override
                public String getDelegateId()
                {
                    return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_StyleListLevelPropertiesContentElementData.AddAnyElementInternal()";
                }

            }

            /*AddAnyElementInternal*/
            ;
        }
        {
            this.appendAnyElementDelegate = new NestedElement.Callback()
            {
                @Override
                public String getDelegateId()
                {
                    return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_StyleListLevelPropertiesContentElementData.AppendAnyElementInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.AnyElementData)";
                }

                @Override
                public void visit(NestedElement t)
                {
                    addChild(t);
                }

            }

            /*AppendAnyElementInternal*/
            ;
        }
    }

    @Override
    protected void createChildren()
    {
    }

    /**
     * Opens the element with addRelationship, writes each set attribute (non-null strings, and
     * non-zero codes formatted back to text), writes each child with an empty prefix and local
     * name, and ends with endElement.
     */
    @Override
    public void writeXml(String prefix, RelationshipUriResolver resolver, String localName)
    {
        resolver.addRelationship(prefix, localName, null);
        if (textAlign != 0)
        {
            resolver.setAttributeValue("fo:text-align", TextAlign.format(textAlign));
        }
        if (spaceBefore != null)
        {
            resolver.setAttributeValue("text:space-before", spaceBefore);
        }
        if (minLabelWidth != null)
        {
            resolver.setAttributeValue("text:min-label-width", minLabelWidth);
        }
        if (minLabelDistance != null)
        {
            resolver.setAttributeValue("text:min-label-distance", minLabelDistance);
        }
        if (fontName != null)
        {
            resolver.setAttributeValue("style:font-name", fontName);
        }
        if (width != null)
        {
            resolver.setAttributeValue("fo:width", width);
        }
        if (height != null)
        {
            resolver.setAttributeValue("fo:height", height);
        }
        if (verticalRel != 0)
        {
            resolver.setAttributeValue("style:vertical-rel", VerticalRelConverter.format(verticalRel));
        }
        if (verticalPos != 0)
        {
            resolver.setAttributeValue("style:vertical-pos", VerticalPosConverter.format(verticalPos));
        }
        if (y != null)
        {
            resolver.setAttributeValue("svg:y", y);
        }
        Iterator<NestedElement> en00 = children.iterator();
        try
        {
            while (en00.hasNext())
            {
                NestedElement l = en00.next();
                l.writeXml("", resolver, "");
            }
        }
        finally
        {
            // Runs in finally, so an iterator that implements IDisposable is disposed even if a
            // child's writeXml throws.
            if (TypeChecks.isInstance(en00, IDisposable.class))
                ((IDisposable)en00).dispose();
        }
        resolver.endElement();
    }

    private void addChild(NestedElement element)
    {
        this.children.addItem(element);
    }

    public final String getSpaceBefore()
    {
        return spaceBefore;
    }

    public final void setSpaceBefore(String value)
    {
        spaceBefore = value;
    }

    public final String getMinLabelWidth()
    {
        return minLabelWidth;
    }

    public final void setMinLabelWidth(String value)
    {
        minLabelWidth = value;
    }

    public final String getWidth()
    {
        return width;
    }

    public final void setWidth(String value)
    {
        width = value;
    }

    public final void setHeight(String value)
    {
        height = value;
    }

    /**
     * Passing 0 marks the value as unset, so writeXml then leaves style:vertical-rel out.
     */
    public final void setVerticalRel(int value)
    {
        verticalRel = value;
    }

    /**
     * Passing 0 marks the value as unset, so writeXml then leaves style:vertical-pos out.
     */
    public final void setVerticalPos(int value)
    {
        verticalPos = value;
    }

    /**
     * Empty abstract class; everything it has comes from ConversionBase.
     */
    public abstract static class ListLevelValueDelegate extends ConversionBase
    {
    }

    /**
     * Abstract factory base: a subclass supplies create(), which returns a
     * ListLevelPropertiesElement.
     */
    public abstract static class ListLevelElementDelegate extends ConversionBase
    {
        public abstract ListLevelPropertiesElement create();
    }

}
