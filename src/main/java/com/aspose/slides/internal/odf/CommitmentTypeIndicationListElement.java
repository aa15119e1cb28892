/*
 * Holds a list of commitment type indications plus an optional Id attribute, and maps them to and
 * from XML. readContent reads Id through readAttributes, then turns each CommitmentTypeIndication
 * child into a CommitmentTypeElement appended in document order, and skips other children.
 * setDefaults creates the list, and it must exist before readContent appends to it. initDelegates
 * builds a factory, exposed by getCommitmentTypeFactory, whose create adds a blank
 * CommitmentTypeElement through addCommitmentType and returns it. writeXml writes Id when it is
 * set, then each item under the xd prefix, inside the element named by the caller.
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
 Represents xd:CT_SignedDataObjectPropertiesElementData ElementData.
 </summary>
*/
public class CommitmentTypeIndicationListElement extends ElementBase
{
    /**
     * Null until an Id attribute is read; writeXml leaves the attribute out while it stays null.
     */
    private java.lang.String id;
    /**
     * Items are kept in the order they were read or added, and writeXml walks them in that same
     * order, so reading and then writing keeps the order.
     */
    private List<CommitmentTypeElement> commitmentTypeIndications;

    // Static index of names
    private static final NameIndex childNames = new NameIndex(
        "CommitmentTypeIndication",
        "Id"
    );

    @Override
    protected void readContent(com.aspose.slides.ms.System.Xml.XmlReader r)
    {
        // set after an unknown child was skipped, the reader then already stands on the next node
        boolean __atElementContentOrEOF = false;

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
                // Only index 0 names a child; index 1 is the Id attribute, so a child element
                // called Id is skipped.
                switch(childNames.indexOf(r.getLocalName()))
                {
                    case 0:
                         {
                            CommitmentTypeElement commitmentTypeIndications_item = new CommitmentTypeElement(r);
                            this.commitmentTypeIndications.addItem(commitmentTypeIndications_item);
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
        while (reader.moveToNextAttribute())
        {
            // xmlns-prefixed attributes declare namespaces and are not read as Id.
            if (("xmlns".equals(reader.getPrefix())))
                continue;
            boolean __found = true;
            // The raw name is checked first, and resolveName gets a second try only when that name
            // is not Id.
            switch (childNames.indexOf(reader.getName()))
            {
                case 1:
                    id = reader.getValue();
                    break;
                default:
                    __found = false;
                    break;
            }
            if (__found)
                continue;
            switch (childNames.indexOf(resolveName(reader)))
            {
                case 1:
                    id = reader.getValue();
                    break;
                default:
                    break;
            }
        }
        // Puts the reader back on the element so that readContent can test isEmptyElement and read
        // the children.
        reader.moveToElement();
    }

    // Read Constructor
    public CommitmentTypeIndicationListElement(com.aspose.slides.ms.System.Xml.XmlReader reader)
    {
        readFrom(reader);
    }

    public CommitmentTypeIndicationListElement()
    {
        initialize();
    }

    @Override
    protected void setDefaults()
    {
        commitmentTypeIndications = new List<CommitmentTypeElement>();
    }

    @Override
    protected void initDelegates()
    {

        // create calls addCommitmentType, so each indication made this way is already in the list
        // when it is returned.
        commitmentTypeFactory = new CommitmentTypeElement.CommitmentTypeFactory()
        {
            @Override
            public java.lang.String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.xd_CT_SignedDataObjectPropertiesElementData.AddCommitmentTypeIndicationInternal()";
            }

            @Override
            public CommitmentTypeElement   create()
            {
                return addCommitmentType();
            }
        };
        commitmentTypeAppender = new CommitmentTypeElement.CommitmentTypeAppender()
        {
            @Override
            public java.lang.String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.xd_CT_SignedDataObjectPropertiesElementData.AppendCommitmentTypeIndicationInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.xd_CT_CommitmentTypeIndicationElementData)";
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

        if (id != null)
            resolver.setAttributeValue("Id", id);

        // An empty list writes just the element and its Id; the finally block disposes the
        // iterator when it is IDisposable.
        Iterator<CommitmentTypeElement> iterator = commitmentTypeIndications.iterator();
        try
        {
            while (iterator.hasNext())
            {
                iterator.next().writeXml("xd",resolver,"CommitmentTypeIndication");
            }
        }
        finally
        {
            if (TypeChecks.isInstanceOf(iterator, IDisposable.class))
                ((IDisposable)iterator).dispose();
        }

        resolver.writeEndElement();
    }

    private CommitmentTypeElement.CommitmentTypeFactory commitmentTypeFactory;

    /**
     * Null until initDelegates has run, the only place this field is assigned.
     */
    public final CommitmentTypeElement.CommitmentTypeFactory getCommitmentTypeFactory()
    {
        return this.commitmentTypeFactory;
    }

    private CommitmentTypeElement.CommitmentTypeAppender commitmentTypeAppender;

    private CommitmentTypeElement addCommitmentType()
    {
        // Built through the no-argument constructor, which runs initialize, and appended before it
        // is returned, so the caller fills an object the list already holds.
        CommitmentTypeElement commitmentType = new CommitmentTypeElement();
        this.commitmentTypeIndications.addItem(commitmentType);
        return commitmentType;
    }

    public abstract static class CommitmentTypeIndicationListAppender extends com.aspose.slides.ms.System.ConversionBase
    {
    }

    public abstract static class CommitmentTypeIndicationListFactory extends com.aspose.slides.ms.System.ConversionBase
    {
        public abstract CommitmentTypeIndicationListElement   create();
    }
}
