/*
 * Reads an image-data element's attributes from an XmlReader into fields and writes them back as
 * the attributes of one element, with the crop values and relId also exposed through accessors.
 * readContent gives the attribute list to readAttributes, returns at once for an empty element,
 * and otherwise skips every child element up to the matching end tag. A shared NameIndex maps each
 * attribute name to a case number, and the same number selects the field in a first switch on the
 * written name and a fallback switch on the base class's resolved name. Strings use null, integer
 * codes use 0 and the two float fields use NaN to mean unset, and writeXml emits only set values,
 * declaring the r prefix when one of the r: attributes needs it.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.od.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.SingleHelper;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class VmlImageData extends ElementBase
{
    /**
     * Text attributes such as the crop edges, gain and colours are stored as read without parsing;
     * null means the attribute was absent.
     */
    private String imageId;
    private String src;
    private String cropLeft;
    private String cropTop;
    private String cropRight;
    private String cropBottom;
    private String gain;
    private String blackLevel;
    private String gamma;
    /**
     * grayScale and biLevel hold OnOffConverter codes and detectMouseClick an OnOffConverter2
     * code; in each case 0 is the unset value that writeXml skips.
     */
    private int grayScale;
    private int biLevel;
    private String chromaKey;
    private String embossColor;
    private String recolorTarget;
    private String href;
    private String altHref;
    private String title;
    /**
     * oleId and movie are the only numeric attributes; NaN is their unset value, set in
     * setDefaults and tested with SingleHelper.isNaN on write.
     */
    private float oleId;
    private int detectMouseClick;
    private float movie;
    /**
     * relId holds the o:relid attribute, while rId, rPict and rHref hold r:id, r:pict and r:href.
     */
    private String relId;
    private String rId;
    private String rPict;
    private String rHref;
    /**
     * Several entries carry an o: or r: prefix and match only when getName returns that exact
     * qualified form, e.g. "o:oleid" at index 17; an attribute bound to the same namespace under
     * another prefix misses here and relies on the resolveName retry.
     */
    private static final NameIndex imageAttributeNames = new NameIndex("id", "src", "cropleft", "croptop", "cropright", "cropbottom", "gain", "blacklevel", "gamma", "grayscale", "bilevel", "chromakey", "embosscolor", "recolortarget", "o:href", "o:althref", "o:title", "o:oleid", "o:detectmouseclick", "o:movie", "o:relid", "r:id", "r:pict", "r:href");

    @Override
    protected void readContent(XmlReader reader)
    {
        String elementName = reader.getLocalName();
        readAttributes(reader);

        // Valid only because readAttributes ends on the element node; an empty element has no end
        // tag, so the loop must not run.
        if (reader.isEmptyElement())
        {
            return;
        }

        boolean flag = false;

        // After a skip the reader already stands on the next node, so it is not read again
        while ((flag && !reader.isEof()) || reader.read())
        {
            // A nested child with the same local name cannot end the loop early, because each
            // child element is skipped together with its end tag.
            if (reader.getNodeType() == 15 && StringUtil.areEqual(reader.getLocalName(), elementName))
            {
                break;
            }

            flag = false;

            switch (reader.getNodeType())
            {
                case 1:
                    // Every name falls to default, so each child element is skipped whole and flag
                    // stops the loop condition from reading again; at end of file the condition
                    // falls back to read, which then ends the loop.
                    switch (imageAttributeNames.indexOf(reader.getLocalName()))
                    {
                        default:
                            reader.skip();
                            flag = true;
                            break;
                    }
                    break;
            }
        }
    }

    /**
     * Stores each recognised attribute, ignoring those with the xmlns prefix; later duplicates
     * overwrite earlier values and unknown names are discarded.
     */
    private void readAttributes(XmlReader reader)
    {
        while (reader.moveToNextAttribute())
        {
            if ("xmlns".equals(reader.getPrefix()))
            {
                continue;
            }

            boolean flag = true;

            // The lookup on the written name comes first; a miss clears flag so the fallback
            // switch below can match the resolved name.
            switch (imageAttributeNames.indexOf(reader.getName()))
            {
                case 0:
                    this.imageId = reader.getValue();

                    break;
                case 1:
                    this.src = reader.getValue();

                    break;
                case 2:
                    this.cropLeft = reader.getValue();

                    break;
                case 3:
                    this.cropTop = reader.getValue();

                    break;
                case 4:
                    this.cropRight = reader.getValue();

                    break;
                case 5:
                    this.cropBottom = reader.getValue();

                    break;
                case 6:
                    this.gain = reader.getValue();

                    break;
                case 7:
                    this.blackLevel = reader.getValue();

                    break;
                case 8:
                    this.gamma = reader.getValue();

                    break;
                case 9:
                    this.grayScale = OnOffConverter.parse(reader.getValue());

                    break;
                case 10:
                    this.biLevel = OnOffConverter.parse(reader.getValue());

                    break;
                case 11:
                    this.chromaKey = reader.getValue();

                    break;
                case 12:
                    this.embossColor = reader.getValue();

                    break;
                case 13:
                    this.recolorTarget = reader.getValue();

                    break;
                case 14:
                    this.href = reader.getValue();

                    break;
                case 15:
                    this.altHref = reader.getValue();

                    break;
                case 16:
                    this.title = reader.getValue();

                    break;
                case 17:
                    // The base parseDoubleValue result is narrowed to float, so values beyond
                    // float precision are rounded when stored and again when written.
                    this.oleId = (float)parseDoubleValue(reader.getValue());

                    break;
                case 18:
                    // detectMouseClick goes through OnOffConverter2 rather than OnOffConverter,
                    // and writeXml formats it with the same converter, so the pair must change
                    // together.
                    this.detectMouseClick = OnOffConverter2.parse(reader.getValue());

                    break;
                case 19:
                    this.movie = (float)parseDoubleValue(reader.getValue());

                    break;
                case 20:
                    this.relId = reader.getValue();

                    break;
                case 21:
                    this.rId = reader.getValue();

                    break;
                case 22:
                    this.rPict = reader.getValue();

                    break;
                case 23:
                    this.rHref = reader.getValue();

                    break;
                default:
                    flag = false;
                    break;
            }

            // A name unknown under both forms reaches no case and is ignored.
            if (!flag)
            {
                // Retry with the attribute name as resolved by the base class
                switch (imageAttributeNames.indexOf(resolveName(reader)))
                {
                    case 0:
                        this.imageId = reader.getValue();

                        break;
                    case 1:
                        this.src = reader.getValue();

                        break;
                    case 2:
                        this.cropLeft = reader.getValue();

                        break;
                    case 3:
                        this.cropTop = reader.getValue();

                        break;
                    case 4:
                        this.cropRight = reader.getValue();

                        break;
                    case 5:
                        this.cropBottom = reader.getValue();

                        break;
                    case 6:
                        this.gain = reader.getValue();

                        break;
                    case 7:
                        this.blackLevel = reader.getValue();

                        break;
                    case 8:
                        this.gamma = reader.getValue();

                        break;
                    case 9:
                        this.grayScale = OnOffConverter.parse(reader.getValue());

                        break;
                    case 10:
                        this.biLevel = OnOffConverter.parse(reader.getValue());

                        break;
                    case 11:
                        this.chromaKey = reader.getValue();

                        break;
                    case 12:
                        this.embossColor = reader.getValue();

                        break;
                    case 13:
                        this.recolorTarget = reader.getValue();

                        break;
                    case 14:
                        this.href = reader.getValue();

                        break;
                    case 15:
                        this.altHref = reader.getValue();

                        break;
                    case 16:
                        this.title = reader.getValue();

                        break;
                    case 17:
                        this.oleId = (float)parseDoubleValue(reader.getValue());

                        break;
                    case 18:
                        this.detectMouseClick = OnOffConverter2.parse(reader.getValue());

                        break;
                    case 19:
                        this.movie = (float)parseDoubleValue(reader.getValue());

                        break;
                    case 20:
                        this.relId = reader.getValue();

                        break;
                    case 21:
                        this.rId = reader.getValue();

                        break;
                    case 22:
                        this.rPict = reader.getValue();

                        break;
                    case 23:
                        this.rHref = reader.getValue();

                        break;
                }
            }
        }

        // Moves the reader from the last attribute back to the element, which readContent needs
        // before isEmptyElement and read.
        reader.moveToElement();
    }

    /**
     * Fills the instance from the element under the reader by way of the base readFrom.
     */
    public VmlImageData(XmlReader reader)
    {
        readFrom(reader);
    }

    /**
     * Creates image data with no attributes set, through the base initialize.
     */
    public VmlImageData()
    {
        initialize();
    }

    @Override
    protected void setDefaults()
    {
        this.grayScale = 0;
        this.biLevel = 0;
        this.oleId = Float.NaN;
        this.detectMouseClick = 0;
        this.movie = Float.NaN;
    }

    @Override
    protected void initDelegates()
    {
    }

    @Override
    protected void createChildren()
    {
    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver writer, String localName)
    {
        writer.addRelationship(prefix, localName, null);

        if (this.imageId != null)
        {
            writer.setAttributeValue("id", this.imageId);
        }

        if (this.src != null)
        {
            writer.setAttributeValue("src", this.src);
        }

        if (this.cropLeft != null)
        {
            writer.setAttributeValue("cropleft", this.cropLeft);
        }

        if (this.cropTop != null)
        {
            writer.setAttributeValue("croptop", this.cropTop);
        }

        if (this.cropRight != null)
        {
            writer.setAttributeValue("cropright", this.cropRight);
        }

        if (this.cropBottom != null)
        {
            writer.setAttributeValue("cropbottom", this.cropBottom);
        }

        if (this.gain != null)
        {
            writer.setAttributeValue("gain", this.gain);
        }

        if (this.blackLevel != null)
        {
            writer.setAttributeValue("blacklevel", this.blackLevel);
        }

        if (this.gamma != null)
        {
            writer.setAttributeValue("gamma", this.gamma);
        }

        // A code of 0 is treated as absent, so a parsed value that maps to 0 is not written back.
        if (this.grayScale != 0)
        {
            writer.setAttributeValue("grayscale", OnOffConverter.format(this.grayScale));
        }

        if (this.biLevel != 0)
        {
            writer.setAttributeValue("bilevel", OnOffConverter.format(this.biLevel));
        }

        if (this.chromaKey != null)
        {
            writer.setAttributeValue("chromakey", this.chromaKey);
        }

        if (this.embossColor != null)
        {
            writer.setAttributeValue("embosscolor", this.embossColor);
        }

        if (this.recolorTarget != null)
        {
            writer.setAttributeValue("recolortarget", this.recolorTarget);
        }

        if (this.href != null)
        {
            writer.setAttributeValue("o:href", this.href);
        }

        if (this.altHref != null)
        {
            writer.setAttributeValue("o:althref", this.altHref);
        }

        if (this.title != null)
        {
            writer.setAttributeValue("o:title", this.title);
        }

        // Only a non-NaN oleId is written, formatted by XmlNumberConverter from the float value.
        if (!SingleHelper.isNaN(this.oleId))
        {
            writer.setAttributeValue("o:oleid", XmlNumberConverter.format(this.oleId));
        }

        if (this.detectMouseClick != 0)
        {
            writer.setAttributeValue("o:detectmouseclick", OnOffConverter2.format(this.detectMouseClick));
        }

        if (!SingleHelper.isNaN(this.movie))
        {
            writer.setAttributeValue("o:movie", XmlNumberConverter.format(this.movie));
        }

        if (this.relId != null)
        {
            writer.setAttributeValue("o:relid", this.relId);
        }

        // Each r: attribute checks for the relationships namespace on its own, so any one of them
        // written without the others still gets the r prefix declared before use.
        if (this.rId != null)
        {
            if (writer.resolveUri("http://schemas.openxmlformats.org/officeDocument/2006/relationships") == null)
            {
                writer.addMappedRelationship("xmlns", "r", null, "http://schemas.openxmlformats.org/officeDocument/2006/relationships");
            }

            writer.setAttributeValue("r:id", this.rId);
        }

        if (this.rPict != null)
        {
            if (writer.resolveUri("http://schemas.openxmlformats.org/officeDocument/2006/relationships") == null)
            {
                writer.addMappedRelationship("xmlns", "r", null, "http://schemas.openxmlformats.org/officeDocument/2006/relationships");
            }

            writer.setAttributeValue("r:pict", this.rPict);
        }

        if (this.rHref != null)
        {
            if (writer.resolveUri("http://schemas.openxmlformats.org/officeDocument/2006/relationships") == null)
            {
                writer.addMappedRelationship("xmlns", "r", null, "http://schemas.openxmlformats.org/officeDocument/2006/relationships");
            }

            writer.setAttributeValue("r:href", this.rHref);
        }

        writer.endElement();
    }

    /**
     * The crop accessors return the raw attribute text, null when absent; callers must parse it
     * themselves.
     */
    public final String getCropLeft()
    {
        return this.cropLeft;
    }

    public final String getCropTop()
    {
        return this.cropTop;
    }

    public final String getCropRight()
    {
        return this.cropRight;
    }

    public final String getCropBottom()
    {
        return this.cropBottom;
    }

    /**
     * Returns the o:relid text, null when the attribute was absent.
     */
    public final String getRelId()
    {
        return this.relId;
    }

    /**
     * Replaces the value writeXml emits as o:relid; null leaves the attribute out.
     */
    public final void setRelId(String value)
    {
        this.relId = value;
    }
}
