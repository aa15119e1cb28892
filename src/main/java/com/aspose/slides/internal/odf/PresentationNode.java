/*
 * Holds the presentation-level attributes of an ODF animation node and moves them between XML and
 * fields: node type, preset identification, master element, grouping and id, an xlink target with
 * audio level, and SMIL timing. readContent reads the attributes through readAttributes and skips
 * any child elements. readAttributes maps each attribute that is not a namespace declaration to a
 * field by its position in ATTRIBUTE_KEYS, converting node type and preset class to ints. writeXml
 * emits the same attributes in the same order, leaving out null strings, a NaN audio level, and
 * enums equal to the defaults that setDefaults assigns.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.ms.System.DoubleHelper;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

/**
 * ODF element carrying presentation:node-type and related animation attributes.
 */
public class PresentationNode extends ElementBase {
    /**
     * nodeType and presetClass hold ints from NodeTypeMap and PresetClassConverter; every other
     * field except audioLevel is a raw attribute string, and a null string is not written.
     */
    private int nodeType;
    private java.lang.String presetId;
    private java.lang.String presetSubType;
    private int presetClass;
    private java.lang.String masterElement;
    private java.lang.String groupId;
    private java.lang.String animId;
    private java.lang.String href;
    /**
     * NaN marks an audio level that is not set; writeXml omits only NaN, so a level of 0.0 is
     * still written.
     */
    private double audioLevel;
    private java.lang.String begin;
    private java.lang.String end;
    private java.lang.String duration;
    private java.lang.String repeatDuration;
    private java.lang.String repeatCount;
    
