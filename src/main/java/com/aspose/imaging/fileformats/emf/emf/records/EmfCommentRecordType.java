/*
 * Provides the shared base for EMF comment records. It carries the comment data size and a table
 * of comment identifier constants. Records are built either by copying type and size from an
 * existing record or from a record type number alone.
 */
package com.aspose.imaging.fileformats.emf.emf.records;

import com.aspose.imaging.internal.Exceptions.NotImplementedException;

public abstract class EmfCommentRecordType extends EmfRecord {
    protected EmfCommentRecordType(EmfRecord source) {
        super(source);
    }

    protected EmfCommentRecordType(int recordType) {
        super(recordType);
    }
    

    private int dataSize;

    /**
     * Gets   The number of `comment field.Data` bytes in this record.
     */
    public int getDataSize() {
        return dataSize;
    }

    /**
     * Sets    The number of `comment field.Data` bytes in this record.
     */
    public void setDataSize(int value) {
        dataSize = value;
    }


    /**
     * Throws in this base class, so each subclass that stores an identifier must override both the
     * getter and the setter; otherwise calling either fails at run time.
     */
    public int getCommentIdentifier() {
        throw new NotImplementedException();
    }

    public void setCommentIdentifier(int value) {
        throw new NotImplementedException();
    }

    /**
     * Holds three int identifiers, each registered by name with the enum base class.
     */
    public final static class CommentIdentifierEnum extends com.aspose.imaging.system.Enum {
        public final static  int EMR_COMMENT_EMFSPOOL = 0x0;
        public final static int EMR_COMMENT_EMFPLUS = 0x2B464D45;
        public final static  int EMR_COMMENT_PUBLIC = 0x43494447;

        static {
            register(new CommentIdentifierRegistry());
        }

        private CommentIdentifierEnum() {
        }

        private static final class CommentIdentifierRegistry extends SimpleEnum {
            CommentIdentifierRegistry() {
                super(CommentIdentifierEnum.class, Integer.class);
                addConstant("EMR_COMMENT_EMFSPOOL", EMR_COMMENT_EMFSPOOL);
                addConstant("EMR_COMMENT_EMFPLUS", EMR_COMMENT_EMFPLUS);
                addConstant("EMR_COMMENT_PUBLIC", EMR_COMMENT_PUBLIC);
            }
        }
    }
}
