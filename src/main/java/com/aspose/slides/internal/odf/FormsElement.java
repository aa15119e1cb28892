/*
 * Holds an ODF forms container: two boolean settings read from attributes, plus an ordered list of
 * form and model children, each wrapped in a NamedElement2 with its short name. Reading walks the
 * element's child nodes, builds a child object for each known name and skips the rest. Writing
 * emits each setting only when it differs from the defaults set in setDefaults, then writes each
 * child in list order. createChild, reached through childFactory, builds empty children by name
 * and appends them to the same list that reading fills.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.util.TypeChecks;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class FormsElement extends ElementBase
{
    /**
     * Written as form:automatic-focus only when true; defaults to false.
     */
    private boolean automaticFocus;

    /**
     * Written as form:apply-design-mode only when false; defaults to true.
     */
    private boolean applyDesignMode;

    /**
     * Children in document order; the wrapper name decides how writeXml casts and prefixes each
     * element.
     */
    private List<NamedElement2> children;

    /**
     * Set up in initDelegates; its create method delegates to createChild.
     */
    private NamedElement2.ElementFactory childFactory;

    @Override
    protected void readContent(XmlReader reader)
    {
        // Kept so the loop stops at this element's own end tag and not at a nested end tag with
        // another name.
        String rootName = reader.getName();

        readAttributes(reader);

        // A self-closing element has no children and no end tag, so reading stops here.
        if (reader.isEmptyElement())
            return;

        // after a skip the reader already stands on the next node, so no move is needed
        boolean checkForMove = true;
        // When checkForMove is false the current node has not been examined yet, so it is
        // processed unless the reader is finished; otherwise the reader advances first, and the
        // loop ends when moveNext returns false.
        while ((!checkForMove && !reader.isFinished()) || reader.moveNext())
        {
            if ((reader.getNodeType() == 15 /* XmlNodeType.EndElement */ && StringUtil.isEqual(reader.getName(), rootName)))
                break;
            // Reset so the next pass advances, unless a case below clears it again.
            checkForMove = true;

            // Text, whitespace and other non-element nodes are ignored.
            if (reader.getNodeType() != 1 /* XmlNodeType.Element */)
                continue;

            // The full node name is looked up; only indices 0 and 1 name children, so any other
            // element, including one matching an attribute entry, falls to the skip.
            switch (knownElements.indexOf(reader.getName()))
            {
                case 0:
                {
                    // The child constructor reads the child's own subtree from the reader.
                    OdfFormElement value = new OdfFormElement(reader);
                    children.addItem(new NamedElement2("form", value));
                    break;
                }
                case 1:
                {
                    ModelElement value = new ModelElement(reader);
                    children.addItem(new NamedElement2("model", value));
                    // The loop does not advance after a model child, so the node the reader stands
                    // on next is examined directly.
                    checkForMove = false;
                    break;
                }
                default:
                {
                    // Skips the unknown element together with its whole subtree.
                    reader.skip();
                    checkForMove = false;
                    break;
                }
            } /* switch */
        }
    }

    /**
     * Sets automaticFocus or applyDesignMode from matching attributes; any other attribute is
     * ignored and the field keeps its default.
     */
    private void readAttributes(XmlReader reader)
    {
        while (reader.moveToNextAttribute())
        {
            // Namespace declarations are not settings.
            if ("xmlns".equals(reader.getAttributeName()))
                continue;

            boolean attrSucceed = true;
            // First attempt matches the attribute's local name against entries 2 and 3 of
            // knownElements.
            switch (knownElements.indexOf(reader.getLocalName()))
            {
                case 2:
                {
                    automaticFocus = XmlNumberConverter.parseBoolean(reader.getValue());
                    break;
                }
                case 3:
                {
                    applyDesignMode = XmlNumberConverter.parseBoolean(reader.getValue());
                    break;
                }
                default:
                {
                    attrSucceed = false;
                    break;
                }
            } /* switch */

            if (attrSucceed)
                continue;

            // Fallback: the name from resolveName is matched against the same entries; if that
            // fails too, the attribute is dropped.
            switch (knownElements.indexOf(resolveName(reader)))
            {
                case 2:
                {
                    automaticFocus = XmlNumberConverter.parseBoolean(reader.getValue());
                    break;
                }
                case 3:
                {
                    applyDesignMode = XmlNumberConverter.parseBoolean(reader.getValue());
                    break;
                }
            } /* switch */
        }
        reader.finishAttributes();
    }

    public abstract static class FormsElementFactory extends ConversionBase
    {
    }

    public abstract static class FormsElementBase extends ConversionBase
    {
    }

    /**
     * Builds the element by parsing it from the reader through readFrom.
     */
    public FormsElement(XmlReader reader)
    {
        readFrom(reader);
    }

    /**
     * Builds an empty element through initialize, without reading any XML.
     */
    public FormsElement()
    {
        initialize();
    }

    /**
     * These defaults are exactly the values writeXml leaves out: automatic focus off, design mode
     * on.
     */
    @Override
    protected void setDefaults()
    {
        automaticFocus = false;
        applyDesignMode = true;
        children = new List<NamedElement2>();
    }

    @Override
    protected void initDelegates()
    {
        childFactory = new NamedElement2.ElementFactory()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_FormsElementData.AddFormsInternal(System.String)";
            }
            @Override
            public NamedElement2 create(String name)
            {
                return createChild(name);
            }
        };
    }

    @Override
    protected void createChildren()
    {
    }

    @Override
    public void writeXml(String uri, RelationshipUriResolver writer, String uriAlias)
    {
        // Attributes and children below are written between this call and the endElement at the
        // end.
        writer.addRelationship(uri, uriAlias, null);

        // Only a non-default value is written, so this ternary always yields "true", and the one
        // below always yields "false".
        if (automaticFocus)
            writer.setAttributeValue("form:automatic-focus", automaticFocus ? "true" : "false");

        if (!applyDesignMode)
            writer.setAttributeValue("form:apply-design-mode", applyDesignMode ? "true" : "false");

        // Children go out in list order; form children use the form prefix, model children the
        // xforms prefix, and any other name is passed over.
        Iterator iterator = children.iterator();
        try
        {
            while (iterator.hasNext())
            {
                NamedElement2 item = (NamedElement2) iterator.next();
                switch (knownElements.indexOf(item.getName()))
                {
                    case 0:
                    {
                        ((OdfFormElement) item.getElement()).writeXml("form", writer, item.getName());
                        break;
                    }
                    case 1:
                    {
                        ((ModelElement) item.getElement()).writeXml("xforms", writer, item.getName());
                        break;
                    }
                } /* switch */
            }
        }
        finally
        {
            // The iterator is disposed only if it implements IDisposable, and this also runs when
            // writing a child throws.
            if (TypeChecks.is(iterator, IDisposable.class))
                ((IDisposable) iterator).dispose();
        }

        writer.endElement();
    }

    /**
     * Creates an empty child for a short name, e.g. "model" gives a ModelElement wrapped as
     * "model", appends it to children and returns the wrapper; any name that is not index 0 or 1
     * throws with the name in the message.
     */
    private NamedElement2 createChild(String element)
    {
        NamedElement2 item;
        switch (knownElements.indexOf(element))
        {
            case 0:
            {
                item = new NamedElement2("form", new OdfFormElement());
                break;
            }
            case 1:
            {
                item = new NamedElement2("model", new ModelElement());
                break;
            }
            default:
                throw new com.aspose.slides.exceptions.Exception(StringUtil.concat("Wrong element: ", element));
        } /* switch */

        children.addItem(item);
        return item;
    }

    /**
     * One index serves both children (0 "form", 1 "model") and attributes (2 and 3); the case
     * numbers in every switch above depend on this order.
     */
    private static final NameIndex knownElements = new NameIndex("form",
            "model", "form:automatic-focus", "form:apply-design-mode");
}
