/*
 * Reads and writes a choose element: its name attribute, any number of if children kept in order
 * as WhenElementData, and one else child kept as a DiagramOtherwiseElement. Parsing runs in
 * readContent, which first takes attributes through readAttributes and then walks child nodes
 * until it meets the closing node carrying its own start name. writeXml emits the same shape back:
 * name only when non-empty, then each if in list order, then else when present. Because
 * WhenElementData can itself hold choose children, the two types parse and write nested trees
 * recursively.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.util.TypeChecks;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class ChooseElementData extends ElementBase
{
    /**
     * Value of the name attribute; setDefaults sets it to the empty string, and writeXml leaves
     * the attribute out while it stays empty.
     */
    private String name;

    /**
     * The if children in document order; created in setDefaults, so readContent and writeXml need
     * setDefaults to have run or addItem and iterator would hit null.
     */
    private List<WhenElementData> whens;

    /**
     * Stays null unless an else element is read; a second else element replaces the first, since
     * each read assigns this field.
     */
    private DiagramOtherwiseElement otherwise;

    /**
     * Delegate objects built in initDelegates; each overrides only getDelegateId, returning an
     * identifier string.
     */
    private WhenElementData.Factory ifFactory;

    private WhenElementData.Appender ifAppender;

    private DiagramOtherwiseElement.OtherwiseChildFactory elseFactory;

    private DiagramOtherwiseElement.OtherwiseChildBase elseSetter;

    /**
     * Maps names to indexes in constructor order: if is 0, else is 1, name is 2; the element
     * switch and the attribute switches both use it.
     */
    private static final NameIndex chooseKeys;

    @Override
    protected void readContent(XmlReader reader)
    {
        // Kept so the loop can recognise this element's own closing node by local name.
        String startName = reader.getLocalName();
        this.readAttributes(reader);
        // A self-closing element has no content, so only attributes are read; going on would
        // consume nodes that belong to the parent.
        if (reader.isEmptyElement())
            return;
        boolean done = false;
        // after a skip the reader already stands on the next node
        while ((done && !reader.isEof()) || reader.read())
        {
            if (reader.getNodeType() == 15 && StringUtil.areEqual(reader.getLocalName(), startName))
                break;

            done = false;
            // Only nodes of type 1 are dispatched; other node kinds are passed over by the next
            // read.
            if (reader.getNodeType() == 1)
            {
                switch (this.chooseKeys.indexOf(reader.getLocalName()))
                {
                    case 0:
                        // WhenElementData stops on its own closing node, so the next read here
                        // moves past the whole if subtree.
                        WhenElementData when = new WhenElementData(reader);
                        this.whens.addItem(when);
                        break;
                    case 1:
                        this.otherwise = new DiagramOtherwiseElement(reader);
                        break;
                    // Any other element, including one named name, is skipped together with its
                    // subtree.
                    default:
                        reader.skip();
                        done = true;
                }
            }
        }
    }

    /**
     * Visits each attribute of the current element, ignoring xmlns declarations. For example
     * name="cond1" gives getName() "name", index 2, so this.name becomes "cond1"; a qualified name
     * that matches nothing is tried again through resolveName from ElementBase, and is ignored if
     * that fails too.
     */
    private void readAttributes(XmlReader reader)
    {
        do
        {
            if (!reader.moveToNextAttribute())
                break;

            if ("xmlns".equals(reader.getPrefix()))
                continue;

            boolean done = true;
            switch (this.chooseKeys.indexOf(reader.getName()))
            {
                case 2:
                    this.name = reader.getValue();
                    break;
                default:
                    done = false;
            }
            if (done)
                continue;

            // fall back to the resolved attribute name
            switch (this.chooseKeys.indexOf(this.resolveName(reader)))
            {
                case 2:
                    this.name = reader.getValue();
            }
        }

        while (true);
        // Returns the reader from the last attribute to the element node, so isEmptyElement and
        // the child loop in readContent look at the element itself.
        reader.moveToElement();
    }

    /**
     * The reader must stand on the choose element, since readContent takes its local name as the
     * end marker.
     */
    public ChooseElementData(XmlReader reader)
    {
        this.readFrom(reader);
    }

    /**
     * Builds an empty choose through initialize in ElementBase, for code that fills it without
     * XML.
     */
    public ChooseElementData()
    {
        this.initialize();
    }

    @Override
    protected void setDefaults()
    {
        this.name = "";
        this.whens = new List<WhenElementData>();
    }

    @Override
    protected void initDelegates()
    {
        this.ifFactory = new WhenElementData.Factory() {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.dgm_CT_ChooseElementData.AddIfInternal()";
            }

        };
        this.ifAppender = new WhenElementData.Appender() {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.dgm_CT_ChooseElementData.AppendIfInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.dgm_CT_WhenElementData)";
            }

        };
        this.elseFactory = new DiagramOtherwiseElement.OtherwiseChildFactory() {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.dgm_CT_ChooseElementData.AddElseInternal()";
            }

        };
        this.elseSetter = new DiagramOtherwiseElement.OtherwiseChildBase() {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.dgm_CT_ChooseElementData.SetElseInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.dgm_CT_OtherwiseElementData)";
            }

        };
    }

    @Override
    protected void createChildren()
    {
    }

    @Override
    public void writeXml(String ownerNamespaceAlias, RelationshipUriResolver resolver, String currentRelationshipPath)
    {
        // Paired with writeEndElement at the end; the caller's tag arrives as
        // currentRelationshipPath, e.g. "choose" from WhenElementData.
        resolver.addRelationship(ownerNamespaceAlias, currentRelationshipPath, null);
        if (!"".equals(this.name))
            resolver.setAttributeValue("name", this.name);

        Iterator iterator = this.whens.iterator();
        try
        {
            while (iterator.hasNext())
            {
                WhenElementData entry = (WhenElementData) iterator.next();
                // Each entry is written with the dgm alias and the tag if, in list order.
                entry.writeXml("dgm", resolver, "if");
            }
        }
        finally
        {
            // The iterator is disposed in finally only if it implements IDisposable, and this runs
            // even when a write throws.
            if (TypeChecks.isInstanceOf(iterator, IDisposable.class))
                ((IDisposable) iterator).dispose();
        }

        if (this.otherwise != null)
            this.otherwise.writeXml("dgm", resolver, "else");

        resolver.writeEndElement();
    }

    public final String getName()
    {
        return this.name;
    }

    public final WhenElementData[] getWhens()
    {
        // Returns the if entries as an array in list order; a choose with no if children gives an
        // empty array.
        return this.whens.toArray(new WhenElementData[0]);
    }

    public final DiagramOtherwiseElement getOtherwise()
    {
        return this.otherwise;
    }

    static
    {
        chooseKeys = new NameIndex("if", "else", "name");
    }

}
