/*
 * Maps string assignments for the "xmpMM" schema onto a four-entry key index. The derived-from key
 * refuses string assignment. The document, instance and original-document ID keys are sent to
 * public typed setters that store under XmpMMKeys constants. Unknown keys are handled by the base
 * schema.
 */
package com.aspose.slides.internal.mediamanagement;

import com.aspose.slides.exceptions.NotSupportedException;
import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.xmp.XmpSchema;

public final class XmpMMSchema extends XmpSchema {
    private static final NameIndex keys = new NameIndex(new String[] { "xmpMM:DerivedFrom", "xmpMM:DocumentID",
            "xmpMM:InstanceID", "xmpMM:OriginalDocumentID" });

    public XmpMMSchema() {
        super("xmpMM", "http://ns.adobe.com/xap/1.0/mm/");
    }

    @Override
    public void setStringProperty(String key, String stringValue) {
        // There is no null-or-empty check and no lowercasing here, so the key reaches the index
        // exactly as the caller passed it.
        switch (keys.indexOf(key)) {
        case 0:
            // A derived-from value cannot be assigned as plain text; this always throws
            // NotSupportedException.
            throw new NotSupportedException("Use index operator to assign the value.");
        case 1:
            // The three ID cases ignore the caller's key string and store under the typed key
            // constant used by the matching setter.
            setDocumentId(stringValue);
            break;
        case 2:
            setInstanceId(stringValue);
            break;
        case 3:
            setOriginalDocumentId(stringValue);
            break;
        default:
            super.setStringProperty(key, stringValue);
            break;
        }
    }

    public final void setDocumentId(String value) {
        setTypedProperty(XmpMMKeys.DOCUMENT_ID, value);
    }

    public final void setInstanceId(String value) {
        setTypedProperty(XmpMMKeys.INSTANCE_ID, value);
    }

    public final void setOriginalDocumentId(String value) {
        setTypedProperty(XmpMMKeys.ORIGINAL_DOCUMENT_ID, value);
    }

}
