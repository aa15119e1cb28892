/*
 * Reads and writes a container element with an optional Id attribute and any number of
 * SignatureProperty children, kept in a list. readContent stores Id through parseAttributes and
 * then builds a SignatureProperty for each matching child, passing the reader on so each child
 * consumes its own element. New children can also be appended through the factory returned by
 * getPropertyFactory. writeXml writes Id and then every listed property, in list order, under the
 * element name SignatureProperty.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.TypeChecks;
import com.aspose.slides.ms.System.IDisposable;

import java.util.Iterator;

public class SignatureProperties extends ElementBase {

    private String id;
    /**
     * Keeps children in the order they were read or created; it is assigned only in setDefaults,
     * so readContent, addProperty and writeXml depend on setDefaults having run first.
     */
    private com.aspose.slides.Collections.Generic.List<SignatureProperty> properties;

    @Override
    protected void setDefaults() {
        this.properties = new com.aspose.slides.Collections.Generic.List<SignatureProperty>();
    }

    @Override
    protected void initDelegates() {
        // create goes through addProperty, which appends a new empty SignatureProperty to the list
        // and returns it so the caller can fill it in place.
        propertyFactory = new SignatureProperty.SignaturePropertyFactory() {

            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.dsig_CT_SignaturePropertiesElementData.AddSignaturePropertyInternal()";
            }

            @Override
            public SignatureProperty create() {
                return addProperty();
            }
        };

        // Overrides only getDelegateId and defines no adding logic here.
        propertyAdder = new SignatureProperty.SignaturePropertySetter() {

            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.dsig_CT_SignaturePropertiesElementData.AppendSignaturePropertyInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.dsig_CT_SignaturePropertyElementData)";
            }
        };
    }

    @Override
    protected void createChildren() {
    }
    //ComplexElement

    private SignatureProperty.SignaturePropertyFactory propertyFactory;
    private SignatureProperty.SignaturePropertySetter propertyAdder;

    private static final com.aspose.slides.internal.util.NameIndex ATTRIBUTE_NAMES = new com.aspose.slides.internal.util.NameIndex(
            "SignatureProperty",
            "Id"
    );

    @Override
    protected void readContent(com.aspose.slides.ms.System.Xml.XmlReader reader) {
        String rootName = reader.getName();
        parseAttributes(reader);
        if (reader.isEmptyElement()) {
            return;
        }

        // node type 1 is an element start, 15 an end element
        boolean known = false;
        // Here known is reset at the top of the body, so after skip sets it to true the next
        // condition checks !isEOF instead of calling read, and the node that skip stopped on is
        // handled rather than stepped over.
        for (; known && !reader.isEOF() || reader.read(); ) {
            known = false;
            if (reader.getNodeType() == 15) {
                if (com.aspose.slides.ms.System.StringUtil.equals(reader.getName(), rootName)) {
                    break;
                }
            }

            if (reader.getNodeType() == 1) {
                // Matching uses the local name, so a prefixed SignatureProperty child still
                // reaches case 0.
                switch (ATTRIBUTE_NAMES.indexOf(reader.getLocalName()))
                {
                    case 0:
                        // The child's reader constructor consumes its own element; every matching
                        // child adds one list entry, and duplicates are all kept.
                        SignatureProperty property = new SignatureProperty(reader);
                        properties.addItem(property);
                        break;
                    default:
                        reader.skip();
                        known = true;
                        break;
                }
            }
        }
    }

    private void parseAttributes(com.aspose.slides.ms.System.Xml.XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            if ("xmlns".equals(reader.getAttributeName())) {
                continue;
            }

            boolean known = true;
            switch (ATTRIBUTE_NAMES.indexOf(reader.getLocalName()))
            {
                case 1:
                    id = reader.readValue();
                    break;
                default:
                    known = false;
                    break;
            }
            if (!known) {
                switch (ATTRIBUTE_NAMES.indexOf(resolveName(reader))) {
                    case 1:
                        id = reader.readValue();
                        break;
                }
            }
        }
        reader.moveToElement();
    }

    public SignatureProperties(com.aspose.slides.ms.System.Xml.XmlReader reader) {
        readFrom(reader);
    }

    public SignatureProperties() {
        initialize();
    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver resolver, String name) {
        resolver.addRelationship(prefix, name, null);

        if (id != null) {
            resolver.setAttributeValue("Id", id);
        }

        // Each property is written under the element name SignatureProperty with an empty prefix,
        // whatever name it had when read.
        Iterator iterator = properties.iterator();
        try {
            while (iterator.hasNext()) {
                ((SignatureProperty) iterator.next()).writeXml("", resolver, "SignatureProperty");
            }
        } finally {
            // Runs even if a child's writeXml throws, so an iterator that implements IDisposable
            // is always released.
            if (TypeChecks.isInstance(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }

        resolver.writeEndElement();
    }

    public final SignatureProperty.SignaturePropertyFactory getPropertyFactory() {
        return propertyFactory;
    }

    private SignatureProperty addProperty() {
        SignatureProperty property = new SignatureProperty();
        properties.addItem(property);
        return property;
    }

    public final SignatureProperty[] getPropertyArray() {
        return properties.toArray(new SignatureProperty[0]);
    }

    public static abstract class SignaturePropertiesFactory extends com.aspose.slides.ms.System.ConversionBase {
        public abstract SignatureProperties create();
    }

    public static abstract class SignaturePropertiesAdder extends com.aspose.slides.ms.System.ConversionBase {
    }
}
