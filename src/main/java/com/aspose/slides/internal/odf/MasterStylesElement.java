/*
 * Holds the master styles of an ODF document as an ordered list of master-page, handout-master and
 * layer-set children, each wrapped in a NamedElement2 with its short name. Reading walks the
 * element's child nodes, strips any namespace prefix from each name, builds the matching child
 * from the reader and skips unknown ones; the element reads no attributes of its own. writeXml
 * writes the children back in list order. getChildFactory and getChildren let callers add children
 * by name and read them back.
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

public class MasterStylesElement extends ElementBase
{
    /**
     * Children in document order; each wrapper's name selects the type and prefix that writeXml
     * uses.
     */
    private List<NamedElement2> children;

    /**
     * Created in initDelegates and handed out by getChildFactory; its create method appends
     * through createChild.
     */
    private NamedElement2.ElementFactory childFactory;

    @Override
    protected void readContent(XmlReader reader)
    {
        // Stored so only this element's own end tag ends the loop.
        String rootName = reader.getName();

        readAttributes(reader);

        // A self-closing element has no children and no end tag to wait for.
        if (reader.isEmptyElement())
            return;

        // after a skip the reader already stands on the next node, so no move is needed
        boolean checkForMove = true;
        // Advances first unless the previous step was a skip, which already leaves the reader on
        // the following node.
        while ((!checkForMove && !reader.isFinished()) || reader.moveNext())
        {
            if ((reader.getNodeType() == 15 /* XmlNodeType.EndElement */ && StringUtil.isEqual(reader.getName(), rootName)))
                break;
            checkForMove = true;

            if (reader.getNodeType() != 1 /* XmlNodeType.Element */)
                continue;

            String childName = reader.getName();
            // Lookup uses the local part: "style:master-page" gives "master-page", index 0; for a
            // name with no colon, indexOf returns -1, so substring(0) keeps the whole name.
            switch (knownElements.indexOf(childName.substring(childName.indexOf(':') + 1)))
            {
                case 0:
                {
                    // Each child constructor reads its own subtree; afterwards the loop advances
                    // with moveNext as usual.
                    MasterPageStyle value = new MasterPageStyle(reader);
                    children.addItem(new NamedElement2("master-page", value));
                    break;
                }
                case 1:
                {
                    HandoutMasterElement value = new HandoutMasterElement(reader);
                    children.addItem(new NamedElement2("handout-master", value));
                    break;
                }
                case 2:
                {
                    LayerSetElement value = new LayerSetElement(reader);
                    children.addItem(new NamedElement2("layer-set", value));
                    break;
                }
                default:
                {
                    // Skips an unknown element with all its content, leaving the reader on the
                    // next node.
                    reader.skip();
                    checkForMove = false;
                    break;
                }
            } /* switch */
        }
    }

    /**
     * Consumes nothing: the element defines no attributes of its own.
     */
    private void readAttributes(XmlReader reader)
    {
    }

    public abstract static class MasterStylesElementFactory extends ConversionBase
    {
        public abstract MasterStylesElement create();
    }

    public abstract static class MasterStylesElementBase extends ConversionBase
    {
    }

    /**
     * Parses the element from the reader through readFrom.
     */
    public MasterStylesElement(XmlReader reader)
    {
        readFrom(reader);
    }

    /**
     * Creates an empty element through initialize, with no XML read.
     */
    public MasterStylesElement()
    {
        initialize();
    }

    @Override
    protected void setDefaults()
    {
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
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_MasterStylesElementData.AddItemsInternal(System.String)";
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
        // Children are written between this call and the endElement below.
        writer.addRelationship(uri, uriAlias, null);

        // Master pages and handout masters use the style prefix and layer sets the draw prefix;
        // any other name is skipped.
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
                        ((MasterPageStyle) item.getElement()).writeXml("style", writer, item.getName());
                        break;
                    }
                    case 1:
                    {
                        ((HandoutMasterElement) item.getElement()).writeXml("style", writer, item.getName());
                        break;
                    }
                    case 2:
                    {
                        ((LayerSetElement) item.getElement()).writeXml("draw", writer, item.getName());
                        break;
                    }
                } /* switch */
            }
        }
        finally
        {
            // Disposes the iterator only when it is IDisposable, and also when writing a child
            // throws.
            if (TypeChecks.is(iterator, IDisposable.class))
                ((IDisposable) iterator).dispose();
        }

        writer.endElement();
    }

     /**
      * Gives callers a factory that creates a child by short name and appends it to this element.
      */
     public final NamedElement2.ElementFactory getChildFactory()
    {

            return childFactory;
    }

        /**
         * Maps a short name to a fresh empty child, e.g. "layer-set" gives a LayerSetElement
         * wrapped as "layer-set", then appends it and returns the wrapper; a name outside indices
         * 0 to 2 throws with the name in the message.
         */
        private NamedElement2 createChild(String element)
    {
        NamedElement2 item;
        switch (knownElements.indexOf(element))
        {
            case 0:
            {
                item = new NamedElement2("master-page", new MasterPageStyle());
                break;
            }
            case 1:
            {
                item = new NamedElement2("handout-master", new HandoutMasterElement());
                break;
            }
            case 2:
            {
                item = new NamedElement2("layer-set", new LayerSetElement());
                break;
            }
            default:
                throw new com.aspose.slides.exceptions.Exception(StringUtil.concat("Wrong element: ", element));
        } /* switch */

        children.addItem(item);
        return item;
    }

        /**
         * Returns the children as an array of wrappers in insertion order.
         */
        public final NamedElement2[] getChildren()
    {

            return children.toArray(new NamedElement2[0]);
    }

    /**
     * Indices 0 to 2 are the case numbers used by every switch in this class, so the order must
     * stay as is.
     */
    private static final NameIndex knownElements = new NameIndex("master-page",
            "handout-master", "layer-set");
}
