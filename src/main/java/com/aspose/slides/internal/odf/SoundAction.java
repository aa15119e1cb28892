/*
 * Models a sound action made of a loop flag and one embedded sound. The flag comes from the loop
 * attribute, and the sound comes from a snd child element parsed into a BlipEmbed; other children
 * are skipped. writeXml opens the element, writes loop only when it is true, then writes the sound
 * as a p:snd child before closing.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class SoundAction extends ElementBase {
    private boolean loop;
    /**
     * Replaced by the parsed snd child when one is present; createChildren supplies a blank
     * BlipEmbed.
     */
    private BlipEmbed sound;

    private static final NameIndex attrNames;

    static {
        // Index 0 names the snd child element and index 1 the loop attribute; the one table serves
        // both lookups.
        attrNames = new NameIndex("snd", "loop");
    }

    @Override
    protected void readContent(XmlReader reader) {
        final String parentNode = reader.getLocalName();
        readAttributes(reader);

        if (reader.isEmptyElement()) {
            return;
        }

        boolean needRead = false;
        // after skip() the reader already stands on the next node, so read() is not called
        while ((needRead && !reader.isEof() || reader.read())
                && (reader.getNodeType() != 15 || !StringUtil.sameOrEqual(reader.getLocalName(), parentNode))) {
            needRead = false;

            if (reader.getNodeType() == 1) {
                switch (attrNames.indexOf(reader.getLocalName())) {
                    case 0:
                        // The child parses itself from the reader, and needRead stays false, so
                        // the loop calls read() next. A second snd child would replace the first.
                        BlipEmbed snd = new BlipEmbed(reader);
                        sound = snd;
                        break;
                    default:
                        reader.skip();
                        needRead = true;
                        break;
                }
            }
        }
    }

    private void readAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            if ("xmlns".equals(reader.getPrefix())) {
                continue;
            }

            boolean match = true;
            switch (attrNames.indexOf(reader.getName())) {
                // Only the loop attribute is read here; an attribute named snd is ignored.
                case 1:
                    this.loop = XmlNumberConverter.toBoolean(reader.getValue());
                    break;
                default:
                    match = false;
                    break;
            }

            if (!match) {
                String qName = this.resolveName(reader);
                switch (attrNames.indexOf(qName)) {
                    case 1:
                        this.loop = XmlNumberConverter.toBoolean(reader.getValue());
                        break;
                }
            }
        }

        reader.moveToElement();
    }

    public SoundAction(XmlReader reader) {
        readFrom(reader);
    }

    @Override
    protected void setDefaults() {
        loop = false;
    }

    public SoundAction() {
        initialize();
    }

    @Override
    protected void initDelegates() {
    }

    @Override
    protected void createChildren() {
        sound = new BlipEmbed();
    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver resolver, String uri) {
        resolver.addRelationship(prefix, uri, null);
        // A false loop is left out of the output, so only "1" is ever written.
        if (loop) {
            resolver.setAttributeValue("loop", loop ? "1" : "0");
        }

        // Written unconditionally, so sound must be non-null by now, as set by createChildren or
        // by a parsed snd child.
        sound.writeXml("p", resolver, "snd");

        resolver.endElement();
    }

    public final boolean isLoop() {
        return loop;
    }

    public final void setLoop(boolean value) {
        loop = value;
    }

    public final BlipEmbed getSound() {
        return sound;
    }

}