    /**
     * Parses the presentation node element, skipping any child elements.
     * 
     * @param reader XML-specific reader that can contain the presentation node
     *               element
     */
    @Override
    protected void readContent(XmlReader reader) {
        int skipped;
        // The name is captured before the attributes are read, so the loop can stop at this
        // element's own end tag.
        java.lang.String elementName = reader.getNodeName();
        readAttributes(reader);
        // An empty element has no end tag to stop the loop, so reading ends here.
        if (reader.isEmptyElement()) {
            return;
        }
        skipped = 0;
        // Node type 1 is an element start, 15 an element end; after a skip the reader already stands on the next node.
        while ((((skipped != 0) && (!reader.isEof()) || (reader.read())) && ((reader.getNodeType() != 15) || (!StringUtil.areEqual(reader.getNodeName(), elementName)))))
        {
            skipped = 0;
            switch (reader.getNodeType()) {
                case 1:
                    switch ((ATTRIBUTE_KEYS.indexOf(reader.getNodeName()))) {
                        default:
                            // No child name has a case, so every child element is skipped whole,
                            // and the flag stops the next test from calling read() past the node
                            // the skip left the reader on.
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
     * Parses the presentation node attributes
     * 
     * @param reader XML-specific reader that can contain attributes
     */
    private void readAttributes(XmlReader reader) {
        boolean handled;
        java.lang.String prefix;
        handled = false;
        while (reader.moveToNextAttribute()) {
            prefix = reader.getPrefix();
            // Namespace declarations carry the xmlns prefix and are excluded before any lookup.
            if (!("xmlns".equals(prefix))) {
                handled = true;
                // For example, xlink:href is at position 7 and sets href, and anim:audio-level at
                // 8 is parsed to a double by parseDoubleValue; the case numbers must follow the
                // order of ATTRIBUTE_KEYS.
                switch ((ATTRIBUTE_KEYS.indexOf(reader.getQualifiedName()))) {
                    case 0:
                        nodeType = NodeTypeMap.fromName(reader.getValue());
                        break;
                    case 1:
                        presetId = reader.getValue();
                        break;
                    case 2:
                        presetSubType = reader.getValue();
                        break;
                    case 3:
                        presetClass = PresetClassConverter.fromName(reader.getValue());
                        break;
                    case 4:
                        masterElement = reader.getValue();
                        break;
                    case 5:
                        groupId = reader.getValue();
                        break;
                    case 6:
                        animId = reader.getValue();
                        break;
                    case 7:
                        href = reader.getValue();
                        break;
                    case 8:
                        audioLevel = parseDoubleValue(reader.getValue());
                        break;
                    case 9:
                        begin = reader.getValue();
                        break;
                    case 10:
                        end = reader.getValue();
                        break;
                    case 11:
                        duration = reader.getValue();
                        break;
                    case 12:
                        repeatDuration = reader.getValue();
                        break;
                    case 13:
                        repeatCount = reader.getValue();
                        break;
                    default:
                        handled = false;
                        break;
                }

                // The second lookup uses the name from resolveName and mirrors the first switch
                // case for case, so both must change together; an attribute that matches neither
                // is dropped.
                if (!handled) {
                    switch ((ATTRIBUTE_KEYS.indexOf(resolveName(reader)))) {
                        case 0:
                            nodeType = NodeTypeMap.fromName(reader.getValue());
                            break;
                        case 1:
                            presetId = reader.getValue();
                            break;
                        case 2:
                            presetSubType = reader.getValue();
                            break;
                        case 3:
                            presetClass = PresetClassConverter.fromName(reader.getValue());
                            break;
                        case 4:
                            masterElement = reader.getValue();
                            break;
                        case 5:
                            groupId = reader.getValue();
                            break;
                        case 6:
                            animId = reader.getValue();
                            break;
                        case 7:
                            href = reader.getValue();
                            break;
                        case 8:
                            audioLevel = parseDoubleValue(reader.getValue());
                            break;
                        case 9:
                            begin = reader.getValue();
                            break;
                        case 10:
                            end = reader.getValue();
                            break;
                        case 11:
                            duration = reader.getValue();
                            break;
                        case 12:
                            repeatDuration = reader.getValue();
                            break;
                        case 13:
                            repeatCount = reader.getValue();
                            break;
                    }
                }
            }
        }
        // Puts the reader back on the element, so readContent's checks act on the element rather
        // than on its last attribute.
        reader.moveToElement();
    }
    
    /**
     * Fourteen qualified names at positions 0 to 13, shared by both switches; inserting one
     * renumbers every later case.
     */
    private static final NameIndex ATTRIBUTE_KEYS = new NameIndex("presentation:node-type",
            "presentation:preset-id", "presentation:preset-sub-type", "presentation:preset-class",
            "presentation:master-element",
            "presentation:group-id", "anim:id", "xlink:href",
            "anim:audio-level", "smil:begin", "smil:end",
            "smil:dur", "smil:repeatDur", "smil:repeatCount");
    
    /**
     * Creates the new instance of the presentation node class from an XML reader.
     *
     * @param reader XML-specific reader. Shouldn't be null.
     */
    public PresentationNode(XmlReader reader) {
        super();
        readFrom(reader);
    }
    
    /**
     * Creates the new instance of the presentation node class with default
     * values.
     */
    public PresentationNode() {
        super();
        initialize();
    }
    
    /**
     * Sets the class variables to their default values.
     */
    @Override
    protected void setDefaults() {
        // These three are the fields that writeXml compares against a default instead of null, so
        // each value here must match the check used there; string fields are left untouched.
        nodeType = DEFAULT_NODE_TYPE;
        presetClass = CUSTOM_PRESET_CLASS;
        // NaN rather than 0.0, so that 0.0 remains a level that can be written.
        audioLevel = java.lang.Double.NaN;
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
        // Attributes are set between addRelationship, which receives the given prefix and name,
        // and endElement, in the same order as ATTRIBUTE_KEYS.
        writer.addRelationship(prefix, name, null);
        if (nodeType != DEFAULT_NODE_TYPE) {
            writer.setAttributeValue("presentation:node-type", NodeTypeMap.toName(nodeType));
        }
        
        if (presetId != null) {
            writer.setAttributeValue("presentation:preset-id", presetId);
        }
        
        if (presetSubType != null) {
            writer.setAttributeValue("presentation:preset-sub-type", presetSubType);
        }
        
        if (presetClass != CUSTOM_PRESET_CLASS) {
            writer.setAttributeValue("presentation:preset-class", PresetClassConverter.toName(presetClass));
        }
        
        if (masterElement != null) {
            writer.setAttributeValue("presentation:master-element", masterElement);
        }
        
        if (groupId != null) {
            writer.setAttributeValue("presentation:group-id", groupId);
        }
        
        if (animId != null) {
            writer.setAttributeValue("anim:id", animId);
        }
        
        if (href != null) {
            writer.setAttributeValue("xlink:href", href);
        }
        
        // DoubleHelper.isNaN is needed because NaN never compares equal to itself, so a direct
        // comparison with NaN could not detect the default.
        if (!(DoubleHelper.isNaN(audioLevel))) {
            writer.setAttributeValue("anim:audio-level", XmlNumberConverter.formatDouble(audioLevel));
        }
        
        if (begin != null) {
            writer.setAttributeValue("smil:begin", begin);
        }
        
        if (end != null) {
            writer.setAttributeValue("smil:end", end);
        }
        
        if (duration != null) {
            writer.setAttributeValue("smil:dur", duration);
        }
        
        if (repeatDuration != null) {
            writer.setAttributeValue("smil:repeatDur", repeatDuration);
        }
        
        if (repeatCount != null) {
            writer.setAttributeValue("smil:repeatCount", repeatCount);
        }
        
        // No children are written, consistent with readContent discarding any children.
        writer.endElement();
    }
    
    /**
     * Resolved by name when the class is initialised; setDefaults assigns this value and writeXml
     * omits it, so a default node type is never written.
     */
    public static final int DEFAULT_NODE_TYPE = NodeTypeMap.fromName("default");
    
    public static final int CUSTOM_PRESET_CLASS = PresetClassConverter.fromName("custom");
    
}
