/*
 * Reads and writes an ODF document-settings element that holds an office:version attribute and one
 * settings child. readContent first takes the attributes through parseAttributes, then walks the
 * child nodes until this element's own end tag. A settings child becomes a SettingsElementData
 * built from the reader, and any other child is skipped. writeXml sends the same data back through
 * a RelationshipUriResolver. The adder and setter delegates let other code create or replace the
 * settings child, and the adder refuses to create a second one.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class DocumentSettingsParser extends BaseElement {
    private String version;
    private SettingsElementData settings;

    private SettingsElementData.ConfigItemSetFactory settingsAdder;
    private SettingsElementData.ConfigItemSetAppender settingsSetter;

    /**
     * Indices are positions in this list: 0 matches the settings child by local name and 1 matches
     * the version attribute, and any other index goes to the default branches.
     */
    private static final NameIndex elementIndex = new NameIndex("settings", "office:version");

    @Override
    protected void readContent(XmlReader reader) {
        String startName = reader.getName();
        parseAttributes(reader);
        if (reader.isEmptyElement()) {
            return;
        }
        // Set after skip(), which already leaves the reader on the next node, so the next loop
        // test checks isEof instead of calling readNext. For example, with <a/> followed by
        // <office:settings>, skipping <a/> lands on settings; without the flag, readNext would
        // step past it and settings would never be read.
        boolean isAlreadyRead = false;
        // node type 15 is an end element, 1 is an element
        while ((isAlreadyRead && !reader.isEof() || reader.readNext()) &&
                !(reader.getNodeType() == 15 && com.aspose.slides.ms.System.StringUtil.equals(reader.getName(), startName))) {
            isAlreadyRead = false;
            if (reader.getNodeType() == 1) {
                // Only the text after the first colon is compared, so office:settings gives
                // settings and index 0; a name with no colon makes indexOf return -1, and
                // substring(0) keeps the whole name.
                switch (elementIndex.indexOf(reader.getName().substring(reader.getName().indexOf(':') + 1))) {
                    case 0:
                        settings = new SettingsElementData(reader);
                        break;
                    default:
                        // skip() already moves the reader to the next node
                        reader.skip();
                        isAlreadyRead = true;
                }
            }
        }
    }

    private void parseAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            if ("xmlns".equals(reader.getAttributeName())) {
                continue;
            }
            boolean isParsed = true;
            switch (elementIndex.indexOf(reader.getAttributeLocalName())) {
                case 1:
                    version = reader.getValue();
                    break;
                default:
                    isParsed = false;
            }
            if (!isParsed) {
                // Fallback when the local name gives no match: the name returned by resolveName is
                // looked up in the same list, so a qualified form such as office:version can still
                // reach index 1.
                switch (elementIndex.indexOf(resolveName(reader))) {
                    case 1:
                        version = reader.getValue();
                        break;
                }
            }
        }
        // Moves the reader from the last attribute back to the element node, which the
        // isEmptyElement check and the child loop in readContent rely on.
        reader.moveToElement();
    }

    public DocumentSettingsParser(XmlReader reader) {
        readFrom(reader);
    }

    public DocumentSettingsParser() {
        initialize();
    }

    @Override
    protected void setDefaults() {
    }

    @Override
    protected void initDelegates() {
        settingsAdder = new SettingsElementData.ConfigItemSetFactory() {
            @Override public String getDelegateId() { return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_DocumentSettingsElementData.AddSettingsInternal()"; }
            @Override public SettingsElementData create() { return addSettings(); }
        };
        settingsSetter = new SettingsElementData.ConfigItemSetAppender() {
            @Override public String getDelegateId() { return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_DocumentSettingsElementData.SetSettingsInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_SettingsElementData)"; }
            @Override public void apply(SettingsElementData value) { setSettings(value); }
        };
    }

    @Override
    protected void createChildren() {
    }

    @Override
    public void writeXml(String ns, RelationshipUriResolver resolver, String name) {
        resolver.addRelationship("office", name, "urn:oasis:names:tc:opendocument:xmlns:office:1.0");
        resolver.addMappedRelationship("xmlns", "ooo", null, "http://openoffice.org/2004/office");
        resolver.addMappedRelationship("xmlns", "officeooo", null, "http://openoffice.org/2009/office");
        // config is declared only while resolveUri finds no binding for its URI, so a prefix
        // already in scope is not bound twice; ooo and officeooo above are declared every time.
        if (resolver.resolveUri("urn:oasis:names:tc:opendocument:xmlns:config:1.0") == null)  {
            resolver.addMappedRelationship("xmlns", "config", null, "urn:oasis:names:tc:opendocument:xmlns:config:1.0");;
        }
        if (version != null) {
            resolver.setAttributeValue("office:version", version);
        }
        if (settings != null) {
            settings.writeXml("office", resolver, "settings");
        }
        resolver.endElement();
    }

    public final SettingsElementData.ConfigItemSetFactory getSettingsAdder() {
        return settingsAdder;
    }

    public final SettingsElementData.ConfigItemSetAppender getSettingsSetter() {
        return settingsSetter;
    }

    /**
     * Throws if a settings child already exists, whereas setSettings replaces the child without a
     * check and accepts null.
     */
    private SettingsElementData addSettings() {
        if (settings != null) {
            throw new com.aspose.slides.exceptions.Exception("Only one <settings> element can be added.");
        }
        settings = new SettingsElementData();
        return settings;
    }

    private void setSettings(SettingsElementData value) {
        settings = value;
    }

    public final SettingsElementData getSettings() {
        return settings;
    }
}
