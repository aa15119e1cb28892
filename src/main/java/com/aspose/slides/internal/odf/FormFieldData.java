/*
 * Keeps the ordered property children of a form field element, ten kinds in all, from its name,
 * flags and macros to help text, status text, checkbox, drop-down and text input data, and
 * converts them between XML and objects. readContent hands each recognized child start tag to a
 * matching data object that reads itself from the shared reader, and stores it in entries with its
 * tag name; unrecognized children are skipped. addElement creates an empty child of a named kind,
 * and writeXml writes entries back in stored order under the w prefix.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.exceptions.Exception;
import com.aspose.slides.internal.common.NameIndex;
import com.aspose.slides.internal.common.TypeChecks;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class FormFieldData extends ElementBase
{
    /**
     * Each entry pairs a tag name with its data object; the name, not the object's class, decides
     * how it is written, which matters because enabled and calcOnExit share UnsignedValueElement
     * and entryMacro and exitMacro share StringValueElement.
     */
    private List<EffectEntry> entries;
    /**
     * Wraps addElement behind a fixed identifier string; create(name) forwards to it and returns
     * the new entry.
     */
    private EffectEntry.EffectFactory factory;
    /**
     * The position of each name is the case number in readContent, writeXml and addElement, from
     * name at 0 to textInput at 9; inserting or reordering names shifts every case in all three
     * switches.
     */
    private final static NameIndex typeLookup = new NameIndex("name", "enabled", "calcOnExit", "entryMacro",
        "exitMacro", "helpText", "statusText", "checkBox", "ddList", "textInput");

    @Override
    protected void readContent(XmlReader reader)
    {
        // The reader must stand on the form field element's start tag here, because its local name
        // becomes the end tag the loop stops at.
        String elementName = reader.getLocalName();
        // parseAttributes reads nothing, so attributes on the form field element itself are
        // dropped.
        parseAttributes(reader);

        // A self-closing element has no children and no end tag, so reading on would run into the
        // parent's content.
        if (reader.isEmptyElement())
            return;

        // after a skip the reader already stands on the next node
        boolean process = false;
        // Example: children <w:name/>, <w:foo/>, <w:checkBox/> yield entries name then checkBox,
        // with foo skipped; two helpText children would add two helpText entries.
        while ((process && !reader.isEof()) || reader.read())
        {
            // node type 15 ends an element, 1 starts one
            if (reader.getNodeType() == 15 && StringUtil.areEqual(reader.getLocalName(), elementName))
                break;

            process = false;

            // Text, whitespace and other non-start nodes between children are passed over by the
            // next read().
            if (reader.getNodeType() == 1)
            {
                switch (typeLookup.indexOf(reader.getLocalName()))
                {
                    case 0:
                    {
                        NameData nameData = new NameData(reader);
                        entries.addItem(new EffectEntry("name", nameData));
                        break;
                    }

                    case 1:
                    {
                        // enabled and calcOnExit are read into the same type; only the stored name
                        // keeps them apart.
                        UnsignedValueElement enabled = new UnsignedValueElement(reader);
                        entries.addItem(new EffectEntry("enabled", enabled));
                        break;
                    }

                    case 2:
                    {
                        UnsignedValueElement calcOnExit = new UnsignedValueElement(reader);
                        entries.addItem(new EffectEntry("calcOnExit", calcOnExit));
                        break;
                    }

                    case 3:
                    {
                        StringValueElement entryMacro = new StringValueElement(reader);
                        entries.addItem(new EffectEntry("entryMacro", entryMacro));
                        break;
                    }

                    case 4:
                    {
                        StringValueElement exitMacro = new StringValueElement(reader);
                        entries.addItem(new EffectEntry("exitMacro", exitMacro));
                        break;
                    }

                    case 5:
                    {
                        HelpTextData helpText = new HelpTextData(reader);
                        entries.addItem(new EffectEntry("helpText", helpText));
                        break;
                    }

                    case 6:
                    {
                        StatusTextData statusText = new StatusTextData(reader);
                        entries.addItem(new EffectEntry("statusText", statusText));
                        break;
                    }

                    case 7:
                    {
                        CheckBoxData checkBox = new CheckBoxData(reader);
                        entries.addItem(new EffectEntry("checkBox", checkBox));
                        break;
                    }

                    case 8:
                    {
                        DropDownData dropDown = new DropDownData(reader);
                        entries.addItem(new EffectEntry("ddList", dropDown));
                        break;
                    }

                    case 9:
                    {
                        TextInputData textInput = new TextInputData(reader);
                        entries.addItem(new EffectEntry("textInput", textInput));
                        break;
                    }

                    default:
                        reader.skip();
                        process = true;
                        break;
                }
            }
        }
    }

    private void parseAttributes(XmlReader reader)
    {

    }

    public FormFieldData(XmlReader reader)
    {
        readFrom(reader);
    }

    public FormFieldData()
    {
        initialize();
    }

    @Override
    protected void setDefaults()
    {
        // Creates the empty list that readContent and addElement append to, so it must exist
        // before either runs.
        entries = new List<EffectEntry>();
    }

    @Override
    protected void initDelegates()
    {
        factory = new EffectEntry.EffectFactory()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_FFDataElementData.AddFormFieldPropertyInternal(System.String)";
            }

            @Override
            public EffectEntry create(String name)
            {
                return FormFieldData.this.addElement(name);
            }
        };
    }

    @Override
    protected void createChildren()
    {

    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver writer, String elementName)
    {
        // The element is opened here and closed by endElement after the loop; each child goes in
        // between with the w prefix, whatever prefix was passed in.
        writer.addRelationship(prefix, elementName, null);

        Iterator<EffectEntry> iterator = entries.iterator();
        try
        {
            while (iterator.hasNext())
            {
                EffectEntry item = iterator.next();

                // The casts rely on every entry's data being of the class paired with its name,
                // which readContent and addElement both maintain.
                switch (typeLookup.indexOf(item.getName()))
                {
                    case 0:
                        ((NameData)item.getData()).writeXml("w", writer, item.getName());
                        break;

                    case 1:
                        ((UnsignedValueElement)item.getData()).writeXml("w", writer, item.getName());
                        break;

                    case 2:
                        ((UnsignedValueElement)item.getData()).writeXml("w", writer, item.getName());
                        break;

                    case 3:
                        ((StringValueElement)item.getData()).writeXml("w", writer, item.getName());
                        break;

                    case 4:
                        ((StringValueElement)item.getData()).writeXml("w", writer, item.getName());
                        break;

                    case 5:
                        ((HelpTextData)item.getData()).writeXml("w", writer, item.getName());
                        break;

                    case 6:
                        ((StatusTextData)item.getData()).writeXml("w", writer, item.getName());
                        break;

                    case 7:
                        ((CheckBoxData)item.getData()).writeXml("w", writer, item.getName());
                        break;

                    case 8:
                        ((DropDownData)item.getData()).writeXml("w", writer, item.getName());
                        break;

                    case 9:
                        ((TextInputData)item.getData()).writeXml("w", writer, item.getName());
                        break;
                }
            }
        }
        finally
        {
            // Reached even if a child's writeXml throws, so a disposable iterator is released;
            // endElement is not reached in that case.
            if (TypeChecks.isInstanceOf(iterator, IDisposable.class))
            {
                (IDisposable.class.cast(iterator)).dispose();
            }
        }
        writer.endElement();
    }

    /**
     * Builds an empty child for a known name, appends it after the existing entries and returns it
     * for the caller to fill; e.g. addElement("ddList") adds a DropDownData entry named ddList.
     */
    private EffectEntry addElement(String name)
    {
        EffectEntry entry;
        switch (typeLookup.indexOf(name))
        {
            case 0:
            {
                NameData nameData = new NameData();
                entry = new EffectEntry("name", nameData);
                break;
            }

            case 1:
            {
                UnsignedValueElement enabled = new UnsignedValueElement();
                entry = new EffectEntry("enabled", enabled);
                break;
            }

            case 2:
            {
                UnsignedValueElement calcOnExit = new UnsignedValueElement();
                entry = new EffectEntry("calcOnExit", calcOnExit);
                break;
            }

            case 3:
            {
                StringValueElement entryMacro = new StringValueElement();
                entry = new EffectEntry("entryMacro", entryMacro);
                break;
            }

            case 4:
            {
                StringValueElement exitMacro = new StringValueElement();
                entry = new EffectEntry("exitMacro", exitMacro);
                break;
            }

            case 5:
            {
                HelpTextData helpText = new HelpTextData();
                entry = new EffectEntry("helpText", helpText);
                break;
            }

            case 6:
            {
                StatusTextData statusText = new StatusTextData();
                entry = new EffectEntry("statusText", statusText);
                break;
            }

            case 7:
            {
                CheckBoxData checkBox = new CheckBoxData();
                entry = new EffectEntry("checkBox", checkBox);
                break;
            }

            case 8:
            {
                DropDownData dropDown = new DropDownData();
                entry = new EffectEntry("ddList", dropDown);
                break;
            }

            case 9:
            {
                TextInputData textInput = new TextInputData();
                entry = new EffectEntry("textInput", textInput);
                break;
            }

            // An unrecognized name throws Exception with "Wrong element: " followed by the name,
            // and entries is left unchanged.
            default:
                throw new Exception(StringUtil.concat("Wrong element: ", name));
        }

        entries.addItem(entry);
        return entry;
    }
}
