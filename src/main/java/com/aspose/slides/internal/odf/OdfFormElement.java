/*
 * Parses one ODF form element from an XmlReader into typed attribute fields, optional single
 * children and an ordered list of named controls, and writes the same structure back through a
 * RelationshipUriResolver. Reading first consumes the attributes, then walks the child elements
 * until the element's own end tag, and builds a typed object for each known child. ELEMENT_NAMES
 * is shared by every lookup, and its positions are the case numbers used in each switch: 0–24 are
 * child element local names and 25–47 are qualified attribute names. setDefaults fills in the
 * values that writeXml compares against, and writeXml omits any attribute still at that value.
 * createControl, reached through controlsFactory, builds an empty control by name and appends it
 * to the same list that writeXml walks.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.util.TypeChecks;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

/**
 * One instance stands for one form element, and forms can nest: a child form is read, created and
 * written by another OdfFormElement stored in controls, so reading and writing recurse through the
 * tree.
 */
public class OdfFormElement extends ElementBase
{
    private String formName;
    private String controlImplementation;
    private String href;
    /**
     * Integer code produced by FontFaceFormatType.parse from xlink:type. Its default is
     * SIMPLE_TYPE, and writeXml emits it only when it holds any other code.
     */
    private int connectionType;
    /**
     * Code from ActuateConverter for xlink:actuate. Zero is the value setDefaults assigns, and
     * writeXml skips the attribute while it stays zero.
     */
    private int actuate;
    private String targetFrame;
    private String method;
    private String enctype;
    /**
     * allowDeletes, allowInserts and allowUpdates all default to true, so writeXml writes each one
     * only when it is false.
     */
    private boolean allowDeletes;
    private boolean allowInserts;
    private boolean allowUpdates;
    private boolean applyFilter;
    /**
     * Code from CommandTypeConverter. setDefaults assigns COMMAND_TYPE, and writeXml writes
     * form:command-type only when the value differs from it.
     */
    private int commandType;
    private String command;
    private String datasource;
    private String masterFields;
    private String detailFields;
    private boolean escapeProcessing;
    private String filter;
    private boolean ignoreResult;
    /**
     * navigationMode and tabCycle are converter codes whose default is zero, and writeXml writes
     * them only when they are non-zero.
     */
    private int navigationMode;
    private int tabCycle;
    private String order;
    /**
     * Holds at most one properties child. If the input has several, each later one replaces the
     * earlier, so only the last survives a read.
     */
    private PropertiesElement properties;
    private EventListenersElement eventListeners;
    /**
     * Ordered pairs of element name and control object. Reading appends them in document order,
     * and writeXml emits them in list order. Duplicates are kept. The list exists only after
     * setDefaults creates it, and both __readContent and createControl add to it.
     */
    private List<NamedElement2> controls;
    /**
     * The single connection-resource child. It is kept out of controls and is always written after
     * every control.
     */
    private HrefElement connectionResource;
    /**
     * Both constants are filled in by the static block, which parses the default tokens "simple"
     * and "command". They therefore equal exactly what the converters return for those strings.
     */
    public static final int SIMPLE_TYPE;
    public static final int COMMAND_TYPE;
    /**
     * Every switch in this class depends on the order of the names here. Inserting or moving an
     * entry shifts the indexes and breaks reading, writing and createControl together.
     */
    private static final NameIndex ELEMENT_NAMES;

