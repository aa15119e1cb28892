/*
 * Holds qualifying properties for a signature: a SignedProperties child plus Target and Id
 * attributes. readContent reads the two attributes through readAttributes and builds a
 * SignedPropertiesElement from the SignedProperties child, skipping other children. Code that
 * builds the element itself uses setTarget and the factory from getSignedPropertiesFactory, whose
 * create goes through addSignedProperties and allows one SignedProperties only. writeXml always
 * uses the xd prefix bound to a fixed namespace, adds a default XML-DSig namespace declaration
 * when none is in scope, then writes Target, Id if it is set, and SignedProperties if it is
 * present.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;

/** 
 <summary> 
 Represents xd:CT_QualifyingPropertiesElementData ElementData.
 </summary>
*/
public class QualifyingPropertiesElement extends ElementBase
{
    /**
     * Null until it is read or added; writeXml leaves the child out while it is null.
     */
    private SignedPropertiesElement signedProperties;
    /**
     * Passed to setAttributeValue on every write, whether or not it was set.
     */
    private java.lang.String target;
    private java.lang.String id;

    // Static index of names
    private static final NameIndex childNames = new NameIndex(
        "SignedProperties",
        "Target",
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
                // Index 0 is the only child name; Target and Id at indexes 1 and 2 are attributes,
                // so child elements with those names are skipped.
                switch(childNames.indexOf(r.getLocalName()))
                {
                    case 0:
                        {
                            // Assigned directly, not through addSignedProperties, so a second
                            // SignedProperties child replaces the first one instead of throwing.
                            signedProperties = new SignedPropertiesElement(r);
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
            if (("xmlns".equals(reader.getPrefix())))
                continue;
            boolean __found = true;
            // The raw name is tried first; resolveName is tried only when that gives neither
            // Target nor Id.
            switch (childNames.indexOf(reader.getName()))
            {
                case 1:
                    target = reader.getValue();
                    break;
                case 2:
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
                    target = reader.getValue();
                    break;
                case 2:
                    id = reader.getValue();
                    break;
                default:
                    break;
            }
        }
        // Puts the reader back on the element so that readContent can check isEmptyElement and
        // read the children.
        reader.moveToElement();
    }

    // Read Constructor
    public QualifyingPropertiesElement(com.aspose.slides.ms.System.Xml.XmlReader reader)
    {
        readFrom(reader);
    }

    public QualifyingPropertiesElement()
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

        // create calls addSignedProperties, so the one-child limit also applies to code that uses
        // the factory.
        signedPropertiesFactory = new SignedPropertiesElement.SignedPropertiesFactory()
        {
            @Override
            public java.lang.String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.xd_CT_QualifyingPropertiesElementData.AddSignedPropertiesInternal()";
            }

            @Override
            public SignedPropertiesElement   create()
            {
                return addSignedProperties();
            }
        };
        signedPropertiesAppender = new SignedPropertiesElement.SignedPropertiesAppender()
        {
            @Override
            public java.lang.String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.xd_CT_QualifyingPropertiesElementData.SetSignedPropertiesInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.xd_CT_SignedPropertiesElementData)";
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
        // The prefix argument is not used here: the element is always written with the xd prefix
        // and the namespace URI passed in this call.
        resolver.addRelationship("xd", localName, "http://uri.etsi.org/01903/v1.3.2#");

        // declare the XML-DSig namespace as default if it is not yet in scope
        if (resolver.resolveUri("http://www.w3.org/2000/09/xmldsig#") == null)
        {
            resolver.addMappedRelationship("xmlns", "", null, "http://www.w3.org/2000/09/xmldsig#");
        }
        // Target is written without a null check, unlike Id below.
        resolver.setAttributeValue("Target", target);
        if (id != null)
            resolver.setAttributeValue("Id", id);
        if (signedProperties != null)
        {
            signedProperties.writeXml("xd", resolver, "SignedProperties");
        }
        resolver.writeEndElement();
    }

    public abstract static class QualifyingPropertiesAppender extends com.aspose.slides.ms.System.ConversionBase
    {
    }

    public abstract static class QualifyingPropertiesFactory extends com.aspose.slides.ms.System.ConversionBase
    {
        public abstract QualifyingPropertiesElement   create();
    }

    private SignedPropertiesElement.SignedPropertiesFactory signedPropertiesFactory;

    /**
     * Null until initDelegates has run, the only place this field is assigned.
     */
    public final SignedPropertiesElement.SignedPropertiesFactory getSignedPropertiesFactory()
    {
        return this.signedPropertiesFactory;
    }

    private SignedPropertiesElement.SignedPropertiesAppender signedPropertiesAppender;

    /**
     * Only the first call creates the child. Any later call throws, and so does a call made after
     * reading has already set signedProperties.
     */
    private SignedPropertiesElement addSignedProperties()
    {
        if (this.signedProperties == null)
        {
            this.signedProperties = new SignedPropertiesElement();
            return this.signedProperties;
        }
        else
        {
            throw new com.aspose.slides.exceptions.Exception("Only one <signedProperties> element can be added.");
        }
    }

    public final void setTarget(java.lang.String value)
    {
        target = value;
    }
}
