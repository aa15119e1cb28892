package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

/**
 * ODF element holding a single m:val attribute.
 */
public class MathValueElement extends ElementBase {
    /**
     * Abstract base type nested in the m:val element class.
     */
    public static abstract class MathValueBase extends ConversionBase {
    }
    
    /**
     * Abstract callback type that receives a MathValueElement.
     */
    public static abstract class MathValueVisitor extends ConversionBase {
        /**
         * Receives an m:val element.
         * 
         * @param instance The MathValueElement instance
         */
        public abstract void visit(MathValueElement instance);
    }
    
    /**
     * Holds the converter's int for m:val; written back through MathValueConverter.toName, so it
     * should stay a value that converter can name.
     */
    private int value;
    
    /**
     * Parses the m:val element, skipping any child elements.
     * 
     * @param reader XML-specific reader that can contain the m:val element
     */
    @Override
    protected void readContent(XmlReader reader) {
        int skipped;
        java.lang.String elementName = reader.getNodeName();
        // Attributes are read before the empty-element check, so a self-closing m:val element
        // still gets its value.
        readAttributes(reader);
        if (reader.isEmptyElement()) {
            return;
        }
        // The flag tells the loop not to call read() again, since skip() has already moved past
        // the child subtree.
        skipped = 0;
        // Node type 1 is an element start, 15 an element end; after a skip the reader already stands on the next node.
        while ((((skipped != 0) && (!reader.isEof()) || (reader.read())) && ((reader.getNodeType() != 15) || (!StringUtil.areEqual(reader.getNodeName(), elementName)))))
        {
            skipped = 0;
            switch (reader.getNodeType()) {
                case 1:
                    // Every key lookup lands in the default branch, so each child element is
                    // skipped whole and nothing from it is kept.
                    switch ((ATTRIBUTE_KEYS.indexOf(reader.getNodeName()))) {
                        default:
                            reader.skip();
                            skipped = 1;
                            break;
                    }

                    break;
                default:
                    break;
            }
        }
    }
    
    /**
     * Parses the m:val attributes
     * 
     * @param reader XML-specific reader that can contain attributes
     */
    private void readAttributes(XmlReader reader) {
        boolean handled;
        java.lang.String prefix;
        handled = false;
        while (reader.moveToNextAttribute()) {
            prefix = reader.getPrefix();
            // Namespace declarations are not data attributes and never reach the key lookup.
            if (!("xmlns".equals(prefix))) {
                handled = true;
                switch ((ATTRIBUTE_KEYS.indexOf(reader.getQualifiedName()))) {
                    case 0:
                        value = MathValueConverter.fromName(reader.getValue());
                        break;
                    default:
                        handled = false;
                        break;
                }

                // When the qualified name does not match, the name is retried through resolveName,
                // so an attribute written under a different prefix can still map to m:val.
                if (!handled) {
                    switch ((ATTRIBUTE_KEYS.indexOf(resolveName(reader)))) {
                        case 0:
                            value = MathValueConverter.fromName(reader.getValue());
                            break;
                    }
                }
            }
        }
        // Moves the reader back to the element node so the caller's empty-element check and
        // content loop work on the element, not on its last attribute.
        reader.moveToElement();
    }
    
    private static final NameIndex ATTRIBUTE_KEYS = new NameIndex("m:val");
    
    /**
     * Creates the new instance of the m:val class from an XML reader.
     *
     * @param reader XML-specific reader. Shouldn't be null.
     */
    public MathValueElement(XmlReader reader) {
        super();
        readFrom(reader);
    }
    
    /**
     * Creates the new instance of the m:val class with default values.
     */
    public MathValueElement() {
        super();
        initialize();
    }
    
    /**
     * Sets the class variables to their default values.
     */
    @Override
    protected void setDefaults() {
        // Zero is the default here, and writeXml always emits m:val, so a default instance still
        // writes m:val for zero.
        value = 0;
    }
    
    /**
     * Inits delegate variables, or sets their default values.
     */
    @Override
    protected void initDelegates() {
    }
    
    /**
     * Initiating class children, setting their start values, events etc.
     */
    @Override
    protected void createChildren() {
    }
    
    @Override
    public void writeXml(java.lang.String prefix, RelationshipUriResolver writer, java.lang.String name) {
        // The element is opened first, then attributes are added, then it is closed; attributes
        // set after endElement would land on another element.
        writer.addRelationship(prefix, name, null);
        writer.setAttributeValue("m:val", MathValueConverter.toName(value));
        writer.endElement();
    }
    
    /**
     * Gets an Integer value
     *
     * @return An integer instance
     */
    public final int getValue() {
        return value;
    }
    
    /**
     * Sets an Integer value
     *
     * @param value An integer instance
     */
    public final void setValue(int value) {
        this.value = value;
    }
    
}
