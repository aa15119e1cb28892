/*
 * Describes one DICOM attribute tag as a group number, an element number, a value representation
 * and a description. It can also pack the tag into one int and order tags by group and then
 * element.
 */
package com.aspose.imaging.internal.dicom2;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.conversion.IntegerHelper;

public class DicomTag implements Comparable
{
    public final int group;
    public final int element;
    public final ValueRepresentation vr;
    public final String description;

    public DicomTag(int group, int element, ValueRepresentation vr, String description)
    {
        this.group = group;
        this.element = element;
        this.vr = vr;
        this.description = description;
    }

    public final int toPackedInt()
    {
        // Each half is masked to 16 bits, so group 0x0028 with element 0x0010 packs to 0x00280010,
        // and a negative int cannot spill into the other half.
        return ((group & 0xffff) << 16) | (element & 0xffff);
    }

    public final int compareWith(DicomTag other)
    {
        if (other == null)
        {
            throw new ArgumentNullException("other");
        }
        // Groups are compared first, so (0x0008,0xFFFF) sorts before (0x0010,0x0000).
        return group == other.group ? IntegerHelper.compare(element, other.element) : IntegerHelper.compare(group, other.group);
    }

    @Override
    public int compareTo(Object o) {
        // A non-DicomTag argument fails the cast, and null reaches compareWith and throws
        // ArgumentNullException.
        return compareWith((DicomTag) o);
    }
}
