/*
 * Record that carries two comment identifiers on top of a DataSizeRecord. The constructor takes
 * over the data size of the record it is built from. toString prints both identifiers as enum
 * names, and equals and hashCode add both identifiers to the inherited checks.
 */
package com.aspose.slides.internal.drawing3;

import com.aspose.slides.internal.recordenums.PublicCommentIdentifier;
import com.aspose.slides.ms.System.Enums;
import com.aspose.slides.ms.System.ObjectHelper;
import com.aspose.slides.ms.System.StringUtil;

/**
 * Comment record.
 */
public class CommentRecord extends DataSizeRecord {
    private long commentIdentifier;
    private long publicCommentIdentifier;

    /**
     * Creates a Comment Record which holds a comment
     *
     * @param copy the record whose data size is taken over
     */
    public CommentRecord(DataSizeRecord copy) {
        super(copy);

        // The data size is set explicitly from copy after the super constructor runs, so the new
        // record reports copy's data size whatever that constructor carried over.
        this.setDataSize(copy.getDataSize());
    }


    /**
     * Gets the Comment Identifier.
     */
    public final long getCommentIdentifier() {
        return commentIdentifier;
    }

    /**
     * Sets the Comment Identifier.
     */
    public final void setCommentIdentifier(long value) {
        commentIdentifier = value;
    }


    public final long getPublicCommentIdentifier() {
        return publicCommentIdentifier;
    }

    public final void setPublicCommentIdentifier(long value) {
        publicCommentIdentifier = value;
    }


    @Override
    public String toString() {
        // The two identifiers are looked up in different enum types, DataSizeRecord.CommentIds and
        // PublicCommentIdentifier, so a value stored in the wrong setter prints under the wrong
        // names.
        return StringUtil.format("{0}, CommentIdentifier: {1}, PublicCommentIdentifier: {2}", super.toString(), Enums.toEnumString(DataSizeRecord.CommentIds.class, this.getCommentIdentifier()), Enums.toEnumString(PublicCommentIdentifier.class, this.getPublicCommentIdentifier()));
    }


    protected final boolean equalsComment(CommentRecord other) {
        // The inherited part of the comparison comes from equalsRecord; the two identifiers are
        // then compared as full longs.
        return super.equalsRecord(other)
                && commentIdentifier == other.commentIdentifier
                && publicCommentIdentifier == other.publicCommentIdentifier;
    }

    @Override
    public boolean equals(Object obj) {
        if (ObjectHelper.referenceEquals(null, obj)) return false;
        if (ObjectHelper.referenceEquals(this, obj)) return true;
        // The exact runtime type must match, so a CommentRecord never equals a plain
        // DataSizeRecord or a subclass instance.
        if (ObjectHelper.getType(obj) != ObjectHelper.getType(this)) return false;
        return equalsComment((CommentRecord) obj);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Both identifiers are cast to int, so only their low 32 bits affect the hash.
        result = (result * 397) ^ ((int) commentIdentifier);
        result = (result * 397) ^ ((int) publicCommentIdentifier);
        return result;
    }
}
