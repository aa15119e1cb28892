/*
 * Handles string assignments for the "xmpRights" schema. A non-empty key is lowercased and matched
 * against two names: the marked key is converted into an XmpBoolean2 object, and the usage-terms
 * key and all unmatched keys are stored through the base schema's string setter.
 */
package com.aspose.slides.internal.rights;

import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.xmp.XmpSchema;
import com.aspose.slides.internal.xmptypes.XmpBoolean2;
import com.aspose.slides.ms.System.StringUtil;

public final class XmpRightsSchema extends XmpSchema {
    private static final NameIndex keys = new NameIndex(new String[] { "xmprights:marked", "xmprights:usageterms" });

    public XmpRightsSchema() {
        super("xmpRights", "http://ns.adobe.com/xap/1.0/rights/");
    }

    @Override
    public void setStringProperty(String key, String stringValue) {
        if (StringUtil.isNullOrEmpty(key))
            throw new ArgumentNullException("key", "Key should be provided for " + "XMP Rights Management namespace");

        switch (keys.indexOf(StringUtil.toLowerCulture(key))) {
        case 0:
            // XmpBoolean2's string constructor throws ArgumentNullException on a null or empty
            // value and parses anything else with Booleans.parse.
            setObjectProperty(key, new XmpBoolean2(stringValue));
            break;
        case 1:
            // Usage terms take exactly the same path as the default branch.
            super.setStringProperty(key, stringValue);
            break;
        default:
            super.setStringProperty(key, stringValue);
            break;
        }
    }
}
