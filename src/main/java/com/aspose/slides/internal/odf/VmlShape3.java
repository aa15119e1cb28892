/*
 * Reads a shape element's attributes from an XmlReader into fields and writes them back as the
 * attributes of one element, with a getter for limo and setters for several flags and connection
 * values. readContent passes the attribute list to readAttributes, returns for an empty element,
 * and otherwise skips every child element up to the matching end tag. A shared NameIndex maps each
 * attribute name to a case number that picks the field in both a first switch on the written name
 * and a fallback switch on the base class's resolved name. Strings use null and integer codes use
 * 0 as their unset value, and writeXml emits only set values in a fixed order.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.od.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class VmlShape3 extends ElementBase
{
    /**
     * Text attributes such as the id, path, limo, text box rectangle and connection lists are
     * stored as read; null means absent.
     */
    private String shapeId;
    /**
     * Holds the attribute named "v", index 1 in the name table.
     */
    private String path;
    private String limo;
    private String textBoxRect;
    /**
     * The ...Ok fields hold OnOffConverter codes, except extrusionOk, which uses OnOffConverter2;
     * 0 is unset and is restored by setDefaults.
     */
    private int fillOk;
    private int strokeOk;
    private int shadowOk;
    private int arrowOk;
    private int gradientShapeOk;
    private int textPathOk;
    private int insetPenOk;
    /**
     * Holds a ConnectTypeConverter code, with 0 as the unset value that writeXml skips.
     */
    private int connectType;
    private String connectLocs;
    private String connectAngles;
    private int extrusionOk;
    /**
     * Each name's position is its case number in both readAttributes switches; the o: entries from
     * index 11 on match only that exact qualified form on the first lookup, e.g. "o:connecttype"
     * at index 11.
     */
    private static final NameIndex shapeAttributeNames = new NameIndex("id", "v", "limo", "textboxrect", "fillok", "strokeok", "shadowok", "arrowok", "gradientshapeok", "textpathok", "insetpenok", "o:connecttype", "o:connectlocs", "o:connectangles", "o:extrusionok");

    @Override
    protected void readContent(XmlReader reader)
    {
        String elementName = reader.getLocalName();
        readAttributes(reader);

        // Valid only because readAttributes ends on the element node; an empty element has no end
        // tag to wait for.
        if (reader.isEmptyElement())
        {
            return;
        }

        boolean flag = false;

        // After a skip the reader already stands on the next node, so it is not read again
        while ((flag && !reader.isEof()) || reader.read())
        {
            // A nested child with the same local name cannot end the loop early, because each
            // child element is skipped with its end tag.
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
                    // falls back to read, which ends the loop.
                    switch (shapeAttributeNames.indexOf(reader.getLocalName()))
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
     * Stores each recognised attribute, ignoring those with the xmlns prefix; a later duplicate
     * overwrites an earlier one, and unknown names are discarded.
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

            // The first lookup uses the name as written; a miss clears flag so the fallback below
            // can match the resolved name.
            switch (shapeAttributeNames.indexOf(reader.getName()))
            {
                case 0:
                    this.shapeId = reader.getValue();

                    break;
                case 1:
                    this.path = reader.getValue();

                    break;
                case 2:
                    this.limo = reader.getValue();

                    break;
                case 3:
                    this.textBoxRect = reader.getValue();

                    break;
                case 4:
                    this.fillOk = OnOffConverter.parse(reader.getValue());

                    break;
                case 5:
                    this.strokeOk = OnOffConverter.parse(reader.getValue());

                    break;
                case 6:
                    this.shadowOk = OnOffConverter.parse(reader.getValue());

                    break;
                case 7:
                    this.arrowOk = OnOffConverter.parse(reader.getValue());

                    break;
                case 8:
                    this.gradientShapeOk = OnOffConverter.parse(reader.getValue());

                    break;
                case 9:
                    this.textPathOk = OnOffConverter.parse(reader.getValue());

                    break;
                case 10:
                    this.insetPenOk = OnOffConverter.parse(reader.getValue());

                    break;
                case 11:
                    this.connectType = ConnectTypeConverter.parse(reader.getValue());

                    break;
                case 12:
                    this.connectLocs = reader.getValue();

                    break;
                case 13:
                    this.connectAngles = reader.getValue();

                    break;
                case 14:
                    // extrusionOk is parsed with OnOffConverter2 and formatted with the same
                    // converter in writeXml, so the two must stay paired.
                    this.extrusionOk = OnOffConverter2.parse(reader.getValue());

                    break;
                default:
                    flag = false;
                    break;
            }

            // A name unknown under both forms reaches no case and is ignored.
            if (!flag)
            {
                // Retry with the attribute name as resolved by the base class
                switch (shapeAttributeNames.indexOf(resolveName(reader)))
                {
                    case 0:
                        this.shapeId = reader.getValue();

                        break;
                    case 1:
                        this.path = reader.getValue();

                        break;
                    case 2:
                        this.limo = reader.getValue();

                        break;
                    case 3:
                        this.textBoxRect = reader.getValue();

                        break;
                    case 4:
                        this.fillOk = OnOffConverter.parse(reader.getValue());

                        break;
                    case 5:
                        this.strokeOk = OnOffConverter.parse(reader.getValue());

                        break;
                    case 6:
                        this.shadowOk = OnOffConverter.parse(reader.getValue());

                        break;
                    case 7:
                        this.arrowOk = OnOffConverter.parse(reader.getValue());

                        break;
                    case 8:
                        this.gradientShapeOk = OnOffConverter.parse(reader.getValue());

                        break;
                    case 9:
                        this.textPathOk = OnOffConverter.parse(reader.getValue());

                        break;
                    case 10:
                        this.insetPenOk = OnOffConverter.parse(reader.getValue());

                        break;
                    case 11:
                        this.connectType = ConnectTypeConverter.parse(reader.getValue());

                        break;
                    case 12:
                        this.connectLocs = reader.getValue();

                        break;
                    case 13:
                        this.connectAngles = reader.getValue();

                        break;
                    case 14:
                        this.extrusionOk = OnOffConverter2.parse(reader.getValue());

                        break;
                }
            }
        }

        // Returns the reader to the element node so readContent can call isEmptyElement and read
        // on it.
        reader.moveToElement();
    }

    /**
     * Fills the instance from the element under the reader by way of the base readFrom.
     */
    public VmlShape3(XmlReader reader)
    {
        readFrom(reader);
    }

    /**
     * Creates a shape with no attributes set, through the base initialize; the setters below then
     * fill in values.
     */
    public VmlShape3()
    {
        initialize();
    }

    @Override
    protected void setDefaults()
    {
        this.fillOk = 0;
        this.strokeOk = 0;
        this.shadowOk = 0;
        this.arrowOk = 0;
        this.gradientShapeOk = 0;
        this.textPathOk = 0;
        this.insetPenOk = 0;
        this.connectType = 0;
        this.extrusionOk = 0;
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

        if (this.shapeId != null)
        {
            writer.setAttributeValue("id", this.shapeId);
        }

        if (this.path != null)
        {
            writer.setAttributeValue("v", this.path);
        }

        if (this.limo != null)
        {
            writer.setAttributeValue("limo", this.limo);
        }

        if (this.textBoxRect != null)
        {
            writer.setAttributeValue("textboxrect", this.textBoxRect);
        }

        // A code of 0 counts as absent, so a parsed flag that maps to 0 is not written back.
        if (this.fillOk != 0)
        {
            writer.setAttributeValue("fillok", OnOffConverter.format(this.fillOk));
        }

        if (this.strokeOk != 0)
        {
            writer.setAttributeValue("strokeok", OnOffConverter.format(this.strokeOk));
        }

        if (this.shadowOk != 0)
        {
            writer.setAttributeValue("shadowok", OnOffConverter.format(this.shadowOk));
        }

        if (this.arrowOk != 0)
        {
            writer.setAttributeValue("arrowok", OnOffConverter.format(this.arrowOk));
        }

        if (this.gradientShapeOk != 0)
        {
            writer.setAttributeValue("gradientshapeok", OnOffConverter.format(this.gradientShapeOk));
        }

        if (this.textPathOk != 0)
        {
            writer.setAttributeValue("textpathok", OnOffConverter.format(this.textPathOk));
        }

        if (this.insetPenOk != 0)
        {
            writer.setAttributeValue("insetpenok", OnOffConverter.format(this.insetPenOk));
        }

        if (this.connectType != 0)
        {
            // The connect type code is turned back into text by ConnectTypeConverter, the same
            // converter used when reading.
            writer.setAttributeValue("o:connecttype", ConnectTypeConverter.format(this.connectType));
        }

        if (this.connectLocs != null)
        {
            writer.setAttributeValue("o:connectlocs", this.connectLocs);
        }

        if (this.connectAngles != null)
        {
            writer.setAttributeValue("o:connectangles", this.connectAngles);
        }

        if (this.extrusionOk != 0)
        {
            writer.setAttributeValue("o:extrusionok", OnOffConverter2.format(this.extrusionOk));
        }

        writer.endElement();
    }

    /**
     * Returns the raw limo text, null when the attribute was absent.
     */
    public final String getLimo()
    {
        return this.limo;
    }

    /**
     * The setters store values without checking them; writeXml emits a set string unless it is
     * null and a set code unless it is 0.
     */
    public final void setTextBoxRect(String value)
    {
        this.textBoxRect = value;
    }

    /**
     * The value must be an OnOffConverter code, because writeXml formats it with that converter.
     */
    public final void setFillOk(int value)
    {
        this.fillOk = value;
    }

    public final void setArrowOk(int value)
    {
        this.arrowOk = value;
    }

    public final void setGradientShapeOk(int value)
    {
        this.gradientShapeOk = value;
    }

    /**
     * The value must be a ConnectTypeConverter code; 0 leaves o:connecttype out of the output.
     */
    public final void setConnectType(int value)
    {
        this.connectType = value;
    }

    public final void setConnectLocs(String value)
    {
        this.connectLocs = value;
    }

    /**
     * The value must be an OnOffConverter2 code, the converter writeXml uses for o:extrusionok.
     */
    public final void setExtrusionOk(int value)
    {
        this.extrusionOk = value;
    }
}
