/*
 * Finds font records by family name. The constructor indexes FontInfo objects read from
 * CharMapEntry items into a ClassMap, keyed by info key and sometimes by name. loadFont builds a
 * FontPackage for each requested name on its first use, scanning every indexed info, and caches it
 * under cacheLock. getFont falls back to fixed substitute families or a FontFamily2 lookup when
 * the direct load fails. getDefaultFont and getAnyFont provide last-resort choices.
 */
package com.aspose.slides.internal.fonts2;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.internal.format.MapFactory;
import com.aspose.slides.internal.format.NameMatcher;
import com.aspose.slides.internal.fs.FontFamily2;
import com.aspose.slides.internal.text.StringAccumulator;
import com.aspose.slides.internal.runtime.NameIndex;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.internal.util.ClassMap;
import com.aspose.slides.internal.util.EmptyChecks;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;

import java.util.Iterator;

public class FontResolver {
	/**
	 * Guards packageCache only; fontClasses is filled in the constructor and read without locking.
	 */
	private final Object cacheLock = new Object();
	private final ClassMap<FontInfo> fontClasses;
	private final Dictionary<String, FontPackage> packageCache = MapFactory.createDictionary();
	private static final List<String> weightKeywords = new List<String>();
	private static final NameIndex substituteFamilies;

	static {
		weightKeywords.addItem("light");
		weightKeywords.addItem("extralight");
		weightKeywords.addItem("bold");
		// The position of each name picks a case in getFont's switch, so reordering this list
		// changes the substitutes.
		substituteFamilies = new NameIndex("Helvetica Neue", "Helvetica", "Khmer", "Lao", "Meiryo", "Segoe",
				"Humnst777CnBT,Bold");
	}

	public FontResolver(CharMapEntry[] entries) {
		this.fontClasses = indexFonts(entries);
	}

	/**
	 * An entry that throws a RuntimeException is skipped. A new info replaces one already stored
	 * under its key only if the stored one is derived. When the key already existed and the names
	 * differ, the new info is also stored under its own name, unless that name is taken.
	 */
	private static ClassMap<FontInfo> indexFonts(CharMapEntry[] entries) {
		ClassMap<FontInfo> map = new ClassMap<FontInfo>(false);
		ElementBase inst = new ElementBase();

		for (CharMapEntry item : entries) {
			try {
				FontInfo[] infos = inst.readFontInfos(item);

				if (infos != null) {
					for (FontInfo info : infos) {
						boolean putNewOne = true;
						FontInfo[] outt = new FontInfo[1];
						if (map.tryGetValue(info.getKey(), outt)) {
							if (!outt[0].isDerived()) {
								putNewOne = false;
							}
						}
						FontInfo old = outt[0];
						if (putNewOne) {
							map.set_Item(info.getKey(), info);
						}
						if ((old != null) && !StringUtil.equalStrings(old.getName(), info.getName())) {
							if (!map.containsKey(info.getName())) {
								map.set_Item(info.getName(), info);
							}
						}
					}
				}
			} catch (RuntimeException ignored) {
			}
		}
		return map;
	}

	public final FontRecord getFont(String family, int style, boolean nameOnly) {
		FontRecord font = loadFont(family, style, nameOnly);

		if (font == null) {
			String fam;

			// Positions 0 and 1 both map to Arial. Any other result, including a name not in the
			// list, goes to FontFamily2 resolution.
			switch (substituteFamilies.indexOf(family)) {
			case 0:
			case 1:
				fam = "Arial";
				break;
			case 2:
				fam = "Khmer UI";
				break;
			case 3:
				fam = "Lao UI";
				break;
			case 4:
				fam = "Meiryo UI";
				break;
			case 5:
				fam = "Segoe UI";
				break;
			case 6:
				fam = "Calibri";
				break;
			default:
				String[] output0 = new String[1];
				tryResolveFamily(family, output0);
				fam = output0[0];
				break;
			}

			// When resolution fails, fam is null, nothing more is tried, and null is returned.
			if (EmptyChecks.isNotEmpty(fam)) {
				font = loadFont(fam, style, true);
			}
		}

		return font;
	}

	/**
	 * A name FontFamily2 rejects is retried once with its weight words removed. If no word was
	 * removed, the original exception is rethrown, and the outer catch turns it into false with a
	 * null output.
	 */
	private static boolean tryResolveFamily(String family, String[] outt) {
		String fam;
		try {
			FontFamily2 ff;
			try {
				ff = new FontFamily2(family);
			} catch (ArgumentException argEx) {
				String[] output0 = new String[1];
				boolean hasKeywords = tryStripWeightWords(family, output0);
				fam = output0[0];
				if (!hasKeywords)
					throw argEx;
				ff = new FontFamily2(fam);
			}
			outt[0] = ff.getName();
			return true;
		} catch (RuntimeException ignored) {
			outt[0] = null;
			return false;
		}
	}

