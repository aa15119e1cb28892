/*
 * Holds one metafile version code and registers it by name with the Enum registry when the class
 * is initialized.
 */
package com.aspose.imaging.fileformats.emf.emf.consts;

import com.aspose.imaging.system.Enum;

/**
 * Common metafile versions
 */
public final class EmfMetafileVersion extends Enum {
	/**
	 * 0x10000 is 65536, which is 1 in the upper 16 bits and 0 in the lower 16 bits.
	 */
	public static final int META_FORMAT_ENHANCED = 0x10000;

	private EmfMetafileVersion() {
	}

	private static final class MetafileVersionConstantsRegistration extends com.aspose.imaging.system.Enum.SimpleEnum {

		MetafileVersionConstantsRegistration() {
			super(EmfMetafileVersion.class, Integer.class);
			addConstant("META_FORMAT_ENHANCED", META_FORMAT_ENHANCED);
		}
	}

	static {
		Enum.register(new MetafileVersionConstantsRegistration());
	}
}
