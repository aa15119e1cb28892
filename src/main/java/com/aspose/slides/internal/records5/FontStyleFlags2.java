/*
 * Registers named bit-mask constants for font style flags with EnumBase, backed by Integer, when
 * the class loads. The private constructor prevents instances, so the constants exist only through
 * the registered definition.
 */
package com.aspose.slides.internal.records5;

import com.aspose.slides.ms.System.EnumBase;
import com.aspose.slides.ms.System.EnumBase.EnumDefinition;

	public final class FontStyleFlags2 extends EnumBase {
	    static {
	        EnumBase.register(new EnumDefinition(FontStyleFlags2.class, Integer.class) {
	            {
	                addConstant("None", 0L);
	                addConstant("ABold", 1L);
	                addConstant("BItalic", 2L);
	                addConstant("CUnderline", 4L);
	                addConstant("DUnused1", 8L);
	                addConstant("EShadow", 16L);
	                addConstant("FFehint", 32L);
	                addConstant("GUnused2", 64L);
	                addConstant("HKumi", 128L);
	                addConstant("IUnused3", 256L);
	                addConstant("JEmboss", 512L);
	                // 15360 is 0x3C00, a four-bit field covering bits 10–13. LUnused4 (0xC000)
	                // covers bits 14–15.
	                addConstant("KfHasStyle", 15360L);
	                addConstant("LUnused4", 49152L);
	                addConstant("MTypeface", 65536L);
	                addConstant("NSize", 131072L);
	                addConstant("OColor", 262144L);
	                addConstant("PPosition", 524288L);
	                addConstant("QPp10Ext", 1048576L);
	                addConstant("ROldEATypeface", 2097152L);
	                addConstant("SAnsiTypeface", 4194304L);
	                addConstant("TSymbolTypeface", 8388608L);
	                addConstant("UNewEaTypeface", 16777216L);
	                addConstant("VCsTypeface", 33554432L);
	                addConstant("Wpp11Ext", 67108864L);
	                // 32439 is 0x7EB7. It combines ABold, BItalic, CUnderline, EShadow, FFehint,
	                // HKumi, JEmboss, all of KfHasStyle and bit 14.
	                addConstant("cFontStyleFlags", 32439L);
	                // 15695543 is 0xEF7EB7. That is cFontStyleFlags plus bits 16–19 (MTypeface
	                // through PPosition) and bits 21–23 (ROldEATypeface, SAnsiTypeface and
	                // TSymbolTypeface). It leaves out QPp10Ext, UNewEaTypeface, VCsTypeface and
	                // Wpp11Ext.
	                addConstant("cTextCFException", 15695543L);
	            }
	        });
	    }

	    private FontStyleFlags2() {
	    }
	}
