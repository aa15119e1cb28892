/*
 * Holds one track reference with two attributes: a byte track number and a time held as an
 * unsigned 32-bit value in a long. readAttributes fills them from XML, trying each name first as
 * written and then as resolved through its namespace. readContent skips every child element.
 * writeXml always writes track, but writes time only when its low 32 bits are non-zero.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class AudioCDTrack extends BaseElement {
    private byte track;
    private long time;

    /**
     * 0 is "track" and 1 is "time". The child switch in readContent also looks names up here, but
     * it has only a default branch.
     */
    private static final NameIndex attrKeys = new NameIndex("track", "time");

    @Override
    protected void readContent(XmlReader reader) {
        String tag = reader.getLocalName();
        readAttributes(reader);
        if (reader.isEmptyElement()) return;

        // after skip() the reader already stands on the next node, so read() is not called
        boolean addNewItem = false;

        while (addNewItem && !reader.isEof()
                || reader.read()) {
            addNewItem = false;

            if (reader.getNodeType() == 15
                    && StringUtil.areEqual(reader.getLocalName(), tag))
                break;

            if (reader.getNodeType() == 1) {
                String name = reader.getLocalName();

                // Only the default branch exists, so every child element is skipped.
                switch (attrKeys.indexOf(name)) {
                    default:
                        reader.skip();
                        addNewItem = true;
                        break;
                }
            }
        }
    }

    private void readAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            boolean parsed = true;

            // Namespace declarations are attributes in the reader but carry no data, so they are
            // passed over.
            if ("xmlns".equals(reader.getPrefix()))
                continue;

            int code = attrKeys.indexOf(reader.getName());
            switch (code) {
                default:
                    parsed = false;
                    break;

                case 0:
                    // track
                    track = XmlNumberConverter.parseByte(reader.getValue());
                    break;

                case 1:
                    // time, kept as an unsigned 32-bit value
                    time = 0xffffffffL &
                            XmlNumberConverter.parseUInt32(reader.getValue());
                    break;
            }

            // retry with the name resolved through its namespace
            if (!parsed) {
                // Reached only when the plain name did not match. The namespace-resolved name is
                // tried against the same keys.
                switch (attrKeys.indexOf(resolveName(reader))) {
                    default:
                        break;

                    case 0:
                        // track
                        track = XmlNumberConverter.parseByte(reader.getValue());
                        break;

                    case 1:
                        // time, kept as an unsigned 32-bit value
                        time = 0xffffffffL &
                                XmlNumberConverter.parseUInt32(reader.getValue());
                        break;
                }
            }
        }

        // Returns the reader from the last attribute to the element, which readContent needs
        // before it checks isEmptyElement.
        reader.moveToElement();
    }

    public AudioCDTrack(XmlReader reader) {
        readFrom(reader);
    }

    public AudioCDTrack() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        // With time at 0, writeXml leaves the time attribute out.
        time = 0L;
    }

    @Override
    protected void initDelegates() {
    }

    @Override
    protected void createChildren() {
    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver resolver, String name) {
        resolver.addRelationship(prefix, name, null);

        // Track is written on every call, even when it still holds its initial value.
        resolver.setAttributeValue("track", XmlNumberConverter.formatByte(track));
        // Tests only the low 32 bits, matching how readAttributes stores time.
        if ((time & 0xffffffffL) != 0L)
            resolver.setAttributeValue("time", XmlNumberConverter.formatUInt32(time));

        resolver.endElement();
    }

    public final byte getTrack() {
        return track;
    }

    public final void setTrack(byte value) {
        track = value;
    }

    public final long getTime() {
        return time;
    }

    public final void setTime(long value) {
        time = value;
    }

}
