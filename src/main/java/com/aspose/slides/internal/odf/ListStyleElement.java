/*
 * Models a list style: its style:name, style:display-name and text:consecutive-numbering
 * attributes and an ordered list of level styles, each a number, bullet or image level.
 * readContent first handles attributes, then turns each recognised child element into a level
 * object wrapped in a NamedElement2 tagged with its element name, skipping unknown children. The
 * same levels list is also filled by createLevel, reached through the factory built in
 * initDelegates. writeXml uses each entry's name tag to pick the cast and writes the levels back
 * in stored order under the text prefix.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.util.TypeUtils;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

// <!--<xsd:complexType name="CT_ListStyleElementData">-->
public class ListStyleElement extends BaseElement {
    // <!--<xsd:attribute ref="style:name"/>-->
    private String __styleName;
    // <!--<xsd:attribute ref="style:display-name"/>-->
    private String __displayName;
    // <!--<xsd:attribute ref="text:consecutive-numbering" default="false"/>-->
    private boolean __consecutiveNumbering;
    // <!--<xsd:element ref="text:list-level-style-number"/>-->
    // <!--<xsd:element ref="text:list-level-style-bullet"/>-->
    // <!--<xsd:element ref="text:list-level-style-image"/>-->
    private List<NamedElement2> levels;
    /**
     * Factory handed out by getListLevelPropertiesFactory; its createElement adds a new empty
     * level to this style through createLevel.
     */
    private NamedElement2.ElementFactory levelFactory;

    /* reading */

    private static final NameIndex elementNames = new NameIndex(
                            "list-level-style-number",
                            "list-level-style-bullet",
                            "list-level-style-image",

                            "style:name",
                            "style:display-name",
                            "text:consecutive-numbering");

    @Override
    protected void readContent(XmlReader reader) {
        // Local name saved so the loop ends at this element's own end tag.
        String parentName = reader.getLocalName();
        readAttributes(reader);
        // An empty list-style element yields no levels, while its attributes are still kept.
        if (reader.isEmptyElement())
            return;

        // isRead is set when skip() has already moved the reader to the next node
        for (boolean isRead = false;
             isRead || reader.read();
             )
        {
            if (reader.getNodeType() == 15 /* EndElement */ &&
                StringExtensions.equals(reader.getLocalName(), parentName))
            {
                break;
            }
            isRead = false;

            // Text and other non-element nodes between levels are ignored.
            if (reader.getNodeType() != 1 /* Element */)
                continue;

            // Child elements are matched by local name against positions 0 to 2, so the prefix on
            // them is not checked.
            switch (elementNames.indexOf(reader.getLocalName())) {
                case 0: {
                    // <!--<xsd:element ref="text:list-level-style-number"/>-->
                    ListLevelNumber element = new ListLevelNumber(reader);
                    levels.addItem(new NamedElement2("list-level-style-number", element));
                    break;
                }
                case 1: {
                    // <!--<xsd:element ref="text:list-level-style-bullet"/>-->
                    BulletLevelStyle element = new BulletLevelStyle(reader);
                    levels.addItem(new NamedElement2("list-level-style-bullet", element));
                    break;
                }
                case 2: {
                    // <!--<xsd:element ref="text:list-level-style-image"/>-->
                    ListLevelImage element = new ListLevelImage(reader);
                    levels.addItem(new NamedElement2("list-level-style-image", element));
                    break;
                }

                // Any other element is skipped with its subtree.
                default:
                    reader.skip();
                    isRead = true;
                    break;
            }
        }
    }

    private void readAttributes(XmlReader reader) {
        while (reader.getMoveToNextAttribute()) {
            if ("xmlns".equals(reader.getPrefix()))
                continue;

            // Attribute names sit at positions 3 to 5; a match on the name as written sets _f and
            // skips the resolveName lookup below.
            boolean _f = true;
            switch (elementNames.indexOf(reader.getName())) {
                case 3: {
                    // <!--<xsd:attribute ref="style:name"/>-->
                    __styleName = reader.getValue();
                    break;
                }
                case 4: {
                    // <!--<xsd:attribute ref="style:display-name"/>-->
                    __displayName = reader.getValue();
                    break;
                }
                case 5: {
                    // <!--<xsd:attribute ref="text:consecutive-numbering" default="false"/>-->
                    __consecutiveNumbering = XmlNumberConverter.toBoolean(reader.getValue());
                    break;
                }
                default: {
                    _f = false;
                    break;
                }
            }
            if (_f)
                continue;

            String fullName = resolveName(reader);
            switch (elementNames.indexOf(fullName)) {
                case 3: {
                    // <!--<xsd:attribute ref="style:name"/>-->
                    __styleName = reader.getValue();
                    break;
                }
                case 4: {
                    // <!--<xsd:attribute ref="style:display-name"/>-->
                    __displayName = reader.getValue();
                    break;
                }
                case 5: {
                    // <!--<xsd:attribute ref="text:consecutive-numbering" default="false"/>-->
                    __consecutiveNumbering = XmlNumberConverter.toBoolean(reader.getValue());
                    break;
                }
            }
        }
        // Returns the reader from the attributes to the element before readContent tests
        // isEmptyElement.
        reader.moveToContent();
    }

    public ListStyleElement(XmlReader reader) {
        readFrom(reader);
    }

    public ListStyleElement() { initialize(); }

    @Override
    protected void setDefaults() {
        // false matches the schema default, and levels starts empty so both reading and
        // createLevel can append to it.
        __consecutiveNumbering = false;
        levels = new List<NamedElement2>();
    }

    @Override
    protected void initDelegates() {
        // Built per instance so createElement calls back into this object's createLevel and its
        // own levels list.
        levelFactory = new NamedElement2.ElementFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_ListStyleElementData.AddLevelStylesInternal(System.String)";
            }
            @Override
            public NamedElement2 createElement(String elementName) {
                return createLevel(elementName);
            }
        };
    }

    @Override
    protected void createChildren() {
    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver resolver, String name) {
        resolver.addRelationship(prefix, name, null);

        resolver.setAttributeValue("style:name", this.__styleName);
        if (this.__displayName != null)
            resolver.setAttributeValue("style:display-name", this.__displayName);
        // Written only when true; false, the schema default, is left out.
        if (this.__consecutiveNumbering)
            resolver.setAttributeValue("text:consecutive-numbering", this.__consecutiveNumbering ? "true" : "false");

        // Levels are written in the order they were added, whether by reading or by createLevel.
        Iterator iterator = levels.iterator();
        try {
            while (iterator.hasNext()) {
                NamedElement2 element = (NamedElement2) iterator.next();
                // The entry's name picks the concrete type to cast to; an entry whose name is not
                // one of the three level names is not written.
                switch (elementNames.indexOf(element.getName())) {
                    case 0:
                        ((ListLevelNumber)element.getData()).writeXml("text", resolver, element.getName());
                        break;
                    case 1:
                        ((BulletLevelStyle)element.getData()).writeXml("text", resolver, element.getName());
                        break;
                    case 2:
                        ((ListLevelImage)element.getData()).writeXml("text", resolver, element.getName());
                        break;
                }
            }
        } finally {
            // Runs even if a write throws, disposing the iterator when it implements IDisposable.
            if (TypeUtils.isInstanceOf(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }

        resolver.writeEndElement();
    }

    /* properties */

    public final NamedElement2.ElementFactory getListLevelPropertiesFactory() {
        return levelFactory;
    }

    /**
     * Builds an empty level of the requested kind, appends it to levels so writeXml will output
     * it, and returns it for the caller to fill in. Example: list-level-style-bullet gives
     * position 1 and a new BulletLevelStyle, while an attribute name such as style:name gives
     * position 3, falls to default and throws.
     */
    private NamedElement2 createLevel(String elementName) {
        NamedElement2 level;
        switch (elementNames.indexOf(elementName)) {
            case 0:
                level = new NamedElement2("list-level-style-number", new ListLevelNumber());
                break;
            case 1:
                level = new NamedElement2("list-level-style-bullet", new BulletLevelStyle());
                break;
            case 2:
                level = new NamedElement2("list-level-style-image", new ListLevelImage());
                break;
            default:
                throw new com.aspose.slides.exceptions.Exception(StringExtensions.concatValues("Wrong element: ", elementName));
        }

        // Appended only after the switch, so a rejected name leaves levels unchanged.
        this.levels.addItem(level);
        return level;
    }

    public final String getStyleName() {
        return this.__styleName;
    }

    public final void setStyleName(String value) {
        this.__styleName = value;
    }

    public final NamedElement2[] getLevels() {
        // Returns the levels as an array in the order they were added.
        return this.levels.toArray(new NamedElement2[0]);
    }
}
