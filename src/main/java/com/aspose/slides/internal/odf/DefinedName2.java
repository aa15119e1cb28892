/*
 * Reads and writes a named definition element made of fifteen attributes plus the text held inside
 * it. readContent fills the fields through readAttributes and, for a non-empty element, reads one
 * node and keeps its value as the text. setDefaults marks the two 32-bit ids as unset with
 * 0xffffffffL and clears the flags. writeXml writes name and the text every time and each other
 * attribute only when it differs from its unset state, while getName and getValue expose the name
 * and text to callers.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.od.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class DefinedName2 extends ElementBase
{
    /**
     * Text attributes stay null until read; writeXml omits each of them while null, except name.
     */
    private String name;
    private String comment;
    private String customMenu;
    private String description;
    private String help;
    private String statusBar;
    /**
     * Unsigned 32-bit value kept in a long; 0xffffffffL is the unset marker that setDefaults
     * assigns and writeXml checks for.
     */
    private long localSheetId;
    /**
     * Flags default to false, and writeXml writes one only when it is true.
     */
    private boolean hidden;
    private boolean function;
    private boolean vbProcedure;
    private boolean xlm;
    private long functionGroupId;
    private String shortcutKey;
    private boolean publishToServer;
    private boolean workbookParameter;
    /**
     * Text content of the element, taken by readContent from the first node after the start tag;
     * it stays null for an empty element.
     */
    private String value;
    
    @Override
    protected void readContent(XmlReader xmlReader)
    {
        xmlReader.getLocalName();

        readAttributes(xmlReader);

        // An empty element has no inner node, so value keeps whatever it held before.
        if (xmlReader.isEmptyElement()) 
            return;

        // One read moves to the first node inside the element and getValue gives its text, e.g.
        // for a definedName element containing Sheet1!$A$1 the value becomes Sheet1!$A$1. The
        // reader is left on that inner node.
        xmlReader.read();
        value = xmlReader.getValue();
    }

    /**
     * Two-step matching: the qualified name first, then, only when that misses, the name from
     * resolveName. Namespace declarations are passed over, unknown attributes are ignored, and a
     * repeated attribute keeps its last value.
     */
    private void readAttributes(XmlReader xmlReader)
    {
        while (xmlReader.moveToNextAttribute())
        {
            boolean bAttrib = true;

            if ("xmlns".equals(xmlReader.getPrefix()))
                continue;

            switch (attributeNames.getIndex(xmlReader.getName()))
            {
                case 0: // name
                    this.name = xmlReader.getValue();
                    break;
                case 1: // comment
                    this.comment = xmlReader.getValue();
                    break;
                case 2: // customMenu
                    this.customMenu = xmlReader.getValue();
                    break;
                case 3: // description
                    this.description = xmlReader.getValue();
                    break;
                case 4: // help
                    this.help = xmlReader.getValue();
                    break;
                case 5: // statusBar
                    this.statusBar = xmlReader.getValue();
                    break;
                case 6: // localSheetId
                    // The mask keeps the low 32 bits as a non-negative long, so "5" gives 5 while
                    // "4294967295" gives 0xffffffffL, equal to the unset marker, and is then left
                    // out on write.
                    this.localSheetId = XmlNumberConverter.parseUInt32(xmlReader.getValue()) & 0xffffffffL;
                    break;
                case 7: // hidden
                    // Boolean text goes through parseBoolean and the result replaces the default
                    // false.
                    this.hidden = XmlNumberConverter.parseBoolean(xmlReader.getValue());
                    break;
                case 8: // function
                    this.function = XmlNumberConverter.parseBoolean(xmlReader.getValue());
                    break;
                case 9: // vbProcedure
                    this.vbProcedure = XmlNumberConverter.parseBoolean(xmlReader.getValue());
                    break;
                case 10: // xlm
                    this.xlm = XmlNumberConverter.parseBoolean(xmlReader.getValue());
                    break;
                case 11: // functionGroupId
                    this.functionGroupId = XmlNumberConverter.parseUInt32(xmlReader.getValue()) & 0xffffffffL;
                    break;
                case 12: // shortcutKey
                    this.shortcutKey = xmlReader.getValue();
                    break;
                case 13: // publishToServer
                    this.publishToServer = XmlNumberConverter.parseBoolean(xmlReader.getValue());
                    break;
                case 14: // workbookParameter
                    this.workbookParameter = XmlNumberConverter.parseBoolean(xmlReader.getValue());
                    break;
                default:
                    bAttrib = false;
                    break;
            }
            // Only attributes that missed in the first switch reach the second; its cases mirror
            // the first, so either name form fills the same field.
            if (bAttrib) continue;

            switch (attributeNames.getIndex(this.resolveName(xmlReader)))
            {
                case 0: // name
                    this.name = xmlReader.getValue();
                    break;
                case 1: // comment
                    this.comment = xmlReader.getValue();
                    break;
                case 2: // customMenu
                    this.customMenu = xmlReader.getValue();
                    break;
                case 3: // description
                    this.description = xmlReader.getValue();
                    break;
                case 4: // help
                    this.help = xmlReader.getValue();
                    break;
                case 5: // statusBar
                    this.statusBar = xmlReader.getValue();
                    break;
                case 6: // localSheetId
                    this.localSheetId = XmlNumberConverter.parseUInt32(xmlReader.getValue()) & 0xffffffffL;
                    break;
                case 7: // hidden
                    this.hidden = XmlNumberConverter.parseBoolean(xmlReader.getValue());
                    break;
                case 8: // function
                    this.function = XmlNumberConverter.parseBoolean(xmlReader.getValue());
                    break;
                case 9: // vbProcedure
                    this.vbProcedure = XmlNumberConverter.parseBoolean(xmlReader.getValue());
                    break;
                case 10: // xlm
                    this.xlm = XmlNumberConverter.parseBoolean(xmlReader.getValue());
                    break;
                case 11: // functionGroupId
                    this.functionGroupId = XmlNumberConverter.parseUInt32(xmlReader.getValue()) & 0xffffffffL;
                    break;
                case 12: // shortcutKey
                    this.shortcutKey = xmlReader.getValue();
                    break;
                case 13: // publishToServer
                    this.publishToServer = XmlNumberConverter.parseBoolean(xmlReader.getValue());
                    break;
                case 14: // workbookParameter
                    this.workbookParameter = XmlNumberConverter.parseBoolean(xmlReader.getValue());
                    break;
            }
        }
        xmlReader.moveToElement();
    }

    public DefinedName2(XmlReader xmlReader)
    {
        super();
        this.readFrom(xmlReader);
    }

    public DefinedName2()
    {
        super();
        initialize();
    }

    @Override
    protected void setDefaults()
    {
        // Both ids start as 0xffffffffL, so an element read without them writes no localSheetId or
        // functionGroupId attribute.
        this.localSheetId = 0xffffffffL;
        this.hidden = false;
        this.function = false;
        this.vbProcedure = false;
        this.xlm = false;
        this.functionGroupId = 0xffffffffL;
        this.publishToServer = false;
        this.workbookParameter = false;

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
    public void writeXml(String startElemNamespace, RelationshipUriResolver resolver, String startElemLocalName)
    {
        resolver.addRelationship(startElemNamespace, startElemLocalName, null);

        // name is written unconditionally, unlike the other text attributes, which are skipped
        // while null.
        resolver.setAttributeValue("name", this.name);
        if (this.comment != null)
        {
            resolver.setAttributeValue("comment", this.comment);
        }
        if (this.customMenu != null)
        {
            resolver.setAttributeValue("customMenu", this.customMenu);
        }
        if (this.description != null)
        {
            resolver.setAttributeValue("description", this.description);
        }
        if (this.help != null)
        {
            resolver.setAttributeValue("help", this.help);
        }
        if (this.statusBar != null)
        {
            resolver.setAttributeValue("statusBar", this.statusBar);
        }
        // Masked comparison with 0xffffffffL: localSheetId 0 writes localSheetId="0", while the
        // default writes nothing.
        if ((this.localSheetId & 0xffffffffL) != 0xffffffffL)
            resolver.setAttributeValue("localSheetId", XmlNumberConverter.formatUInt32(this.localSheetId));
        // Flags are written only when true, so each conditional here yields "1"; false flags are
        // omitted entirely.
        if (this.hidden)
            resolver.setAttributeValue("hidden", this.hidden ? "1" : "0");
        if (this.function)
            resolver.setAttributeValue("function", this.function ? "1" : "0");
        if (this.vbProcedure)
            resolver.setAttributeValue("vbProcedure", this.vbProcedure ? "1" : "0");
        if (this.xlm)
            resolver.setAttributeValue("xlm", this.xlm ? "1" : "0");
        if ((this.functionGroupId & 0xffffffffL) != 0xffffffffL)
            resolver.setAttributeValue("functionGroupId", XmlNumberConverter.formatUInt32(this.functionGroupId));
        if (this.shortcutKey != null)
        {
            resolver.setAttributeValue("shortcutKey", this.shortcutKey);
        }
        if (this.publishToServer)
            resolver.setAttributeValue("publishToServer", this.publishToServer ? "1" : "0");
        if (this.workbookParameter)
            resolver.setAttributeValue("workbookParameter", this.workbookParameter ? "1" : "0");

        // The text content follows all attributes and comes before endElement closes the element.
        resolver.writeText(value);
        resolver.endElement();
    }

    /**
     * Name as read from the name attribute, or null if the element had none.
     */
    public final String getName()
    {
        return this.name;
    }

    /**
     * Text content as read by readContent, or null for an empty element.
     */
    public final String getValue()
    {
        return this.value;
    }

    /**
     * Index in this list is the case number in readAttributes, from name at 0 to workbookParameter
     * at 14; the order must match both switches.
     */
    private static final NameIndex attributeNames =
            new NameIndex("name",
                "comment",
                "customMenu",
                "description",
                "help",
                "statusBar",
                "localSheetId",
                "hidden",
                "function",
                "vbProcedure",
                "xlm",
                "functionGroupId",
                "shortcutKey",
                "publishToServer",
                "workbookParameter");

    public static abstract class AddDefinedNameDelegate extends ConversionBase
    {
    }

    public static abstract class AppendDefinedNameDelegate extends ConversionBase
    {
    }
}
