/*
 * Reads and writes a shape element made of the useBgFill attribute and the nvSpPr, spPr, style,
 * txBody and extLst children, each parsed by its own class. readContent handles attributes first,
 * then builds one object per recognised child and skips the rest. writeXml emits the children back
 * in a fixed order under the p prefix. createChildren makes nvSpPr and spPr up front, and writeXml
 * writes them unconditionally; style, txBody and extLst stay null until they are read or added.
 * The overridden accessors expose each field under the base-class names, and the add methods
 * refuse to create a second style, txBody or extLst.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.exceptions.Exception;
import com.aspose.slides.internal.common.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

/** Class to process the p_CT_ShapeElementData XML */
public class ShapeParser extends ElementDataBase
{
    /**
     * Reports the useBgFill flag; isVisible and setVisible read and write that same field.
     */
    @Override
    public boolean isVisible() {
        return this.useBgFill;
    }

    /** <p>Attribute useBgFill</p>
     <p>Value - boolean ('true' or 'false').</p> */
    private boolean useBgFill;

    @Override
    public void setVisible(boolean value) {
        this.useBgFill = value;
    }

    /** Gets non-visual shape properties. */
    private NonVisualShapeParser nvSpPr;

    /**
     * The base-class accessor names map to fields as follows: getFinalChild gives nvSpPr,
     * getChildDelegate gives spPr, getChildElements gives style, getChildList gives txBody and
     * getSetChildDelegate gives extLst.
     */
    @Override
    public ElementPropertyData getFinalChild() {
        return nvSpPr;
    }

    /** Child */
    private ShapePropertiesElementData spPr;

    @Override
    public ShapePropertiesElementData getChildDelegate() {
        return spPr;
    }

    /** <p>Gets shape style.</p> */
    private ChildElementsData style;

    @Override
    public ChildElementsData getChildElements() {
        return style;
    }

    /** <p>Gets shape text.</p> */
    private TextBodyElement txBody;

    @Override
    public TextBodyElement getChildList() {
        return txBody;
    }

    /** <p>Shape extension list.</p> */
    private ExtensionList extLst;

    @Override
    public ExtensionListBase getSetChildDelegate() {
        return extLst;
    }


    /** <p>Initializes a new instance of the <see cref="p_CT_ShapeElementData / ShapeParser"/> class with data from the <paramref name="xmlReader" />.</p> */
    public ShapeParser(XmlReader reader)  {
        super();
        // The reader should stand on the shape's start tag, because readContent takes the name of
        // the end tag to wait for from the current node.
        readFrom(reader);
    }

    /** <p>Initializes a new instance of the <see cref="p_CT_ShapeElementData / ShapeParser"/> class using the default values for attributes and child elements.</p> */
    public ShapeParser() {
        super();
        initialize();
    }

    /** <p>Creates the child objects.</p> */
    @Override
    protected void createChildren()
    {

        // Shape non-visual properties.
        nvSpPr = new NonVisualShapeParser();
        // Specific shape settings.
        spPr = new ShapePropertiesElementData();
    }

    /** <p>Resets an instance of the class to the default values for attributes and child elements.</p> */
    @Override
    protected void setDefaults()
    {

        // false is also the value that writeXml leaves out, so a default shape carries no
        // useBgFill attribute.
        useBgFill = false;
    }

    /** <p>Initializes the delegates for child elements and attributes.</p> */
    @Override
    protected void initDelegates()
    {

        // The style, txBody and extLst adders call the matching add method, which throws if that
        // child already exists. The txBody and extLst setter delegates replace the field directly.
        styleAdder = new ChildElementsData.AddChildElementDelegate()
        {
            @Override
            public String getDelegateId()
            {

                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_ShapeElementData.AddStyleInternal()";
            }

            /** <p>Creates shape style.</p> */
            @Override
            public ChildElementsData create()
            {


                return addStyle();
            }
        };
        styleSetter = new ChildElementsData.StyleSetter()
        {

            @Override
            public String getDelegateId()
            {

                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_ShapeElementData.SetStyleInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_ShapeStyleElementData)";
            }
        };
        txBodyAdder = new TextBodyElement.BodyFactory()
        {

            @Override
            public String getDelegateId()
            {

                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_ShapeElementData.AddTxBodyInternal()";
            }

            @Override
            public TextBodyElement create() {return addTxBody();}
        };
        txBodySetter = new TextBodyElement.BodySetter()
        {

            @Override
            public String getDelegateId()
            {

                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_ShapeElementData.SetTxBodyInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TextBodyElementData)";
            }

