/*
 * Maps the attributes and children of one ODF page-style properties element onto typed fields, and
 * writes them back out. Reading goes through readContent, which first calls readAttributes to
 * match each attribute against the attributeNames table and parse it into a field. It then walks
 * the children, turning a sound child into a MediaPlayElement and keeping every other child as a
 * NestedElement. setDefaults puts "unset" markers in the fields (0, -1, the all-ones step count,
 * forwardToken, emptyDuration), and writeXml emits an attribute only when its field differs from
 * its marker or from null, then writes the sound and the kept children. The static table, token
 * and duration are shared by all instances.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.common.NameIndex;
import com.aspose.slides.internal.common.TypeChecks;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.TimeSpan;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

/**
 * Tri-state flags are stored as bytes: -1 means the attribute was absent, 1 means true, and
 * writeXml turns any other value into "false". Most enumerated attributes are stored as ints from
 * their parsers, with 0 treated as absent; smil:direction uses forwardToken instead.
 */
public class PageStyleProperties extends BaseElement {
    private int fillType;
    /**
     * String attributes are kept exactly as read, with no unit or number parsing, and null means
     * the attribute is not written.
     */
    private String fillColor;
    private String secondaryFillColor;
    private String fillGradientName;
    /**
     * An unsigned 32-bit count widened to long so values above Integer.MAX_VALUE stay positive.
     */
    private long gradientStepCount;
    private String fillHatchName;
    private byte fillHatchSolid;
    private String fillImageName;
    private int repeat;
    private String fillImageWidth;
    private String fillImageHeight;
    private String fillImageRefPointX;
    private String fillImageRefPointY;
    private int fillImageRefPoint;
    private String tileRepeatOffset;
    private String opacity;
    private String opacityName;
    private int fillRule;
    private int transitionType;
    private int transitionStyle;
    private int transitionSpeed;
    private String soundType;
    private String soundSubtype;
    private int soundDirection;
    private String soundFadeColor;
    /**
     * This instance is overwritten in place with copyTo and is never replaced by the shared
     * emptyDuration, so writing into it cannot change the static default.
     */
    private TimeSpan duration = new TimeSpan();
    private int visibility;
    private int backgroundSize;
    private byte backgroundObjectsVisible;
    private byte backgroundVisible;
    private byte displayHeader;
    private byte displayFooter;
    private byte displayPageNumber;
    private byte displayDateTime;
    /**
     * Set only when readContent meets a sound child; while it is null, writeXml skips it.
     */
    private MediaPlayElement sound;
    /**
     * Unrecognised child elements in reading order, written back after the sound. The list is
     * created in setDefaults and must exist before readContent or addAnyElement adds to it.
     */
    private List<NestedElement> anyElements;
    /**
     * Built in initDelegates; of these four, only appendAnyElementDelegate has behaviour shown
     * here, adding the visited element to anyElements.
     */
    private MediaPlayElement.MediaActionDelegate addSoundDelegate;
    private MediaPlayElement.MediaLinkDelegate setSoundDelegate;
    private UnsupportedOuterXmlElementData.AddObjectDefaultsDelegate addAnyElementDelegate;
    private NestedElement.Callback appendAnyElementDelegate;
    /**
     * Parsed once, so setDefaults and writeXml compare soundDirection against the same int; a
     * direction equal to it is never written.
     */
    public static final int forwardToken = DirectionValues.parse("forward");
    /**
     * A private copy of the default TimeSpan used as the unset duration: setDefaults copies it
     * into duration, and writeXml omits presentation:duration while the two are equal.
     */
    public static final TimeSpan emptyDuration = TimeSpan.DEFAULT_VALUE.copy();
    /**
     * Position matters here. Index 0 is the child element name matched in readContent, and indexes
     * 1 to 34 are qualified attribute names matched by the case numbers in both switches of
     * readAttributes, so inserting or reordering an entry shifts every case. For example,
     * "draw:fill-color" sits at index 2 and sets fillColor.
     */
    private static final NameIndex attributeNames = new NameIndex("sound","draw:fill", "draw:fill-color",
            "draw:secondary-fill-color", "draw:fill-gradient-name","draw:gradient-step-count", "draw:fill-hatch-name",
            "draw:fill-hatch-solid","draw:fill-image-name", "style:repeat", "draw:fill-image-width", "draw:fill-image-height",
            "draw:fill-image-ref-point-x", "draw:fill-image-ref-point-y","draw:fill-image-ref-point", "draw:tile-repeat-offset", "draw:opacity",
            "draw:opacity-name","svg:fill-rule", "presentation:transition-type", "presentation:transition-style", "presentation:transition-speed",
            "smil:type", "smil:subtype","smil:direction", "smil:fadeColor", "presentation:duration", "presentation:visibility",
            "draw:background-size","presentation:background-objects-visible", "presentation:background-visible", "presentation:display-header", "presentation:display-footer", "presentation:display-page-number",
            "presentation:display-date-time");



