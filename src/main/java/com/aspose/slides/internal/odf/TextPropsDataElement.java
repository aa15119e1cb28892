/*
 * Holds a text-properties element that carries at most one 3-D text choice: either an sp3d shape
 * or a flatTx point-size value, stored together with its element name in a NamedElement2. writeXml
 * uses that name to recover the concrete type, cast the stored element back and write it under the
 * a prefix. No attributes are read.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.exceptions.Exception;
import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class TextPropsDataElement extends BaseElement {
    /**
     * Null until a child is read or addText3d runs; its name is then "sp3d" or "flatTx".
     */
    private NamedElement2 text3D;

    private NamedElement2.ElementFactory addText3dDelegate;

    /**
     * Index 0 is sp3d and 1 is flatTx; reading, writing and addText3d all switch on these
     * positions.
     */
    private final static NameIndex attributeNames = new NameIndex("sp3d","flatTx");

    @Override
    protected void readContent(XmlReader reader) {
        String parentName = reader.getName();
        parseAttributes(reader);
        boolean skipReader = false;

        // Read child nodes until the end tag (node type 15) of this element.
        if (!reader.isEmptyElement())
        while ((skipReader || reader.read()) && (reader.getNodeType() != 15 || !StringUtil.sameOrEqual(reader.getName(), parentName))) {
            skipReader = false;
            // Node type 1 is an element start.
            if (reader.getNodeType() == 1)
        {
            // If both sp3d and flatTx appear, the one read last wins, since each assignment
            // replaces text3D.
            int index = attributeNames.indexOf(reader.getName());
            switch (index) {
                case 0:
                    text3D = new NamedElement2("sp3d", new Shape3DElementData(reader));
                    break;
                case 1:
                    text3D = new NamedElement2("flatTx", new PointSize(reader));
                    break;
                default:
                    reader.skip();
                    skipReader = true;
            }

        }
        }
    }

    /**
     * Empty because no attribute is kept; since it never moves to an attribute, the reader stays
     * on the start tag without a moveToElement call.
     */
    private void parseAttributes(XmlReader reader) {
    }

    public TextPropsDataElement(XmlReader reader) {
        readFrom(reader);
    }

    public TextPropsDataElement() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        // No default values.
    }

    @Override
    protected void initDelegates() {
        this.addText3dDelegate = new NamedElement2.ElementFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.dgm_CT_TextPropsElementData.AddText3DInternal(System.String)";
            }
            @Override
            public NamedElement2 create(String element) {
                return addText3d(element);
            }
        };
    }

    @Override
    protected void createChildren() {
    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver resolver, String elementName) {
        resolver.addRelationship(prefix, elementName, null);

        if (text3D != null) {
                // The stored name is mapped back through attributeNames to choose the cast; the
                // element is opened and closed even when text3D is null.
                switch (attributeNames.indexOf(text3D.getName())) {
                    case 0:
                        ((Shape3DElementData) text3D.getElement()).writeXml("a", resolver, text3D.getName());
                        break;
                    case 1:
                        ((PointSize) text3D.getElement()).writeXml("a", resolver, text3D.getName());
                        break;
                }
            }
        resolver.closeElement();
    }

    /**
     * Example: addText3d("flatTx") stores NamedElement2("flatTx", new PointSize()) and returns it;
     * a second call throws, and any name other than "sp3d" or "flatTx", such as "scene3d", throws
     * "Wrong element".
     */
    private NamedElement2 addText3d(String element){
        if (text3D != null) {
            throw new Exception("Text3D already is initialized.");
        }
        switch (attributeNames.indexOf(element)) {
            case 0:
                text3D = new NamedElement2("sp3d",new Shape3DElementData());
                break;
            case 1:
                text3D = new NamedElement2("flatTx", new PointSize());
                break;
            default:
                throw new Exception(StringUtil.concatAll("Wrong element: ", element));
        }
        return text3D;
    }

    /**
     * Empty delegate types with no members beyond ConversionBase; StyleLabelDataElement declares
     * fields of these types.
     */
    public static abstract class SetDelegate extends ConversionBase {
    }

    public static abstract class AddDelegate extends ConversionBase {
    }
}