    /**
     * Reads the attributes, then each child element up to the matching end tag. Known children are
     * turned into typed objects, and unknown ones are skipped whole.
     */
    @Override
    protected void __readContent(XmlReader reader)
    {
        // The name is taken before _readAttributes moves the reader onto attribute nodes. Read
        // afterwards, getName would report an attribute name and the end-tag test could never
        // match.
        String elementName = reader.getName();
        this._readAttributes(reader);
        // An empty element has no children and no end tag. Entering the loop here would read past
        // the element into its siblings.
        if (reader.isEmptyElement())
            return;
        // skipElement already advances the reader to the node after the skipped subtree. This flag
        // makes the next pass test that node instead of calling read() and jumping over it.
        boolean skipRead = false;
        // after a skipped element the reader already stands on the next node
        while (skipRead || reader.read())
        {
            skipRead = false;
            // The end tag is matched by its qualified name. The start and end tags of one element
            // share the same prefix, so comparing with elementName is enough.
            if (reader.getNodeType() == 15 /*end element*/ && StringUtil.equals(reader.getName(), elementName))
                break;
            // Text, whitespace and other non-element nodes fall through and are ignored. The key
            // is the part after the first colon: for "form:textarea", indexOf(':') is 4,
            // substring(5) is "textarea", and that gives index 3. With no colon, indexOf gives -1,
            // so substring(0) keeps the whole name.
            if (reader.getNodeType() == 1 /*element*/)
                switch (ELEMENT_NAMES.indexOf(reader.getName().substring(reader.getName().indexOf(':') + 1)))
                {
                    // Each child constructor is handed the reader positioned on the child's start
                    // tag and reads the child from there. The loop then resumes with read().
                    case 0 /*properties*/:
                        properties = new PropertiesElement(reader);
                        break;
                    case 1 /*event-listeners*/:
                        eventListeners = new EventListenersElement(reader);
                        break;
                    // Each control is stored under a fixed name that is also an ELEMENT_NAMES
                    // entry. This is what lets the switches in writeXml and createControl map it
                    // back to the same type.
                    case 2 /*text*/:
                        OdfFormTextElementData text = new OdfFormTextElementData(reader);
                        controls.addItem(new NamedElement2("text",text));
                        break;
                    case 3 /*textarea*/:
                        TextareaElement textarea = new TextareaElement(reader);
                        controls.addItem(new NamedElement2("textarea",textarea));
                        break;
                    case 4 /*formatted-text*/:
                        FormattedTextControl formattedText = new FormattedTextControl(reader);
                        controls.addItem(new NamedElement2("formatted-text",formattedText));
                        break;
                    case 5 /*number*/:
                        NumberControl number = new NumberControl(reader);
                        controls.addItem(new NamedElement2("number",number));
                        break;
                    case 6 /*date*/:
                        DateElementData date = new DateElementData(reader);
                        controls.addItem(new NamedElement2("date",date));
                        break;
                    case 7 /*combobox*/:
                        ComboboxElement combobox = new ComboboxElement(reader);
                        controls.addItem(new NamedElement2("combobox",combobox));
                        break;
                    case 8 /*listbox*/:
                        OdfListboxControl listbox = new OdfListboxControl(reader);
                        controls.addItem(new NamedElement2("listbox",listbox));
                        break;
                    case 9 /*checkbox*/:
                        CheckboxElementData checkbox = new CheckboxElementData(reader);
                        controls.addItem(new NamedElement2("checkbox",checkbox));
                        break;
                    case 10 /*password*/:
                        PasswordControl password = new PasswordControl(reader);
                        controls.addItem(new NamedElement2("password",password));
                        break;
                    case 11 /*file*/:
                        FileElementData file = new FileElementData(reader);
                        controls.addItem(new NamedElement2("file",file));
                        break;
                    case 12 /*time*/:
                        TimeElement time = new TimeElement(reader);
                        controls.addItem(new NamedElement2("time",time));
                        break;
                    case 13 /*fixed-text*/:
                        FixedTextElement fixedText = new FixedTextElement(reader);
                        controls.addItem(new NamedElement2("fixed-text",fixedText));
                        break;
                    case 14 /*button*/:
                        ButtonElementData button = new ButtonElementData(reader);
                        controls.addItem(new NamedElement2("button",button));
                        break;
                    case 15 /*image*/:
                        ImageFormElement image = new ImageFormElement(reader);
                        controls.addItem(new NamedElement2("image",image));
                        break;
                    case 16 /*radio*/:
                        OdfFormRadioElementData radio = new OdfFormRadioElementData(reader);
                        controls.addItem(new NamedElement2("radio",radio));
                        break;
                    case 17 /*frame*/:
                        FrameControl frame = new FrameControl(reader);
                        controls.addItem(new NamedElement2("frame",frame));
                        break;
                    case 18 /*image-frame*/:
                        ImageFrameFormElement imageFrame = new ImageFrameFormElement(reader);
                        controls.addItem(new NamedElement2("image-frame",imageFrame));
                        break;
                    case 19 /*hidden*/:
                        HiddenFormElement hidden = new HiddenFormElement(reader);
                        controls.addItem(new NamedElement2("hidden",hidden));
                        break;
                    case 20 /*grid*/:
                        GridElement grid = new GridElement(reader);
                        controls.addItem(new NamedElement2("grid",grid));
                        break;
                    case 21 /*value-range*/:
                        ValueRangeControl valueRange = new ValueRangeControl(reader);
                        controls.addItem(new NamedElement2("value-range",valueRange));
                        break;
                    case 22 /*generic-control*/:
                        GenericControl genericControl = new GenericControl(reader);
                        controls.addItem(new NamedElement2("generic-control",genericControl));
                        break;
                    // A nested form is read by a new OdfFormElement, which runs this same method
                    // on the inner element.
                    case 23 /*form*/:
                        OdfFormElement form = new OdfFormElement(reader);
                        controls.addItem(new NamedElement2("form",form));
                        break;
                    // Like properties and event-listeners, the connection resource is a single
                    // slot, so a repeated element overwrites the earlier one.
                    case 24 /*connection-resource*/:
                        connectionResource = new HrefElement(reader);
                        break;
                    // Any other child, including a name that matches an attribute entry (indexes
                    // 25–47), is skipped with all of its content.
                    default:
                        reader.skipElement();
                        skipRead = true;
                        break;
                }
        }
    }

