/*
 * Reads one plugin element from XML into fields and writes it back out in the same shape.
 * readContent first hands the element's attributes to readAttributes, then walks the child nodes
 * and collects each draw:param child into params, skipping any other child. writeXml emits the
 * attributes, leaving out those still at their defaults, then writes the params in order and
 * closes the element. Both directions find names by their position in paramAttributeNames, so the
 * case numbers and that list must stay in step.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class OdfPluginElement extends ElementBase
{
    /**
     * Written only when non-null.
     */
    private String mimeType;
    private String href;
    /**
     * Holds the code returned by FontFaceFormatType.parse and starts as TYPE_SIMPLE, which
     * writeXml leaves out.
     */
    private int type;
    /**
     * Zero is the default for show and actuate, and writeXml writes neither while it stays zero.
     */
    private int show;
    private int actuate;
    private List<DrawNamedValueElement> params;

    @Override
    protected void readContent(XmlReader reader)
    {
        // Kept before the attributes are read so that the loop can stop at the closing node that
        // carries this element's own name.
        String nodeName = reader.getName();
        readAttributes(reader);
        // readAttributes has moved the reader back to the element, so this reports on the element
        // itself. An empty element has no children and no closing node to wait for.
        if (reader.isEmptyElement())
        {
            return;
        }
        boolean doSkip = false;
        // After a skip the reader already stands on the next node, so it reads only otherwise.
        while ((doSkip && !reader.isEof() || reader.read()) &&
            (reader.getNodeType() != 15 ||
                !StringUtil.sameOrEqual(reader.getName(), nodeName)))
        {
            doSkip = false;
            // Only nodes of type 1 are dispatched, and any other node is passed over by the next
            // read.
            if (reader.getNodeType() == 1)
            {
                switch (paramAttributeNames.indexOf(reader.getName()))
                {
                // Position 0 is "draw:param". Each param parses itself from the reader and is
                // appended, so document order is kept.
                case 0:
                    {
                        DrawNamedValueElement param =
                            new DrawNamedValueElement(reader);
                        params.addItem(param);
                    }
                    break;
                default:
                    reader.skip();
                    doSkip = true;
                    break;
                }
            }
        }
    }

    /**
     * Each case number is the name's position in paramAttributeNames, for example 2 is
     * "xlink:href". Attributes whose names match neither way are ignored, and a repeated attribute
     * overwrites the earlier value.
     */
    private void readAttributes(XmlReader reader)
    {
        while (reader.moveToNextAttribute())
        {
            // Namespace declarations carry the xmlns prefix and are not data.
            if (!"xmlns".equals(reader.getPrefix()))
            {
                boolean isAttrRead = true;
                switch (paramAttributeNames.indexOf(reader.getLocalName()))
                {
                case 1:
                    mimeType = reader.readValue();
                    break;
                case 2:
                    href = reader.readValue();
                    break;
                case 3:
                    type = FontFaceFormatType.parse(reader.readValue());
                    break;
                case 4:
                    show = LinkShowCodes.parse(reader.readValue());
                    break;
                case 5:
                    actuate = ActuateAttributeConverter.parse(reader.readValue());
                    break;
                default:
                    isAttrRead = false;
                    break;
                }
                // Unknown local name: retry with the resolved qualified name.
                if (!isAttrRead)
                {
                    switch (paramAttributeNames.indexOf(resolveName(reader)))
                    {
                    case 1:
                        mimeType = reader.readValue();
                        break;
                    case 2:
                        href = reader.readValue();
                        break;
                    case 3:
                        type = FontFaceFormatType.parse(reader.readValue());
                        break;
                    case 4:
                        show = LinkShowCodes.parse(reader.readValue());
                        break;
                    case 5:
                        actuate = ActuateAttributeConverter.parse(reader.readValue());
                        break;
                    default:
                        break;
                    }
                }
            }
        }
        // Returns the reader from the last attribute to the element, which readContent needs
        // before it checks isEmptyElement and reads children.
        reader.moveToElement();
    }


    /**
     * Position 0 is the child name and positions 1 to 5 are attribute names. Inserting an entry
     * shifts every case number that follows it.
     */
    private static final NameIndex paramAttributeNames = new NameIndex("draw:param",
        "draw:mime-type", "xlink:href", "xlink:type", "xlink:show",
        "xlink:actuate");

    /**
     * Builds the element from the node the reader currently stands on.
     */
    public OdfPluginElement(XmlReader reader)
    {
        readFrom(reader);
    }

    public OdfPluginElement()
    {
        initialize();
    }

    @Override
    protected void setDefaults()
    {
        type = TYPE_SIMPLE;
        show = 0;
        actuate = 0;
        // params is used without null checks in readContent and writeXml, so it must exist before
        // either runs.
        params = new List<DrawNamedValueElement>();
    }

    @Override
    protected void initDelegates()
    {
        addParamDelegate = new DrawNamedValueElement.ContentChildAlt()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser." +
                    "XmlParser.odfdraw_CT_PluginElementData." +
                    "AddParamInternal()";
            }
        };
        appendParamDelegate = new DrawNamedValueElement.ContentChildBase()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser." +
                    "XmlParser.odfdraw_CT_PluginElementData." +
                    "AppendParamInternal(Aspose.Slides.PptxSerialization." +
                    "PartParser.XmlParser.odfdraw_CT_ParamElementData)";
            }
        };
    }

    @Override
    protected void createChildren() { }

    @Override
    public void writeXml(String ns,
        RelationshipUriResolver ruResolver, String name)
    {
        // Opens the element that endElement closes at the end. All attributes are set before the
        // first child is written.
        ruResolver.addRelationship(ns, name, null);

        if (mimeType != null)
        {
            ruResolver.setAttributeValue("draw:mime-type", mimeType);
        }
        // href is written without a null check, unlike mimeType.
        ruResolver.setAttributeValue("xlink:href", href);
        if (type != TYPE_SIMPLE)
        {
            ruResolver.setAttributeValue("xlink:type",
                FontFaceFormatType.format(type));
        }
        if (show != 0)
        {
            ruResolver.setAttributeValue("xlink:show",
                LinkShowCodes.format(show));
        }
        if (actuate != 0)
        {
            ruResolver.setAttributeValue("xlink:actuate",
                ActuateAttributeConverter.format(actuate));
        }
        {
            Iterator<DrawNamedValueElement> itParams = params.iterator();
            try
            {
                while (itParams.hasNext())
                {
                    DrawNamedValueElement param = itParams.next();
                    param.writeXml("draw", ruResolver, "param");
                }
            }
            finally
            {
                // The iterator is disposed only when it implements IDisposable.
                if (TypeChecks.isInstance(itParams, IDisposable.class))
                {
                    ((IDisposable)itParams).dispose();
                }
            }
        }
        ruResolver.endElement();
    }
    /**
     * The parsed code for "simple", serving as the default link type.
     */
    public static final int TYPE_SIMPLE =
        FontFaceFormatType.parse("simple");
    private DrawNamedValueElement.ContentChildAlt addParamDelegate;
    private DrawNamedValueElement.ContentChildBase appendParamDelegate;
}
