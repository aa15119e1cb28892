/*
 * An equality comparer for pictures that treats two pictures as equal when their image, link path
 * and image transform list all match. The hash is built from the same three values.
 */
package com.aspose.slides;

import com.aspose.slides.internal.markup.CommonUtils;
import com.aspose.slides.ms.System.ObjectHelper;
import com.aspose.slides.ms.System.StringUtil;

class ShapePictureComparer extends EqualityComparerBase<ISlidesPicture, ShapePictureComparer> {
	/**
	 * A single shared instance; the comparer keeps no state of its own.
	 */
	public static final ShapePictureComparer INSTANCE = new ShapePictureComparer();

	@Override
	protected boolean isEqual(ISlidesPicture first, ISlidesPicture second) {
		return ObjectHelper.areEqual(first.getImage(), second.getImage()) && StringUtil.areEqual(first.getLinkPathLong(), second.getLinkPathLong()) &&
				transformsEqual(first.getImageTransform(), second.getImageTransform());
	}

	@Override
	protected int hashOf(ISlidesPicture value) {
		int hashCode = -324743029;
		hashCode = (hashCode + getHashCode(value.getImage())) * 486187739;
		hashCode = (hashCode + getHashCode(value.getLinkPathLong())) * 486187739;
		hashCode = hashCode + transformsHash(value.getImageTransform());
		return hashCode;
	}

	private boolean transformsEqual(IImageTransformOperationCollection first, IImageTransformOperationCollection second) {
		if (first == null && second == null) {
			return true;
		}
		// This is reached only when at most one side is null, so it returns false exactly when one
		// side is null and the other is not.
		if (first == null | second == null) {
			return false;
		}

		if (first.size() != second.size()) {
			return false;
		}

		// Operations are compared pairwise by position, so the same operations in a different
		// order are unequal.
		for (int i = 0; i < first.size(); i++) {
			if (!CommonUtils.areEqual(first.get_Item(i), second.get_Item(i))) {
				return false;
			}
		}

		return true;
	}

	private int transformsHash(IImageTransformOperationCollection imageTransformOperationCollection) {
		if (imageTransformOperationCollection == null) {
			// A null list hashes to 0 while an empty list hashes to 17, which matches
			// transformsEqual treating null and empty as different.
			return 0;
		}
		int hashCode = 17;
		for (int i = 0; i < imageTransformOperationCollection.size(); i++) {
			// The position weighting makes the hash depend on operation order, as equality does.
			hashCode = hashCode * 486187739 + imageTransformOperationCollection.get_Item(i).hashCode();
		}
		return hashCode;
	}
}
