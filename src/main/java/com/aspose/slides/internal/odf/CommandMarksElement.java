/*
 * Pairs two marker children: "docMk", parsed into a CommandElement, and "sldMk", parsed into a
 * SlideRefElement. It writes them back in that order under the fixed "pc" prefix and namespace.
 * createChildren supplies empty defaults for both fields, readContent replaces either one when the
 * matching child appears, and any other child is skipped. writeXml dereferences both fields, so
 * each must have been set, by createChildren or by parsing, before it is called.
 */
package com.aspose.slides.internal.odf;

public class CommandMarksElement extends ElementBase {
    private CommandElement docMark;
    private SlideRefElement sldMark;

    private static final com.aspose.slides.internal.support.NameIndex markKeys;

    static {
        markKeys = new com.aspose.slides.internal.support.NameIndex("docMk", "sldMk");
    }

    @Override
    protected void readContent(
        com.aspose.slides.ms.System.Xml.XmlReader reader) {
        String rootName = reader.getLocalName();
        readAttributes(reader);
        if (!reader.isEmptyElement()) {
            boolean mustRead = false;
            while (mustRead && !reader.isEof() || reader.read()) {
                mustRead = false;
                // node type 15 is an end element
                if (reader.getNodeType() == 15 &&
                            com.aspose.slides.ms.System.StringUtil.areEqual(reader.getLocalName(), rootName)) {
                    break;
                }

                // node type 1 is an element
                if (reader.getNodeType() == 1) {
                    switch (markKeys.indexOf(reader.getLocalName())) {
                        case 0: {
                            {
                                // A repeated "docMk" child replaces the earlier one, because the
                                // field holds only one object.
                                docMark = new CommandElement(reader);
                            }
                            break;
                        }
                        case 1: {
                            {
                                sldMark = new SlideRefElement(reader);
                            }
                            break;
                        }
                        default: {
                            reader.skip();
                            mustRead = true;
                            break;
                        }
                    }
                }
            }
        }
    }

    private void readAttributes(com.aspose.slides.ms.System.Xml.XmlReader reader){
    }

    @SuppressWarnings("unused")
    public CommandMarksElement(com.aspose.slides.ms.System.Xml.XmlReader reader){
        readFrom(reader);
    }

    @SuppressWarnings("unused")
    public CommandMarksElement() {
        initialize();
    }

    @Override
    protected void setDefaults() {
    }

    @Override
    protected void initDelegates() {
    }

    @Override
    protected void createChildren() {
        // Fresh empty children, so writeXml finds both marks even when none were parsed.
        this.docMark = new CommandElement();
        this.sldMark = new SlideRefElement();
    }

    public static abstract class MarksFactory extends com.aspose.slides.ms.System.ConversionBase {
        public abstract CommandMarksElement getOwner();

    }

    public static abstract class MarksAppender extends com.aspose.slides.ms.System.ConversionBase {
    }

    @Override
    @SuppressWarnings("unused")
    public void writeXml(String namespaceName, com.aspose.slides.internal.markup.RelationshipUriResolver uriResolver, String name) {
        uriResolver.addRelationship("pc", name, "http://schemas.microsoft.com/office/powerpoint/2013/main/command"); //$NON-NLS-1$ //$NON-NLS-2$
        // docMk is always written before sldMk, whatever order they were read in.
        this.docMark.writeXml("pc", uriResolver, "docMk");

        this.sldMark.writeXml("pc", uriResolver, "sldMk");
        uriResolver.closeElement();
    }

    /**
     * Returns the held object itself, so changes made through it, such as setSldId, appear in the
     * next writeXml.
     */
    public final SlideRefElement getSldMark() {
        return sldMark;
    }
}
