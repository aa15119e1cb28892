/*
 * Holds a recolor state, a color count and a list of ColorChange entries. These come from the
 * "recolorstate" and "numcolors" attributes and from "recolorinfoentry" child elements.
 * readAttributes fills the two scalar fields, readContent parses each entry child into entries and
 * skips any other child, and writeXml emits the attributes followed by every entry. Entries can
 * also be added through the factory returned by getEntryFactory, whose create() adds a new empty
 * ColorChange and returns it for the caller to fill. setDefaults creates the list and sets the
 * default state, so it must run before reading or writing.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.ms.System.IDisposable;

import java.util.Iterator;

public class RecolorInfoElement extends ElementBase {
        /**
         * An index from RecolorStates; it is DEFAULT_STATE unless it is read or set.
         */
        private int recolorState;
        /**
         * An unsigned 32-bit count kept in a long. setDefaults does not touch it, so it starts at
         * 0.
         */
        private long numColors;

        private com.aspose.slides.Collections.Generic.List<ColorChange> entries;

        private static final com.aspose.slides.internal.support.NameIndex recolorKeys;

        static {
            // Index 0 names the child element, and indices 1 and 2 name the attributes; the switch
            // cases in readContent and readAttributes follow this order.
            recolorKeys = new com.aspose.slides.internal.support.NameIndex("recolorinfoentry", "recolorstate", "numcolors");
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
                        switch (recolorKeys.indexOf(reader.getLocalName())) {
                            case 0: {
                                {
                                    // Each entry child is parsed straight from the reader and
                                    // added to entries. writeXml later writes the entries in the
                                    // list's iteration order.
                                    ColorChange child = new ColorChange(reader);
                                    entries.addItem(child);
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
            while(reader.moveToNextAttribute()){
                if ("xmlns".equals(reader.getPrefix())){ //$NON-NLS-1$
                    continue;
                }

                boolean readed = true;
                // There is no case 0 here, so an attribute named "recolorinfoentry" falls to the
                // default in both switches and is ignored.
                switch(recolorKeys.indexOf(reader.getName())){
                    case 1: {
                        this.recolorState = RecolorStates.toIndex(reader.getValue());
                        break;
                    }
                    case 2: {
                        // The mask keeps the low 32 bits as an unsigned value. If the converter
                        // yields the int -1, numColors becomes 4294967295 rather than -1.
                        this.numColors = 0xffffffffL & com.aspose.slides.ms.System.Xml.XmlNumberConverter.toUInt32(reader.getValue());
                        break;
                    }
                    default:
                        readed = false;
                        break;
                }
                if(!readed){
                    switch(recolorKeys.indexOf(resolveName(reader))){
                        case 1: {
                            this.recolorState = RecolorStates.toIndex(reader.getValue());
                            break;
                        }
                        case 2: {
                            this.numColors = 0xffffffffL & com.aspose.slides.ms.System.Xml.XmlNumberConverter.toUInt32(reader.getValue());
                            break;
                        }
                        default:
                            break;
                    }
                }
            }
            reader.moveToElement();
        }

        @SuppressWarnings("unused")
        public RecolorInfoElement(com.aspose.slides.ms.System.Xml.XmlReader reader){
            readFrom(reader);
        }

        @SuppressWarnings("unused")
        public RecolorInfoElement() {
            initialize();
        }

        /**
         * Computed once, when the class is initialized, from the state named "f". writeXml
         * compares against it to decide whether to write "recolorstate".
         */
        public final static int DEFAULT_STATE = RecolorStates.toIndex("f"); //$NON-NLS-1$

        @Override
        protected void setDefaults() {
            this.recolorState = DEFAULT_STATE;
            this.entries = new com.aspose.slides.Collections.Generic.List<ColorChange>();
        }

        private ColorChange.ColorChangeFactory entryFactory;
        private ColorChange.ColorChangeHandler entryAppender;

        @Override
        protected void initDelegates() {
            this.entryFactory = new ColorChange.ColorChangeFactory() {
                @Override
                public String getDelegateId() {
                    return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.ppt_CT_RecolorInfoElementData.AddRecolorinfoentryInternal()"; //$NON-NLS-1$
                }

                @Override
                public ColorChange create() {
                    // Routes the delegate to addEntry, so entries created through it land in this
                    // element's list.
                    return addEntry();
                }
            };
            this.entryAppender = new ColorChange.ColorChangeHandler() {
                @Override
                public String getDelegateId() {
                    return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.ppt_CT_RecolorInfoElementData.AppendRecolorinfoentryInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.ppt_CT_RecolorInfoEntryElementData)"; //$NON-NLS-1$
                }
            };
        }

        @Override
        protected void createChildren() {
        }

        @Override
        @SuppressWarnings("unused")
        public void writeXml(String namespaceName, com.aspose.slides.internal.markup.RelationshipUriResolver uriResolver, String name) {
            uriResolver.addRelationship(namespaceName, name, null);
            // The state is left out when it equals the default, while numcolors is written every
            // time, including when it is 0.
            if (this.recolorState != DEFAULT_STATE) {
                uriResolver.setAttributeValue("recolorstate", RecolorStates.toName(this.recolorState)); //$NON-NLS-1$
            }
            uriResolver.setAttributeValue("numcolors", com.aspose.slides.ms.System.Xml.XmlNumberConverter.formatUInt32(this.numColors)); //$NON-NLS-1$

            Iterator iterator = entries.iterator();
            try {
                while (iterator.hasNext()) {
                    ((ColorChange) iterator.next()).writeXml("ppt", uriResolver, "recolorinfoentry"); //$NON-NLS-1$ //$NON-NLS-2$
                }
            } finally {
                // Disposes the iterator when it supports IDisposable, also when a child write
                // throws.
                if (com.aspose.slides.internal.support.TypeCheck.isInstanceOf(iterator, IDisposable.class)) {
                    ((IDisposable) iterator).dispose();
                }
            }
            uriResolver.closeElement();
        }

        @SuppressWarnings("unused")
        public final ColorChange.ColorChangeFactory getEntryFactory() {
            return entryFactory;
        }

        /**
         * Builds an entry with the no-argument constructor and adds it before returning it. The
         * caller therefore edits an entry that is already part of the output.
         */
        private ColorChange addEntry() {
            ColorChange ret = new ColorChange();
            this.entries.addItem(ret);
            return ret;
        }

        @SuppressWarnings("unused")
        public final int getRecolorState() {
            return recolorState;
        }

        @SuppressWarnings("unused")
        public final void setRecolorState(int value) {
            this.recolorState = value;
        }

        @SuppressWarnings("unused")
        public final void setNumColors(long value) {
            this.numColors = value;
        }

        /**
         * Returns the current entries as an array, in the list's order.
         */
        public final ColorChange[] getEntries() {
        return entries.toArray(new ColorChange[0]);
    }
    }