    /**
     * Assigns each recognised attribute to its field. Unrecognised attributes are ignored, and
     * fields with no matching attribute keep their defaults.
     */
    private void _readAttributes(XmlReader reader)
    {
        // moveToNextAttribute returns false once the attributes are used up, or at once on an
        // element without attributes, so the loop can run zero times.
        while (reader.moveToNextAttribute())
        {
            // Namespace declarations carry no form data.
            if ("xmlns".equals(reader.getAttributeName()))
                continue;
            // This stays true only when the first switch finds a field. Any miss sends the
            // attribute on to the second lookup.
            boolean done = true;
            // The first try uses getAttributeLocalName directly against the table entries. The
            // table lists attributes in prefixed form, such as "form:name", so a hit here needs
            // that exact string.
            switch (ELEMENT_NAMES.indexOf(reader.getAttributeLocalName()))
            {
                case 25 /*form:name*/:
                    formName = reader.getValue();
                    break;
                case 26 /*form:control-implementation*/:
                    controlImplementation = reader.getValue();
                    break;
                case 27 /*xlink:href*/:
                    href = reader.getValue();
                    break;
                case 28 /*xlink:type*/:
                    // xlink:type is parsed with FontFaceFormatType, the same converter that
                    // produces SIMPLE_TYPE, so the default test in writeXml compares like with
                    // like.
                    connectionType = FontFaceFormatType.parse(reader.getValue());
                    break;
                case 29 /*xlink:actuate*/:
                    actuate = ActuateConverter.parse(reader.getValue());
                    break;
                case 30 /*office:target-frame*/:
                    targetFrame = reader.getValue();
                    break;
                case 31 /*form:method*/:
                    method = reader.getValue();
                    break;
                case 32 /*form:enctype*/:
                    enctype = reader.getValue();
                    break;
                case 33 /*form:allow-deletes*/:
                    // Boolean attributes go through XmlNumberConverter.parseBoolean; what it does
                    // with text that is not a boolean is decided there.
                    allowDeletes = XmlNumberConverter.parseBoolean(reader.getValue());
                    break;
                case 34 /*form:allow-inserts*/:
                    allowInserts = XmlNumberConverter.parseBoolean(reader.getValue());
                    break;
                case 35 /*form:allow-updates*/:
                    allowUpdates = XmlNumberConverter.parseBoolean(reader.getValue());
                    break;
                case 36 /*form:apply-filter*/:
                    applyFilter = XmlNumberConverter.parseBoolean(reader.getValue());
                    break;
                case 37 /*form:command-type*/:
                    commandType = CommandTypeConverter.parse(reader.getValue());
                    break;
                case 38 /*form:command*/:
                    command = reader.getValue();
                    break;
                case 39 /*form:datasource*/:
                    datasource = reader.getValue();
                    break;
                case 40 /*form:master-fields*/:
                    masterFields = reader.getValue();
                    break;
                case 41 /*form:detail-fields*/:
                    detailFields = reader.getValue();
                    break;
                case 42 /*form:escape-processing*/:
                    escapeProcessing = XmlNumberConverter.parseBoolean(reader.getValue());
                    break;
                case 43 /*form:filter*/:
                    filter = reader.getValue();
                    break;
                case 44 /*form:ignore-result*/:
                    ignoreResult = XmlNumberConverter.parseBoolean(reader.getValue());
                    break;
                case 45 /*form:navigation-mode*/:
                    navigationMode = NavigationModeConverter.parse(reader.getValue());
                    break;
                case 46 /*form:order*/:
                    order = reader.getValue();
                    break;
                case 47 /*form:tab-cycle*/:
                    tabCycle = TabCycleConverter.parse(reader.getValue());
                    break;
                // This also catches local names that hit a child element entry (indexes 0–24). No
                // attribute case handles those indexes.
                default:
                    done = false;
                    break;
            }
            // The second lookup uses getNormalizedAttributeName from the base class, and the cases
            // repeat the first switch. An index with no case here leaves the attribute unused
            // without any error.
            if (!done)
            {
                // retry the lookup with the name as resolved by the base class
                switch (ELEMENT_NAMES.indexOf(getNormalizedAttributeName(reader)))
                {
                    case 25 /*form:name*/:
                        formName = reader.getValue();
                        break;
                    case 26 /*form:control-implementation*/:
                        controlImplementation = reader.getValue();
                        break;
                    case 27 /*xlink:href*/:
                        href = reader.getValue();
                        break;
                    case 28 /*xlink:type*/:
                        connectionType = FontFaceFormatType.parse(reader.getValue());
                        break;
                    case 29 /*xlink:actuate*/:
                        actuate = ActuateConverter.parse(reader.getValue());
                        break;
                    case 30 /*office:target-frame*/:
                        targetFrame = reader.getValue();
                        break;
                    case 31 /*form:method*/:
                        method = reader.getValue();
                        break;
                    case 32 /*form:enctype*/:
                        enctype = reader.getValue();
                        break;
                    case 33 /*form:allow-deletes*/:
                        allowDeletes = XmlNumberConverter.parseBoolean(reader.getValue());
                        break;
                    case 34 /*form:allow-inserts*/:
                        allowInserts = XmlNumberConverter.parseBoolean(reader.getValue());
                        break;
                    case 35 /*form:allow-updates*/:
                        allowUpdates = XmlNumberConverter.parseBoolean(reader.getValue());
                        break;
                    case 36 /*form:apply-filter*/:
                        applyFilter = XmlNumberConverter.parseBoolean(reader.getValue());
                        break;
                    case 37 /*form:command-type*/:
                        commandType = CommandTypeConverter.parse(reader.getValue());
                        break;
                    case 38 /*form:command*/:
                        command = reader.getValue();
                        break;
                    case 39 /*form:datasource*/:
                        datasource = reader.getValue();
                        break;
                    case 40 /*form:master-fields*/:
                        masterFields = reader.getValue();
                        break;
                    case 41 /*form:detail-fields*/:
                        detailFields = reader.getValue();
                        break;
                    case 42 /*form:escape-processing*/:
                        escapeProcessing = XmlNumberConverter.parseBoolean(reader.getValue());
                        break;
                    case 43 /*form:filter*/:
                        filter = reader.getValue();
                        break;
                    case 44 /*form:ignore-result*/:
                        ignoreResult = XmlNumberConverter.parseBoolean(reader.getValue());
                        break;
                    case 45 /*form:navigation-mode*/:
                        navigationMode = NavigationModeConverter.parse(reader.getValue());
                        break;
                    case 46 /*form:order*/:
                        order = reader.getValue();
                        break;
                    case 47 /*form:tab-cycle*/:
                        tabCycle = TabCycleConverter.parse(reader.getValue());
                        break;
                }
            }
        }
        // The reader goes back from the last attribute to the element node. After that, the
        // isEmptyElement test and the child loop in __readContent start from the element itself.
        reader.moveToElement();
    }

