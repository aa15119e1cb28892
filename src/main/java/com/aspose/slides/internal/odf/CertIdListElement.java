/*
 * Holds an ordered list of certificate identifiers, each read from or written as a Cert child
 * element. readContent turns every Cert child into a CertIdElement in document order and skips
 * other children; the element has no attributes. setDefaults creates the list and readContent
 * appends to it, so the list has to exist before reading starts. initDelegates publishes a
 * factory, reachable through getCertIdFactory, whose create adds an empty CertIdElement to the
 * list and returns it for the caller to fill. writeXml writes the items in list order between the
 * opening and the closing of this element.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.util.TypeChecks;
import com.aspose.slides.ms.System.IDisposable;

import java.util.Iterator;

/** 
 <summary> 
 Represents xd:CT_CertIDListElementData ElementData.
 </summary>
*/
public class CertIdListElement extends ElementBase
{
    /**
     * Duplicates are kept; an empty list writes the element with no children.
     */
    private List<CertIdElement> certIds;

    // Static index of names
    private static final NameIndex childNames = new NameIndex(
        "Cert"
    );

    @Override
    protected void readContent(com.aspose.slides.ms.System.Xml.XmlReader r)
    {
        // set after an unknown child was skipped, the reader then already stands on the next node
        boolean __atElementContentOrEOF = false;

        // Compared with each end node, so only this element's own end tag stops the loop.
        java.lang.String currentElementName = r.getLocalName();

        // attributes
        readAttributes(r);

        if (r.isEmptyElement())
            return;

        // node type 1 is an element start, 15 an element end
        while (((__atElementContentOrEOF && !r.isEOF()) || r.read())
                && (r.getNodeType() != 15 || !com.aspose.slides.ms.System.StringUtil.areEqual(r.getLocalName(), currentElementName)))
        {
            __atElementContentOrEOF = false;
            if (r.getNodeType() == 1)
            {
                switch(childNames.indexOf(r.getLocalName()))
                {
                    case 0:
                         {
                            // Each Cert child adds a new item, so repeated Cert elements are all
                            // kept, in document order.
                            CertIdElement certIds_item = new CertIdElement(r);
                            this.certIds.addItem(certIds_item);
                        }
                        break;
                    default :
                        r.skip();
                        __atElementContentOrEOF = true;
                        break;
                }
            }
        }
    }

    private void readAttributes(com.aspose.slides.ms.System.Xml.XmlReader reader)
    {
    }

    // Read Constructor
    public CertIdListElement(com.aspose.slides.ms.System.Xml.XmlReader reader)
    {
        readFrom(reader);
    }

    public CertIdListElement()
    {
        initialize();
    }

    @Override
    protected void setDefaults()
    {
        certIds = new List<CertIdElement>();
    }

    @Override
    protected void initDelegates()
    {

        // create goes through addCertId, so every element the factory hands out is already part of
        // this list.
        certIdFactory = new CertIdElement.CertIdFactory()
        {
            @Override
            public java.lang.String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.xd_CT_CertIDListElementData.AddCertInternal()";
            }

            @Override
            public CertIdElement   create()
            {
                return addCertId();
            }
        };
        certIdAppender = new CertIdElement.CertIdAppender()
        {
            @Override
            public java.lang.String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.xd_CT_CertIDListElementData.AppendCertInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.xd_CT_CertIDElementData)";
            }
        };
    }

    @Override
    protected void createChildren()
    {
    }

    @Override
    public void writeXml(java.lang.String prefix, RelationshipUriResolver resolver, java.lang.String localName)
    {
        resolver.addRelationship(prefix,localName,null);

        // The finally block disposes the iterator when it implements IDisposable, even if writing
        // an item throws.
        Iterator<CertIdElement> iterator = certIds.iterator();
        try
        {
            while (iterator.hasNext())
            {
                // Each item is written under the xd prefix with the local name Cert, whatever
                // prefix this element was given.
                iterator.next().writeXml("xd",resolver,"Cert");
            }
        }
        finally
        {
            if (TypeChecks.isInstanceOf(iterator, IDisposable.class))
                ((IDisposable)iterator).dispose();
        }

        resolver.writeEndElement();
    }

    public abstract static class CertIdListAppender extends com.aspose.slides.ms.System.ConversionBase
    {
    }

    public abstract static class CertIdListFactory extends com.aspose.slides.ms.System.ConversionBase
    {
        public abstract CertIdListElement   create();
    }

    private CertIdElement.CertIdFactory certIdFactory;

    /**
     * Returns the factory built in initDelegates; it is null until that method has run, since no
     * other code assigns the field.
     */
    public final CertIdElement.CertIdFactory getCertIdFactory()
    {
        return this.certIdFactory;
    }

    private CertIdElement.CertIdAppender certIdAppender;

    private CertIdElement addCertId()
    {
        // The no-argument constructor runs initialize, and the item is appended before it is
        // returned, so the caller fills an object the list already holds.
        CertIdElement certId = new CertIdElement();
        this.certIds.addItem(certId);
        return certId;
    }
}
