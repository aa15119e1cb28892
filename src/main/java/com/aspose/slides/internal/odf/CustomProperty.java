/*
 * Holds one custom document property: a format id, a numeric property id, an optional name and
 * link target, and one typed value stored as a NamedElement2 that pairs a type tag with the value.
 * readContent reads the attributes, then scans the children and keeps a value only for the tags
 * i4, r4, r8, lpwstr, filetime and bool; every other tag in typeNames, and any unknown element, is
 * skipped whole. setValue picks the tag from the Java type of an object and may run only once per
 * instance. writeXml writes the attributes and then the value back as a "vt:"-prefixed element.
 * typeNames serves both the value tags (indices 0 to 33) and the attribute names (34 to 37).
 */
package com.aspose.slides.internal.odf;

public class CustomProperty extends ElementBase
{
    public static abstract class ElementWriter extends com.aspose.slides.ms.System.ConversionBase
    {
    }

    public static abstract class ElementReader extends com.aspose.slides.ms.System.ConversionBase
    {
        public abstract CustomProperty readCustomProperty(); 
    }

    private String formatId;
    private int propertyId;
    private String name;
    private String linkTarget;
    /**
     * Stays null until a recognised value child is read or setValue is called; setValue refuses to
     * replace it once it is set.
     */
    private NamedElement2 value;

    @Override 
    protected void readContent(com.aspose.slides.ms.System.Xml.XmlReader reader)
    {
        // Kept so the loop stops only at this property's own end tag, not at the end tag of its
        // value child.
        java.lang.String elementName = reader.getName();
        readAttributes(reader);
        // A self-closing property has attributes only and keeps a null value.
        if (reader.isEmptyElement())
            return;
        boolean needToSkip = false;
        // After a skip the reader already stands on the next node
        while ((needToSkip && !reader.isEof() || reader.read())
               && (reader.getNodeType() != 15
                   || !com.aspose.slides.ms.System.StringHelper.equals(reader.getName(), elementName)))
        {
            needToSkip = false;
            if (reader.getNodeType() == 1)
            {
                // Each case index is a position in typeNames; only cases 8, 16, 17, 20, 23 and 24
                // keep a value, and a later recognised child replaces an earlier one.
                switch (typeNames.indexOf(reader.getName()))
                {
                    case 0:
                        reader.skip();
                        needToSkip = true;
                        break;
                    case 1:
                        reader.skip();
                        needToSkip = true;
                        break;
                    case 2:
                        reader.skip();
                        needToSkip = true;
                        break;
                    case 3:
                        reader.skip();
                        needToSkip = true;
                        break;
                    case 4:
                        reader.skip();
                        needToSkip = true;
                        break;
                    case 5:
                        reader.skip();
                        needToSkip = true;
                        break;
                    case 6:
                        reader.skip();
                        needToSkip = true;
                        break;
                    case 7:
                        reader.skip();
                        needToSkip = true;
                        break;
                    case 8:
                        // read moves onto the text node, whose value is parsed, so
                        // "<vt:i4>42</vt:i4>" gives 42. needToSkip stays false, so the loop's next
                        // read reaches the i4 end tag, which does not match elementName and is
                        // passed over.
                        reader.read();
                        this.value = new NamedElement2("i4", com.aspose.slides.ms.System.IntegerConverter.parse(reader.getValue()));
                        break;
                    case 9:
                        reader.skip();
                        needToSkip = true;
                        break;
                    case 10:
                        reader.skip();
                        needToSkip = true;
                        break;
                    case 11:
                        reader.skip();
                        needToSkip = true;
                        break;
                    case 12:
                        reader.skip();
                        needToSkip = true;
                        break;
                    case 13:
                        reader.skip();
                        needToSkip = true;
                        break;
                    case 14:
                        reader.skip();
                        needToSkip = true;
                        break;
                    case 15:
                        reader.skip();
                        needToSkip = true;
                        break;
                    case 16:
                        reader.read();
                        // Same pattern as i4: the text node after the start tag is parsed, here as
                        // a float for r4 and as a double for r8 below.
                        this.value = new NamedElement2("r4", com.aspose.slides.ms.System.Xml.XmlNumberConverter.parseFloat(reader.getValue()));
                        break;
                    case 17:
                        reader.read();
                        this.value = new NamedElement2("r8", com.aspose.slides.ms.System.Xml.XmlNumberConverter.parseDouble(reader.getValue()));
                        break;
                    case 18:
                        reader.skip();
                        needToSkip = true;
                        break;
                    case 19:
                        reader.skip();
                        needToSkip = true;
                        break;
                    case 20:
                    {
                        // The text is collected with readText; for a non-empty element the loop
                        // keeps reading and appending readText results until it stands on an end
                        // element.
                        java.lang.String value_1 = reader.readText();
                        if (!reader.isEmptyElement())
                        {
                            while (reader.getNodeType() != 15) {
                                reader.read();
                                value_1 = com.aspose.slides.ms.System.StringHelper.append(value_1, reader.readText());
                            }
                        }
                        this.value = new NamedElement2("lpwstr", value_1);
                        break;
                    }
                    case 21:
                        reader.skip();
                        needToSkip = true;
                        break;
                    case 22:
                        reader.skip();
                        needToSkip = true;
                        break;
                    case 23:
                        reader.read();
                        // The text is parsed as a date with the default format and option 16, and
                        // the result of toFileTime is what gets stored.
                        this.value = new NamedElement2("filetime", com.aspose.slides.ms.System.DateTimeValue.parseDate(reader.getValue(),
                                                                                                   com.aspose.slides.internal.globalization.DefaultFormat.getFormat(), 16).toFileTime());
                        break;
                    case 24:
                        reader.read();
                        // Same pattern again: the text node after the start tag is parsed as a
                        // boolean.
                        this.value = new NamedElement2("bool", com.aspose.slides.ms.System.Xml.XmlNumberConverter.parseBoolean(reader.getValue()));
                        break;
                    case 25:
                        reader.skip();
                        needToSkip = true;
                        break;
                    case 26:
                        reader.skip();
                        needToSkip = true;
                        break;
                    case 27:
                        reader.skip();
                        needToSkip = true;
                        break;
                    case 28:
                        reader.skip();
                        needToSkip = true;
                        break;
                    case 29:
                        reader.skip();
                        needToSkip = true;
                        break;
                    case 30:
                        reader.skip();
                        needToSkip = true;
                        break;
                    case 31:
                        reader.skip();
                        needToSkip = true;
                        break;
                    case 32:
                        reader.skip();
                        needToSkip = true;
                        break;
                    case 33:
                        reader.skip();
                        needToSkip = true;
                        break;
                    default:
                        reader.skip();
                        needToSkip = true;
                        break;

                }
            }
        }
    }

