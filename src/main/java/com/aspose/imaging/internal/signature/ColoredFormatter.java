/*
 * Extends the plain formatter with markup. Class names are wrapped in +* and *+ markers. Member
 * names are starred inside a color tag chosen by member kind: teal for constructors, olive for
 * fields and navy for methods.
 */
package com.aspose.imaging.internal.signature;

import com.aspose.imaging.internal.conversion.StringUtils2;

/**
 * Formatter that emits JIRA wiki markup with colored member names.
 */
public class ColoredFormatter extends PlainFormatter {

    @Override
	public String wrapName(String name) {
		return StringUtils2.format("+*{0}*+", new Object[]{name});
	}

    @Override
	public String decorateMember(String name, MemberKind memberKind) {
		String color = null;

		switch (memberKind) {
			case Ctor:
				color = "teal";
				break;
			case Field:
				color = "olive";
				break;
			case Method:
				color = "navy";
				break;
		}

		return StringUtils2.format("*{{color:{0}}}{1}{{color}}*", new Object[]{color, name});
	}

}
