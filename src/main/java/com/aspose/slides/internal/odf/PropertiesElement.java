/*
 * Holds the ordered list of property and list-property children of a form properties element.
 * readContent appends each recognised child in document order, wrapped in a NamedElement2 tagged
 * with its element name, and skips any other element. createProperty, which the factory delegate
 * calls, builds an empty child for a given name and appends it the same way. writeXml opens the
 * element, writes each entry under the form prefix by dispatching on its tag, and closes the
 * element. The list is created only in setDefaults, so that must have run before reading or
 * createProperty appends to it.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class PropertiesElement extends ElementBase
{
    /**
     * The name stored in each entry decides the cast writeXml applies, so the tag and the
     * element's type must agree.
     */
    private List<NamedElement2> properties;

    private NamedElement2.ElementFactory addPropertyDelegate;

    /**
     * Index 0 and index 1 are the case labels used in readContent, writeXml and createProperty.
     */
    private static final NameIndex elementNames = new NameIndex(
            "property",
            "list-property"
            );

    @Override
    protected void readContent(XmlReader xmlReader)
    {
        String elementName = xmlReader.getLocalName();

        readAttributes(xmlReader);

        if (xmlReader.isEmptyElement())
            return;

        // After skip() the reader is already on the next node, so skipRead suppresses one read()
        // and that node is still examined.
        boolean skipRead = false;
        // stops at the matching end element (node type 15)
        while ((skipRead && !xmlReader.isEof() || xmlReader.read())
                && (xmlReader.getNodeType() != 15 ||
                    !StringUtil.areEqual(xmlReader.getLocalName(), elementName)))
        {
            skipRead = false;
            if (xmlReader.getNodeType() == 1 /* element */)
            {
                switch (elementNames.indexOf(xmlReader.getLocalName()))
                {
                    case 0 /* property */:
                        PropertyElement property = new PropertyElement(xmlReader);
                        properties.addItem(new NamedElement2(
                                "property",
                                property));
                        break;
                    case 1 /* list-property */:
                        ListPropertyElement listProperty = new ListPropertyElement(xmlReader);
                        properties.addItem(new NamedElement2(
                                "list-property",
                                listProperty));
                        break;
                    default:
                        // unknown element: skip it
                        xmlReader.skip();
                        skipRead = true;
                        break;
                }
            }
        }
    }

    /**
     * No attributes are read and the reader is left where it is.
     */
    private void readAttributes(XmlReader reader)
    {
    }

    public PropertiesElement(XmlReader xmlReader)
    {
        super();

        readFrom(xmlReader);
    }

    public PropertiesElement()
    {
        super();

        initialize();
    }

    @Override
    protected void setDefaults()
    {
        properties = new List<>();
    }

    @Override
    protected void initDelegates()
    {
        // create forwards to createProperty, so a child built through this factory is also
        // appended to this element's list.
        addPropertyDelegate = new NamedElement2.ElementFactory()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfform_CT_PropertiesElementData.AddFormPropertyInternal(System.String)";
            }

            @Override
            public NamedElement2 create(String elementName)
            {
                return PropertiesElement.this.createProperty(elementName);
            }
        };
    }

    @Override
    protected void createChildren()
    {
    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver resolver, String elementName)
    {
        resolver.addRelationship(prefix, elementName, null);

        // The finally block disposes the iterator when it implements IDisposable, even if a
        // child's writeXml throws.
        Iterator iterator = properties.iterator();
        try
        {
            while (iterator.hasNext())
            {
                NamedElement2 property = (NamedElement2) iterator.next();
                // The case that runs is chosen by each entry's tag, e.g. "list-property" casts to
                // ListPropertyElement; entries whose tag is neither name are not written.
                switch (elementNames.indexOf(property.getName()))
                {
                    case 0 /* property */:
                        ((PropertyElement) property.getElement()).writeXml("form", resolver, property.getName());
                        break;
                    case 1 /* list-property */:
                        ((ListPropertyElement) property.getElement()).writeXml("form", resolver, property.getName());
                        break;
                }
            }
        }
        finally
        {
            if (TypeChecks.isInstanceOf(iterator, IDisposable.class))
                ((IDisposable)iterator).dispose();
        }

        resolver.endElement();
    }

    private NamedElement2 createProperty(String elementName)
    {
        NamedElement2 property;
        switch (elementNames.indexOf(elementName))
        {
            case 0 /* property */:
                property = new NamedElement2(
                        "property",
                        new PropertyElement());
                break;
            case 1 /* list-property */:
                property = new NamedElement2(
                        "list-property",
                        new ListPropertyElement());
                break;
            default:
                // An unknown name throws before anything is added, e.g. "foo" gives "Wrong
                // element: foo", so this path adds only the two known kinds.
                throw new com.aspose.slides.exceptions.Exception(StringUtil.concat("Wrong element: ", elementName));
        }
        properties.addItem(property);

        return property;
    }

    public static abstract class SetPropertiesDelegate extends ConversionBase
    {
    }

    public static abstract class AddPropertiesDelegate extends ConversionBase
    {
    }
}