    /**
     * Builds the element straight from the reader through the base class's __readFrom.
     */
    public OdfFormElement(XmlReader reader)
    {
        this.__readFrom(reader);
    }

    /**
     * Builds an empty element through the base class's __initialize, used for example by
     * createControl when a nested form is added by name.
     */
    public OdfFormElement()
    {
        this.__initialize();
    }

    /**
     * These are the baseline values writeXml tests before emitting an attribute. Changing a
     * default here without changing the matching comparison in writeXml would make written files
     * drop or add attributes.
     */
    @Override
    protected void setDefaults()
    {
        connectionType = SIMPLE_TYPE;
        actuate = 0;
        // The string defaults are compared in writeXml with "_blank".equals, "get".equals and so
        // on. An attribute is written only when its value is not exactly the default text.
        targetFrame = "_blank";
        method = "get";
        enctype = "application/x-www-form-urlencoded";
        allowDeletes = true;
        allowInserts = true;
        allowUpdates = true;
        applyFilter = false;
        commandType = COMMAND_TYPE;
        escapeProcessing = true;
        ignoreResult = false;
        navigationMode = 0;
        tabCycle = 0;
        // The controls list is created only here. Reading and createControl both append to it, so
        // they depend on it being set up first.
        controls = new List<NamedElement2>();
    }

