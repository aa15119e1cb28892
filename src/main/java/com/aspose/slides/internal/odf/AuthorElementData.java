package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.fr.DebugLog;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.Guid;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

/**
 * The data of the author element.
 */
public class AuthorElementData extends ElementBase {
    /**
     * The unique id.
     */
    private Guid uniqueId = new Guid();

    /**
     * The author's name.
     */
    private String name;

    /**
     * The initials.
     */
    private String initials;

    /**
     * The user ID.
     */
    private String userId;

    /**
     * The provider ID.
     */
    private String providerId;

    /**
     * The ext list.
     */
    private ExtLstElement extList;

    /**
     * Ext list factory.
     */
    private ExtensionListBase.ExtLstFactory extListFactory;

    /**
     * Ext list assigner.
     */
    private ExtensionListBase.ExtLstSetter2 extListAssigner;

    /**
     * The map of element and attribute names.
     */
    private static final NameIndex ATTRIBUTES = new NameIndex(
            "extLst", "id", "name", "initials", "userId", "providerId");

    /**
     * Reads content.
     *
     * @param reader The reader.
     */
    @Override
    protected void readContent(XmlReader reader) {
        // The element's own local name is kept so the loop stops at its own end tag (type 15)
        // rather than a nested one.
        String parentName = reader.getLocalName();
        parseAttributes(reader);
        if (reader.isEmptyElement()) {
            return;
        }
        boolean isUndefined = false;
        while ((isUndefined && !reader.isEof() || reader.read()) &&
                (reader.getNodeType() != 15 || !StringUtil.isSameName(reader.getLocalName(), parentName))) {
            isUndefined = false;
            if (reader.getNodeType() != 1) {
                continue;
            }
            switch (ATTRIBUTES.indexOf(reader.getLocalName())) {
                case 0:
                    // A second extLst child replaces the first when parsing, unlike createExtList,
                    // which refuses a second one.
                    extList = new ExtLstElement(reader);
                    break;
                default:
                    // Unknown children are skipped whole, and the flag keeps the node reached by
                    // skip() from being passed over by another read().
                    reader.skip();
                    isUndefined = true;
                    break;
            }
        }
    }

