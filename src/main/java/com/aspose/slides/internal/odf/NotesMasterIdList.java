package com.aspose.slides.internal.odf;

import com.aspose.slides.exceptions.Exception;
import com.aspose.slides.internal.common.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

/**
 * Holds at most one notes master entry, which is created on request through the getter delegate or
 * read from the stream.
 */
public class NotesMasterIdList extends ElementBase {
    /**
       Delegate that defines methods for getting
       {@link NotesMasterIdList} instance.
    */
    public static abstract class NotesMasterIdGetter extends ConversionBase {
        /**
           Creates {@link NotesMasterIdList} instance.
        
           @return {@link NotesMasterIdList} instance.
        */
        public abstract NotesMasterIdList get();
    }

    /**
       Delegate that defines methods for setting
       {@link NotesMasterIdList} instance content.
    */
    public static abstract class NotesMasterIdSetter extends ConversionBase {
    }

    private NotesMasterIdListEntry notesMasterId;
    private NotesMasterIdListEntry.ExtLstProvider notesMasterIdGetter;
    private NotesMasterIdListEntry.ExtLstSetter notesMasterIdSetter;
    /**
       Accept element data from the specified stream.
    
       @param reader The System.Xml.XmlReader.
    */
    @Override
    protected void readContent(XmlReader reader) {
        String _endName;
        boolean _endAccess;
        _endAccess = false;
        _endName = reader.getLocalName();
        readAttributes(reader);
        if (reader.isEmptyElement()) {
            return;
        }
        for (;;) {
            // The reader is not read again right after a skip, because skip already moved it to
            // the next node.
            if (!(_endAccess && !reader.isEof() || reader.read())) {
                break;
            }
            // Node type 15 is an end element.
            if (reader.getNodeType() == 15) {
                if (StringUtil.areEqual(reader.getLocalName(), _endName)) {
                    break;
                }
            }
            _endAccess = false;
            // Node type 1 is an element.
            if (reader.getNodeType() == 1) {
                switch (attributeTable.indexOf(reader.getLocalName())) {
                    case 0:
                        // Only one entry is kept; when several are read, the last one wins.
                        this.notesMasterId = new NotesMasterIdListEntry(reader)

                        ;
                        break;
                    default:
                        // Children other than notesMasterId are skipped whole.
                        reader.skip();
                        _endAccess = true;
                        break;
                }

            }

        }
    }

    /**
     * This element has no attributes to read.
     */
    private void readAttributes(XmlReader reader) {
    }

    /** A table mapping System.Xml.XmlReader names to attributes indices. */
    private final static NameIndex attributeTable;

    /**
       Initializes a new instance of the {@link NotesMasterIdList} class.
    
       @param reader The System.Xml.XmlReader.
    */
    public NotesMasterIdList(XmlReader reader) {
        readFrom(reader);
    }

    /** Initializes a new instance of the {@link NotesMasterIdList} class. */
    public NotesMasterIdList() {
        initialize();
    }

    /** Sets the object properties to their default values. */
    @Override
    protected void setDefaults() {
    }

    /** Initializes delegates if any. */
    @Override
    protected void initDelegates() {
        this.notesMasterIdGetter = new NotesMasterIdListEntry.ExtLstProvider() {
                @Override
                public String getDelegateId() {
                    return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_NotesMasterIdListElementData.AddNotesMasterIdInternal()"
                    ;
                }

                @Override
                public NotesMasterIdListEntry create() {
                    return createNotesMasterId();
                }
            };
        this.notesMasterIdSetter = new NotesMasterIdListEntry.ExtLstSetter() {
                @Override
                public String getDelegateId() {
                    return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_NotesMasterIdListElementData.SetNotesMasterIdInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_NotesMasterIdListEntryElementData)"
                    ;
                }
            };
    }

    /** Creates object children if any. */
    @Override
    protected void createChildren() {
    }

    /**
       Saves element data into the specified stream.
    
       @param prefix The stream prefix.
       @param resolver The stream URI resolver.
    */
    @Override
    public void writeXml(String prefix, RelationshipUriResolver resolver, String name) {
        resolver.addRelationship(prefix, name, null);
        // The child is written only when an entry exists, so an empty list produces just the
        // element itself.
        if (null != notesMasterId) {
            notesMasterId.writeXml("p", resolver, ("notesMasterId"));
        }
        resolver.writeEndElement();
    }

    public final NotesMasterIdListEntry.ExtLstProvider getNotesMasterIdGetter() {
        return notesMasterIdGetter;
    }

    private NotesMasterIdListEntry createNotesMasterId() {
        if (null != notesMasterId) {
            // At most one entry is allowed; adding a second throws.
            throw new Exception("Only one <notesMasterId> element can be added.");
        }

        this.notesMasterId = new NotesMasterIdListEntry();
        return this.notesMasterId;
    }

    public final NotesMasterIdListEntry getNotesMasterId() {
        return notesMasterId;
    }

    /** Initializes the attributeTable field. */
    static {
        attributeTable = new NameIndex("notesMasterId");
    }

}