    /**
     * Reads the attributes first, then the child nodes up to the end tag with the same local name;
     * an empty element stops right after its attributes.
     */
    @Override
    protected void readContent(XmlReader reader)
    {
        // Saved up front so the loop can recognise this element's own end tag once the reader has
        // moved on.
        String name = reader.getLocalName();
        readAttributes(reader);
        // isEmptyElement is asked on the element node, which readAttributes restores with
        // moveToElement; a self-closing tag has no end tag to wait for.
        if (reader.isEmptyElement()) return;
        boolean proc = false;
        // a parsed child element already leaves the reader on the next node
        while ((proc && !reader.isEof()) || reader.read()) {
            // Node type 15 is an end tag in the XmlNodeType numbering this reader follows, and
            // only the local name is compared.
            if (reader.getNodeType() == 15 && StringUtil.areEqual(reader.getLocalName(), name)) break;
            // Cleared on every pass, so skipping read() applies to one iteration only, the one
            // right after a NestedElement.
            proc = false;
            switch (reader.getNodeType()) {
                // Type 1 is an element start; text, comments and other node types are passed over.
                case 1:
                    // The lookup uses the local name, so of the table entries only the unprefixed
                    // "sound" is expected to match; every other child goes to the default branch.
                    switch (attributeNames.indexOf(reader.getLocalName())) {
                        case 0:
                            // proc stays false here, so the next iteration calls read() to move on
                            // from where the MediaPlayElement constructor left the reader. A
                            // second sound child replaces the first.
                            this.sound = new MediaPlayElement(reader);
                            break;
                        default: {
                            // Unknown children are kept whole so writeXml can emit them again
                            // instead of dropping them.
                            NestedElement element = new NestedElement(reader);
                            NestedElement t = element;
                            anyElements.addItem(t);
                            proc = true;
                            break;
                        }
                    }
                    break;
            }
        }
    }
    /**
     * Walks every attribute of the current element, matching first by its written qualified name
     * and, if that fails, by the name resolveName returns. Attributes that match neither are
     * ignored, and so is one named "sound", because index 0 has no case.
     */
    private void readAttributes(XmlReader reader)
    {
        while (reader.moveToNextAttribute()) {
            // Skips namespace declarations carrying the xmlns prefix; they are not properties.
            if ("xmlns".equals(reader.getPrefix())) continue;
            // Starts true and is cleared only by the default branch, so the fallback lookup runs
            // just for names the first switch did not know.
            boolean proc = true;
            switch (attributeNames.indexOf(reader.getName())) {
                case 1:
                    this.fillType = (int)FillTypeValues.parse(reader.getValue());
                    break;
                case 2:
                    this.fillColor = reader.getValue();
                    break;
                case 3:
                    this.secondaryFillColor = reader.getValue();
                    break;
                case 4:
                    this.fillGradientName = reader.getValue();
                    break;
                case 5:
                    // Example: "64" gives 64; "4294967295" passes through the int cast as -1, and
                    // Integer.toUnsignedLong restores 4294967295, which equals the unset marker,
                    // so that value is not written back.
                    this.gradientStepCount = (long)Integer.toUnsignedLong((int)XmlNumberConverter.parseUInt32(reader.getValue()));
                    break;
                case 6:
                    this.fillHatchName = reader.getValue();
                    break;
                case 7:
                    // The parseBoolean result is narrowed to a byte; writeXml later writes "true"
                    // only for 1.
                    this.fillHatchSolid = (byte)parseBoolean(reader.getValue());
                    break;
                case 8:
                    this.fillImageName = reader.getValue();
                    break;
                case 9:
                    this.repeat = (int)RepeatValues.parse(reader.getValue());
                    break;
                case 10:
                    this.fillImageWidth = reader.getValue();
                    break;
                case 11:
                    this.fillImageHeight = reader.getValue();
                    break;
                case 12:
                    this.fillImageRefPointX = reader.getValue();
                    break;
                case 13:
                    this.fillImageRefPointY = reader.getValue();
                    break;
                case 14:
                    this.fillImageRefPoint = (int)ImageRefPointValues.parse(reader.getValue());
                    break;
                case 15:
                    this.tileRepeatOffset = reader.getValue();
                    break;
                case 16:
                    this.opacity = reader.getValue();
                    break;
                case 17:
                    this.opacityName = reader.getValue();
                    break;
                case 18:
                    this.fillRule = (int)FillRuleValues.parse(reader.getValue());
                    break;
                case 19:
                    this.transitionType = (int)TransitionTypeValues.parse(reader.getValue());
                    break;
                case 20:
                    // Stored as a table index rather than a parsed enum; writeXml turns it back
                    // with TransitionTables.nameOf and omits it when the index is 0.
                    this.transitionStyle = TransitionTables.indexOf(reader.getValue());
                    break;
                case 21:
                    this.transitionSpeed = (int)SpeedConverter.parse(reader.getValue());
                    break;
                case 22:
                    this.soundType = reader.getValue();
                    break;
                case 23:
                    this.soundSubtype = reader.getValue();
                    break;
                case 24:
                    this.soundDirection = (int)DirectionValues.parse(reader.getValue());
                    break;
                case 25:
                    this.soundFadeColor = reader.getValue();
                    break;
                case 26:
                    // Copied into the existing duration rather than assigned, which keeps the
                    // field distinct from the shared emptyDuration.
                    parseDuration(reader.getValue()).copyTo(this.duration);
                    break;
                case 27:
                    this.visibility = (int)VisibilityValues.parse(reader.getValue());
                    break;
                case 28:
                    this.backgroundSize = (int)BackgroundSizeValues.parse(reader.getValue());
                    break;
                case 29:
                    this.backgroundObjectsVisible = (byte)parseBoolean(reader.getValue());
                    break;
                case 30:
                    this.backgroundVisible=(byte)parseBoolean(reader.getValue());
                    break;
                case 31:
                    this.displayHeader=(byte)parseBoolean(reader.getValue());
                    break;
                case 32:
                    this.displayFooter = (byte)parseBoolean(reader.getValue());
                    break;
                case 33:
                    this.displayPageNumber = (byte)parseBoolean(reader.getValue());
                    break;
                case 34:
                    this.displayDateTime = (byte)parseBoolean(reader.getValue());
                    break;
                default:
                    proc = false;
                    break;

            }
            // not matched by its written name: try the resolved name
            if (!proc) {
                // These assignments mirror the first switch case for case, so a change to how one
                // attribute is parsed has to be made in both.
                switch (attributeNames.indexOf(resolveName(reader))) {
                    case 1:
                        this.fillType = (int)FillTypeValues.parse(reader.getValue());
                        break;
                    case 2:
                        this.fillColor = reader.getValue();
                        break;
                    case 3:
                        this.secondaryFillColor = reader.getValue();
                        break;
                    case 4:
                        this.fillGradientName = reader.getValue();
                        break;
                    case 5:
                        this.gradientStepCount = (long)Integer.toUnsignedLong((int)XmlNumberConverter.parseUInt32(reader.getValue()));
                        break;
                    case 6:
                        this.fillHatchName = reader.getValue();
                        break;
                    case 7:
                        this.fillHatchSolid = (byte)parseBoolean(reader.getValue());
                        break;
                    case 8:
                        this.fillImageName = reader.getValue();
                        break;
                    case 9:
                        this.repeat = (int)RepeatValues.parse(reader.getValue());
                        break;
                    case 10:
                        this.fillImageWidth = reader.getValue();
                        break;
                    case 11:
                        this.fillImageHeight = reader.getValue();
                        break;
                    case 12:
                        this.fillImageRefPointX = reader.getValue();
                        break;
                    case 13:
                        this.fillImageRefPointY = reader.getValue();
                        break;
                    case 14:
                        this.fillImageRefPoint = (int)ImageRefPointValues.parse(reader.getValue());
                        break;
                    case 15:
                        this.tileRepeatOffset = reader.getValue();
                        break;
                    case 16:
                        this.opacity = reader.getValue();
                        break;
                    case 17:
                        this.opacityName = reader.getValue();
                        break;
                    case 18:
                        this.fillRule = (int)FillRuleValues.parse(reader.getValue());
                        break;
                    case 19:
                        this.transitionType = (int)TransitionTypeValues.parse(reader.getValue());
                        break;
                    case 20:
                        this.transitionStyle = TransitionTables.indexOf(reader.getValue());
                        break;
                    case 21:
                        this.transitionSpeed = (int)SpeedConverter.parse(reader.getValue());
                        break;
                    case 22:
                        this.soundType = reader.getValue();
                        break;
                    case 23:
                        this.soundSubtype = reader.getValue();
                        break;
                    case 24:
                        this.soundDirection = (int)DirectionValues.parse(reader.getValue());
                        break;
                    case 25:
                        this.soundFadeColor = reader.getValue();
                        break;
                    case 26:
                        parseDuration(reader.getValue()).copyTo(this.duration);
                        break;
                    case 27:
                        this.visibility = (int)VisibilityValues.parse(reader.getValue());
                        break;
                    case 28:
                        this.backgroundSize = (int)BackgroundSizeValues.parse(reader.getValue());
                        break;
                    case 29:
                        this.backgroundObjectsVisible = (byte)parseBoolean(reader.getValue());
                        break;
                    case 30:
                        this.backgroundVisible=(byte)parseBoolean(reader.getValue());
                        break;
                    case 31:
                        this.displayHeader=(byte)parseBoolean(reader.getValue());
                        break;
                    case 32:
                        this.displayFooter = (byte)parseBoolean(reader.getValue());
                        break;
                    case 33:
                        this.displayPageNumber = (byte)parseBoolean(reader.getValue());
                        break;
                    case 34:
                        this.displayDateTime = (byte)parseBoolean(reader.getValue());
                        break;
                }
            }
        }
        // Returns the reader from the last attribute to the element node, where readContent then
        // calls isEmptyElement and read().
        reader.moveToElement();
    }

