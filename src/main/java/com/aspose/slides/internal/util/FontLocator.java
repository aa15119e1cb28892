/*
 * Resolves a font file name to an existing path, and also supplies platform flags and image DPI
 * fallbacks. findFontPath builds a list of candidate names, checks them in order against the file
 * system and returns the first that exists, or the name itself if none does.
 */
package com.aspose.slides.internal.util;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.fs.ImageTypes;
import com.aspose.slides.internal.io.FileStreamFactory;
import com.aspose.slides.internal.io.PathUtil;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.TypeUtil;

public class FontLocator {
	public static final boolean isMono = (PlatformInfo.getPlatform() == 0);
	public static final boolean isUnix = (PlatformInfo.getPlatform() == 1);
	public static final boolean isWindows = !isMono;
	public static final boolean isMonoRuntime = (TypeUtil.getType("Mono.Runtime") != null);

	public static float getHorizontalDpi(ImageTypes image) {
		float dpiX = image.getHorizontalResolution();
		// Resolutions below 0.01, such as an unset zero, fall back to 96.
		if (dpiX < 0.01) {
			dpiX = 96;
		}

		return dpiX;
	}

	public static float getVerticalDpi(ImageTypes image) {
		float dpiY = image.getVerticalResolution();
		if (dpiY < 0.01) {
			dpiY = 96;
		}
		return dpiY;
	}

	private static String[] getFontPathCandidates(String fontName) {
		String AbsolutePath = StringUtil.EMPTY;
		// The suffix is empty except on Unix, so elsewhere the loop below adds nothing and
		// fontName is the only candidate.
		if (isUnix) {
			AbsolutePath = StringUtil.concat(AbsolutePath, ".ubuntu");
		}

		List<String> candidates = new List<String>();

		String separatorStr = PathUtil.getExtension(fontName);
		// Each pass replaces the extension of fontName with the current suffix followed by the
		// original extension, then strips the last extension from the suffix; the unchanged name
		// is always added last.
		for (; AbsolutePath.length() > 0; AbsolutePath = PathUtil.removeExtension(AbsolutePath))
			candidates.addItem(PathUtil.changeExtension(fontName, StringUtil.append(AbsolutePath, separatorStr)));

		candidates.addItem(fontName);
		return (String[]) (candidates.toArray(new String[] {}));
	}

	public static String findFontPath(String fontName) {
		if (isUnix) {
			// Backslashes become forward slashes before any candidate is built, so the fallback
			// result carries them too.
			fontName = StringUtil.replace(fontName, '\\', '/');
		}

		for (String path : getFontPathCandidates(fontName)) {
			if (FileStreamFactory.exists(path)) {
				return path;
			}
		}

		return fontName;
	}
}
