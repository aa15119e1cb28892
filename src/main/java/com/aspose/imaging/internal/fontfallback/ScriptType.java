/*
 * Scripts that get fallback fonts; declaration order matters, since each ordinal indexes a row of
 * FallbackFonts.getFontNames and getFonts, with the extra row after LATIN.
 */
package com.aspose.imaging.internal.fontfallback;

/**
 * Lists the scripts that are supported for fallback.
 */
public enum ScriptType
{
    CJK, ARABIC, THAI, HINDI, TAMIL, TELUGU, TIBET, MONGOL, ETHIOPIC, SYRIAC, THAANA, ARMENIAN, GEORGIAN, SUPERSCRIPT,
    SUBSCRIPT, LAO, KHMER, THAI_EXTRA, HIRAGANA, KATAKANA, YI_SYLLABLES, CHEROKEE, CANADIAN_ABORIGINAL, HANGUL_JAMO, FULLWIDTH,
    BENGALI, GUJARATI, KANNADA, MALAYALAM, ORIYA, SINHALA, HANGUL_SYLLABLES, HIGH_AND_LOW_SURROGATES, LATIN
}
