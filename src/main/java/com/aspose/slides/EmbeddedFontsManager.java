/*
 * Answers which fallback families to try for a code point, and passes font creation and embedding
 * on to its font source set. User fallback rules are copied into a merged rule tree. That tree is
 * built lazily and dropped whenever the rule collection is replaced or reports a change.
 * getFallbackFontNames joins candidates from the merged and default trees, then reorders them
 * using two caches of earlier fallback results. The default tree, both caches and every merged
 * tree share the FontStore made in the constructor.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.internal.drawing.FontInfo;
import com.aspose.slides.ms.System.IDisposable;

import java.util.Iterator;

/**
 * Keeps the document-level font sources, the embedded fonts and the font
 * fallback rules.
 */
class EmbeddedFontsManager implements IDisposable {
	public EmbeddedFontsManager(LoadOptions loadOptions) {
		this.loadOptions = loadOptions;
		fontSourceSet = new FontSourceSet(loadOptions.getDocumentLevelFontSources());
		fontStore = new FontStore();
		defaultRuleTree = new FallbackRuleTree(fontStore);
		nameFallbackCache = new FontCache(fontStore);
		dataFallbackCache = new FontCache(fontStore);
	}

	private final LoadOptions loadOptions;
	private final FontSourceSet fontSourceSet;
	private final FontStore fontStore;
	private FontFallBackRulesCollection fallBackRules = null;
	private FallbackRuleTree defaultRuleTree = null;
	/**
	 * Built on demand from the user rules and set back to null whenever those rules change; null
	 * means a rebuild is pending.
	 */
	private FallbackRuleTree mergedRuleTree = null;
	private FontCache dataFallbackCache = null;
	private FontCache nameFallbackCache = null;

	public final FontSourceList getFontSources() {
		return fontSourceSet.getSources();
	}

	/**
	 * Creates an empty rule collection on first access and hooks its change listener, so this
	 * getter never returns null.
	 */
	public final IFontFallBackRulesCollection getFallBackRules() {
		if (fallBackRules == null) {
			replaceRules(new FontFallBackRulesCollection());
		}

		return fallBackRules;
	}

	/**
	 * Setting the same instance again does nothing. Any other value must be a
	 * FontFallBackRulesCollection or null, and null lets the next getter create an empty
	 * collection.
	 */
	public final void setFallBackRules(IFontFallBackRulesCollection value) {
		if (fallBackRules != value) {
			replaceRules((FontFallBackRulesCollection) value);
		}
	}

	private String currentFontName;

	final String getCurrentFontName() {
		return currentFontName;
	}

	final void setCurrentFontName(String value) {
		currentFontName = value;
	}