    /**
     * Builds the object from the element the reader is positioned on, through the inherited
     * readFrom.
     */
    public PageStyleProperties(XmlReader reader)
    {
        readFrom(reader);
    }
    /**
     * Creates an instance without reading, through the inherited initialize.
     */
    public PageStyleProperties()
    {
        initialize();
    }

    /**
     * Each value set here is the marker writeXml tests against, so changing a default changes
     * which attributes are written. String fields and sound are not touched here.
     */
    @Override
    protected void setDefaults()
    {
        this.fillType=0;
        // unsigned 32-bit value; all bits set means "not specified"
        this.gradientStepCount=4294967295L;
        // -1 marks the tri-state flag as absent, as it does for the six background and display
        // flags below.
        this.fillHatchSolid=-1;
        this.repeat=0;
        this.fillImageRefPoint=0;
        this.fillRule=0;
        this.transitionType=0;
        this.transitionStyle=0;
        this.transitionSpeed=0;
        this.soundDirection= forwardToken;
        // Copied instead of assigned, so later copyTo calls write into this instance's own
        // TimeSpan and not into the shared static.
        emptyDuration.copyTo(this.duration);
        this.visibility=0;
        this.backgroundSize=0;
        this.backgroundObjectsVisible=-1;
        this.backgroundVisible=-1;
        this.displayHeader=-1;
        this.displayFooter=-1;
        this.displayPageNumber=-1;
        this.displayDateTime=-1;
        // A fresh list per instance; readContent and addAnyElement append to it.
        anyElements = new List<NestedElement>();
    }
    /**
     * Builds four delegate objects identified by their getDelegateId strings; only the last
     * overrides visit, which routes each visited NestedElement into addAnyElement.
     */
    @Override
    protected void initDelegates()
    {
            addSoundDelegate = new MediaPlayElement.MediaActionDelegate()
            {
                @Override
                public java.lang.String getDelegateId()
                {
                    return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_StyleDrawingPagePropertiesContentElementData.AddSoundInternal()";
                }

            };
            setSoundDelegate = new MediaPlayElement.MediaLinkDelegate()
            {
                @Override
                public java.lang.String getDelegateId()
                {
                    return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_StyleDrawingPagePropertiesContentElementData.SetSoundInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfpres_CT_SoundElementData)";
                }

            };
            addAnyElementDelegate = new UnsupportedOuterXmlElementData.AddObjectDefaultsDelegate()
            {
                @Override
                public java.lang.String getDelegateId()
                {
                    return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_StyleDrawingPagePropertiesContentElementData.AddAnyElementInternal()";
                }

            };
            appendAnyElementDelegate = new NestedElement.Callback()
            {
                @Override
                public java.lang.String getDelegateId()
                {
                    return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_StyleDrawingPagePropertiesContentElementData.AppendAnyElementInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.AnyElementData)";
                }