            @Override
            public void apply(TextBodyElement textBody)
            {

                setTxBody(textBody);
            }
        };
        extLstAdder = new ExtensionListBase.ExtLstFactory()
        {
            @Override
            public String getDelegateId()
            {

                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_ShapeElementData.AddExtLstInternal()";
            }


            @Override
            public ExtensionListBase create()
            {
                return addExtLst();
            }
        };
        extLstSetter = new ExtensionListBase.ExtLstSetter2()
        {

            @Override
            public String getDelegateId()
            {

                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_ShapeElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.BaseCT_ExtensionListElementData)";
            }

            @Override
            public void apply(ExtensionListBase extensionList)
            {
                setExtLst(extensionList);
            }
        };
    }

    /** <p>The attribute array of the <c>p_CT_ShapeElementData</c> class.</p> */
    private static final NameIndex attributeNames = new NameIndex("nvSpPr", "spPr", "style", "txBody", "extLst", "useBgFill");

    /** <p>Parses the attributes of an XML node passed by a reader method.</p> */
    private void parseAttributes(XmlReader reader) {
        boolean handled;

        // Attributes are visited one at a time, and xmlns declarations are passed over.
        while (reader.moveToNextAttribute())
        {
            if ("xmlns".equals(reader.getPrefix()))
                continue;

            handled = true;
            // Only index 5, useBgFill, is an attribute. A name matching a child entry such as
            // 'spPr' falls to default and has no case in the second lookup either, so it is
            // ignored.
            switch (attributeNames.indexOf(reader.getName()))
            {
                case 5:

                    this.useBgFill = XmlNumberConverter.toBoolean(reader.getValue());
                    break;
                default:
                    handled = false;
                    break;
            }

            if (handled == false)
            {
                // A miss on the literal name is retried with the name from resolveName; a second
                // miss leaves the attribute ignored.
                switch (attributeNames.indexOf(resolveName(reader)))
                {
                    case 5:
                        this.useBgFill = XmlNumberConverter.toBoolean(reader.getValue());
                        break;
                }

            }
        }

        // Moves back to the element node, so isEmptyElement and the read loop in readContent start
        // from the start tag.
        reader.moveToElement();
    }

    /** <p>Retrieves the content from an XML reader.</p> */
    @Override
    protected void readContent(XmlReader reader)
    {
        // Kept to recognise this shape's own end tag; any other end tag only continues the loop.
        String terminateElement = reader.getLocalName();
        parseAttributes(reader);
        // A self-closing shape has no children to read and no end tag to wait for.
        if (reader.isEmptyElement())
            return;

        // Set only after skip() has moved past an unknown child, so the next loop test uses that
        // position instead of reading again.
        boolean tagSkipped = false;
        // After a skipped element the reader already stands on the next node.
        while (tagSkipped && !reader.isEof() || reader.read())
        {
            tagSkipped = false;
            switch (reader.getNodeType())
            {
                case 15:
                    if (!StringExtensions.areEqual(reader.getLocalName(), terminateElement))

                        break;
                    return;
                case 1:
                    // Indexes 0 to 4 are the child names. A repeated child replaces the earlier
                    // object without the single-instance checks that the add methods apply.
                    switch (attributeNames.indexOf(reader.getLocalName()))
                    {

                        case 0:

                            // Reading a child replaces the field outright, so whatever it held
                            // before, including an object from createChildren, is dropped.
                            this.nvSpPr = new NonVisualShapeParser(reader);
                            break;

                        case 1:

                            this.spPr = new ShapePropertiesElementData(reader);
                            break;

                        case 2:

                            this.style = new ChildElementsData(reader);
                            break;

                        case 3:

                            this.txBody = new TextBodyElement(reader);
                            break;

                        case 4:

                            this.extLst = new ExtensionList(reader);
                            break;

                        default:
                            // Unknown children are skipped with their whole subtree, and
                            // tagSkipped is set so the loop does not call read and lose the node
                            // that skip() stopped on.
                            reader.skip();
                            tagSkipped = true;
                            break;
                    }
                    break;

            }
        }
    }

    /** <p>Writes an instance of the class to an XML writer.</p>
     <param name="nameSpaceAlias">Namespace alias.</param>
     <param name="uriResolver">Namespace URI resolver.</param>
     <param name="elementName">Element name to be written.</param> */
    @Override
    public void writeXml(String nameSpaceAlias, RelationshipUriResolver uriResolver, String elementName) {
        // When prefix p does not resolve to the presentationml namespace, the namespace URI is
        // passed along with the element; otherwise the element is added without a URI.
        if (!"p".equals(uriResolver.resolveUri("http://schemas.openxmlformats.org/presentationml/2006/main")))

            uriResolver.addRelationship(nameSpaceAlias, elementName, "http://schemas.openxmlformats.org/presentationml/2006/main");

        else
            uriResolver.addRelationship(nameSpaceAlias, elementName, null);

        // Only true is written, so the written value is always "1". The default, false, leaves the
        // attribute out.
        if (this.useBgFill)
            uriResolver.setAttributeValue("useBgFill", this.useBgFill ? "1" : "0");

        // nvSpPr and spPr are written without null checks, so both must be non-null by this point.
        this.nvSpPr.writeXml("p", uriResolver, "nvSpPr");

        this.spPr.writeXml("p", uriResolver, "spPr");

        // The optional children follow in the fixed order style, txBody, extLst, and each is left
        // out while it is null.
        if (this.style != null)

            this.style.writeXml("p", uriResolver, "style");
        if (this.txBody != null)

            this.txBody.writeXml("p", uriResolver, "txBody");
        if (this.extLst != null)

            this.extLst.writeXml("p", uriResolver, "extLst");
        // Closes the element opened by addRelationship at the top of this method.
        uriResolver.endElement();
    }

    private ChildElementsData.AddChildElementDelegate styleAdder;
    /** <p>Returns a delegate to add the shape style.</p> */
    @Override
    public ChildElementsData.AddChildElementDelegate getAddChildElementDelegate() {
        return styleAdder;
    }

    /** <p>Creates shape style.</p> */
    private ChildElementsData addStyle() {
        // A second call, or a call after a style child was read, throws rather than replacing the
        // existing style.
        if (style != null)
            throw new Exception("Only one <style> element can be added.");
        return style = new ChildElementsData();
    }

    private ChildElementsData.StyleSetter styleSetter;

    private TextBodyElement.BodyFactory txBodyAdder;
    /** <p>Returns a delegate to create text for the <see cref="T:Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_ShapeElementData">p_CT_ShapeElementData</see> class.</p> */
    @Override
    public TextBodyElement.BodyFactory getAddChildListDelegate() {

        return txBodyAdder;
    }

    /** <p>Creates shape text.</p> */
    private TextBodyElement addTxBody() {
        // A txBody that was already read or added makes this throw.
        if (txBody != null)
            throw new Exception("Only one <txBody> element can be added.");
        return txBody = new TextBodyElement();
    }

    private TextBodyElement.BodySetter txBodySetter;

    /** <p>Sets the shape text.</p> */
    private void setTxBody(TextBodyElement value) {
        // Replaces the text without the check in addTxBody; null removes it, so writeXml omits
        // txBody.
        txBody = value;
    }

    private ExtensionListBase.ExtLstFactory extLstAdder;

    /** <p>Creates shape extension list.</p> */
    private ExtensionListBase addExtLst() {
        // Same single-instance rule as for style and txBody, applied to the extension list.
        if (extLst != null)
            throw new Exception("Only one <extLst> element can be added.");
        return extLst = new ExtensionList();
    }

    private ExtensionListBase.ExtLstSetter2 extLstSetter;
    /** <p>Returns a delegate to set an extension list for the <see cref="T:Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_ShapeElementData">p_CT_ShapeElementData</see> class.</p> */
    @Override
    public ExtensionListBase.ExtLstSetter2 getSetChildLinkDelegate() {
        return extLstSetter;
    }

    /** <p>Sets the shape extension list.</p> */
    private void setExtLst(ExtensionListBase value) {
        // Only an ExtensionList fits. Another ExtensionListBase subtype fails the cast with a
        // ClassCastException, while null clears the list.
        extLst = (ExtensionList) value;
    }
}
