/*
 * Models a normal-view settings element with five attributes, two autofit children read as
 * NormalAutofit, and an optional extension list. One table serves both reading paths: readContent
 * dispatches children by local name to attributeTable indices 0 to 2, and readAttributes uses
 * indices 3 to 7. Defaults are chosen so that writeXml emits an attribute only when it differs
 * from its default. Both autofit children are always written, with the "p" prefix. The extension
 * list can be created once through the factory delegate or replaced through the setter delegate,
 * both built in initDelegates.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.exceptions.Exception;
import com.aspose.slides.internal.common.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class NormalViewProperties extends ElementBase {
    /**
       Delegate that defines methods for setting {@link NormalViewProperties} instance
       content.
    */
    public static abstract class ExtLstSetter extends ConversionBase {
    }

    /**
       Delegate that defines methods for getting {@link NormalViewProperties} instance.
    */
    public static abstract class ExtLstGetter extends ConversionBase {
        /**
           Creates {@link NormalViewProperties} instance.
        
           @return {@link NormalViewProperties} instance.
        */
        public abstract NormalViewProperties get();
    }

    private boolean showOutlineIcons;
    private boolean snapVertSplitter;
    /**
     * Holds a ViewStateMapper value. defaultVertBarState and defaultHorzBarState are both the
     * parsed form of "restored".
     */
    private int vertBarState;
    private int horzBarState;
    private boolean preferSingleView;
    /**
     * Written on every writeXml call without a null check, so it must be set by then.
     * createChildren and readContent assign it.
     */
    private NormalAutofit restoredLeft;
    private NormalAutofit restoredTop;
    /**
     * Holds at most one extension list. It is null when none was read or created, and then nothing
     * is written for it.
     */
    private ExtLstElement extLst;
    /**
     * Delegates built in initDelegates that route creation and assignment of the extension list to
     * createExtLst and assignExtLst.
     */
    private ExtensionListBase.ExtLstFactory extLstGetter;
    private ExtensionListBase.ExtLstSetter extLstSetter;
    /** Default value of "vertBarState" attribute. */
    public final static int defaultVertBarState;
    /** Default value of "horzBarState" attribute. */
    public final static int defaultHorzBarState;
    /**
       Accept element data from the specified stream.
    
       @param reader The System.Xml.XmlReader.
    */
    @Override
    protected void readContent(XmlReader reader) {
        String _endName;
        boolean _endAccess;
        _endAccess = false;
        _endName = reader.getLocalName();
        readAttributes(reader);
        if (reader.isEmptyElement()) {
            return;
        }
        for (;;) {
            // skip() already advances past the skipped subtree, so _endAccess makes the next pass
            // reuse the current node instead of reading past it.
            if (!(_endAccess && !reader.isEof() || reader.read())) {
                break;
            }
            // Node type 15 is an end element.
            if (reader.getNodeType() == 15) {
                if (StringUtil.areEqual(reader.getLocalName(), _endName)) {
                    break;
                }
            }
            _endAccess = false;
            if (reader.getNodeType() == 1) {
                // Children are matched by local name, so any prefix is accepted. Indices 3 to 7
                // are attribute names and fall to the default here, like any unknown child.
                switch (attributeTable.indexOf(reader.getLocalName())) {
                    case 0:
                        // The child parses up to its own end tag and leaves the reader there, so
                        // the next read() moves to the following sibling. A repeated child
                        // replaces the earlier instance.
                        this.restoredLeft = new NormalAutofit(reader)

                        ;
                        break;
                    case 1:
                        this.restoredTop = new NormalAutofit(reader)

                        ;
                        break;
                    case 2:
                        // An extLst read here bypasses createExtLst, so its single-instance check
                        // does not apply while parsing. A second extLst child simply replaces the
                        // first.
                        this.extLst = new ExtLstElement(reader)

                        ;
                        break;
                    default:
                        reader.skip();
                        _endAccess = true;
                        break;
                }

            }

        }
    }

    private void readAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            if ("xmlns".equals(reader.getPrefix())) {
                continue;
            }

            boolean _att = true;
            // An attribute whose name matches a child element name (indices 0 to 2) falls through
            // both switches and is ignored.
            switch (attributeTable.indexOf(reader.getName())) {
                case 3:
                    this.showOutlineIcons = XmlNumberConverter.parseBoolean(reader.getValue());
                    break;
                case 4:
                    this.snapVertSplitter = XmlNumberConverter.parseBoolean(reader.getValue());
                    break;
                case 5:
                    this.vertBarState = ViewStateMapper.parse(reader.getValue())
                    ;
                    break;
                case 6:
                    this.horzBarState = ViewStateMapper.parse(reader.getValue())
                    ;
                    break;
                case 7:
                    this.preferSingleView = XmlNumberConverter.parseBoolean(reader.getValue());
                    break;
                default:
                    _att = false;
                    break;
            }
            if (!_att) {
                switch (attributeTable.indexOf(resolveName(reader))) {
                    case 3:
                        this.showOutlineIcons = XmlNumberConverter.parseBoolean(reader.getValue());
                        break;
                    case 4:
                        this.snapVertSplitter = XmlNumberConverter.parseBoolean(reader.getValue());
                        break;
                    case 5:
                        this.vertBarState = ViewStateMapper.parse(reader.getValue())
                        ;
                        break;
                    case 6:
                        this.horzBarState = ViewStateMapper.parse(reader.getValue())
                        ;
                        break;
                    case 7:
                        this.preferSingleView = XmlNumberConverter.parseBoolean(reader.getValue());
                        break;
                }

            }

        }
        reader.moveToElement();
    }

    /** A table mapping System.Xml.XmlReader names to attributes indices. */
    private final static NameIndex attributeTable;

    /**
       Initializes a new instance of the {@link NormalViewProperties} class.
    
       @param reader The System.Xml.XmlReader.
    */
    public NormalViewProperties(XmlReader reader) {
        readFrom(reader);
    }

    /** Initializes a new instance of the {@link NormalViewProperties} class. */
    public NormalViewProperties() {
        initialize();
    }

    /** Sets the object properties to their default values. */
    @Override
    protected void setDefaults() {
        // Each default matches the value writeXml treats as absent. showOutlineIcons is omitted
        // when true, the other two flags when false, and the bar states when equal to the
        // "restored" default.
        this.showOutlineIcons = true;
        this.snapVertSplitter = false;
        this.vertBarState = defaultVertBarState
        ;
        this.horzBarState = defaultHorzBarState
        ;
        this.preferSingleView = false;
    }

    /** Initializes delegates if any. */
    @Override
    protected void initDelegates() {
        this.extLstGetter = new ExtensionListBase.ExtLstFactory() {
                @Override
                public String getDelegateId() {
                    return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_NormalViewPropertiesElementData.AddExtLstInternal()"
                    ;
                }

                @Override
                public ExtensionListBase create() {
                    // Creation goes through createExtLst, which throws if an extension list
                    // already exists.
                    return com.aspose.slides.internal.odf.NormalViewProperties.this.createExtLst();
                }

            };
        this.extLstSetter = new ExtensionListBase.ExtLstSetter() {
                @Override
                public String getDelegateId() {
                    return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_NormalViewPropertiesElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.BaseCT_ExtensionListElementData)"
                    ;
                }

                @Override
                public void apply(ExtensionListBase value) {
                    // assignExtLst casts to ExtLstElement, so any other ExtensionListBase subtype
                    // fails with ClassCastException. A null value clears the list.
                    assignExtLst(value);
                }

            };
    }

    /** Creates object children if any. */
    @Override
    protected void createChildren() {
        // Both autofit children start as new NormalAutofit instances, so a freshly built instance
        // writes both children.
        this.restoredLeft = new NormalAutofit();
        this.restoredTop = new NormalAutofit();
    }

    /**
       Saves element data into the specified stream.
    
       @param prefix The stream prefix.
       @param resolver The stream URI resolver.
       @param name Element name
    */
    @Override
    public void writeXml(String prefix, RelationshipUriResolver resolver, String name) {
        resolver.addRelationship(prefix, name, null);
        if (!showOutlineIcons) {
            // Inside this branch the flag is false, so "0" is written. The branches below for the
            // other two flags can only write "1".
            resolver.setAttributeValue("showOutlineIcons", showOutlineIcons ? "1" : "0")
            ;
        }

        if (snapVertSplitter) {
            resolver.setAttributeValue("snapVertSplitter", snapVertSplitter ? "1" : "0")
            ;
        }

        // Only a state that differs from the parsed "restored" value is written.
        if (vertBarState != defaultVertBarState
         ) {
            resolver.setAttributeValue("vertBarState", ViewStateMapper.format(vertBarState))
            ;
        }

        if (horzBarState != defaultHorzBarState
         ) {
            resolver.setAttributeValue("horzBarState", ViewStateMapper.format(horzBarState))
            ;
        }

        if (preferSingleView) {
            resolver.setAttributeValue("preferSingleView", preferSingleView ? "1" : "0")
            ;
        }

        // Children use the "p" prefix regardless of the prefix passed in, and they are written
        // after all attributes.
        this.restoredLeft.writeXml("p", resolver, "restoredLeft");
        this.restoredTop.writeXml("p", resolver, "restoredTop");
        if (null != extLst) {
            extLst.writeXml("p", resolver, ("extLst"));
        }
        resolver.writeEndElement();
    }

    /**
     * Backs the factory delegate and enforces a single extension list. It throws when one already
     * exists; otherwise it stores and returns a new ExtLstElement.
     */
    private ExtensionListBase createExtLst() {
        if (null != extLst) {
            throw new Exception("Only one <extLst> element can be added.");
        }

        this.extLst = new ExtLstElement();
        return this.extLst;
    }

    private void assignExtLst(ExtensionListBase value) {
        this.extLst = (ExtLstElement)value;
    }

    public final boolean getShowOutlineIcons() {
        return showOutlineIcons;
    }

    public final void setShowOutlineIcons(boolean value) {
        showOutlineIcons = value;
    }

    public final boolean getSnapVertSplitter() {
        return snapVertSplitter;
    }

    public final void setSnapVertSplitter(boolean value) {
        snapVertSplitter = value;
    }

    public final int getVertBarState() {
        return vertBarState;
    }

    public final void setVertBarState(int value) {
        vertBarState = value;
    }

    public final int getHorzBarState() {
        return horzBarState;
    }

    public final void setHorzBarState(int value) {
        horzBarState = value;
    }

    public final boolean getPreferSingleView() {
        return preferSingleView;
    }

    public final void setPreferSingleView(boolean value) {
        preferSingleView = value;
    }

    public final NormalAutofit getRestoredLeft() {
        return restoredLeft;
    }

    public final NormalAutofit getRestoredTop() {
        return restoredTop;
    }

    /** Initializes the attributeTable field. */
    static {
        // Indices 0 to 2 are child element names used by readContent, and 3 to 7 are attribute
        // names used by readAttributes. The case labels in both methods depend on this order.
        attributeTable = new NameIndex("restoredLeft", "restoredTop", "extLst", "showOutlineIcons", "snapVertSplitter", "vertBarState", "horzBarState", "preferSingleView");
        // Both defaults come from parsing "restored" once at class initialization, so they follow
        // whatever int ViewStateMapper assigns to that name.
        defaultVertBarState = ViewStateMapper.parse("restored")
        ;
        defaultHorzBarState = ViewStateMapper.parse("restored")
        ;
    }

}
