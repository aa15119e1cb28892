package com.aspose.imaging.internal.codecerrors;

import com.aspose.imaging.internal.Exceptions.Exception;

// codec offset exception
public class CodecOffsetException extends CodecBaseException {
    /**
     * Initializes a new instance of the CodecOffsetException class.
     *
     * @param message Message.
     */
    public CodecOffsetException(String message) {
        super(message);
    }

    /**
     * Initializes a new instance of the CodecOffsetException class.
     *
     * @param message Message.
     * @param innerException The inner exception.
     */
    public CodecOffsetException(String message, Exception innerException) {
        super(message, innerException);
    }

    /**
     * Initializes a new instance of the CodecOffsetException class.
     *
     * @param message Message.
     * @param innerException The inner exception.
     * @param startOffset Start offset.
     * @param endOffset End offset.
     */
    public CodecOffsetException(String message, Exception innerException, int startOffset, int endOffset) {
        super(message, innerException);
        setStartOffset(startOffset);
        setEndOffset(endOffset);
    }

    /**
     * Initializes a new instance of the CodecOffsetException class.
     *
     * @param message Message.
     * @param startOffset Start offset.
     * @param endOffset End offset.
     */
    public CodecOffsetException(String message, int startOffset, int endOffset) {
        super(message);
        setStartOffset(startOffset);
        setEndOffset(endOffset);
    }

    private int startOffset;

    public int getStartOffset() {
        return startOffset;
    }

    /**
     * The setter is private, so the offsets are fixed once the constructor returns.
     */
    private void setStartOffset(int value) {
        startOffset = value;
    }

    private int endOffset;

    public int getEndOffset() {
        return endOffset;
    }

    /**
     * The setter is private, so the offsets are fixed once the constructor returns.
     */
    private void setEndOffset(int value) {
        endOffset = value;
    }
}
