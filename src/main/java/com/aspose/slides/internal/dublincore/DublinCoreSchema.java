/*
 * Routes string assignments for the schema bound to prefix "dc" and its namespace URI. A non-empty
 * key is looked up in a two-entry index: the contributor key is stored as a one-item array node,
 * the date key goes through the alt-property setter, and every other key falls through to the base
 * schema.
 */
package com.aspose.slides.internal.dublincore;

import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.xmp.XmpArray2;
import com.aspose.slides.internal.xmp.XmpSchema;
import com.aspose.slides.ms.System.StringUtil;

public final class DublinCoreSchema extends XmpSchema {
    private static final NameIndex specialKeys = new NameIndex(new String[] { "dc:contributor", "dc:date" });

    public DublinCoreSchema() {
        super("dc", "http://purl.org/dc/elements/1.1/");
    }

    @Override
    public void setStringProperty(String key, String stringValue) {
        if (StringUtil.isNullOrEmpty(key))
            throw new ArgumentNullException("key", "DublinCore property could not be null");

        // Unlike the sibling schemas, this lookup does not lowercase the key first.
        switch (specialKeys.indexOf(key)) {
        case 0:
            setNodeProperty(key, new XmpArray2(0, new String[] { stringValue }));
            break;
        case 1:
            setAltProperty(key, stringValue);
            break;
        default:
            super.setStringProperty(key, stringValue);
            break;
        }
    }
}
