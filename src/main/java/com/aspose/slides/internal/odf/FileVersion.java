/*
 * Reads and writes a file-version element whose attributes are four free-text strings and a GUID.
 * readAttributes fills the fields by position in elementNames, trying the qualified name first and
 * the resolveName result second. readContent skips any child elements up to the element's own end
 * tag. writeXml omits each string that is null, and omits the GUID when it equals defaultCodeName,
 * the empty GUID that setDefaults copies into codeName.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.Guid;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class FileVersion extends ElementBase
{
    private String appName;
    private String lastEdited;
    private String lowestEdited;
    private String rupBuild;
    /**
     * Created up front so that setDefaults can copy the default into this existing instance.
     * readAttributes replaces it with a new Guid.
     */
    private Guid codeName = new Guid();
    /**
     * A copy of the empty GUID, which writeXml compares against to decide whether codeName is
     * written.
     */
    public static final Guid defaultCodeName = Guid.EMPTY.copy();


    @Override
    protected void readContent(XmlReader reader)
    {
        // Used to recognise this element's own end tag, where reading stops.
        final String currentElementName = reader.getLocalName();

        readAttributes(reader);
        final boolean isEmpty=reader.isEmptyElement();
        // A self-closing element has neither children nor an end tag to consume.
        if (isEmpty)
        {
            return;
        }
        boolean skipReadNext = false;
        // after a skipped element the reader already stands on the next node
        while ((skipReadNext && !reader.isEof()) || reader.read())
        {
            skipReadNext = false;
            switch (reader.getNodeType())
            {
                case 1: // element
                    switch (elementNames.indexOf(reader.getLocalName()))
                    {
                        // No child elements are handled here, so each one is skipped with its
                        // content.
                        default:
                            reader.skip();
                            skipReadNext = true;
                            break;
                    }
                    break;
                case 15: // end element
                    if (StringExtensions.areEqual(reader.getLocalName(), currentElementName))
                    {
                        return;
                    }
                    break;
            }
        }
    }

    private static final NameIndex elementNames = new NameIndex(
        "appName",

        "lastEdited",
        "lowestEdited",
        "rupBuild",
        "codeName"
    );


    private void readAttributes(XmlReader reader)
    {
        while (reader.moveToNextAttribute())
        {
            if (("xmlns".equals(reader.getPrefix())))
            {
                continue;
            }
            boolean handled = true;
            // Each case is the attribute's position in elementNames. Names outside the list leave
            // handled false and go to the second lookup.
            switch (elementNames.indexOf(reader.getName()))
            {
                case 0://appName
                    // The four strings are stored exactly as read. setDefaults gives them no
                    // value, so they stay null until read, and writeXml writes each one back only
                    // when it is non-null.
                    appName = reader.getValue();
                    break;
                case 1://lastEdited
                    lastEdited = reader.getValue();
                    break;
                case 2://lowestEdited
                    lowestEdited = reader.getValue();
                    break;
                case 3://rupBuild
                    rupBuild = reader.getValue();
                    break;
                case 4://codeName
                    // The attribute text is parsed by the Guid constructor into a new instance,
                    // which replaces the one that setDefaults filled.
                    codeName = new Guid(reader.getValue());
                    break;
                default:
                    handled = false;
                    break;
            }
            if (!handled)
            {
                // fall back to the resolved attribute name
                switch (elementNames.indexOf(resolveName(reader)))
                {
                    case 0://appName
                        appName = reader.getValue();
                        break;
                    case 1://lastEdited
                        lastEdited = reader.getValue();
                        break;
                    case 2://lowestEdited
                        lowestEdited = reader.getValue();
                        break;
                    case 3://rupBuild
                        rupBuild = reader.getValue();
                        break;
                    case 4://codeName
                        codeName = new Guid(reader.getValue());
                        break;


                }
            }
        }
        // Moves the reader back from the attributes to the element itself.
        reader.moveToElement();
    }

    public abstract static class ElementDelegate extends ConversionBase
    {
    }

    public abstract static class ElementHandler2 extends ConversionBase
    {
        public abstract void handle(FileVersion arg);
    }

    public FileVersion(XmlReader reader)
    {
        super();
        readFrom(reader);
    }

    public FileVersion()
    {
        super();
        initialize();
    }

    @Override
    protected void setDefaults()
    {
        // copyTo writes the empty value into the existing codeName object, which is why codeName
        // must be non-null here.
        defaultCodeName.copyTo(codeName);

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
    public void writeXml(String prefix, RelationshipUriResolver writer, String elementName)
    {
        writer.addRelationship(prefix, elementName, null);

        if (appName != null)
        {
            writer.setAttributeValue("appName", appName);
        }
        if (lastEdited != null)
        {
            writer.setAttributeValue("lastEdited", lastEdited);
        }
        if (lowestEdited != null)
        {
            writer.setAttributeValue("lowestEdited", lowestEdited);
        }
        if (rupBuild != null)
        {
            writer.setAttributeValue("rupBuild", rupBuild);
        }
        // Written only when codeName differs from the empty GUID held in defaultCodeName.
        if (Guid.notEquals(codeName, defaultCodeName))
        {
            // The formatted GUID is upper-cased and wrapped in curly braces, so the text always
            // starts with { and ends with }.
            writer.setAttributeValue("codeName", StringExtensions.concat("{", StringExtensions.toUpper(XmlNumberConverter.formatGuid(codeName.copy())), "}"));
        }
        writer.endElement();
    }


}
