/*
 * Declares comment-record identifier values as long constants and registers them with the Enum
 * base through a nested SimpleEnum. They are long because one value has the top bit of a 32-bit
 * word set.
 */
package com.aspose.imaging.fileformats.emf.emf.consts;

import com.aspose.imaging.system.Enum;

/**
 * Class EmfEmrComment enum contains the  data comment const
 */
public final class EmfEmrComment extends Enum {
    /**
     * 0x80000001 is 2147483649, which is above Integer.MAX_VALUE; keeping it as a long keeps it
     * positive rather than wrapping to a negative int.
     */
    public static final long EMR_COMMENT_WINDOWS_METAFILE = 0x80000001L;
    public static final long EMR_COMMENT_BEGINGROUP = 0x02;
    public static final long EMR_COMMENT_ENDGROUP = 0x03;
    /**
     * Fits in an int, but it is declared long so that all the values share one type for
     * registration.
     */
    public static final long EMR_COMMENT_MULTIFORMATS = 0x40000004;
    public static final long EMR_COMMENT_UNICODE_STRING = 0x40;
    public static final long EMR_COMMENT_UNICODE_END = 0x80;

    static {
        register(new EmrCommentConstants());
    }

    private EmfEmrComment() {

    }

    private static final class EmrCommentConstants extends Enum.SimpleEnum {
        EmrCommentConstants() {
            // Long.class matches the long constants; registering them as Integer would not match
            // the field type.
            super(EmfEmrComment.class, Long.class);
            addConstant("EMR_COMMENT_WINDOWS_METAFILE", EMR_COMMENT_WINDOWS_METAFILE);
            addConstant("EMR_COMMENT_BEGINGROUP", EMR_COMMENT_BEGINGROUP);
            addConstant("EMR_COMMENT_ENDGROUP", EMR_COMMENT_ENDGROUP);
            addConstant("EMR_COMMENT_MULTIFORMATS", EMR_COMMENT_MULTIFORMATS);
            addConstant("EMR_COMMENT_UNICODE_STRING", EMR_COMMENT_UNICODE_STRING);
            addConstant("EMR_COMMENT_UNICODE_END", EMR_COMMENT_UNICODE_END);
        }
    }
}
