/*
 * Turns a path string into font faces by splitting it into file names and picking a parser from
 * each file's extension. OpenType and sfnt names go to FontParser, TrueType names to
 * TrueTypeCollectionReader, which can yield several faces, and PFB or PFA names to
 * Type1FontParser. Files with other extensions are skipped. Faces are gathered in a list and
 * returned as an array, and an empty split gives an empty array.
 */
package com.aspose.slides.internal.font;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.internal.io.PathSplitter;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.ms.System.StringExtensions;

/**
 Loads fonts from a file system path.
*/
public class PathFontLoader implements FontLoader {
	public PathFontLoader(String path) {
		this.path = path;
	}

	private String path;
	/**
	 Loads all the faces of all the font files found at the path.
	 
	 @return The font faces;
	*/

	@Override
	public final FaceRecord[] loadFaces() {
		try {
			String[] files = PathSplitter.split(path);
			if (files.length < 1) {
				return new FaceRecord[0];
			}

			ArrayList faces = (new ArrayList(files.length));
			for (int i = 0; i < files.length; i++) {
				try {
					String ext = StringExtensions.Empty;
					// The extension is the text after the last dot. For "a.ttf", pos is 1 and the
					// substring starts at 2 with length 5 - 1 - 1 = 3, giving "ttf"; a name that
					// ends in a dot keeps the empty extension.
					int pos = StringExtensions.lastIndexOf(files[i], '.');

					if (pos < files[i].length() - 1) {
						ext = StringExtensions.substring(files[i], pos + 1, (files[i].length() - pos) - 1);
					}

					// Comparisons ignore case, and a result of 0 means a match.
					if (StringExtensions.compare(ext, FontFormatNames.getOpenTypeExtensions(), true) != 0 && StringExtensions.compare(ext, FontFormatNames.getSfntExtensions(), true) != 0) {
						if (StringExtensions.compare(ext, FontFormatNames.getTrueTypeExtensions(), true) == 0) {
							TrueTypeCollectionReader file = (new TrueTypeCollectionReader(files[i]));
							for (FaceRecord f : file.getFaces()) {
								faces.addItem(f);
							}
						} else if (StringExtensions.compare(ext, Type1FormatNames.getPfbExtensions(), true) == 0 || StringExtensions.compare(ext, Type1FormatNames.getPfaExtensions(), true) == 0) {
							NamedStreamSource source = (new NamedStreamSource(files[i]));
							FaceRecord face = (new Type1FontParser().parse(source));
							if (face != null) {
								faces.addItem(face);
							}
						}
					} else {
						NamedStreamSource source = (new NamedStreamSource(files[i]));
						FaceRecord face = (new FontParser().parse(source));
						if (face != null) {
							faces.addItem(face);
						}
					}
				} catch (RuntimeException ex) {
					// a file that fails to load is skipped only at logger level 1
					if (FontLogger.getInstance().getLevel() != 1) {
						throw ex;
					}
				}

			}

			return TypeChecks.<FaceRecord[]>castArray(faces.toArray((TypeChecks.<FaceRecord>newArrayOf(FaceRecord.class))), FaceRecord[].class);
		} catch (FontParseException df) {
			throw df;
		} catch (RuntimeException ex) {
			throw (new FontParseException("Unexpected font parsing exception", ex));
		}

	}
}
