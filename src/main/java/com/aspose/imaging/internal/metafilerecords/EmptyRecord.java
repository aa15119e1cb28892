/*
 * A ShortRecord variant that adds nothing except type code 298.
 */
package com.aspose.imaging.internal.metafilerecords;

import com.aspose.imaging.internal.records8.ShortRecord;

public final class EmptyRecord extends ShortRecord {
	@Override
	public int getType() {
		return 298;
	}
}
