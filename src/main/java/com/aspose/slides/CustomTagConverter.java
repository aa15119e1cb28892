package com.aspose.slides;

import com.aspose.slides.Collections.Generic.KeyValuePair;
import com.aspose.slides.ms.System.IDisposable;

import java.util.Iterator;

/// <summary>
/// Reads/writes custom tags.
/// </summary>
class CustomTagConverter {
    /// <summary>
    /// Reads custom tags.
    /// </summary>
    /// <param name="tags">Collection that stores tags.</param>
    /// <param name="container">Container with tags.</param>
    static void readTags(ITagCollection tags, com.aspose.slides.internal.records5.RecordContainer2 container) {
        if (container == null) {
            return;
        }

        for (com.aspose.slides.internal.records5.ContentRecord rec : container.getContentChildren()) {
            String key = "";
            String value = "";

            if (rec.getKeyRecord() != null && rec.getValueRecord() != null) {
                key = rec.getKeyRecord().getText();
                value = com.aspose.slides.ms.System.StringUtil.isValid(rec.getValueRecord().getText())
                    ? rec.getValueRecord().getText()
                    : com.aspose.slides.internal.regex.Regex.replace(rec.getValueRecord().getText(), "[\\u0000-\\u0008\\u000B\\u000C\\u000E-\\u001F]", "");
            }

            if (key.length() > 0) {
                tags.add(com.aspose.slides.ms.System.StringUtil.normalizeKey(key), value);
            }
        }
    }

    /// <summary>
    /// Writes custom tags.
    /// </summary>
    /// <param name="tags">Collection that stores tags.</param>
    /// <param name="container">Container to output tags.</param>
    static void writeTags(ITagCollection tags, com.aspose.slides.internal.records5.RecordContainer2 container) {
        if (tags == null) {
            return;
        }

        Iterator item = tags.iterator();
        try {
            while (item.hasNext()) {
                KeyValuePair pair = (KeyValuePair) item.next();
                com.aspose.slides.internal.records5.ContentRecord rec = new com.aspose.slides.internal.records5.ContentRecord();

                container.getRecords().addItem(rec);

                com.aspose.slides.internal.records5.StringRecord keyRec = new com.aspose.slides.internal.records5.StringRecord((String) pair.getKey(), (short)0);
                rec.getRecords().addItem(keyRec);

                com.aspose.slides.internal.records5.StringRecord valueRec = new com.aspose.slides.internal.records5.StringRecord((String) pair.getValue(), (short)1);
                rec.getRecords().addItem(valueRec);
            }
        }
        finally {
            if (com.aspose.slides.internal.runtime.TypeChecks.isInstance(item, IDisposable.class)) {
                ((IDisposable)item).dispose();
            }
        }
    }
}
