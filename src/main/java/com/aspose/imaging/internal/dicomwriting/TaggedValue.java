/*
 * Pairs a DICOM tag with a non-null value whose Java type matches the tag's VR, and this check is
 * made once, in the constructor. HeaderBuilder builds its element list from these pairs, and
 * DicomWriter reads them back through the getters. Both fields are final and are set only after
 * the check passes.
 */
package com.aspose.imaging.internal.dicomwriting;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.dicom2.DicomTag;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.reflection.TypeMapper;

public class TaggedValue {
	public TaggedValue(DicomTag tag, Object value) {
		if (tag == null)
			throw new ArgumentNullException("tag");
		if (value == null)
			throw new ArgumentNullException("value");
		// A value passes if the VR's value type equals either its runtime type or the type
		// TypeMapper maps its class to. Otherwise ArgumentException names the expected type.
		if ((tag.vr.valueType != (ObjectUtils.getType(value))) && tag.vr.valueType != ValueConverter.getTypeInfo(new TypeMapper().map(value.getClass()))) {
			throw new ArgumentException(StringUtils2.format("Expected {0}", new Object[] { tag.vr.valueType.getName() }), "value");
		}

		this.tag = tag;
		this.value = value;
	}

	private final DicomTag tag;

	public final DicomTag getTag() {
		return tag;
	}

	private final Object value;

	public final Object getValue() {
		return value;
	}
}
