/*
 * Supplies a fixed set of named ARGB colours, each built by a call to ArgbColor.fromArgb with a
 * 32-bit constant whose top byte, 0xff, makes it fully opaque. The methods share no state. Several
 * methods return the same constant, so callers that compare colours can get equal results from
 * methods with different names. Changing the constant in one method leaves the others unchanged.
 */
package com.aspose.slides.internal.util;

import com.aspose.slides.internal.fs.ArgbColor;

public class ColorPalette2 {
	public static ArgbColor black() {
		return ArgbColor.fromArgb(0xffb4b4b4);
	}

	public static ArgbColor darkGray() {
		return ArgbColor.fromArgb(0xff99b4d1);
	}

	/**
	 * This value is the same as the one returned by surfaceText, desktop, tooltipText, menuText
	 * and windowText, but each method holds its own copy of the constant.
	 */
	public static ArgbColor opaqueBlack() {
		return ArgbColor.fromArgb(0xff000000);
	}

	public static ArgbColor gray() {
		return ArgbColor.fromArgb(0xffababab);
	}

	/**
	 * This value is the same as the one returned by surface and menu.
	 */
	public static ArgbColor lightGray() {
		return ArgbColor.fromArgb(0xfff0eff0);
	}

	/**
	 * This value is the same as the one returned by surfaceLightest, selectionText and window.
	 */
	public static ArgbColor white() {
		return ArgbColor.fromArgb(0xffffffff);
	}

	/**
	 * This value is the same as the one returned by surfaceDark.
	 */
	public static ArgbColor shadow() {
		return ArgbColor.fromArgb(0xffa0a0a0);
	}

	public static ArgbColor surface() {
		return ArgbColor.fromArgb(0xfff0eff0);
	}

	public static ArgbColor surfaceDark() {
		return ArgbColor.fromArgb(0xffa0a0a0);
	}

	public static ArgbColor surfaceDarker() {
		return ArgbColor.fromArgb(0xff696969);
	}

	public static ArgbColor surfaceLight() {
		return ArgbColor.fromArgb(0xffe3e3e3);
	}

	public static ArgbColor surfaceLightest() {
		return ArgbColor.fromArgb(0xffffffff);
	}

	public static ArgbColor surfaceText() {
		return ArgbColor.fromArgb(0xff000000);
	}

	public static ArgbColor desktop() {
		return ArgbColor.fromArgb(0xff000000);
	}

	public static ArgbColor disabledText() {
		return ArgbColor.fromArgb(0xff6d6c6d);
	}

	public static ArgbColor selection() {
		return ArgbColor.fromArgb(0xff3399ff);
	}

	public static ArgbColor selectionText() {
		return ArgbColor.fromArgb(0xffffffff);
	}

	public static ArgbColor hoverLink() {
		return ArgbColor.fromArgb(0xff0066cc);
	}

	public static ArgbColor inactiveFrame() {
		return ArgbColor.fromArgb(0xfff4f7fc);
	}

	public static ArgbColor inactiveTitle() {
		return ArgbColor.fromArgb(0xffbfcddb);
	}

	public static ArgbColor inactiveTitleText() {
		return ArgbColor.fromArgb(0xff434e54);
	}

	public static ArgbColor tooltip() {
		return ArgbColor.fromArgb(0xffffffe1);
	}

	public static ArgbColor tooltipText() {
		return ArgbColor.fromArgb(0xff000000);
	}

	public static ArgbColor menu() {
		return ArgbColor.fromArgb(0xfff0eff0);
	}

	public static ArgbColor menuText() {
		return ArgbColor.fromArgb(0xff000000);
	}

	public static ArgbColor scrollBar() {
		return ArgbColor.fromArgb(0xffc8c8c8);
	}

	public static ArgbColor window() {
		return ArgbColor.fromArgb(0xffffffff);
	}

	public static ArgbColor windowFrame() {
		return ArgbColor.fromArgb(0xff646464);
	}

	public static ArgbColor windowText() {
		return ArgbColor.fromArgb(0xff000000);
	}

}
