package com.aspose.imaging.xmp.schemas.xmpmm;

import com.aspose.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.imaging.internal.enums.StringIndexMap;
import com.aspose.imaging.internal.conversion.Guid;
import com.aspose.imaging.internal.xmpmm.MediaManagementKeys;
import com.aspose.imaging.xmp.XmpPackage;
import com.aspose.imaging.xmp.types.complex.resourceref.ResourceRef;
import com.aspose.imaging.xmp.types.derived.XmpGuid;

import java.util.UUID;

/// <summary>
/// Represents XMP Media Management Package
/// </summary>
public final class XmpMediaManagementPackage extends XmpPackage {
    private static final StringIndexMap mediaKeys = new StringIndexMap("xmpMM:DerivedFrom", "", "",
            "xmpMM:OriginalDocumentID");

    public XmpMediaManagementPackage() {
        super("", "");
    }

    /**
     * Adds the value.
     *
     * @param key   The key.
     * @param value The value.
     */
    @Override
    public void addValue(String key, String value) {
        switch (mediaKeys.indexOf(key)) {
            case 0:
                throw new NotSupportedException("Use index operator to assign the value.");

            case 1:
                setDocumentId(value);
                break;
            case 2:
                setInstanceId(value);
                break;
            case 3:
                setOriginalDocumentId(value);
                break;
            default:
                super.addValue(key, value);
                break;
        }
    }

    /**
     * Sets the derived from.
     *
     * @param value The value.
     */
    public void setDerivedFrom(ResourceRef value) {
        setXmpTypeValue(MediaManagementKeys.DERIVED_FROM, value);
    }

    /**
     * Sets the identifier of document.
     *
     * @param value The guid.
     */
    public void setDocumentId(UUID value) {
        setDocumentGuid(Guid.fromUuid(value));
    }

    /**
     * Sets the unique identifier of document.
     *
     * @param value The guid.
     */
    public void setDocumentGuid(Guid value) {
        setXmpTypeValue(MediaManagementKeys.DOCUMENT_ID, new XmpGuid(value.toString()));
    }

    /**
     * Sets the document identifier.
     *
     * @param value The value.
     */
    public void setDocumentId(String value) {
        setXmpGuid(MediaManagementKeys.DOCUMENT_ID, value);
    }

    /**
     * Sets the identifier of document instance.
     *
     * @param value The guid.
     */
    public void setInstanceId(UUID value) {
        this.setInstanceGuid(Guid.fromUuid(value));
    }

    /**
     * Sets the unique identifier of document instance.
     *
     * @param value The guid.
     */
    public void setInstanceGuid(Guid value) {
        setXmpTypeValue(MediaManagementKeys.INSTANCE_ID, new XmpGuid(value.toString()));
    }

    /**
     * Sets the document instance identifier.
     *
     * @param value The value.
     */
    public void setInstanceId(String value) {
        setXmpGuid(MediaManagementKeys.INSTANCE_ID, value);
    }

    /**
     * Sets the identifier of original document.
     *
     * @param value The guid.
     */
    public void setOriginalDocumentId(UUID value) {
        setOriginalDocumentGuid(Guid.fromUuid(value));
    }

    /**
     * Sets the unique identifier of original document.
     *
     * @param value The guid.
     */
    public void setOriginalDocumentGuid(Guid value) {
        setXmpTypeValue(MediaManagementKeys.ORIGINAL_DOCUMENT_ID, new XmpGuid(value.toString()));
    }

    /**
     * Sets the original document identifier.
     *
     * @param value The value.
     */
    public void setOriginalDocumentId(String value) {
        setXmpGuid(MediaManagementKeys.ORIGINAL_DOCUMENT_ID, value);
    }
}
