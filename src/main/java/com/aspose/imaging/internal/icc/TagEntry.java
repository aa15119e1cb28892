/*
 * Pairs a copied directory record with its decoded tag, which stays null until IccProfile loads it
 * on request.
 */
package com.aspose.imaging.internal.icc;

import com.aspose.imaging.internal.icctags.IccTag;

class TagEntry
{
    private final TagRecord record = new TagRecord();
    private IccTag tagData;

    public TagEntry(TagRecord rec)
    {
        // Copying isolates the entry from the scratch record that readHeader reuses.
        rec.copyTo(this.record);
        this.tagData = null;
    }

    public TagRecord getRecord()
    {
        return record;
    }

    public IccTag getTagData()
    {
        return tagData;
    }

    public void setTagData(IccTag value)
    {
        this.tagData = value;
    }
}