	private void replaceRules(FontFallBackRulesCollection value) {
		// The old collection is detached first so that its later edits no longer clear this
		// manager's merged tree.
		if (fallBackRules != null) {
			fallBackRules.setListener(null);
		}

		fallBackRules = value;
		clearMergedRuleTree();
		if (fallBackRules == null) {
			return;
		}

		// Every change to the new collection drops the merged tree, so the next lookup rebuilds it
		// from the current rules.
		fallBackRules.setListener(new FontFallBackRulesCollection.ChangeListener() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.FontsManagerInternal.UserFallBackDataWasChanged()";
			}

			@Override
			public void onChanged() {
				clearMergedRuleTree();
			}
		});
	}

	final void clearMergedRuleTree() {
		if (mergedRuleTree != null) {
			mergedRuleTree.clear();
			mergedRuleTree = null;
		}
	}

	public final void embedFont(byte[] trueTypeData, byte[] embeddedOpenTypeData, String fontName, byte charset,
								byte[] panose1, byte familyClass, int fontStyle,
								boolean compress)
	{
		EmbeddedFontData existing = getFontSources().findFont(fontName);
		// Only the same name with the same style is rejected; other styles of an already embedded
		// family may still be added.
		if (existing != null && existing.getTrueTypeDataMap().getKeys().containsItem(fontStyle)) {
			throw new ArgumentException(com.aspose.slides.ms.System.StringHelper.format(
					"Font {0} ({1}) already embedded", fontName,
					com.aspose.slides.ms.System.EnumHelper.getName(com.aspose.slides.internal.drawing.FontStyle.class,
							fontStyle)), "fontName");
		}

		// Cached fonts are invalidated before the new data is added, so later font lookups see it.
		fontSourceSet.invalidateFonts();
		// The mask reads familyClass as unsigned: (byte)0x85, which is -123, becomes 133.
		getFontSources().addFont(fontName, charset, panose1, familyClass & 0xFF, fontStyle, trueTypeData,
				embeddedOpenTypeData, compress, loadOptions);
	}

	public final boolean hasEmbeddedFonts() {
		return fontSourceSet.getSources().getCount() > 0;
	}

	final EmbeddedFontData getEmbeddedFont(String fontName) {
		if (!hasEmbeddedFonts()) {
			return null;
		}

		return getFontSources().findFont(fontName);
	}

	public final FontInfo getFontHandle(String familyName, float sizeInPoints, int style) {
		return fontSourceSet.getFont(familyName, sizeInPoints, style);
	}

	final FallbackRuleTree getMergedRuleTree() {
		if (mergedRuleTree == null) {
			rebuildMergedRuleTree();
		}

		return mergedRuleTree;
	}

	private void rebuildMergedRuleTree() {
		// A tree is created even when there are no user rules, so getMergedRuleTree never returns
		// null.
		mergedRuleTree = new FallbackRuleTree(fontStore);
		if (fallBackRules == null) {
			return;
		}

		Iterator iterator = fallBackRules.iterator();
		try {
			while (iterator.hasNext()) {
				FontFallBackRule userRuleImpl = (FontFallBackRule) (IFontFallBackRule) iterator.next();
				com.aspose.slides.ms.System.Debug.writeLine(com.aspose.slides.ms.System.StringHelper.concat(
						"... Rule: 0x",
						com.aspose.slides.ms.System.NumberFormatter.format(userRuleImpl.getRangeStartIndex(), "X2"),
						"-",
						com.aspose.slides.ms.System.NumberFormatter.format(userRuleImpl.getRangeEndIndex(), "X2")));
				// Each rule is copied, with its range and font list, into a new rule, so the tree
				// does not hold the user's rule objects.
				FontFallBackRule tempRule = new FontFallBackRule(userRuleImpl.getRangeStartIndex(),
						userRuleImpl.getRangeEndIndex());

				tempRule.getFallBackFontList().addRange(userRuleImpl.getFallBackFontList());
				mergedRuleTree.addRule(tempRule);
			}
		} finally {
			if (com.aspose.slides.internal.events2.TypeChecks.isAssignable(iterator, IDisposable.class)) {
				((IDisposable) iterator).dispose();
			}
		}
	}

	/**
	 * Candidates from the merged tree come first, then those from the default tree that are not
	 * already among them by reference. For example, merged [A, B] and default [B, C] give [A, B,
	 * C]. With no matching rule the result is an empty array.
	 */
	final String[] getFallbackFontNames(int codePoint, String sourceFontName, byte[] pdf) {
		FontDataSource pdfData = new FontDataSource(pdf);

		FontFamilyEntry[] mergedRuleCandidates = findRuleCandidates(codePoint, getMergedRuleTree());
		FontFamilyEntry[] userRuleCandidates = findRuleCandidates(codePoint, defaultRuleTree);

		int mergedCount = mergedRuleCandidates == null ? 0 : mergedRuleCandidates.length;
		int userCount = userRuleCandidates == null ? 0 : userRuleCandidates.length;

		List<FontFamilyEntry> result = new List<FontFamilyEntry>(mergedCount + userCount + 1);

		if (mergedRuleCandidates != null) {
			result.addRange(com.aspose.slides.ms.System.ArrayHelper.asEnumerable(mergedRuleCandidates));
		}

		if (userRuleCandidates != null) {
			if (mergedCount > 0) {
				for (FontFamilyEntry candidate : userRuleCandidates) {
					int i;
					for (i = 0; i < mergedCount; i++) {
						if (result.get_Item(i) == candidate) {
							break;
						}
					}

					if (i < mergedCount) {
						continue;
					}

					result.addItem(candidate);
				}
			} else {
				result.addRange(com.aspose.slides.ms.System.ArrayHelper.asEnumerable(userRuleCandidates));
			}
		}

		if (result != null && result.size() > 0) {
			orderFallbackFonts(result, sourceFontName, pdfData);
		}

		String[] fallbackFamilyNames = new String[result.size()];
		int idx = 0;
		Iterator iterator = result.iterator();
		try {
			while (iterator.hasNext()) {
				fallbackFamilyNames[idx++] = ((FontFamilyEntry) iterator.next()).getName();
			}
		} finally {
			if (com.aspose.slides.internal.events2.TypeChecks.isAssignable(iterator, IDisposable.class)) {
				((IDisposable) iterator).dispose();
			}
		}

		return fallbackFamilyNames;
	}

	private FontFamilyEntry[] findRuleCandidates(int charCode, FallbackRuleTree ruleTree) {
		// An empty tree, or a code point with no covering rule, yields null, which the caller
		// counts as zero candidates.
		if (ruleTree.getCount() < 1) {
			return null;
		}

		// The mask widens the int as unsigned, so -1 is looked up as 4294967295 rather than as a
		// negative value.
		FontFallBackRule rule = (FontFallBackRule) ruleTree.findRule(charCode & 0xffffffffL);

		if (rule == null) {
			return null;
		}

		return rule.getFallBackFontList().toArray(new FontFamilyEntry[0]);
	}

	/**
	 * Builds a preferred order from the name cache's fonts, followed by the data cache's fonts not
	 * already listed. Each preferred entry found in result is then moved to the front in that
	 * order. Entries not in the preferred list keep their relative order after them.
	 */
	private void orderFallbackFonts(List<FontFamilyEntry> result, String sourceFontName, FontDataSource pdf) {
		FontFallbackResult src = nameFallbackCache.findByName(sourceFontName);
		FontFallbackResult dst = resolveFallback(dataFallbackCache, sourceFontName, pdf);

		List<FontFamilyEntry> rearranged = null;
		if (src != null) {
			rearranged = new List<FontFamilyEntry>(src.getFonts());
		}

		if (dst != null) {
			if (rearranged != null) {
				int count = rearranged.size();
				if (count > 0) {
					Iterator iterator = dst.getFonts().iterator();
					try {
						while (iterator.hasNext()) {
							FontFamilyEntry item = (FontFamilyEntry) iterator.next();
							int i = 0;
							while (i < count) {
								if (item == rearranged.get_Item(i)) {
									break;
								}

								i++;
							}

							if (i < count) {
								continue;
							}

							rearranged.addItem(item);
						}
					} finally {
						if (com.aspose.slides.internal.events2.TypeChecks.isAssignable(iterator, IDisposable.class)) {
							((IDisposable) iterator).dispose();
						}
					}
				} else {
					rearranged.addRange(dst.getFonts());
				}
			} else {
				rearranged = new List<FontFamilyEntry>(dst.getFonts());
			}
		} else if (rearranged == null) {
			return;
		}

		if (rearranged.size() == 0) {
			return;
		}

		// committed counts the leading entries already placed. Example: result [A, B, C] with
		// preferred [C, X, A] moves C to the front, giving [C, A, B]; X is skipped, and A is left
		// in place.
		int committed = 0;
		Iterator iterator = rearranged.iterator();
		try {
			while (iterator.hasNext()) {
				FontFamilyEntry item = (FontFamilyEntry) iterator.next();
				for (int i = committed; i < result.size(); i++) {
					if (item == result.get_Item(i)) {
						if (i > committed) {
							result.removeAt(i);
							result.insertItem(committed, item);
						}

						committed++;
						break;
					}
				}
			}
		} finally {
			if (com.aspose.slides.internal.events2.TypeChecks.isAssignable(iterator, IDisposable.class)) {
				((IDisposable) iterator).dispose();
			}
		}
	}

	/**
	 * On a cache miss with no font data this returns null and leaves the cache untouched.
	 * Otherwise the store's fallback families for the source name become a new result, with the
	 * first family as its primary entry and the rest appended, and that result is cached.
	 */
	private FontFallbackResult resolveFallback(FontCache cache, String sourceFontName, FontDataSource pdf) {
		// try cache:
		FontFamilyEntry source = fontStore.getFamily(sourceFontName);
		FontFallbackResult cached = cache.find(source);
		if (cached != null) {
			return cached;
		}

		if (pdf.isEmpty()) {
			return null;
		}

		FontFallbackResult result = null;

		Iterator iterator = fontStore.findFallbackFamilies(pdf, sourceFontName).iterator();
		try {
			while (iterator.hasNext()) {
				FontFamilyEntry candidate = (FontFamilyEntry) iterator.next();
				if (result == null) {
					result = new FontFallbackResult(source, candidate);
				} else {
					result.addFont(candidate, false);
				}
			}
		} finally {
			if (com.aspose.slides.internal.events2.TypeChecks.isAssignable(iterator, IDisposable.class)) {
				((IDisposable) iterator).dispose();
			}
		}

		cache.add(result);
		return result;
	}

	/**
	 * Only the font source set is released.
	 */
	@Override
	public final void dispose() {
		fontSourceSet.dispose();
	}

	public final FontInstance createFontInstance(String familyName, byte unicodeRange, int fontSizeInPoints,
												 float pdfDpi, int fontStyle, boolean positiveChecksum) {
		return fontSourceSet.createFont(familyName, unicodeRange, fontSizeInPoints, pdfDpi, fontStyle,
				positiveChecksum);
	}

	public final void clearFontCache() {
		fontSourceSet.clearCache();
	}

	public final void flushFontCache() {
		fontSourceSet.flushCache();
	}
}
