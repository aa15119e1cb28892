/*
 * Container of type 2020, instance 5, holding a ColorAtom and SoundContainer children. The
 * no-argument constructor seeds one ColorAtom, while the int constructor leaves the children
 * empty. findByCode returns a clone of the first SoundContainer whose code page matches, and
 * getVisibleChildren collects every SoundContainer that is not hidden.
 */
package com.aspose.slides.internal.records5;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.events2.TypeChecks;

public class EnvironmentRecord2 extends EscherContainer {
	/**
	 * Type/value pairs handed to the base class through getChildTypes; 2021 is looked up as the
	 * ColorAtom and 2022 is the SoundContainer record type.
	 */
	private static final int[] childTags = new int[]{2021, Integer.MAX_VALUE, 2022, Integer.MAX_VALUE};

	public EnvironmentRecord2(int dummy) {
		getRecordHeader().setRecordType(2020);
		getRecordHeader().setInstance((short)5);
	}

	public EnvironmentRecord2() {
		getRecordHeader().setRecordType(2020);
		getRecordHeader().setInstance((short)5);
		getChildren().addItem(new ColorAtom());
	}

	public final ColorAtom getFirstChildAtom() {
		return (ColorAtom)findChild(2021);
	}

	// Returns a copy of the first sound whose code page matches.
	public final SoundContainer findByCode(int code) {
		for (int i = 0; i < getChildren().size(); ++i) {
			if (TypeChecks.isInstanceOf(getChildren().get_Item(i), SoundContainer.class)
				&& ((SoundContainer)getChildren().get_Item(i)).getCodePage() == code) {
				// The result of cloneRecord is returned, not the stored child itself.
				return (SoundContainer)((BaseRecord2)getChildren().get_Item(i)).cloneRecord();
			}
		}

		return null;
	}

	public final SoundContainer[] getVisibleChildren() {
		List list = new List();

		for (int i = 0; i < getChildren().size(); ++i) {
			SoundContainer child = TypeChecks.asType(getChildren().get_Item(i), SoundContainer.class);
			if (child != null && !child.isHidden()) {
				list.addItem(child);
			}
		}

		// When no visible sound is found the result is null, not an empty array, so callers must
		// check for null.
		return list.size() == 0 ? null : (SoundContainer[])list.toArray(new SoundContainer[0]);
	}

	@Override
	protected int[] getChildTypes() {
		return childTags;
	}
}
