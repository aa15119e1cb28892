/*
 * Reads and writes a form column element: four form attributes and a list of typed child controls.
 * readContent reads the attributes first, then walks the child elements up to this element's own
 * end tag. For each recognised child it builds a control object and stores it in children, wrapped
 * with its element name. writeXml emits the attributes that are set, then writes each child by
 * dispatching on that stored name. A single NameIndex serves all three paths: indexes 0–7 name
 * child controls and 8–11 name attributes. addControl, reached through the control factory
 * delegate, appends an empty control of a named type.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.ms.System.IDisposable;

import java.util.Iterator;

public class ColumnElement extends ElementBase
{

    public static abstract class ControlFactory extends com.aspose.slides.ms.System.ConversionBase
    {

    }

    public static abstract class ControlHandler extends com.aspose.slides.ms.System.ConversionBase
    {

    }

    /**
     * The form:name attribute of the column.
     */
    private String name;

    /**
     * The implementationAttribute represents the optional implementation attribute for the element.
     */
    private String controlImplementation;

    /**
     * Specifies the label of the column.
     */
    private String label;

    /**
     * The @text-style-name attribute describes the name of a text style that is used for content input.
     */
    private String textStyleName;

    /**
     * Child controls of the column element.
     */
    private List<NamedElement2> children;

    /**
     * Built by initDelegates; its invoke passes a type id to addControl, so one call both creates
     * a control and appends it to children.
     */
    private NamedElement2.AddDelegate controlFactory;

    /**
     * Positions matter. readContent, writeXml and addControl switch on indexes 0–7 for child
     * element names, and readAttributes switches on 8–11 for attribute names. Inserting or
     * reordering an entry shifts every case label in this class.
     */
    private final static com.aspose.slides.internal.common.NameIndex elementTypes;

    static
    {
        elementTypes = new com.aspose.slides.internal.common.NameIndex(
                "text",
                "textarea",
                "formatted-text",
                "number",
                "date",
                "combobox",
                "listbox",
                "checkbox",
                "form:name",
                "form:control-implementation",
                "form:label",
                "form:text-style-name");
    }

    @Override
    protected void readContent(com.aspose.slides.ms.System.Xml.XmlReader reader) {
        // Holds this element's own local name and shadows the name field. The loop below uses it
        // to recognise the matching end tag. It is taken before readAttributes moves the reader
        // onto the attributes.
        String name = reader.getLocalName();
        readAttributes(reader);
        // A self-closing column has no end tag and no children, so the child loop is not entered.
        if (reader.isEmptyElement())
        {
            return;
        }
        // advance is set after reader.skip(), which already leaves the reader on the following
        // node. The loop condition then skips its own read() so that node is not passed over, and
        // it stops at end of input instead.
        boolean advance = false;
        // Reads child nodes until the closing tag (node type 15) of this element; after a skip no extra read is done.
        while ((advance && !reader.isEof() || reader.read()) &&
                (reader.getNodeType() != 15 || !com.aspose.slides.ms.System.StringUtil.areEqual(reader.getLocalName(), name)))
        {
            advance = false;
            // node type 1 is an element start
            if (reader.getNodeType() == 1)
            {
                // Matching uses the local name only, so a child's prefix is not checked. The names
                // at 8–11 contain a colon and can never be a local name, so they fall through to
                // default.
                switch (elementTypes.indexOf(reader.getLocalName()))
                {
                    case 0: // text
                        // Each control constructor is handed the shared reader and reads its own
                        // element, and the loop's next read() carries on after it. The child is
                        // stored under the same name it was matched on, which writeXml later uses
                        // to pick the cast.
                        OdfFormTextElementData textControl = new OdfFormTextElementData(reader);
                        children.addItem(new NamedElement2("text", textControl));
                        continue;
                    case 1: // textarea
                        TextareaElement textareaControl = new TextareaElement(reader);
                        children.addItem(new NamedElement2("textarea", textareaControl));
                        continue;
                    case 2: // formatted-text
                        FormattedTextControl formattedTextControl = new FormattedTextControl(reader);
                        children.addItem(new NamedElement2("formatted-text", formattedTextControl));
                        continue;
                    case 3: // number
                        NumberControl numberControl = new NumberControl(reader);
                        children.addItem(new NamedElement2("number", numberControl));
                        continue;
                    case 4: // date
                        DateElementData dateControl = new DateElementData(reader);
                        children.addItem(new NamedElement2("date", dateControl));
                        continue;
                    case 5: // combobox
                        ComboboxElement comboboxControl = new ComboboxElement(reader);
                        children.addItem(new NamedElement2("combobox", comboboxControl));
                        continue;
                    case 6: // listbox
                        OdfListboxControl listboxControl = new OdfListboxControl(reader);
                        children.addItem(new NamedElement2("listbox", listboxControl));
                        continue;
                    case 7: // checkbox
                        CheckboxElementData checkboxControl = new CheckboxElementData(reader);
                        children.addItem(new NamedElement2("checkbox", checkboxControl));
                        continue;
                    default:
                        // Unrecognised child elements are dropped together with their subtrees, so
                        // writeXml never writes them back.
                        reader.skip();
                        advance = true;
                        continue;
                }
            }
        }
    }

    /**
     * Fills the four string fields from the current element's attributes. Each attribute is looked
     * up by its qualified name first. If that is not one of indexes 8–11, it is looked up again
     * under the name returned by resolveName. Attributes with the xmlns prefix are namespace
     * declarations and are passed over. A repeated attribute overwrites the earlier value.
     */
    private void readAttributes(com.aspose.slides.ms.System.Xml.XmlReader reader) {
        while (reader.moveToNextAttribute())
        {
            if (!"xmlns".equals(reader.getPrefix()))
            {
                boolean known = true;
                switch (elementTypes.indexOf(reader.getName()))
                {
                    case 8: // form:name
                        name = reader.getValue();
                        break;
                    case 9: // form:control-implementation
                        controlImplementation = reader.getValue();
                        break;
                    case 10: // form:label
                        label = reader.getValue();
                        break;
                    case 11: // form:text-style-name
                        textStyleName = reader.getValue();
                        break;
                    default:
                        known = false;
                        break;
                }
                if (!known)
                {
                    // retry with the resolved attribute name
                    switch (elementTypes.indexOf(resolveName(reader)))
                    {
                        case 8:
                            name = reader.getValue();
                            continue;
                        case 9:
                            controlImplementation = reader.getValue();
                            continue;
                        case 10:
                            label = reader.getValue();
                            continue;
                        case 11:
                            textStyleName = reader.getValue();
                            continue;
                        default:
                            continue;
                    }
                }
            }
        }
        // Moves the reader from its last attribute back to the element node, which readContent
        // needs before it asks isEmptyElement and starts on the children.
        reader.moveToElement();
    }

    public ColumnElement(com.aspose.slides.ms.System.Xml.XmlReader reader)
    {
        readFrom(reader);
    }

    /**
     * Empty constructor. Creates empty instance and initializes all delegates.
     */
    public ColumnElement()
    {
        initialize();
    }

    @Override
    protected void setDefaults() {
        // children must exist before readContent or addControl appends to it. A column with no
        // child controls keeps this empty list and writes no children.
        children = new List<NamedElement2>();
    }

    @Override
    protected void initDelegates() {
        controlFactory = new NamedElement2.AddDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfform_CT_ColumnElementData.AddColumnControlInternal(System.String)";
            }
            @Override
            public NamedElement2 invoke(String typeId) {
                return addControl(typeId);
            }
        };
    }

    @Override
    protected void createChildren() {
    }

    /**
     * Attributes whose field is null are left out, so an attribute absent on input stays absent on
     * output. Children are written in list order, each with the form prefix and its stored name.
     * An entry whose name maps outside 0–7 falls to default and is not written. The iterator is
     * disposed in finally when it implements IDisposable, even if a child's writeXml throws.
     */
    @Override
    public void writeXml(String pfx, com.aspose.slides.internal.markup.RelationshipUriResolver ur,
                         String localName) {
        ur.addRelationship(pfx, localName, null);
        if (name != null)
        {
            ur.setAttributeValue("form:name", name);
        }
        if (controlImplementation != null)
        {
            ur.setAttributeValue("form:control-implementation", controlImplementation);
        }
        if (label != null)
        {
            ur.setAttributeValue("form:label", label);
        }
        if (textStyleName != null)
        {
            ur.setAttributeValue("form:text-style-name", textStyleName);
        }
        Iterator<NamedElement2> iterator_element = children.iterator();
        try
        {
            while (iterator_element.hasNext())
            {
                NamedElement2 el = iterator_element.next();
                switch (elementTypes.indexOf(el.getName()))
                {
                    case 0: // text
                        ((OdfFormTextElementData) el.getValue()).writeXml("form", ur, el.getName());
                        continue;
                    case 1: // textarea
                        ((TextareaElement) el.getValue()).writeXml("form", ur, el.getName());
                        continue;
                    case 2: // formatted-text
                        ((FormattedTextControl) el.getValue()).writeXml("form", ur, el.getName());
                        continue;
                    case 3: // number
                        ((NumberControl) el.getValue()).writeXml("form", ur, el.getName());
                        continue;
                    case 4: // date
                        ((DateElementData) el.getValue()).writeXml("form", ur, el.getName());
                        continue;
                    case 5: // combobox
                        ((ComboboxElement) el.getValue()).writeXml("form", ur, el.getName());
                        continue;
                    case 6: // listbox
                        ((OdfListboxControl) el.getValue()).writeXml("form", ur, el.getName());
                        continue;
                    case 7: // checkbox
                        ((CheckboxElementData) el.getValue()).writeXml("form", ur, el.getName());
                        continue;
                    default:
                        continue;
                }
            }
        }
        finally
        {
            if (com.aspose.slides.internal.common.TypeChecks.isInstanceOf(iterator_element, IDisposable.class))
            {
                ((IDisposable) iterator_element).dispose();
            }
        }
        ur.closeElement();
    }

    /**
     * Creates an empty control for elementName, appends it to children and returns the wrapper so
     * the caller can fill it in place. For example, addControl("checkbox") maps to index 7 and
     * appends a CheckboxElementData named "checkbox". Attribute names share the index, so
     * addControl("form:label") gets 10 and, like any name outside 0–7, throws "Wrong element:
     * form:label" without touching children.
     */
    private NamedElement2 addControl(String elementName) {
        NamedElement2 element;
        switch (elementTypes.indexOf(elementName))
        {
            case 0:
                element = new NamedElement2("text", new OdfFormTextElementData());
                break;
            case 1:
                element = new NamedElement2("textarea", new TextareaElement());
                break;
            case 2:
                element = new NamedElement2("formatted-text", new FormattedTextControl());
                break;
            case 3:
                element = new NamedElement2("number", new NumberControl());
                break;
            case 4:
                element = new NamedElement2("date", new DateElementData());
                break;
            case 5:
                element = new NamedElement2("combobox", new ComboboxElement());
                break;
            case 6:
                element = new NamedElement2("listbox", new OdfListboxControl());
                break;
            case 7:
                element = new NamedElement2("checkbox", new CheckboxElementData());
                break;
            default:
                throw new com.aspose.slides.exceptions.Exception(com.aspose.slides.ms.System.StringUtil.concat("Wrong element: ", elementName));
        }

        children.addItem(element);
        return element;
    }

}
