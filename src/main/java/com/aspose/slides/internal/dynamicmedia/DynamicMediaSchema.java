/*
 * Routes string assignments for the schema bound to prefix "xmpDM". After a null-or-empty check,
 * the audio sample rate key is stored as a bag, the "good" key is stored as a seq, and all other
 * keys go to the base schema's string setter.
 */
package com.aspose.slides.internal.dynamicmedia;

import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.xmp.XmpSchema;
import com.aspose.slides.ms.System.StringUtil;

public final class DynamicMediaSchema extends XmpSchema {
    private static final NameIndex specialKeys = new NameIndex(new String[] { "xmpdm:audiosamplerate", "xmpdm:good" });

    public DynamicMediaSchema() {
        super("xmpDM", "http://ns.adobe.com/xmp/1.0/DynamicMedia/");
    }

    @Override
    public void setStringProperty(String key, String stringValue) {
        if (StringUtil.isNullOrEmpty(key))
            throw new ArgumentNullException("key", "DynamicMedia property could not be null");

        // The lookup uses the lowercased key, which is why the index holds lowercase names, but
        // the setters still receive the caller's original spelling. For example,
        // "xmpDM:audioSampleRate" lowers to index 0 and is stored as a bag under
        // "xmpDM:audioSampleRate".
        switch (specialKeys.indexOf(StringUtil.toLowerCulture(key))) {
        case 0:
            setBagProperty(key, stringValue);
            break;
        case 1:
            setSeqProperty(key, stringValue);
            break;
        default:
            super.setStringProperty(key, stringValue);
            break;
        }
    }
}