    /**
     * Delegate objects handed to the child element types. Each one reports an identifying string
     * through getDelegateId.
     */
    private PropertiesElement.AddPropertiesDelegate propertiesAddDelegate;
    private PropertiesElement.SetPropertiesDelegate propertiesSetDelegate;
    private EventListenersElement.AddListenerDelegate eventListenersAddDelegate;
    private EventListenersElement.AppendListenerDelegate eventListenersSetDelegate;
    private NamedElement2.ElementFactory controlsFactory;
    private HrefElement.HrefFactory connectionResourceAddDelegate;
    private HrefElement.HrefHandler connectionResourceSetDelegate;

    /**
     * Builds the delegate objects. Of these, only controlsFactory carries behaviour beyond its id
     * string.
     */
    @Override
    protected void initDelegates()
    {
        propertiesAddDelegate = new PropertiesElement.AddPropertiesDelegate()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfform_CT_FormElementData.AddPropertiesInternal()";
            }
        };

        propertiesSetDelegate = new PropertiesElement.SetPropertiesDelegate()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfform_CT_FormElementData.SetPropertiesInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfform_CT_PropertiesElementData)";
            }
        };

        eventListenersAddDelegate = new EventListenersElement.AddListenerDelegate()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfform_CT_FormElementData.AddEventListenersInternal()";
            }
        };

        eventListenersSetDelegate = new EventListenersElement.AppendListenerDelegate()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfform_CT_FormElementData.SetEventListenersInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_EventListenersElementData)";
            }
        };

        // The factory routes create(name) to createControl. That call both builds the control and
        // appends it to this form's controls.
        controlsFactory = new NamedElement2.ElementFactory()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfform_CT_FormElementData.AddControlsInternal(System.String)";
            }

            @Override
            public NamedElement2 create(String param)
            {
                // The call throws for any name that is not a control, as the default branch of
                // createControl shows.
                return createControl(param);
            }
        };

        connectionResourceAddDelegate = new HrefElement.HrefFactory()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfform_CT_FormElementData.AddConnectionResourceInternal()";
            }
        };

        connectionResourceSetDelegate = new HrefElement.HrefHandler()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfform_CT_FormElementData.SetConnectionResourceInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfform_CT_ConnectionResourceElementData)";
            }
        };
    }

    /**
     * Nothing is built up front. properties, eventListeners and connectionResource stay null until
     * a read or another assignment fills them, and writeXml skips them while they are null.
     */
    @Override
    protected void createChildren()
    {
    }

    /**
     * Opens the element, writes the non-default attributes, then writes the children in a fixed
     * order: properties, event-listeners, controls, connection-resource. It then closes the
     * element. The order here does not depend on the order the children had in the input.
     */
    @Override
    public void writeXml(String prefix__, RelationshipUriResolver relationshipUriResolver, String elementName)
    {
        // addRelationship starts the element under the given prefix and name. endElement at the
        // end of the method closes it, so every child write has to happen between the two calls.
        relationshipUriResolver.addRelationship(prefix__, elementName, null);
        // String attributes with no value in the input stay null and are left out.
        if (formName != null)
            relationshipUriResolver.setAttributeValue("form:name", formName);
        if (controlImplementation != null)
            relationshipUriResolver.setAttributeValue("form:control-implementation", controlImplementation);
        if (href != null)
            relationshipUriResolver.setAttributeValue("xlink:href", href);
        // Attributes still at their setDefaults value are omitted. A form read with no attributes
        // therefore writes none back.
        if (connectionType != SIMPLE_TYPE)
            relationshipUriResolver.setAttributeValue("xlink:type", FontFaceFormatType.format(connectionType));
        if (actuate != 0)
            relationshipUriResolver.setAttributeValue("xlink:actuate", ActuateConverter.format(actuate));
        if (!"_blank".equals(targetFrame))
            relationshipUriResolver.setAttributeValue("office:target-frame", targetFrame);
        if (!"get".equals(method))
            relationshipUriResolver.setAttributeValue("form:method", method);
        if (!"application/x-www-form-urlencoded".equals(enctype))
            relationshipUriResolver.setAttributeValue("form:enctype", enctype);
        // The condition admits only the non-default value, so the ternary always yields it in
        // practice. For example, allowDeletes false writes "false", and applyFilter true writes
        // "true".
        if (!allowDeletes)
            relationshipUriResolver.setAttributeValue("form:allow-deletes", allowDeletes ? "true" : "false");
        if (!allowInserts)
            relationshipUriResolver.setAttributeValue("form:allow-inserts", allowInserts ? "true" : "false");
        if (!allowUpdates)
            relationshipUriResolver.setAttributeValue("form:allow-updates", allowUpdates ? "true" : "false");
        if (applyFilter)
            relationshipUriResolver.setAttributeValue("form:apply-filter", applyFilter ? "true" : "false");
        if (commandType != COMMAND_TYPE)
            relationshipUriResolver.setAttributeValue("form:command-type", CommandTypeConverter.format(commandType));
        if (command != null)
            relationshipUriResolver.setAttributeValue("form:command", command);
        if (datasource != null)
            relationshipUriResolver.setAttributeValue("form:datasource", datasource);
        if (masterFields != null)
            relationshipUriResolver.setAttributeValue("form:master-fields", masterFields);
        if (detailFields != null)
            relationshipUriResolver.setAttributeValue("form:detail-fields", detailFields);
        if (!escapeProcessing)
            relationshipUriResolver.setAttributeValue("form:escape-processing", escapeProcessing ? "true" : "false");
        if (filter != null)
            relationshipUriResolver.setAttributeValue("form:filter", filter);
        if (ignoreResult)
            relationshipUriResolver.setAttributeValue("form:ignore-result", ignoreResult ? "true" : "false");
        if (navigationMode != 0)
            relationshipUriResolver.setAttributeValue("form:navigation-mode", NavigationModeConverter.format(navigationMode));
        if (order != null)
            relationshipUriResolver.setAttributeValue("form:order", order);
        if (tabCycle != 0)
            relationshipUriResolver.setAttributeValue("form:tab-cycle", TabCycleConverter.format(tabCycle));
        // Properties and controls are written under the "form" prefix, and event listeners under
        // "office". Each child is given its own element name.
        if (properties != null)
            properties.writeXml("form", relationshipUriResolver, "properties");
        if (eventListeners != null)
            eventListeners.writeXml("office", relationshipUriResolver, "event-listeners");
        {
            // Iterates the list directly, so the controls are written in the order they were
            // appended.
            Iterator<NamedElement2> controlIterator = controls.iterator();
            try
            {
                while (controlIterator.hasNext())
                {
                    NamedElement2 control = controlIterator.next();
                    {
                        // Dispatch uses the stored name, which is also passed on as the element
                        // name. A name outside indexes 2–23 matches no case, and that entry is
                        // written as nothing.
                        switch (ELEMENT_NAMES.indexOf(control.getName()))
                        {
                            case 2 /*text*/:
                                (((OdfFormTextElementData)control.getElement())).writeXml("form", relationshipUriResolver, control.getName());
                                break;
                            case 3 /*textarea*/:
                                (((TextareaElement)control.getElement())).writeXml("form", relationshipUriResolver, control.getName());
                                break;
                            case 4 /*formatted-text*/:
                                (((FormattedTextControl)control.getElement())).writeXml("form", relationshipUriResolver, control.getName());
                                break;
                            case 5 /*number*/:
                                (((NumberControl)control.getElement())).writeXml("form", relationshipUriResolver, control.getName());
                                break;
                            case 6 /*date*/:
                                (((DateElementData)control.getElement())).writeXml("form", relationshipUriResolver, control.getName());
                                break;
                            case 7 /*combobox*/:
                                (((ComboboxElement)control.getElement())).writeXml("form", relationshipUriResolver, control.getName());
                                break;
                            case 8 /*listbox*/:
                                (((OdfListboxControl)control.getElement())).writeXml("form", relationshipUriResolver, control.getName());
                                break;
                            case 9 /*checkbox*/:
                                (((CheckboxElementData)control.getElement())).writeXml("form", relationshipUriResolver, control.getName());
                                break;
                            case 10 /*password*/:
                                (((PasswordControl)control.getElement())).writeXml("form", relationshipUriResolver, control.getName());
                                break;
                            case 11 /*file*/:
                                (((FileElementData)control.getElement())).writeXml("form", relationshipUriResolver, control.getName());
                                break;
                            case 12 /*time*/:
                                (((TimeElement)control.getElement())).writeXml("form", relationshipUriResolver, control.getName());
                                break;
                            case 13 /*fixed-text*/:
                                (((FixedTextElement)control.getElement())).writeXml("form", relationshipUriResolver, control.getName());
                                break;
                            case 14 /*button*/:
                                (((ButtonElementData)control.getElement())).writeXml("form", relationshipUriResolver, control.getName());
                                break;
                            case 15 /*image*/:
                                (((ImageFormElement)control.getElement())).writeXml("form", relationshipUriResolver, control.getName());
                                break;
                            case 16 /*radio*/:
                                (((OdfFormRadioElementData)control.getElement())).writeXml("form", relationshipUriResolver, control.getName());
                                break;
                            case 17 /*frame*/:
                                (((FrameControl)control.getElement())).writeXml("form", relationshipUriResolver, control.getName());
                                break;
                            case 18 /*image-frame*/:
                                (((ImageFrameFormElement)control.getElement())).writeXml("form", relationshipUriResolver, control.getName());
                                break;
                            case 19 /*hidden*/:
                                (((HiddenFormElement)control.getElement())).writeXml("form", relationshipUriResolver, control.getName());
                                break;
                            case 20 /*grid*/:
                                (((GridElement)control.getElement())).writeXml("form", relationshipUriResolver, control.getName());
                                break;
                            case 21 /*value-range*/:
                                (((ValueRangeControl)control.getElement())).writeXml("form", relationshipUriResolver, control.getName());
                                break;
                            case 22 /*generic-control*/:
                                (((GenericControl)control.getElement())).writeXml("form", relationshipUriResolver, control.getName());
                                break;
                            // A nested form writes itself recursively through this same method,
                            // inside the current element.
                            case 23 /*form*/:
                                (((OdfFormElement)control.getElement())).writeXml("form", relationshipUriResolver, control.getName());
                                break;
                        }
                    }
                }
            }
            finally
            {
                // The iterator is disposed only if it implements IDisposable. The finally block
                // makes sure this happens even when writing a control throws.
                if (TypeChecks.isInstance(controlIterator, IDisposable.class))
                    ((IDisposable)controlIterator).dispose();
            }
        }
        // The connection resource always comes last, after every control.
        if (connectionResource != null)
            connectionResource.writeXml("form", relationshipUriResolver, "connection-resource");
        relationshipUriResolver.endElement();
    }

    /**
     * Builds a default-constructed control for the given name, appends it to controls and returns
     * the pair.
     */
    private NamedElement2 createControl(String name)
    {
        NamedElement2 addingElement;
        // Only indexes 2–23 are accepted. The names properties, event-listeners and
        // connection-resource are in the table but are not controls.
        switch (ELEMENT_NAMES.indexOf(name))
        {
            case 2 /*text*/:
                addingElement = new NamedElement2("text",new OdfFormTextElementData());
                break;
            case 3 /*textarea*/:
                addingElement = new NamedElement2("textarea",new TextareaElement());
                break;
            case 4 /*formatted-text*/:
                addingElement = new NamedElement2("formatted-text",new FormattedTextControl());
                break;
            case 5 /*number*/:
                addingElement = new NamedElement2("number",new NumberControl());
                break;
            case 6 /*date*/:
                addingElement = new NamedElement2("date",new DateElementData());
                break;
            case 7 /*combobox*/:
                addingElement = new NamedElement2("combobox",new ComboboxElement());
                break;
            case 8 /*listbox*/:
                addingElement = new NamedElement2("listbox",new OdfListboxControl());
                break;
            case 9 /*checkbox*/:
                addingElement = new NamedElement2("checkbox",new CheckboxElementData());
                break;
            case 10 /*password*/:
                addingElement = new NamedElement2("password",new PasswordControl());
                break;
            case 11 /*file*/:
                addingElement = new NamedElement2("file",new FileElementData());
                break;
            case 12 /*time*/:
                addingElement = new NamedElement2("time",new TimeElement());
                break;
            case 13 /*fixed-text*/:
                addingElement = new NamedElement2("fixed-text",new FixedTextElement());
                break;
            case 14 /*button*/:
                addingElement = new NamedElement2("button",new ButtonElementData());
                break;
            case 15 /*image*/:
                addingElement = new NamedElement2("image",new ImageFormElement());
                break;
            case 16 /*radio*/:
                addingElement = new NamedElement2("radio",new OdfFormRadioElementData());
                break;
            case 17 /*frame*/:
                addingElement = new NamedElement2("frame",new FrameControl());
                break;
            case 18 /*image-frame*/:
                addingElement = new NamedElement2("image-frame",new ImageFrameFormElement());
                break;
            case 19 /*hidden*/:
                addingElement = new NamedElement2("hidden",new HiddenFormElement());
                break;
            case 20 /*grid*/:
                addingElement = new NamedElement2("grid",new GridElement());
                break;
            case 21 /*value-range*/:
                addingElement = new NamedElement2("value-range",new ValueRangeControl());
                break;
            case 22 /*generic-control*/:
                addingElement = new NamedElement2("generic-control",new GenericControl());
                break;
            case 23 /*form*/:
                addingElement = new NamedElement2("form",new OdfFormElement());
                break;
            // Any other name throws, and the message carries the name. For example, "properties"
            // has index 0 and no case, so it ends up here.
            default:
                throw new com.aspose.slides.exceptions.Exception(StringUtil.concat("Wrong element: ", name));
        }
        // The pair goes into the list before it is returned. The caller's copy is the same object
        // writeXml will emit, so filling it in later changes the output.
        controls.addItem(addingElement);
        return addingElement;
    }

    /**
     * Runs once when the class loads, before any instance can read or write.
     */
    static
    {
        // Deriving the defaults by parsing the same token strings that appear in files keeps them
        // tied to the converters' own encoding.
        SIMPLE_TYPE = FontFaceFormatType.parse("simple");
        COMMAND_TYPE = CommandTypeConverter.parse("command");
        // An entry's position is its case number. For example, "properties" is at index 0, "form"
        // at 23 and "connection-resource" at 24. "form:name" at 25 starts the attribute block,
        // which runs up to "form:tab-cycle" at 47.
        ELEMENT_NAMES = new NameIndex("properties", "event-listeners", "text", "textarea", "formatted-text", "number", "date", "combobox", "listbox", "checkbox",
                "password", "file", "time", "fixed-text", "button", "image", "radio", "frame", "image-frame", "hidden", "grid", "value-range", "generic-control", "form",
                "connection-resource", "form:name", "form:control-implementation", "xlink:href", "xlink:type", "xlink:actuate", "office:target-frame", "form:method",
                "form:enctype", "form:allow-deletes", "form:allow-inserts", "form:allow-updates", "form:apply-filter", "form:command-type", "form:command",
                "form:datasource", "form:master-fields", "form:detail-fields", "form:escape-processing", "form:filter", "form:ignore-result", "form:navigation-mode",
                "form:order", "form:tab-cycle");
    }
}
