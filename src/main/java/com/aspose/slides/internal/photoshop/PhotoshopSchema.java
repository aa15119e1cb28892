/*
 * Handles string assignments for the "photoshop" schema. After a null-or-empty key check, the
 * lowercased key is matched against a two-entry index. The urgency entry is stored as a bag, the
 * second entry throws XmpStateException, and anything else goes to the base schema.
 */
package com.aspose.slides.internal.photoshop;

import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.exceptions.XmpStateException;
import com.aspose.slides.internal.xmp.XmpSchema;
import com.aspose.slides.ms.System.StringUtil;

public final class PhotoshopSchema extends XmpSchema {
    private static final NameIndex specialKeys = new NameIndex(new String[] { "photoshop:urgency",
            "photoshop:colorMode" });

    public PhotoshopSchema() {
        super("photoshop", "http://ns.adobe.com/photoshop/1.0/");
    }

    @Override
    public void setStringProperty(String key, String stringValue) {
        if (StringUtil.isNullOrEmpty(key))
            throw new ArgumentNullException("key", "Photoshop property could not be null");

        // Matching uses the lowercased key, while setBagProperty and the base setter receive the
        // key in its original case.
        switch (specialKeys.indexOf(StringUtil.toLowerCulture(key))) {
        case 0:
            setBagProperty(key, stringValue);
            break;
        case 1:
            // A match on the second index entry never stores anything; it always throws.
            throw new XmpStateException("Color mode should be recognized before");
        default:
            super.setStringProperty(key, stringValue);
            break;
        }
    }
}