    private void readAttributes(com.aspose.slides.ms.System.Xml.XmlReader reader)
    {
        // The element's namespace is captured before moving onto the attributes, since afterwards
        // getNamespaceUri would report the attribute's namespace.
        java.lang.String opcNamespace = reader.getNamespaceUri();
        while (reader.moveToNextAttribute())
        {
            if ("xmlns".equals(reader.getAttributeName()))
                continue;

            // When the namespace looked up for the attribute name equals the element's namespace,
            // the full name is matched against typeNames; otherwise the local name is used.
            java.lang.String attributeId = com.aspose.slides.ms.System.StringHelper.equals(reader.lookupNamespace(reader.getAttributeName()), opcNamespace)
                            	? reader.getName()
                		            : reader.getLocalName();
            switch (typeNames.indexOf(attributeId))
            {
                case 34:
                    this.formatId = reader.getValue();
                    break;
                case 35:
                    this.propertyId = com.aspose.slides.ms.System.Xml.XmlNumberConverter.parseInteger(reader.getValue());
                    break;
                case 36:
                    this.name = reader.getValue();
                    break;
                case 37:
                    this.linkTarget = reader.getValue();
                    break;
                default:
                    // Any attribute other than fmtid, pid, name or linkTarget aborts reading with
                    // an exception that names its local name.
                    throw new com.aspose.slides.exceptions.Exception(com.aspose.slides.ms.System.StringHelper.concat("Unknown attribute \"", reader.getLocalName(), "\""));
            }
        }
        reader.moveToElement();
    }

    CustomProperty(com.aspose.slides.ms.System.Xml.XmlReader reader)
    {
        readFrom(reader);
    }

