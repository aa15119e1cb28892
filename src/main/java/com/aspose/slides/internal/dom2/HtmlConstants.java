/*
 * Gathers shared constants for HTML processing in static fields: the platform default text
 * encoding, an en-US culture format, the names of form-associated elements, and a set of tag names
 * interned through InternedName when the class is first initialized.
 */
package com.aspose.slides.internal.dom2;

import com.aspose.slides.internal.globalization.DefaultFormat;
import com.aspose.slides.internal.textencoding.Encoding;

public class HtmlConstants {
	public static final Encoding DEFAULT_CONTEXT = Encoding.getDefault();
	public static final DefaultFormat EN_US_CULTURE = new DefaultFormat("en-US");

	public static class FormTags {
		public static class FormControlTags {
			/**
			 * FORM_ELEMENTS is the wider list: every FORM_CONTROLS entry appears here too, plus
			 * button, fieldset, label, object and img.
			 */
			public static final String[] FORM_ELEMENTS = { "button", "fieldset", "input", "keygen", "label", "object",
					"output", "select", "textarea", "img" };
			public static final String[] FORM_CONTROLS = { "input", "keygen", "output", "select", "textarea" };
		}
	}

	public static class SpecialTags {
		/**
		 * Each name is interned once, at class initialization, so every use of these fields shares
		 * the same InternedName objects.
		 */
		public static final InternedName HTML = InternedName.intern("html");
		public static final InternedName SCRIPT = InternedName.intern("script");
		public static final InternedName OPTION = InternedName.intern("option");
		public static final InternedName OPTGROUP = InternedName.intern("optgroup");
		public static final InternedName BODY = InternedName.intern("body");
		public static final InternedName FRAMESET = InternedName.intern("frameset");
		public static final InternedName NOFRAMES = InternedName.intern("noframes");
		public static final InternedName FONT = InternedName.intern("font");
		public static final InternedName TEMPLATE = InternedName.intern("template");
		public static final InternedName TABLE = InternedName.intern("table");
		public static final InternedName FORM = InternedName.intern("form");
	}

}
