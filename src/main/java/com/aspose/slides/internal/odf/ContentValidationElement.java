/*
 * Models a content validation rule: its name, condition, base cell address, whether empty cells
 * pass and how a choice list is displayed. It also holds optional help message, error message,
 * error macro and event listener children. readContent fills the attributes through readAttributes
 * and then builds each child from the reader by local name. writeXml writes the attributes that
 * differ from their defaults, then the children in a fixed order. errorMacro is written without a
 * null check, so it must be set, as createChildren does, before writeXml runs.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

//contentvalidation
public class ContentValidationElement extends ElementBase {
    //name
    private String name;

    //condition
    private String condition;

    //basecelladdress
    private String baseCellAddress;

    //allowemptycell
    private boolean allowEmptyCell;

    //displaylist
    private int displayList;

    //helpmessage
    private TableElementData2 helpMessage;

    //errormacro
    private TableExecute errorMacro;

    //eventlisteners
    private EventListenersElement eventListeners;
    /**
     * Holds the error-message child together with its element name; writeXml writes it only when
     * that name resolves to entry 1 of attrNames.
     */
    private NamedElement2 errorMessage;

    /**
     * These delegate fields are set in initDelegates to anonymous subclasses that report fixed
     * identifier strings. Only addErrorMessageDelegate does more, creating an error message
     * through createErrorMessage.
     */
    private TableElementData2.ParentHandle addHelpMessageDelegate;
    private TableElementData2.ChildHandle setHelpMessageDelegate;
    private EventListenersElement.AddListenerDelegate addEventListenersDelegate;
    private EventListenersElement.AppendListenerDelegate setEventListenersDelegate;
    private NamedElement2.ElementFactory addErrorMessageDelegate;

    /**
     * Code for the text unsorted. displayList starts at this value, and writeXml omits
     * table:display-list while it is unchanged.
     */
    public static final int defaultDisplayList =
            SortMode.parse("unsorted");


    @Override
    protected void readContent(XmlReader reader) {
        // Set after reader.skip(), which leaves the reader on the next node, so that node is
        // examined without another read().
        boolean needReadNode = false;
        // This local shadows the name field; it holds the element's tag for the end-tag test.
        String name = reader.getName();
        readAttributes(reader);

        // An empty element has no children or end tag, so reading stops after the attributes.
        if (reader.isEmptyElement()) {
            return;
        }
        // node type 15 is an end element, 1 is an element
        while ((needReadNode && !reader.isEnd()) || reader.read()) {
            needReadNode = false;
            if (reader.getNodeType() == 15 && StringUtil.sameOrEqual(reader.getName(), name)) {
                break;
            } else {
                if (reader.getNodeType() == 1) {
                    // Child elements are matched against entries 0 to 3 by reader.getLocalName().
                    switch (attrNames.indexOf(reader.getLocalName())) {
                        // Each child is parsed from the reader. A repeated child of the same kind
                        // replaces the earlier one, so only the last survives.
                        case 0:
                            helpMessage = new TableElementData2(reader);
                            break;
                        case 1:
                            // Reading assigns the wrapper directly, without createErrorMessage's
                            // already-initialised check. It uses the fixed name error-message,
                            // which writeXml later looks up.
                            errorMessage = new NamedElement2("error-message", new ErrorMessageElement(reader));
                            break;
                        case 2:
                            // Replaces any errorMacro already present.
                            errorMacro = new TableExecute(reader);
                            break;
                        case 3:
                            eventListeners = new EventListenersElement(reader);
                            break;
                        default:
                            reader.skip();
                            needReadNode = true;
                            break;
                    }
                }
            }
        }
    }

    /**
     * Entries 0 to 3 are child local names and 4 to 8 are attribute names. readContent,
     * readAttributes, writeXml and createErrorMessage all rely on these positions.
     */
    private static final NameIndex attrNames = new NameIndex(
            "help-message",
            "error-message",
            "error-macro",
            "event-listeners",
            "table:name",
            "table:condition",
            "table:base-cell-address",
            "table:allow-empty-cell",
            "table:display-list");

    /**
     * Matches each attribute's local name first, then the name from resolveName, against indices 4
     * to 8. The last duplicate wins, and other names are ignored.
     */
    private void readAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            // Namespace declarations named xmlns are passed over.
            if ("xmlns".equals(reader.getAttributeName())) {
                continue;
            }
            boolean handled = true;
            switch (attrNames.indexOf(reader.getAttributeLocalName())) {
                case 4: {
                    name =
                            reader.getAttributeValue();
                    break;
                }
                case 5: {
                    condition =
                            reader.getAttributeValue();
                    break;
                }
                case 6: {
                    baseCellAddress =
                            reader.getAttributeValue();
                    break;
                }
                case 7: {
                    // allowEmptyCell defaults to true, so only an explicit false changes what
                    // writeXml emits.
                    allowEmptyCell =
                            XmlNumberConverter.parseBoolean(reader.getAttributeValue());
                    break;
                }
                case 8: {
                    // SortMode gives an int code, which writeXml compares with defaultDisplayList.
                    displayList =
                            SortMode.parse(reader.getAttributeValue());
                    break;
                }
                default: {
                    handled = false;
                    break;
                }
            }
            if (!handled) {
                switch (attrNames.indexOf(resolveName(reader))) {
                    case 4: {
                        name =
                                reader.getAttributeValue();
                        break;
                    }
                    case 5: {
                        condition =
                                reader.getAttributeValue();
                        break;
                    }
                    case 6: {
                        baseCellAddress =
                                reader.getAttributeValue();
                        break;
                    }
                    case 7: {
                        allowEmptyCell =
                                XmlNumberConverter.parseBoolean(reader.getAttributeValue());
                        break;
                    }
                    case 8: {
                        displayList =
                                SortMode.parse(reader.getAttributeValue());
                        break;
                    }
                }
            }
        }
        // Returns the reader to the element for the isEmptyElement test and the content loop.
        reader.moveToElement();

        return;
    }

    /**
     * Fills the fields from the element under the reader, through readFrom.
     */
    public ContentValidationElement(XmlReader reader) {
        readFrom(reader);
    }

    /**
     * Used without a reader; initialize prepares the instance instead.
     */
    public ContentValidationElement() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        // These are the values writeXml omits: an empty cell is allowed and the list is unsorted.
        allowEmptyCell = true;
        displayList = defaultDisplayList;
    }

    @Override
    protected void initDelegates() {
        addHelpMessageDelegate = new TableElementData2.ParentHandle() {

            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser" + "." + "odftbl" + "_" + "CT_ContentValidationElementData" + "." + "AddHelpMessageInternal" + "()";
            }

        };
        setHelpMessageDelegate = new TableElementData2.ChildHandle() {

            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser" + "." + "odftbl" + "_" + "CT_ContentValidationElementData" + "." + "SetHelpMessageInternal" + "(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_HelpMessageElementData)";
            }

        };
        addEventListenersDelegate = new EventListenersElement.AddListenerDelegate() {

            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser" + "." + "odftbl" + "_" + "CT_ContentValidationElementData" + "." + "AddEventListenersInternal" + "()";
            }

        };
        setEventListenersDelegate = new EventListenersElement.AppendListenerDelegate() {

            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser" + "." + "odftbl" + "_" + "CT_ContentValidationElementData" + "." + "SetEventListenersInternal" + "(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_EventListenersElementData)";
            }

        };
        // Its create forwards to createErrorMessage, which rejects a second error message and any
        // name other than error-message.
        addErrorMessageDelegate = new NamedElement2.ElementFactory() {

            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser" + "." + "odftbl" + "_" + "CT_ContentValidationElementData" + "." + "AddErrorMessageInternal" + "(System.String)";
            }

            @Override
            public NamedElement2 create(String name) {
                return createErrorMessage(name);
            }

        };
    }

    @Override
    protected void createChildren() {
        // Supplies the errorMacro that writeXml writes without a null check.
        errorMacro = new TableExecute();
    }

    public static abstract class AddDelegate extends ConversionBase {
    }

    public static abstract class AppendDelegate extends ConversionBase {
    }

    @Override
    public void writeXml(String name, RelationshipUriResolver resolver, String ns) {
        resolver.addRelationship(name, ns, null);
        // this.name is needed because the parameter shadows the field. table:name is written even
        // when the field is null.
        resolver.setAttributeValue("table:name", this.name);
        if (condition != null) {
            resolver.setAttributeValue("table:condition", condition);
        }
        if (baseCellAddress != null) {
            resolver.setAttributeValue("table:base-cell-address", baseCellAddress);
        }
        // Written only when false, so inside this branch the ternary yields false.
        if (!allowEmptyCell) {
            resolver.setAttributeValue("table:allow-empty-cell", allowEmptyCell ? "true" : "false");
        }
        if (displayList != defaultDisplayList) {
            resolver.setAttributeValue("table:display-list", SortMode.format(displayList));
        }
        if (helpMessage != null) {
            helpMessage.writeXml("table", resolver, "help-message");
        }
        if (errorMessage != null) {
            // The wrapper's name must resolve to entry 1; any other name writes nothing for the
            // error message.
            switch (attrNames.indexOf(errorMessage.getName())) {
                case 1:
                    ErrorMessageElement val = (ErrorMessageElement) errorMessage.getElement();
                    // The stored name, error-message at this point, is passed as the element name.
                    val.writeXml("table", resolver, errorMessage.getName());
                    break;
            }
        }
        // Written for every instance; errorMacro must be non-null here because nothing checks it.
        errorMacro.writeXml("table", resolver, "error-macro");
        if (eventListeners != null) {
            eventListeners.writeXml("office", resolver, "event-listeners");
        }

        resolver.writeEndElement();
    }

    /**
     * Creates the single error message on request. It throws if one already exists, and it throws
     * for any name other than error-message; for example, help-message resolves to index 0 and is
     * rejected.
     */
    private NamedElement2 createErrorMessage(String name) {
        if (errorMessage != null) {
            throw new com.aspose.slides.exceptions.Exception("ErrorMessage already is initialized.");
        }
        switch (attrNames.indexOf(name)) {
            case 1:
                errorMessage = new NamedElement2("error-message", new ErrorMessageElement());
                return errorMessage;
            default:
                throw new com.aspose.slides.exceptions.Exception(StringUtil.concatAll("Wrong element: ", name));
        }
    }
}