	public final FontRecord getDefaultFont(int style) {
		// Times New Roman is tried first, then the platform default family.
		FontRecord font = loadFont("Times New Roman", style, false);
		if (font == null) {
			font = loadFont(getDefaultFamily(), style, false);
		}
		return font;
	}

	/**
	 * Walks the indexed infos in map order with style 0 and returns the first record that loads,
	 * or null if none does.
	 */
	public final FontRecord getAnyFont() {
		Iterator<FontInfo> iterator = fontClasses.getValues().iterator();

		try {
			FontRecord font;
			FontInfo info;
			do {
				if (!iterator.hasNext())
					return null;
				info = iterator.next();

				font = loadFont(info.getName(), 0, false);
			} while (font == null);
			return font;
		} finally {
			if (TypeChecks.isInstance(iterator, IDisposable.class))
				((IDisposable) iterator).dispose();
		}
	}

	/**
	 * Packages are cached under the exact name string. A package that comes back with no records
	 * is still cached. A build that throws returns null and caches nothing, so a later call tries
	 * again.
	 */
	public final FontRecord loadFont(String name, int style, boolean any) {
		FontPackage package_;
		boolean wantLight;
		synchronized (cacheLock) {
			FontPackage[] outo = new FontPackage[1];
			{
				boolean makeEntry = !packageCache.tryGetValue(name, outo);

				package_ = outo[0];
				if (makeEntry) {
					try {
						package_ = buildPackage(name);
						packageCache.set_Item(name, package_);
					} catch (RuntimeException ignored) {
						return null;
					}
				}
			}

			// wantLight is true only for style 3 when any is false.
			wantLight = (style == 3) && !any;
		}
		// Selection runs outside the lock, on the cached package.
		return package_.select(style, wantLight);
	}

	public final FontFile[] getFontInfos() {
		FontFile[] packages = new FontFile[fontClasses.size()];

		for (int i = 0; i < fontClasses.getValues().size(); i++) {
			FontInfo fi = fontClasses.getValues().get_Item(i);
			// fontFile is null for infos without details.
			packages[i] = new FontFile(fi.getName(), (fi.getDetails() != null) ? fi.getDetails().fontFile : null);
		}

		return packages;
	}

	public final void clearCache() {
		synchronized (cacheLock) {
			// The next loadFont for any name rebuilds its package from the index.
			packageCache.clear();
		}

	}

	private FontPackage buildPackage(String name) {
		FontPackage package_ = new FontPackage(name);

		Iterator<FontInfo> iterator = fontClasses.getValues().iterator();

		try {
			while (iterator.hasNext()) {
				FontInfo item = iterator.next();
				// Matches the requested name against both the info's name and its key; each match
				// reads a new record from the info's path.
				if (NameMatcher.matches(name, item.getName()) || NameMatcher.matches(name, item.getKey())) {
					FontRecord fnt = new ElementBase().createRecord(item.getPath(), item.getKey());
					// Only records reporting the requested name as a feature join the package.
					if (fnt.hasFeature(name)) {
						package_.add(fnt);
					}
				}
			}
		} finally {
			if (TypeChecks.isInstance(iterator, IDisposable.class))
				((IDisposable) iterator).dispose();
		}

		return package_;
	}

	/**
	 * Splits on single spaces, drops words whose normalized form is a weight keyword, and rejoins
	 * the rest with spaces before trimming. The output holds the remainder even when nothing was
	 * dropped; the return value says whether anything was.
	 */
	private static boolean tryStripWeightWords(String family, String[] outt) {

		boolean stripped = false;
		outt[0] = null;
		StringAccumulator accumulator = new StringAccumulator(family.length());
		String[] words = StringUtil.split(family, ' ');
		for (int i = 0; i < words.length; i++) {
			String item = words[i];

			String intermed = StringUtil.normalize(item);
			if (weightKeywords.containsItem(intermed)) {
				stripped = true;
			} else {
				accumulator.append(item).append(' ');
			}
		}
		outt[0] = accumulator.toString();
		outt[0] = StringUtil.trim(outt[0]);

		return stripped;
	}

	public static String getDefaultFamily() {
		FontFamily2 family = FontFamily2.getDefault();
		return family.getName();
	}
}