    CustomProperty()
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
    }

    @Override
    public void writeXml(String prefix, com.aspose.slides.internal.markup.RelationshipUriResolver writer, String elementName)
    {
        writer.addRelationship(prefix, elementName, null);
        writer.setAttributeValue("fmtid", formatId);
        // propertyId is an int field, so a property that was never given a pid writes "0".
        writer.setAttributeValue("pid", com.aspose.slides.ms.System.Xml.XmlNumberConverter.formatInteger(propertyId));
        // name and linkTarget are optional and are written only when set.
        if (this.name != null)
            writer.setAttributeValue("name", this.name);
        if (this.linkTarget != null)
            writer.setAttributeValue("linkTarget", this.linkTarget);
        if (this.value != null)
        {
            // The stored type tag is looked up in typeNames so the same indices as readContent
            // select the writer. Only the six handled tags are ever stored, because readContent
            // and setValue create no others.
            switch (typeNames.indexOf(this.value.getType()))
            {
                case 8:
                    writer.writeElement(com.aspose.slides.ms.System.StringHelper.concat("vt:", "i4"),
                                        com.aspose.slides.ms.System.Xml.XmlNumberConverter.formatInteger(com.aspose.slides.internal.common.TypeChecks.cast(this.value.getValue(), int.class)));
                    break;
                case 16:
                    writer.writeElement(com.aspose.slides.ms.System.StringHelper.concat("vt:", "r4"),
                                        com.aspose.slides.ms.System.Xml.XmlNumberConverter.formatFloat(com.aspose.slides.internal.common.TypeChecks.cast(this.value.getValue(), float.class)));
                    break;
                case 17:
                    writer.writeElement(com.aspose.slides.ms.System.StringHelper.concat("vt:", "r8"),
                                        com.aspose.slides.ms.System.Xml.XmlNumberConverter.formatDouble(com.aspose.slides.internal.common.TypeChecks.cast(this.value.getValue(), double.class)));
                    break;
                case 20:
                    writer.writeElement(com.aspose.slides.ms.System.StringHelper.concat("vt:", "lpwstr"),
                                        (java.lang.String) this.value.getValue());
                    break;
                case 23:
                    // The stored value is cast to DateTimeValue and written through formatDate
                    // with the pattern shown.
                    writer.writeElement(com.aspose.slides.ms.System.StringHelper.concat("vt:", "filetime"),
                                        com.aspose.slides.ms.System.Xml.XmlNumberConverter.formatDate(com.aspose.slides.internal.common.TypeChecks.cast(this.value.getValue(), com.aspose.slides.ms.System.DateTimeValue.class).toFileTime(), "yyyy-MM-ddTHH:mm:ssZ"));
                    break;
                case 24:
                    writer.writeElement(com.aspose.slides.ms.System.StringHelper.concat("vt:", "bool"),
                                        com.aspose.slides.ms.System.Xml.XmlNumberConverter.formatBoolean(com.aspose.slides.internal.common.TypeChecks.cast(this.value.getValue(), boolean.class)));
                    break;

            }
        }
        // Closes the element whatever value branch ran, including when no value was written.
        writer.writeEndElement();
    }

    private static final com.aspose.slides.internal.common.NameIndex typeNames = new com.aspose.slides.internal.common.NameIndex(
        "vector", "array", "blob", "oblob", "empty", "null", "i1", "i2", "i4", "i8", "int", "ui1", "ui2", "ui4",
        "ui8", "uint", "r4", "r8", "decimal", "lpstr", "lpwstr", "bstr", "date", "filetime", "bool", "cy", "error",
        "stream", "ostream", "storage", "ostorage", "vstream", "clsid", "cf", "fmtid", "pid", "name", "linkTarget"
    );

    public final NamedElement2 setValue(Object value)
    {
        // A value can be set only once; a second call throws instead of replacing the first.
        if (this.value != null)
        {
            throw new com.aspose.slides.exceptions.Exception("PropertyValue already is initialized.");
        }

        // The checks run in this order: DateTimeValue and Date both become filetime (a Date is
        // converted first), then Boolean, Integer, Float and Double. Anything else is stored as
        // its toString text under lpwstr, so a Long 42 becomes lpwstr "42".
        if (com.aspose.slides.internal.common.TypeChecks.isInstance(value, com.aspose.slides.ms.System.DateTimeValue.class))
            this.value = new NamedElement2("filetime", value);
        else if (com.aspose.slides.internal.common.TypeChecks.isInstance(value, java.util.Date.class))
            this.value = new NamedElement2("filetime", com.aspose.slides.ms.System.DateTimeValue.fromDate((java.util.Date)value));
        else if (com.aspose.slides.internal.common.TypeChecks.isInstance(value, java.lang.Boolean.class))
            this.value = new NamedElement2("bool", value);
        else if (com.aspose.slides.internal.common.TypeChecks.isInstance(value, java.lang.Integer.class))
            this.value = new NamedElement2("i4", value);
        else if (com.aspose.slides.internal.common.TypeChecks.isInstance(value, java.lang.Float.class))
            this.value = new NamedElement2("r4", value);
        else if (com.aspose.slides.internal.common.TypeChecks.isInstance(value, java.lang.Double.class))
            this.value = new NamedElement2("r8", value);
        else
            this.value = new NamedElement2("lpwstr", value.toString());
        // Returns the newly created type/value pair that is now held by this property.
        return this.value;
    }

    public final void setFormatId(String value)
    {
        formatId = value;
    }

    public final void setPropertyId(int value)
    {
        propertyId = value;
    }

    public final java.lang.String getName()
    {
        return this.name;
    }

    public final void setName(java.lang.String name)
    {
        this.name = name;
    }

    public final NamedElement2 getValue()
    {
        return value;
    }

}