    /**
     * Reads the attributes.
     *
     * @param reader The reader.
     */
    private void parseAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            if ("xmlns".equals(reader.getPrefix())) {
                continue;
            }
            boolean assigned = true;
            // Each attribute is matched by its raw name, then by its resolved name; later
            // duplicates overwrite earlier values.
            switch (ATTRIBUTES.indexOf(reader.getName())) {
                case 1:
                    uniqueId = new Guid(reader.getValue());
                    break;
                case 2:
                    name = reader.getValue();
                    break;
                case 3:
                    initials = reader.getValue();
                    break;
                case 4:
                    userId = reader.getValue();
                    break;
                case 5:
                    providerId = reader.getValue();
                    break;
                default:
                    assigned = false;
                    break;
            }
            if (!assigned) {
                switch (ATTRIBUTES.indexOf(resolveName(reader))) {
                    case 1:
                        uniqueId = new Guid(reader.getValue());
                        break;
                    case 2:
                        name = reader.getValue();
                        break;
                    case 3:
                        initials = reader.getValue();
                        break;
                    case 4:
                        userId = reader.getValue();
                        break;
                    case 5:
                        providerId = reader.getValue();
                        break;
                }
            }
        }
        reader.moveToElement();
    }

    /**
     * Initializes a new instance of the {@link AuthorElementData} class.
     *
     * @param reader The reader.
     */
    public AuthorElementData(XmlReader reader) {
        readFrom(reader);
    }

    /**
     * Initializes a new instance of the {@link AuthorElementData} class.
     */
    public AuthorElementData() {
        initialize();
    }

    /**
     * Sets default attribute values and objects.
     */
    @Override
    protected void setDefaults() {
        // Copied in place so a reference obtained from getUniqueId stays in step with this object.
        Guid.EMPTY.copyTo(uniqueId);
    }

    /**
     * Initializes action delegates.
     */
    @Override
    protected void initDelegates() {
        // The delegate ids name the members these callbacks stand for; the callbacks only forward
        // to createExtList and setExtList.
        extListFactory = new ExtensionListBase.ExtLstFactory() {
            /**
             * Gets the ID of the delegate.
             *
             * @return The ID of the delegate.
             */
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p188_CT_AuthorElementData.AddExtLstInternal()";
            }

            /**
             * The factory method.
             *
             * @return Returns extension list element.
             */
            @Override
            public ExtensionListBase create() {
                return createExtList();
            }
        };
        extListAssigner = new ExtensionListBase.ExtLstSetter2() {
            /**
             * Gets the ID of the delegate.
             *
             * @return The ID of the delegate.
             */
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p188_CT_AuthorElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.BaseCT_ExtensionListElementData)";
            }

            /**
             * Assigns the extension list element.
             *
             * @param value A new extension list element.
             */
            @Override
            public void set(ExtensionListBase value) {
                setExtList(value);
            }
        };
    }

    /**
     * Creates object for all non-initialized attributes and elements.
     */
    @Override
    protected void createChildren() {
    }

    /**
     * Writes the object as XML.
     *
     * @param alias           The element alias.
     * @param resolver        The relationship resolver.
     * @param localElementKey The local element key.
     */
    @Override
    public void writeXml(String alias, RelationshipUriResolver resolver, String localElementKey) {
        // The id is always written braced and upper-cased, even when it is still the empty
        // default.
        resolver.addRelationship(alias, localElementKey, null);
        resolver.setAttributeValue("id", StringUtil.concat("{",
                StringUtil.upperCase(XmlNumberConverter.formatGuid(uniqueId.copy())), "}"));
        // name, userId and providerId are required: the assertion only reports a null, and the
        // attribute is still set with that value afterwards.
        DebugLog.assertConditionWithMessage(name != null, "Required property \"Name\" is uninitialized.");
        resolver.setAttributeValue("name", name);
        // initials is optional and is omitted when null.
        if (initials != null) {
            resolver.setAttributeValue("initials", initials);
        }
        DebugLog.assertConditionWithMessage(userId != null, "Required property \"UserId\" is uninitialized.");
        resolver.setAttributeValue("userId", userId);
        DebugLog.assertConditionWithMessage(providerId != null, "Required property \"ProviderId\" is uninitialized.");
        resolver.setAttributeValue("providerId", providerId);
        if (extList != null) {
            extList.writeXml("p188", resolver, "extLst");
        }
        resolver.finish();
    }

    /**
     * Creates new extension list element.
     *
     * @return Returns extension list element.
     */
    private ExtensionListBase createExtList() {
        if (extList != null) {
            // At most one extension list may be created through this factory; a second call throws
            // and the first list is kept.
            throw new com.aspose.slides.exceptions.Exception("Only one <extLst> element can be added.");
        } else {
            extList = new ExtLstElement();
            return extList;
        }
    }

    /**
     * Sets extension list element.
     *
     * @param value The extension list element.
     */
    private void setExtList(ExtensionListBase value) {
        // The cast throws ClassCastException for any ExtensionListBase that is not an
        // ExtLstElement.
        extList = (ExtLstElement) value;
    }

    /**
     * Gets/sets the unique id.
     *
     * @return The unique id.
     */
    public final Guid getUniqueId() {
        return uniqueId;
    }

    /**
     * Gets/sets the unique id.
     *
     * @param value The unique id.
     */
    public final void setUniqueId(Guid value) {
        // Copies into the existing Guid rather than keeping the caller's object; a null value
        // throws.
        value.copyTo(uniqueId);
    }

    /**
     * Gets/sets the author's name.
     *
     * @return The author's name.
     */
    public final String getName() {
        return name;
    }

    /**
     * Gets/sets the author's name.
     *
     * @param value The author's name.
     */
    public final void setName(String value) {
        name = value;
    }

    /**
     * Gets/sets the initials.
     *
     * @return The initials.
     */
    public final String getInitials() {
        return initials;
    }

    /**
     * Gets/sets the initials.
     *
     * @param value The initials.
     */
    public final void setInitials(String value) {
        initials = value;
    }

    /**
     * Gets/sets the user ID.
     *
     * @return The user ID.
     */
    public final String getUserId() {
        return userId;
    }

    /**
     * Gets/sets the user ID.
     *
     * @param value The user ID.
     */
    public final void setUserId(String value) {
        userId = value;
    }

    /**
     * Gets/sets the provider ID.
     *
     * @return The provider ID.
     */
    public final String getProviderId() {
        return providerId;
    }

    /**
     * Gets/sets the provider ID.
     *
     * @param value The provider ID.
     */
    public final void setProviderId(String value) {
        providerId = value;
    }

    /**
     * Represents method that creates new author.
     */
    public static abstract class AuthorCreator extends ConversionBase {
        /**
         * The factory method.
         *
         * @return Creates new author element.
         */
        public abstract AuthorElementData create();
    }

    /**
     * Represents method that appends new author.
     */
    public static abstract class AuthorAppender extends ConversionBase {
    }
}