                @Override
                public void visit(NestedElement obj)
                {
                    addAnyElement(obj);
                }

            };
    }
    /**
     * Nothing is created up front: sound stays null until a sound child is read, and anyElements
     * comes from setDefaults.
     */
    @Override
    protected void createChildren()
    {
    }


    /**
     * Emits the element through the resolver in a fixed order. First comes addRelationship with
     * the given namespace and name, then each attribute whose field is off its unset marker, then
     * the sound and the kept children, and mapUris last.
     */
    @Override
    public void writeXml(String ns, RelationshipUriResolver resolver, String name)
    {
        resolver.addRelationship(ns,name, null);
        // Example: after reading draw:fill, fillType holds the parsed value and is formatted back;
        // a fresh object holds 0 and writes nothing.
        if (this.fillType!=0) resolver.setAttributeValue("draw:fill", FillTypeValues.format(this.fillType));
        if (this.fillColor!=null) resolver.setAttributeValue("draw:fill-color", this.fillColor);
        if (this.secondaryFillColor!=null) resolver.setAttributeValue("draw:secondary-fill-color", this.secondaryFillColor);
        if (this.fillGradientName!=null) resolver.setAttributeValue("draw:fill-gradient-name", this.fillGradientName);
        // Masking to the low 32 bits means a value is judged by its 32-bit part, so anything whose
        // low 32 bits are all set is left out.
        if ((this.gradientStepCount & 0xffffffffL) != 4294967295L) resolver.setAttributeValue("draw:gradient-step-count", XmlNumberConverter.formatUInt32(this.gradientStepCount));
        if (this.fillHatchName!=null) resolver.setAttributeValue("draw:fill-hatch-name", this.fillHatchName);
        // Writes "true" for 1 and "false" for any other value except -1; the six flags further
        // down follow the same pattern.
        if (this.fillHatchSolid!=-1) resolver.setAttributeValue("draw:fill-hatch-solid", this.fillHatchSolid==1?"true":"false");
        if (this.fillImageName!=null) resolver.setAttributeValue("draw:fill-image-name", this.fillImageName);
        if (this.repeat!=0) resolver.setAttributeValue("style:repeat", RepeatValues.format(this.repeat));
        if (this.fillImageWidth!=null) resolver.setAttributeValue("draw:fill-image-width", this.fillImageWidth);
        if (this.fillImageHeight!=null) resolver.setAttributeValue("draw:fill-image-height", this.fillImageHeight);
        if (this.fillImageRefPointX!=null) resolver.setAttributeValue("draw:fill-image-ref-point-x", this.fillImageRefPointX);
        if (this.fillImageRefPointY!=null) resolver.setAttributeValue("draw:fill-image-ref-point-y", this.fillImageRefPointY);
        if (this.fillImageRefPoint!=0) resolver.setAttributeValue("draw:fill-image-ref-point", ImageRefPointValues.format(this.fillImageRefPoint));
        if (this.tileRepeatOffset!=null) resolver.setAttributeValue("draw:tile-repeat-offset", this.tileRepeatOffset);
        if (this.opacity!=null) resolver.setAttributeValue("draw:opacity", this.opacity);
        if (this.opacityName!=null) resolver.setAttributeValue("draw:opacity-name", this.opacityName);
        if (this.fillRule!=0) resolver.setAttributeValue("svg:fill-rule", FillRuleValues.format(this.fillRule));
        if (this.transitionType!=0) resolver.setAttributeValue("presentation:transition-type", TransitionTypeValues.format(this.transitionType));
        if (this.transitionStyle!=0) resolver.setAttributeValue("presentation:transition-style", TransitionTables.nameOf(this.transitionStyle));
        if (this.transitionSpeed!=0) resolver.setAttributeValue("presentation:transition-speed", SpeedConverter.format(this.transitionSpeed));
        if (this.soundType!=null) resolver.setAttributeValue("smil:type", this.soundType);
        if (this.soundSubtype!=null) resolver.setAttributeValue("smil:subtype", this.soundSubtype);
        // Unlike the int fields compared with 0, the direction is omitted when it equals
        // forwardToken, its default.
        if (this.soundDirection!= forwardToken) resolver.setAttributeValue("smil:direction", DirectionValues.format(this.soundDirection));
        if (this.soundFadeColor!=null) resolver.setAttributeValue("smil:fadeColor", this.soundFadeColor);
        // Compared by value with notEquals; formatDuration receives a copy rather than the field
        // itself.
        if (TimeSpan.notEquals(this.duration, emptyDuration)) resolver.setAttributeValue("presentation:duration", formatDuration(this.duration.copy()));
        if (this.visibility!=0) resolver.setAttributeValue("presentation:visibility", VisibilityValues.format(this.visibility));
        if (this.backgroundSize!=0) resolver.setAttributeValue("draw:background-size", BackgroundSizeValues.format(this.backgroundSize));
        if (this.backgroundObjectsVisible!=-1) resolver.setAttributeValue("presentation:background-objects-visible", this.backgroundObjectsVisible==1?"true":"false");
        if (this.backgroundVisible!=-1) resolver.setAttributeValue("presentation:background-visible", this.backgroundVisible==1?"true":"false");
        if (this.displayHeader!=-1) resolver.setAttributeValue("presentation:display-header", this.displayHeader==1?"true":"false");
        if (this.displayFooter!=-1) resolver.setAttributeValue("presentation:display-footer", this.displayFooter==1?"true":"false");
        if (this.displayPageNumber!=-1) resolver.setAttributeValue("presentation:display-page-number", this.displayPageNumber==1?"true":"false");
        if (this.displayDateTime!=-1) resolver.setAttributeValue("presentation:display-date-time", this.displayDateTime==1?"true":"false");
        // Written under the presentation prefix with the local name "sound", after all the
        // attributes.
        if (this.sound!=null)    this.sound.writeXml("presentation", resolver, "sound");
        // Kept children are written in the order they were read, each given empty namespace and
        // name arguments.
        Iterator<NestedElement> iter=anyElements.iterator();
        try
        {
            while (iter.hasNext())
            {
                NestedElement element = iter.next();

                element.writeXml("", resolver, "");

            }
        }
        finally
        {
            // Disposes the iterator if it implements IDisposable, inside finally so this also
            // happens when a child write throws.
            if(TypeChecks.isInstanceOf(iter, IDisposable.class))
            {
                ((IDisposable)iter).dispose();
            }
        }
        // Called once, after every attribute and child has been handed to the resolver.
        resolver.mapUris();

    }

    /**
     * Target of appendAnyElementDelegate's visit; it appends without checking for duplicates or
     * null.
     */
    private void addAnyElement(NestedElement element)
    {
        anyElements.addItem(element);
    }

    /**
     * Value from FillTypeValues.parse; 0 is what writeXml treats as absent.
     */
    public final int getFillType() {
        return fillType;
    }

    public final void setFillType(int value) {
        fillType = value;
    }

    /**
     * Colour string kept as read; null leaves draw:fill-color out of writeXml.
     */
    public final String getFillColor() {
        return fillColor;
    }

    public final void setFillColor(String value) {
        fillColor = value;
    }

    public final String getFillGradientName() {
        return fillGradientName;
    }

    public final void setFillGradientName(String value) {
        fillGradientName = value;
    }

    public final String getFillImageName() {
        return fillImageName;
    }

    public final void setFillImageName(String value) {
        fillImageName = value;
    }

    /**
     * 0 means style:repeat is not written; other values go through RepeatValues.format.
     */
    public final int getRepeat() {
        return repeat;
    }

    public final void setRepeat(int value) {
        repeat = value;
    }

    /**
     * Width and height stay unparsed strings, so any unit text is kept as it came.
     */
    public final String getFillImageWidth() {
        return fillImageWidth;
    }

    public final void setFillImageWidth(String value) {
        fillImageWidth = value;
    }

    public final String getFillImageHeight() {
        return fillImageHeight;
    }

    public final void setFillImageHeight(String value) {
        fillImageHeight = value;
    }

    public final String getFillImageRefPointX() {
        return fillImageRefPointX;
    }

    public final void setFillImageRefPointX(String value) {
        fillImageRefPointX = value;
    }

    public final String getFillImageRefPointY() {
        return fillImageRefPointY;
    }

    public final void setFillImageRefPointY(String value) {
        fillImageRefPointY = value;
    }

    /**
     * 0 means draw:fill-image-ref-point is not written.
     */
    public final int getFillImageRefPoint() {
        return fillImageRefPoint;
    }

    public final void setFillImageRefPoint(int value) {
        fillImageRefPoint = value;
    }

    /**
     * The opacity text is not converted to a number; null omits draw:opacity.
     */
    public final String getOpacity() {
        return opacity;
    }

    public final void setOpacity(String value) {
        opacity = value;
    }

    public final String getOpacityName() {
        return opacityName;
    }

    public final void setOpacityName(String value) {
        opacityName = value;
    }

    /**
     * Parsed by VisibilityValues; 0 leaves presentation:visibility out.
     */
    public final int getVisibility() {
        return visibility;
    }

    public final void setVisibility(int value) {
        visibility = value;
    }

    /**
     * Returns -1 when presentation:background-objects-visible was absent, or 1 for true.
     */
    public final byte getBackgroundObjectsVisible() {
        return (byte)backgroundObjectsVisible;
    }

    /**
     * Pass -1 to leave the attribute out of writeXml or 1 to write "true"; any other value writes
     * "false".
     */
    public final void setBackgroundObjectsVisible(byte value) {
        backgroundObjectsVisible = (byte)value;
    }

    /**
     * Same tri-state convention: -1 omits presentation:display-header, 1 writes "true", and other
     * values write "false".
     */
    public final void setDisplayHeader(byte value) {
        displayHeader = value;
    }

    /**
     * Returns -1 for absent or 1 for true, the same encoding as the other display flags.
     */
    public final byte getDisplayFooter() {
        return (byte)displayFooter;
    }

    public final void setDisplayFooter(byte value) {
        displayFooter =value;
    }

    public final byte getDisplayPageNumber() {
        return (byte)displayPageNumber;
    }

    /**
     * -1 omits presentation:display-page-number on write, and 1 writes "true".
     */
    public final void setDisplayPageNumber(byte value) {
        displayPageNumber =value;
    }

    public final byte getDisplayDateTime() {
        return (byte)displayDateTime;
    }

    /**
     * -1 omits presentation:display-date-time on write, 1 writes "true", and any other value
     * writes "false".
     */
    public final void setDisplayDateTime(byte value) {
        displayDateTime =value ;
    }
}
