/*
 * Handles string assignments for the "xmp" basic schema; a second constructor lets callers bind
 * the same routing to another prefix and namespace URI. A lowercased key chooses the storage
 * shape: the three date keys use alt properties, the identifier becomes a one-item array node, and
 * the rating becomes a bag. setDate stores a date object under XmpKeys.DATE.
 */
package com.aspose.slides.internal.xmpbasic;

import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.xmp.XmpArray2;
import com.aspose.slides.internal.xmptypes.XmpDate2;
import com.aspose.slides.ms.System.DoubleHolder;
import com.aspose.slides.ms.System.StringUtil;

public class XmpBasicSchema extends com.aspose.slides.internal.xmp.XmpSchema {
    private static final NameIndex keys = new NameIndex(new String[] { "xmp:createdate", "xmp:metadatadate",
            "xmp:modifydate", "xmp:identifier", "xmp:rating" });

    public XmpBasicSchema() {
        super("xmp", "http://ns.adobe.com/xap/1.0/");
    }

    public XmpBasicSchema(String prefix, String namespaceUri) {
        super(prefix, namespaceUri);
    }

    @Override
    public void setStringProperty(String key, String stringValue) {
        if (StringUtil.isNullOrEmpty(key))
            throw new ArgumentNullException("key", "Metadata key is not provided");

        // For example, "xmp:ModifyDate" lowers to "xmp:modifydate", which is index 2, so it is
        // stored through setAltProperty under the original key.
        switch (keys.indexOf(StringUtil.toLowerCulture(key))) {
        case 0:
        case 1:
        case 2:
            setAltProperty(key, stringValue);
            break;
        case 3:
            // The identifier array starts empty and receives the single value through addItem
            // before it is stored as a node.
            XmpArray2 list = new XmpArray2(0);
            list.addItem(stringValue);
            setNodeProperty(key, list);
            break;
        case 4:
            setBagProperty(key, stringValue);
            break;
        default:
            super.setStringProperty(key, stringValue);
            break;
        }
    }

    public void setDate(DoubleHolder value) {
        // XmpDate2's holder constructor fixes its pattern to "yyyy-MM-dd", so the stored date
        // serializes using that format.
        setObjectProperty(XmpKeys.DATE, new XmpDate2(value.copy()));
    }

}
