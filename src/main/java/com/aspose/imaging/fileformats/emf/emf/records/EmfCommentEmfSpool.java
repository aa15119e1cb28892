package com.aspose.imaging.fileformats.emf.emf.records;

import com.aspose.imaging.fileformats.emf.emfspool.records.EmfSpoolFontDefinitionRecordType;

/**
 * Comment record that carries EMF spool data.
 */
public final class EmfCommentEmfSpool extends EmfCommentRecordType {

    public EmfCommentEmfSpool(EmfRecord record) {
        super(record);
    }

    public EmfCommentEmfSpool() {
        // 70 is passed to EmfRecord as the record type of a new comment record.
        super(70);
        // Sets the defaults for a newly built record: the spool comment identifier and a
        // font-definition sub-record.
        setCommentIdentifier(EmfCommentRecordType.CommentIdentifierEnum.EMR_COMMENT_EMFSPOOL);
        setEmfSpoolRecordIdentifier(EmfSpoolRecordIdentifierEnum.EmfSpoolFontDefinition);
    }


    public final static class EmfSpoolRecordIdentifierEnum extends com.aspose.imaging.system.Enum {
        public final static int EmfSpoolFontDefinition = 0x544F4E46;

        static {
            register(new SpoolRecordIdentifierRegistry());
        }

        private EmfSpoolRecordIdentifierEnum() {
        }

        private static final class SpoolRecordIdentifierRegistry extends SimpleEnum {
            SpoolRecordIdentifierRegistry() {
                super(EmfSpoolRecordIdentifierEnum.class, Integer.class);
                addConstant("EmfSpoolFontDefinition", EmfSpoolFontDefinition);
            }
        }
    }

    /**
     * This subclass stores the identifier itself; the base accessors throw.
     */
    private int commentIdentifier;

    /**
     * Gets A comment identification number
     * This value depends on the type of comment record:
     * <p>
     * EMR_COMMENT_EMFSPOOL ID     Value               Description           comment field.Emfspool.ID
     * ID_EMFSPOOL_FONT            0x544F4E46          A record specifying font properties. comment field.Emfspool.record.
     */
    @Override
    public int getCommentIdentifier() {
        return commentIdentifier;
    }

    /**
     * Sets       A comment identification number
     * This value depends on the type of comment record:
     * <p>
     * EMR_COMMENT_EMFSPOOL ID     Value               Description           comment field.Emfspool.ID
     * ID_EMFSPOOL_FONT            0x544F4E46          A record specifying font properties. comment field.Emfspool.record.
     */
    @Override
    public void setCommentIdentifier(int value) {
        commentIdentifier = value;
    }


    private int emfSpoolRecordIdentifier;

    public int getEmfSpoolRecordIdentifier() {
        return emfSpoolRecordIdentifier;
    }

    public void setEmfSpoolRecordIdentifier(int value) {
        emfSpoolRecordIdentifier = value;
    }


    private EmfSpoolFontDefinitionRecordType[] emfSpoolRecords;


    public EmfSpoolFontDefinitionRecordType[] getEmfSpoolRecords() {
        return emfSpoolRecords;
    }

    public void setEmfSpoolRecords(EmfSpoolFontDefinitionRecordType[] value) {
        emfSpoolRecords = value;
    }
}
