/*
 * Reads one XML element's layout attributes (height, margins, borders, border line widths,
 * padding, background colour, shadow and dynamic spacing) into fields, along with a
 * background-image child and any other child elements, and writes them back out. readContent first
 * calls readAttributes, which fills the fields by looking names up in attributeNames. It then
 * walks the child nodes until it reaches this element's own closing node, putting one kind of
 * child into backgroundImage and every other child into the children list. writeXml reads the same
 * fields back in a fixed order: the attributes, then the background image, then the children. The
 * fields filled while reading are the only state the two directions share.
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

/**
 * Apart from dynamic spacing, attribute values are kept as the exact strings read, with no parsing
 * or checking, and are written back unchanged.
 */
public class HeaderFooterPropertiesElement extends BaseElement
{
    /**
     * Each String field from here down to shadow holds one attribute's raw value, and null means
     * it was never read; writeXml checks each of these for null before writing it, except
     * minHeight.
     */
    private String svgHeight;
    private String minHeight;
    private String marginLeft;
    private String marginRight;
    private String marginTop;
    private String marginBottom;
    private String margin;
    private String border;
    private String borderTop;
    private String borderBottom;
    private String borderLeft;
    private String borderRight;
    private String borderLineWidth;
    private String borderLineWidthTop;
    private String borderLineWidthBottom;
    private String borderLineWidthLeft;
    private String borderLineWidthRight;
    private String padding;
    private String paddingTop;
    private String paddingBottom;
    private String paddingLeft;
    private String paddingRight;
    private String backgroundColor;
    private String shadow;
    /**
     * Three-state value: -1, set in setDefaults, means absent. Otherwise it holds what
     * parseBoolean returned, and writeXml writes "true" for 1 and "false" for any other value.
     */
    private byte dynamicSpacing;
    /**
     * Holds a single background image child; if the input contains two, the later one replaces the
     * earlier.
     */
    private BackgroundImageElement backgroundImage;
    /**
     * All element children other than the background image, in document order. writeXml writes
     * them after the background image, so a background image that came after other children moves
     * ahead of them on output.
     */
    private List<NestedElement> children;
    /**
     * Built in initDelegates; of these delegate objects, only appendAnyElementDelegate has
     * behaviour beyond its id string, and it appends a visited NestedElement to children.
     */
    private BackgroundImageElement.BackgroundImageAddDelegate addBackgroundImageDelegate;
    private BackgroundImageElement.BackgroundImageSetDelegate setBackgroundImageDelegate;
    private UnsupportedOuterXmlElementData.AddObjectDefaultsDelegate addAnyElementDelegate;
    private NestedElement.Callback appendAnyElementDelegate;
    /**
     * The position of a name in this table is the case label used in readAttributes and
     * readContent, so inserting or reordering entries shifts every mapping. Entry 0 is used only
     * for the child lookup in readContent; readAttributes has no case 0, so an attribute matching
     * it falls through to the retry and is then dropped.
     */
    private static final NameIndex attributeNames = new NameIndex(
    "background-image",
    "svg:height",
    "fo:min-height",
    "fo:margin-left",
    "fo:margin-right",
    "fo:margin-top",
    "fo:margin-bottom",
    "fo:margin",
    "fo:border",
    "fo:border-top",
    "fo:border-bottom",
    "fo:border-left",
    "fo:border-right",
    "style:border-line-width",
    "style:border-line-width-top",
    "style:border-line-width-bottom",
    "style:border-line-width-left",
    "style:border-line-width-right",
    "fo:padding",
    "fo:padding-top",
    "fo:padding-bottom",
    "fo:padding-left",
    "fo:padding-right",
    "fo:background-color",
    "style:shadow",
    "style:dynamic-spacing"
    );
    /**
     * Reads the attributes, then scans the children unless the element is self-closing. A node of
     * type 15 whose name matches the starting element ends the scan; other type-15 nodes and any
     * node not of type 1 are skipped; each type-1 node is dispatched on its full name. bre is
     * never set to true in this method, so every pass advances with r.moveNext().
     */
    @Override
    protected void readContent(XmlReader r)
    {
        // Saved first because, once the loop moves into the children, r.getName() returns child
        // names; this copy is the only way to recognise this element's own closing node.
        String elementName = r.getName();
        readAttributes(r);
        // A self-closing element has no separate closing node, so the loop below would never find
        // one and would read on into the nodes that follow.
        if (r.isEmptyElement())
        {
            return;
        }
        {
            boolean bre = false;
            {
                while ((bre && !r.isClosed()) || r.moveNext())
                {
                    bre = false;
                    if (r.getNodeType() == 15)
                    {
                        // Only the closing node of this element stops reading; closing nodes with
                        // other names are passed over.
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
                        // Looked up by full name. For example, a child named exactly
                        // "background-image" (index 0) fills backgroundImage, while any other
                        // element, even one whose name matches an attribute entry such as
                        // "svg:height", becomes a NestedElement.
                        switch(attributeNames.indexOf(r.getName()))
                        {
                        case 0:
                            {
                                backgroundImage = new BackgroundImageElement(r);
                            }
                            break;
                        default:
                            {
                                // The NestedElement constructor reads the child from r; since bre
                                // stays false, the next pass calls moveNext.
                                NestedElement element = new NestedElement(r);
                                this.children.addItem(element);
                            }
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Visits every attribute of the current element and stores each one it recognises in its
     * field. The first lookup uses the local name; if no case matches, the name from
     * resolveName(r) is tried against the same table, and an attribute that matches neither is
     * ignored. For example, an attribute whose resolved name is "fo:margin-top" hits index 5 on
     * the retry and lands in marginTop.
     */
    private void readAttributes(XmlReader r)
    {
        while (r.moveToNextAttribute())
        {
            // Namespace declarations carry no layout value, so they are kept out of the table
            // lookup.
            if ("xmlns".equals(r.getPrefix()))
            {
                continue;
            }
            // Stays true only when the first lookup hits a case; the default branch clears it to
            // trigger the retry by resolved name.
            boolean bool = true;
            switch(attributeNames.indexOf(r.getLocalName()))
            {
            case 1:
                svgHeight = r.getValue();
                break;
            case 2:
                minHeight = r.getValue();
                break;
            case 3:
                marginLeft = r.getValue();
                break;
            case 4:
                marginRight = r.getValue();
                break;
            case 5:
                marginTop = r.getValue();
                break;
            case 6:
                marginBottom = r.getValue();
                break;
            case 7:
                margin = r.getValue();
                break;
            case 8:
                border = r.getValue();
                break;
            case 9:
                borderTop = r.getValue();
                break;
            case 10:
                borderBottom = r.getValue();
                break;
            case 11:
                borderLeft = r.getValue();
                break;
            case 12:
                borderRight = r.getValue();
                break;
            case 13:
                borderLineWidth = r.getValue();
                break;
            case 14:
                borderLineWidthTop = r.getValue();
                break;
            case 15:
                borderLineWidthBottom = r.getValue();
                break;
            case 16:
                borderLineWidthLeft = r.getValue();
                break;
            case 17:
                borderLineWidthRight = r.getValue();
                break;
            case 18:
                padding = r.getValue();
                break;
            case 19:
                paddingTop = r.getValue();
                break;
            case 20:
                paddingBottom = r.getValue();
                break;
            case 21:
                paddingLeft = r.getValue();
                break;
            case 22:
                paddingRight = r.getValue();
                break;
            case 23:
                backgroundColor = r.getValue();
                break;
            case 24:
                shadow = r.getValue();
                break;
            case 25:
                // Dynamic spacing is the only attribute converted from text; every other case
                // stores the string as is.
                dynamicSpacing = parseBoolean(r.getValue());
                break;
            default:
                bool = false;
            }
            if (!bool)
            {
                // retry with the resolved attribute name
                switch(attributeNames.indexOf(resolveName(r)))
                {
                case 1:
                    svgHeight = r.getValue();
                    break;
                case 2:
                    minHeight = r.getValue();
                    break;
                case 3:
                    marginLeft = r.getValue();
                    break;
                case 4:
                    marginRight = r.getValue();
                    break;
                case 5:
                    marginTop = r.getValue();
                    break;
                case 6:
                    marginBottom = r.getValue();
                    break;
                case 7:
                    margin = r.getValue();
                    break;
                case 8:
                    border = r.getValue();
                    break;
                case 9:
                    borderTop = r.getValue();
                    break;
                case 10:
                    borderBottom = r.getValue();
                    break;
                case 11:
                    borderLeft = r.getValue();
                    break;
                case 12:
                    borderRight = r.getValue();
                    break;
                case 13:
                    borderLineWidth = r.getValue();
                    break;
                case 14:
                    borderLineWidthTop = r.getValue();
                    break;
                case 15:
                    borderLineWidthBottom = r.getValue();
                    break;
                case 16:
                    borderLineWidthLeft = r.getValue();
                    break;
                case 17:
                    borderLineWidthRight = r.getValue();
                    break;
                case 18:
                    padding = r.getValue();
                    break;
                case 19:
                    paddingTop = r.getValue();
                    break;
                case 20:
                    paddingBottom = r.getValue();
                    break;
                case 21:
                    paddingLeft = r.getValue();
                    break;
                case 22:
                    paddingRight = r.getValue();
                    break;
                case 23:
                    backgroundColor = r.getValue();
                    break;
                case 24:
                    shadow = r.getValue();
                    break;
                case 25:
                    dynamicSpacing = parseBoolean(r.getValue());
                    break;
                default:
                    break;
                }
            }
        }
        // Moves the reader off the last attribute and back to the element node, so readContent's
        // isEmptyElement check and its first moveNext start from the element itself.
        r.moveToElement();
    }

    /**
     * Fills a new instance from the element the reader is on, through the inherited readFrom.
     */
    public HeaderFooterPropertiesElement(XmlReader r)
    {
        readFrom(r);
    }

    /**
     * Creates an instance with no input, through the inherited initialize.
     */
    public HeaderFooterPropertiesElement()
    {
        initialize();
    }

    /**
     * readContent and writeXml both use children without a null check, so the list must exist
     * before either one runs. dynamicSpacing starts in its absent state.
     */
    @Override
    protected void setDefaults()
    {
        dynamicSpacing = -1;
        this.children = new List<>();
    }

    /**
     * Creates the four delegate objects. Each identifies itself by the fixed string returned from
     * getDelegateId, and only the append callback overrides visit.
     */
    @Override
    protected void initDelegates()
    {
        {
            this.addBackgroundImageDelegate = new BackgroundImageElement.BackgroundImageAddDelegate()
            {
                @Override
                public String getDelegateId()
                {
                    return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_StyleHeaderFooterPropertiesContentElementData.AddBackgroundImageInternal()";
                }

            }

            /*AddBackgroundImageInternal*/
            ;
        }
        {
            this.setBackgroundImageDelegate = new BackgroundImageElement.BackgroundImageSetDelegate()
            {
                @Override
                public String getDelegateId()
                {
                    return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_StyleHeaderFooterPropertiesContentElementData.SetBackgroundImageInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfstyle_CT_BackgroundImageElementData)";
                }

            }

            /*SetBackgroundImageInternal*/
            ;
        }
        {
            this.addAnyElementDelegate = new UnsupportedOuterXmlElementData.AddObjectDefaultsDelegate()
            {
                @Override
                public String getDelegateId()
                {
                    return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_StyleHeaderFooterPropertiesContentElementData.AddAnyElementInternal()";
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
                    return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_StyleHeaderFooterPropertiesContentElementData.AppendAnyElementInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.AnyElementData)";
                }

                @Override
                public void visit(NestedElement t)
                {
                    // Sends a visited element into the same children list that readContent fills,
                    // so writeXml writes it along with the parsed children.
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
     * Emits the element through the resolver in a fixed order: addRelationship with the given
     * prefix and local name, then one setAttributeValue for each present attribute in table order,
     * then the background image under prefix "style" and local name "background-image", then each
     * child with an empty prefix and local name, and finally endElement. All attribute calls come
     * before any child is written.
     */
    @Override
    public void writeXml(String prefix, RelationshipUriResolver resolver, String localName)
    {
        resolver.addRelationship(prefix, localName, null);
        if (svgHeight != null)
        {
            resolver.setAttributeValue("svg:height", svgHeight);
        }
        {
            resolver.setAttributeValue("fo:min-height", minHeight);
        }
        if (marginLeft != null)
        {
            resolver.setAttributeValue("fo:margin-left", marginLeft);
        }
        if (marginRight != null)
        {
            resolver.setAttributeValue("fo:margin-right", marginRight);
        }
        if (marginTop != null)
        {
            resolver.setAttributeValue("fo:margin-top", marginTop);
        }
        if (marginBottom != null)
        {
            resolver.setAttributeValue("fo:margin-bottom", marginBottom);
        }
        if (margin != null)
        {
            resolver.setAttributeValue("fo:margin", margin);
        }
        if (border != null)
        {
            resolver.setAttributeValue("fo:border", border);
        }
        if (borderTop != null)
        {
            resolver.setAttributeValue("fo:border-top", borderTop);
        }
        if (borderBottom != null)
        {
            resolver.setAttributeValue("fo:border-bottom", borderBottom);
        }
        if (borderLeft != null)
        {
            resolver.setAttributeValue("fo:border-left", borderLeft);
        }
        if (borderRight != null)
        {
            resolver.setAttributeValue("fo:border-right", borderRight);
        }
        if (borderLineWidth != null)
        {
            resolver.setAttributeValue("style:border-line-width", borderLineWidth);
        }
        if (borderLineWidthTop != null)
        {
            resolver.setAttributeValue("style:border-line-width-top", borderLineWidthTop);
        }
        if (borderLineWidthBottom != null)
        {
            resolver.setAttributeValue("style:border-line-width-bottom", borderLineWidthBottom);
        }
        if (borderLineWidthLeft != null)
        {
            resolver.setAttributeValue("style:border-line-width-left", borderLineWidthLeft);
        }
        if (borderLineWidthRight != null)
        {
            resolver.setAttributeValue("style:border-line-width-right", borderLineWidthRight);
        }
        if (padding != null)
        {
            resolver.setAttributeValue("fo:padding", padding);
        }
        if (paddingTop != null)
        {
            resolver.setAttributeValue("fo:padding-top", paddingTop);
        }
        if (paddingBottom != null)
        {
            resolver.setAttributeValue("fo:padding-bottom", paddingBottom);
        }
        if (paddingLeft != null)
        {
            resolver.setAttributeValue("fo:padding-left", paddingLeft);
        }
        if (paddingRight != null)
        {
            resolver.setAttributeValue("fo:padding-right", paddingRight);
        }
        if (backgroundColor != null)
        {
            resolver.setAttributeValue("fo:background-color", backgroundColor);
        }
        if (shadow != null)
        {
            resolver.setAttributeValue("style:shadow", shadow);
        }
        // For example, -1 (never read) writes nothing, 1 writes "true", and any other value writes
        // "false".
        if (dynamicSpacing != -1)
        {
            resolver.setAttributeValue("style:dynamic-spacing", dynamicSpacing == 1 ? "true" : "false");
        }
        if (backgroundImage != null)
        {
            backgroundImage.writeXml("style", resolver, "background-image");
        }
        // Children are written in the order readContent or addChild appended them.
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
            // The check runs in finally, so an iterator that implements IDisposable is disposed
            // even if a child's writeXml throws.
            if (TypeChecks.isInstance(en00, IDisposable.class))
                ((IDisposable)en00).dispose();
        }
        resolver.endElement();
    }

    /**
     * Called only from appendAnyElementDelegate's visit.
     */
    private void addChild(NestedElement element)
    {
        this.children.addItem(element);
    }

    /**
     * Abstract class with no members of its own; everything it has comes from ConversionBase.
     */
    public abstract static class HeaderFooterValueDelegate extends ConversionBase
    {
    }

    /**
     * Also an empty abstract subclass of ConversionBase.
     */
    public abstract static class HeaderFooterElementDelegate extends ConversionBase
    {
    }

}
