/*
 * Builds and serialises a math element with an optional sSupPr properties child and two argument
 * children, e and sup, each held as its own object. readContent hands each recognised child to the
 * constructor that reads it from the same reader, and skips anything else. writeXml writes the
 * properties child first when present, then e and sup, all with the m prefix. The properties child
 * can also be created through the delegate from getAddSSupPrDelegate, which calls createSSupPr,
 * and createSSupPr refuses to make a second one.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.xmlnames.NameIndex;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class SSupElement extends ElementBase
{
    /**
     * Optional: stays null unless an sSupPr child was read or createSSupPr was called.
     */
    private SSupPrElement sSupPr;
    /**
     * writeXml dereferences this and supElement without checks, so both must be set before
     * writing.
     */
    private OMathArgElement eElement;
    private OMathArgElement supElement;
    private SSupPrElement.AddCtrlPrDelegate addSSupPrDelegate;
    private SSupPrElement.SetCtrlPrDelegate setSSupPrDelegate;

    /**
     * Indexes 0, 1 and 2 pick the cases in readContent's switch, so reordering these names changes
     * which child each case handles.
     */
    private final static NameIndex childNames = new NameIndex("sSupPr", "e", "sup");

    /**
     * The saved local name marks which end tag finishes the child loop.
     */
    @Override
    protected void readContent(XmlReader xmlReader)
    {
        String tagName = xmlReader.getLocalName();

        readAttributes(xmlReader);

        // A self-closing element has no children to read.
        if (xmlReader.isEmptyElement())
            return;

        // node type 1 starts an element, 15 ends one
        for (boolean isRead = false; (isRead && !xmlReader.isEof() || xmlReader.read()) &&
                !(xmlReader.getNodeType() == 15 && StringUtil.equals(xmlReader.getLocalName(), tagName)); )
        {
            isRead = false;

            if (xmlReader.getNodeType() == 1)
            {
                switch (childNames.indexOf(xmlReader.getLocalName()))
                {
                    case 0:
                        // The child constructor reads its element from the shared reader; continue
                        // leaves isRead false, so the loop header calls read to move on from where
                        // the child stopped. A second sSupPr, e or sup child replaces the first
                        // one read.
                        sSupPr = new SSupPrElement(xmlReader);
                        continue;
                    case 1:
                        eElement = new OMathArgElement(xmlReader);
                        continue;
                    case 2:
                        supElement = new OMathArgElement(xmlReader);
                        continue;

                }
                // Unrecognised children are skipped with their subtree, and isRead keeps the
                // header from reading past the node skip stops on.
                xmlReader.skip();
                isRead = true;
            }
        }
    }

    private void readAttributes(XmlReader xmlReader)
    {

    }

    public SSupElement(XmlReader xmlReader)
    {
        readFrom(xmlReader);
    }

    public SSupElement()
    {
        initialize();
    }

    @Override
    protected void setDefaults()
    {

    }

    /**
     * Creates the two delegate objects; each returns a fixed id string, and only the add delegate
     * does any work, by calling createSSupPr.
     */
    @Override
    protected void initDelegates()
    {
        addSSupPrDelegate = new SSupPrElement.AddCtrlPrDelegate()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_SSupElementData.AddSSupPrInternal()";
            }

            @Override
            public SSupPrElement getElement()
            {
                return createSSupPr();
            }
        };
        setSSupPrDelegate = new SSupPrElement.SetCtrlPrDelegate()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_SSupElementData.SetSSupPrInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_SSupPrElementData)";
            }
        };

    }

    /**
     * Gives a newly built instance empty e and sup arguments, which writeXml needs; sSupPr is left
     * null because it is optional.
     */
    @Override
    protected void createChildren()
    {
        eElement = new OMathArgElement();
        supElement = new OMathArgElement();
    }

    @Override
    public void writeXml(String xmlNS, RelationshipUriResolver relationshipUriResolver, String tagName)
    {
        // Order matters: the properties child goes first, then e, then sup.
        relationshipUriResolver.addRelationship(xmlNS, tagName, null);
        if (sSupPr != null)
            sSupPr.writeXml("m", relationshipUriResolver, "sSupPr");
        eElement.writeXml("m", relationshipUriResolver, "e");
        supElement.writeXml("m", relationshipUriResolver, "sup");
        relationshipUriResolver.writeEndElement();
    }

    public final SSupPrElement.AddCtrlPrDelegate getAddSSupPrDelegate()
    {
        return addSSupPrDelegate;
    }

    /**
     * Makes the properties child at most once; calling it again after one exists, whether read
     * from XML or created earlier, throws.
     */
    private SSupPrElement createSSupPr()
    {
        if (sSupPr != null)
            throw new com.aspose.slides.exceptions.Exception("Only one <sSupPr> element can be added.");
        sSupPr = new SSupPrElement();
        return sSupPr;
    }

    public final SSupPrElement getSSupPr()
    {
        return sSupPr;
    }

    public final OMathArgElement getEElement()
    {
        return eElement;
    }

    public final OMathArgElement getSupElement()
    {
        return supElement;
    }
}
