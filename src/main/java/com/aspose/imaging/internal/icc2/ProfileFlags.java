/*
 * Declares the two profile flags, values 1 and 2, as long constants and registers them as a
 * flagged enum. Because they are distinct bits, both can be set in one value.
 */
package com.aspose.imaging.internal.icc2;

import com.aspose.imaging.internal.conversion.TypeAttribute;
import com.aspose.imaging.system.Enum;

@TypeAttribute
final class ProfileFlags extends Enum{
	public static final long EmbeddedProfile = 1;
	public static final long UseWithEmbeddedDataOnly = 2;
	private ProfileFlags() {
	}
	static {
		Enum.register(new com.aspose.imaging.system.Enum.FlaggedEnum(ProfileFlags.class, Long.class) {
				{
					addConstant("EmbeddedProfile", 1L);
					addConstant("UseWithEmbeddedDataOnly", 2L);
				}
			});
	}
}
