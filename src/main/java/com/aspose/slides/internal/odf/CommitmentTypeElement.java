/*
 * Holds one commitment type indication: an object identifier child and an AllSignedDataObjects
 * text child. readContent parses CommitmentTypeId through ObjectIdentifierElement, gathers the
 * text of AllSignedDataObjects into a string and skips any other child; there are no attributes.
 * writeXml writes both children under the xd prefix in that fixed order. createChildren supplies
 * an empty identifier, so an element built in code has a CommitmentTypeId to fill and write.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;

/** 
 <summary> 
 Represents xd:CT_CommitmentTypeIndicationElementData ElementData.
 </summary>
*/
public class CommitmentTypeElement extends ElementBase
{
    private ObjectIdentifierElement commitmentType;
    /**
     * Text as read, or as set by setAllSignedDataObjects; writeXml writes it on every call, with
     * no null check.
     */
    private java.lang.String allSignedDataObjects;

    // Static index of names
    private static final NameIndex childNames = new NameIndex(
        "CommitmentTypeId",
        "AllSignedDataObjects"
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
                switch(childNames.indexOf(r.getLocalName()))
                {
                    case 0:
                        commitmentType = new ObjectIdentifierElement(r);
                        break;
                    case 1:
                        // readString returns the text at the reader's position; for a non-empty
                        // element, the loop below keeps reading and appending further readString
                        // results, so text spread over several nodes is joined into one string.
                        allSignedDataObjects = r.readString();
                        if (r.isEmptyElement())
                            break;
                        // Only the node type is tested, so the first end node met ends the text,
                        // whatever its name.
                        while (r.getNodeType() != 15)
                        {
                            r.read();
                            allSignedDataObjects = com.aspose.slides.ms.System.StringUtil.concat(allSignedDataObjects, r.readString());
                        }
                        break;
                    default :
                        // skip consumes the unknown child together with all of its content.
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
    public CommitmentTypeElement(com.aspose.slides.ms.System.Xml.XmlReader reader)
    {
        readFrom(reader);
    }

    public CommitmentTypeElement()
    {
        initialize();
    }

    @Override
    protected void setDefaults()
    {
    }

    @Override
    protected void initDelegates()
    {
    }

    @Override
    protected void createChildren()
    {
        commitmentType = new ObjectIdentifierElement();
    }

    @Override
    public void writeXml(java.lang.String prefix, RelationshipUriResolver resolver, java.lang.String localName)
    {
        resolver.addRelationship(prefix,localName,null);

        // Written before AllSignedDataObjects, the same order as in the name index.
        commitmentType.writeXml("xd",resolver,"CommitmentTypeId");

        writeStringElement("xd", resolver, "AllSignedDataObjects", allSignedDataObjects, false);

        resolver.writeEndElement();
    }

    public final ObjectIdentifierElement getCommitmentType()
    {
        return commitmentType;
    }

    public final void setAllSignedDataObjects(java.lang.String value)
    {
        allSignedDataObjects = value;
    }

    public abstract static class CommitmentTypeAppender extends com.aspose.slides.ms.System.ConversionBase
    {
    }

    public abstract static class CommitmentTypeFactory extends com.aspose.slides.ms.System.ConversionBase
    {
        public abstract CommitmentTypeElement   create();
    }
}
