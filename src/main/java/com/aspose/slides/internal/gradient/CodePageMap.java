/*
 * Turns an encoding name into an Encoding object, ignoring letter case for every name the class
 * itself recognises. A static initializer fills one shared dictionary from upper-case alias names
 * to numeric code pages when the class is initialised, and getCodePageInfo is the only code that
 * reads it. A lookup upper-cases the name and first tests four fixed names that yield
 * AsciiEncoding instances built from two flags. It then tries the dictionary and builds the
 * encoding from the code page, and finally hands the name as the caller spelled it to the
 * name-based factory. Both factory paths get a fresh pair of replacement fallbacks on each call,
 * so the dictionary is the only state shared between calls.
 */
package com.aspose.slides.internal.gradient;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.internal.globalization.CultureInfo;
import com.aspose.slides.internal.gh.AsciiEncoding;
import com.aspose.slides.internal.gh.DecoderReplacementFallback;
import com.aspose.slides.internal.gh.EncoderReplacementFallback;
import com.aspose.slides.internal.gh.Encoding;
import com.aspose.slides.ms.System.StringExtensions;

/**
 * Holds no instance state; all work goes through the static dictionary and the static lookup
 * method.
 */
public class CodePageMap
{
    // Upper-case encoding names mapped to their code page numbers.
    private static final Dictionary<String, Integer> codePageByName = new Dictionary<String, Integer>();

    /**
     * Runs once when the class is initialised, so the table is complete before getCodePageInfo can
     * read it. Every key is written in upper case because lookups upper-case the caller's name
     * first, and a key containing lower-case letters would not match the upper-cased lookup
     * string. Many aliases share one code page; for example, seven names map to 37 and nine to
     * 932.
     */
    static
    {
        // Spellings of one code page differ only in prefixes and separators (CP037, IBM037,
        // CSIBM037), so each variant a caller may send needs its own entry; the lookup does no
        // normalisation beyond upper-casing.
        codePageByName.set_Item("CP037", 37);
        codePageByName.set_Item("CSIBM037", 37);
        codePageByName.set_Item("EBCDIC-CP-CA", 37);
        codePageByName.set_Item("EBCDIC-CP-NL", 37);
        codePageByName.set_Item("EBCDIC-CP-US", 37);
        codePageByName.set_Item("EBCDIC-CP-WT", 37);
        codePageByName.set_Item("IBM037", 37);
        codePageByName.set_Item("CP437", 437);
        codePageByName.set_Item("CSPC8CODEPAGE437", 437);
        codePageByName.set_Item("IBM437", 437);
        codePageByName.set_Item("CP500", 500);
        codePageByName.set_Item("CSIBM500", 500);
        codePageByName.set_Item("EBCDIC-CP-BE", 500);
        codePageByName.set_Item("EBCDIC-CP-CH", 500);
        codePageByName.set_Item("IBM500", 500);
        codePageByName.set_Item("ASMO-708", 708);
        codePageByName.set_Item("DOS-720", 720);
        codePageByName.set_Item("IBM737", 737);
        codePageByName.set_Item("IBM775", 775);
        codePageByName.set_Item("CP850", 850);
        codePageByName.set_Item("IBM850", 850);
        codePageByName.set_Item("CP852", 852);
        codePageByName.set_Item("IBM852", 852);
        codePageByName.set_Item("CP855", 855);
        codePageByName.set_Item("IBM855", 855);
        codePageByName.set_Item("CP857", 857);
        codePageByName.set_Item("IBM857", 857);
        // Zero-padded and unpadded forms are separate keys: CCSID00858, CP00858 and CP858 all
        // carry 858, because no padding is stripped at lookup.
        codePageByName.set_Item("CCSID00858", 858);
        codePageByName.set_Item("CP00858", 858);
        codePageByName.set_Item("CP858", 858);
        codePageByName.set_Item("IBM00858", 858);
        codePageByName.set_Item("PC-MULTILINGUAL-850+EURO", 858);
        codePageByName.set_Item("CP860", 860);
        codePageByName.set_Item("IBM860", 860);
        codePageByName.set_Item("CP861", 861);
        codePageByName.set_Item("IBM861", 861);
        codePageByName.set_Item("CP862", 862);
        codePageByName.set_Item("DOS-862", 862);
        codePageByName.set_Item("IBM862", 862);
        codePageByName.set_Item("CP863", 863);
        codePageByName.set_Item("IBM863", 863);
        codePageByName.set_Item("CP864", 864);
        codePageByName.set_Item("IBM864", 864);
        codePageByName.set_Item("CP865", 865);
        codePageByName.set_Item("IBM865", 865);
        codePageByName.set_Item("CP866", 866);
        codePageByName.set_Item("IBM866", 866);
        codePageByName.set_Item("CP869", 869);
        codePageByName.set_Item("IBM869", 869);
        codePageByName.set_Item("CP870", 870);
        codePageByName.set_Item("CSIBM870", 870);
        codePageByName.set_Item("EBCDIC-CP-ROECE", 870);
        codePageByName.set_Item("EBCDIC-CP-YU", 870);
        codePageByName.set_Item("IBM870", 870);
        // Names with quite different prefixes can converge: DOS-874, ISO-8859-11, MS874, TIS620,
        // TIS-620 and WINDOWS-874 all yield 874, so any of them resolves to the same code page.
        codePageByName.set_Item("DOS-874", 874);
        codePageByName.set_Item("ISO-8859-11", 874);
        codePageByName.set_Item("MS874", 874);
        codePageByName.set_Item("TIS620", 874);
        codePageByName.set_Item("TIS-620", 874);
        codePageByName.set_Item("WINDOWS-874", 874);
        codePageByName.set_Item("CP875", 875);
        // Nine aliases, including MS932, SJIS and the CS-prefixed forms, map to 932.
        codePageByName.set_Item("CSSHIFTJIS", 932);
        codePageByName.set_Item("CSWINDOWS31J", 932);
        codePageByName.set_Item("MS932", 932);
        codePageByName.set_Item("MS_KANJI", 932);
        // Hyphen and underscore are not interchangeable at lookup, so SHIFT-JIS and SHIFT_JIS are
        // both listed; the same holds for KS-C-5601 versus KS_C_5601 below.
        codePageByName.set_Item("SHIFT-JIS", 932);
        codePageByName.set_Item("SHIFT_JIS", 932);
        codePageByName.set_Item("SJIS", 932);
        codePageByName.set_Item("X-MS-CP932", 932);
        codePageByName.set_Item("X-SJIS", 932);
        // Generic words such as CHINESE, KOREAN, GREEK, HEBREW and ARABIC are plain keys too, so
        // passing one of them selects the single code page it is mapped to here; CHINESE gives
        // 936.
        codePageByName.set_Item("CHINESE", 936);
        codePageByName.set_Item("CN-GB", 936);
        codePageByName.set_Item("CSGB2312", 936);
        codePageByName.set_Item("CSGB231280", 936);
        codePageByName.set_Item("CSISO58GB231280", 936);
        codePageByName.set_Item("GB2312", 936);
        codePageByName.set_Item("GB2312-80", 936);
        codePageByName.set_Item("GB231280", 936);
        codePageByName.set_Item("GB_2312-80", 936);
        codePageByName.set_Item("GBK", 936);
        codePageByName.set_Item("ISO-IR-58", 936);
        codePageByName.set_Item("MS936", 936);
        codePageByName.set_Item("CSKSC56011987", 949);
        codePageByName.set_Item("ISO-IR-149", 949);
        codePageByName.set_Item("KOREAN", 949);
        codePageByName.set_Item("KS-C-5601", 949);
        codePageByName.set_Item("KS-C5601", 949);
        codePageByName.set_Item("KS_C_5601", 949);
        codePageByName.set_Item("KS_C_5601-1987", 949);
        codePageByName.set_Item("KS_C_5601-1989", 949);
        codePageByName.set_Item("KS_C_5601_1987", 949);
        codePageByName.set_Item("KSC5601", 949);
        codePageByName.set_Item("KSC_5601", 949);
        codePageByName.set_Item("MS949", 949);
        codePageByName.set_Item("BIG5", 950);
        codePageByName.set_Item("BIG5-HKSCS", 950);
        codePageByName.set_Item("CN-BIG5", 950);
        codePageByName.set_Item("CSBIG5", 950);
        codePageByName.set_Item("MS950", 950);
        codePageByName.set_Item("X-X-BIG5", 950);
        codePageByName.set_Item("CP1026", 1026);
        codePageByName.set_Item("CSIBM1026", 1026);
        codePageByName.set_Item("IBM1026", 1026);
        // Keys such as IBM01047 keep their leading zeros; IBM1047 is not a key, so that spelling
        // misses the table and goes on to the name-based lookup.
        codePageByName.set_Item("IBM01047", 1047);
        // From 1140 to 1149 each code page follows the same pattern of a CCSID0 name, a CP0 name,
        // an EBCDIC name ending in +EURO and an IBM0 name; 1142 and 1143 each carry one extra
        // EBCDIC name, giving five keys instead of four.
        codePageByName.set_Item("CCSID01140", 1140);
        codePageByName.set_Item("CP01140", 1140);
        codePageByName.set_Item("EBCDIC-US-37+EURO", 1140);
        codePageByName.set_Item("IBM01140", 1140);
        codePageByName.set_Item("CCSID01141", 1141);
        codePageByName.set_Item("CP01141", 1141);
        codePageByName.set_Item("EBCDIC-DE-273+EURO", 1141);
        codePageByName.set_Item("IBM01141", 1141);
        codePageByName.set_Item("CCSID01142", 1142);
        codePageByName.set_Item("CP01142", 1142);
        codePageByName.set_Item("EBCDIC-DK-277+EURO", 1142);
        codePageByName.set_Item("EBCDIC-NO-277+EURO", 1142);
        codePageByName.set_Item("IBM01142", 1142);
        codePageByName.set_Item("CCSID01143", 1143);
        codePageByName.set_Item("CP01143", 1143);
        codePageByName.set_Item("EBCDIC-FI-278+EURO", 1143);
        codePageByName.set_Item("EBCDIC-SE-278+EURO", 1143);
        codePageByName.set_Item("IBM01143", 1143);
        codePageByName.set_Item("CCSID01144", 1144);
        codePageByName.set_Item("CP01144", 1144);
        codePageByName.set_Item("EBCDIC-IT-280+EURO", 1144);
        codePageByName.set_Item("IBM01144", 1144);
        codePageByName.set_Item("CCSID01145", 1145);
        codePageByName.set_Item("CP01145", 1145);
        codePageByName.set_Item("EBCDIC-ES-284+EURO", 1145);
        codePageByName.set_Item("IBM01145", 1145);
        codePageByName.set_Item("CCSID01146", 1146);
        codePageByName.set_Item("CP01146", 1146);
        codePageByName.set_Item("EBCDIC-GB-285+EURO", 1146);
        codePageByName.set_Item("IBM01146", 1146);
        codePageByName.set_Item("CCSID01147", 1147);
        codePageByName.set_Item("CP01147", 1147);
        codePageByName.set_Item("EBCDIC-FR-297+EURO", 1147);
        codePageByName.set_Item("IBM01147", 1147);
        codePageByName.set_Item("CCSID01148", 1148);
        codePageByName.set_Item("CP01148", 1148);
        codePageByName.set_Item("EBCDIC-INTERNATIONAL-500+EURO", 1148);
        codePageByName.set_Item("IBM01148", 1148);
        codePageByName.set_Item("CCSID01149", 1149);
        codePageByName.set_Item("CP01149", 1149);
        codePageByName.set_Item("EBCDIC-IS-871+EURO", 1149);
        codePageByName.set_Item("IBM01149", 1149);
        // These UTF-16 names map to 1200 and the following group to 1201. UNICODELITTLEUNMARKED,
        // UNICODELITTLE, UNICODEBIGUNMARKED and UNICODEBIG are also tested by name in
        // getCodePageInfo before the dictionary, so for those four the branches there decide the
        // result and these entries are not read by that method.
        codePageByName.set_Item("ISO-10646-UCS-2", 1200);
        codePageByName.set_Item("UCS-2", 1200);
        codePageByName.set_Item("UNICODE", 1200);
        codePageByName.set_Item("UTF-16", 1200);
        codePageByName.set_Item("UTF-16LE", 1200);
        codePageByName.set_Item("UNICODELITTLEUNMARKED", 1200);
        codePageByName.set_Item("UNICODELITTLE", 1200);
        codePageByName.set_Item("UNICODEFFFE", 1201);
        codePageByName.set_Item("UTF-16BE", 1201);
        codePageByName.set_Item("UNICODEBIGUNMARKED", 1201);
        codePageByName.set_Item("UNICODEBIG", 1201);
        codePageByName.set_Item("CP1250", 1250);
        codePageByName.set_Item("WINDOWS-1250", 1250);
        codePageByName.set_Item("X-CP1250", 1250);
        codePageByName.set_Item("CP1251", 1251);
        codePageByName.set_Item("WINDOWS-1251", 1251);
        codePageByName.set_Item("X-CP1251", 1251);
        codePageByName.set_Item("CP1252", 1252);
        codePageByName.set_Item("WINDOWS-1252", 1252);
        codePageByName.set_Item("X-ANSI", 1252);
        codePageByName.set_Item("CP1253", 1253);
        codePageByName.set_Item("WINDOWS-1253", 1253);
        codePageByName.set_Item("CP1254", 1254);
        codePageByName.set_Item("WINDOWS-1254", 1254);
        codePageByName.set_Item("CP1255", 1255);
        codePageByName.set_Item("WINDOWS-1255", 1255);
        codePageByName.set_Item("CP1256", 1256);
        codePageByName.set_Item("WINDOWS-1256", 1256);
        codePageByName.set_Item("CP1257", 1257);
        codePageByName.set_Item("WINDOWS-1257", 1257);
        codePageByName.set_Item("CP1258", 1258);
        codePageByName.set_Item("WINDOWS-1258", 1258);
        codePageByName.set_Item("JOHAB", 1361);
        // Names with and without the X-MAC- prefix, such as MACGREEK and X-MAC-GREEK, share one
        // value (10006 here); some, such as X-MAC-JAPANESE, exist only in the prefixed form.
        codePageByName.set_Item("MACINTOSH", 10000);
        codePageByName.set_Item("MACROMAN", 10000);
        codePageByName.set_Item("X-MAC-JAPANESE", 10001);
        codePageByName.set_Item("X-MAC-CHINESETRAD", 10002);
        codePageByName.set_Item("X-MAC-KOREAN", 10003);
        codePageByName.set_Item("MACARABIC", 10004);
        codePageByName.set_Item("X-MAC-ARABIC", 10004);
        codePageByName.set_Item("MACHEBREW", 10005);
        codePageByName.set_Item("X-MAC-HEBREW", 10005);
        codePageByName.set_Item("MACGREEK", 10006);
        codePageByName.set_Item("X-MAC-GREEK", 10006);
        codePageByName.set_Item("MACCYRILLIC", 10007);
        codePageByName.set_Item("X-MAC-CYRILLIC", 10007);
        codePageByName.set_Item("X-MAC-CHINESESIMP", 10008);
        codePageByName.set_Item("MACROMANIA", 10010);
        codePageByName.set_Item("MACROMANIAN", 10010);
        codePageByName.set_Item("X-MAC-ROMANIAN", 10010);
        codePageByName.set_Item("MACUKRAINE", 10017);
        codePageByName.set_Item("MACUKRAINIAN", 10017);
        codePageByName.set_Item("X-MAC-UKRAINIAN", 10017);
        codePageByName.set_Item("MACTHAI", 10021);
        codePageByName.set_Item("X-MAC-THAI", 10021);
        codePageByName.set_Item("MACCENTRALEUROPE", 10029);
        codePageByName.set_Item("X-MAC-CE", 10029);
        codePageByName.set_Item("MACICELANDIC", 10079);
        codePageByName.set_Item("MACICELAND", 10079);
        codePageByName.set_Item("X-MAC-ICELANDIC", 10079);
        codePageByName.set_Item("MACTURKISH", 10081);
        codePageByName.set_Item("X-MAC-TURKISH", 10081);
        codePageByName.set_Item("MACCROATIAN", 10082);
        codePageByName.set_Item("X-MAC-CROATIAN", 10082);
        // Several X-CP keys embed their own value in the name; for example, X-CP20001 gives 20001
        // and X-CP21027 gives 21027.
        codePageByName.set_Item("X-CHINESE-CNS", 20000);
        codePageByName.set_Item("X-CP20001", 20001);
        codePageByName.set_Item("X-CHINESE-ETEN", 20002);
        codePageByName.set_Item("X-CP20003", 20003);
        codePageByName.set_Item("X-CP20004", 20004);
        codePageByName.set_Item("X-CP20005", 20005);
        codePageByName.set_Item("IRV", 20105);
        codePageByName.set_Item("X-IA5", 20105);
        codePageByName.set_Item("DIN_66003", 20106);
        codePageByName.set_Item("GERMAN", 20106);
        codePageByName.set_Item("X-IA5-GERMAN", 20106);
        codePageByName.set_Item("SEN_850200_B", 20107);
        codePageByName.set_Item("SWEDISH", 20107);
        codePageByName.set_Item("X-IA5-SWEDISH", 20107);
        codePageByName.set_Item("NORWEGIAN", 20108);
        codePageByName.set_Item("NS_4551-1", 20108);
        codePageByName.set_Item("X-IA5-NORWEGIAN", 20108);
        // Eleven names, from ANSI_X3.4-1968 to the short US, map to 20127; a caller passing us or
        // Us reaches the same entry after upper-casing.
        codePageByName.set_Item("ANSI_X3.4-1968", 20127);
        codePageByName.set_Item("ANSI_X3.4-1986", 20127);
        codePageByName.set_Item("ASCII", 20127);
        codePageByName.set_Item("CP367", 20127);
        codePageByName.set_Item("CSASCII", 20127);
        codePageByName.set_Item("IBM367", 20127);
        codePageByName.set_Item("ISO-IR-6", 20127);
        codePageByName.set_Item("ISO646-US", 20127);
        codePageByName.set_Item("ISO_646.IRV:1991", 20127);
        codePageByName.set_Item("US", 20127);
        codePageByName.set_Item("US-ASCII", 20127);
        codePageByName.set_Item("X-CP20261", 20261);
        codePageByName.set_Item("X-CP20269", 20269);
        codePageByName.set_Item("CP273", 20273);
        codePageByName.set_Item("CSIBM273", 20273);
        codePageByName.set_Item("IBM273", 20273);
        codePageByName.set_Item("CSIBM277", 20277);
        codePageByName.set_Item("EBCDIC-CP-DK", 20277);
        codePageByName.set_Item("EBCDIC-CP-NO", 20277);
        codePageByName.set_Item("IBM277", 20277);
        codePageByName.set_Item("CP278", 20278);
        codePageByName.set_Item("CSIBM278", 20278);
        codePageByName.set_Item("EBCDIC-CP-FI", 20278);
        codePageByName.set_Item("EBCDIC-CP-SE", 20278);
        codePageByName.set_Item("IBM278", 20278);
        codePageByName.set_Item("CP280", 20280);
        codePageByName.set_Item("CSIBM280", 20280);
        codePageByName.set_Item("EBCDIC-CP-IT", 20280);
        codePageByName.set_Item("IBM280", 20280);
        codePageByName.set_Item("CP284", 20284);
        codePageByName.set_Item("CSIBM284", 20284);
        codePageByName.set_Item("EBCDIC-CP-ES", 20284);
        codePageByName.set_Item("IBM284", 20284);
        codePageByName.set_Item("CP285", 20285);
        codePageByName.set_Item("CSIBM285", 20285);
        codePageByName.set_Item("EBCDIC-CP-GB", 20285);
        codePageByName.set_Item("IBM285", 20285);
        codePageByName.set_Item("CP290", 20290);
        codePageByName.set_Item("CSIBM290", 20290);
        codePageByName.set_Item("EBCDIC-JP-KANA", 20290);
        codePageByName.set_Item("IBM290", 20290);
        codePageByName.set_Item("CP297", 20297);
        codePageByName.set_Item("CSIBM297", 20297);
        codePageByName.set_Item("EBCDIC-CP-FR", 20297);
        codePageByName.set_Item("IBM297", 20297);
        codePageByName.set_Item("CP420", 20420);
        codePageByName.set_Item("CSIBM420", 20420);
        codePageByName.set_Item("EBCDIC-CP-AR1", 20420);
        codePageByName.set_Item("IBM420", 20420);
        codePageByName.set_Item("CP423", 20423);
        codePageByName.set_Item("CSIBM423", 20423);
        codePageByName.set_Item("EBCDIC-CP-GR", 20423);
        codePageByName.set_Item("IBM423", 20423);
        codePageByName.set_Item("CP424", 20424);
        codePageByName.set_Item("CSIBM424", 20424);
        codePageByName.set_Item("EBCDIC-CP-HE", 20424);
        codePageByName.set_Item("IBM424", 20424);
        codePageByName.set_Item("X-EBCDIC-KOREANEXTENDED", 20833);
        codePageByName.set_Item("CSIBMTHAI", 20838);
        codePageByName.set_Item("IBM-THAI", 20838);
        codePageByName.set_Item("CSKOI8R", 20866);
        codePageByName.set_Item("KOI", 20866);
        codePageByName.set_Item("KOI8", 20866);
        codePageByName.set_Item("KOI8-R", 20866);
        codePageByName.set_Item("KOI8R", 20866);
        codePageByName.set_Item("CP871", 20871);
        codePageByName.set_Item("CSIBM871", 20871);
        codePageByName.set_Item("EBCDIC-CP-IS", 20871);
        codePageByName.set_Item("IBM871", 20871);
        codePageByName.set_Item("CP880", 20880);
        codePageByName.set_Item("CSIBM880", 20880);
        codePageByName.set_Item("EBCDIC-CYRILLIC", 20880);
        codePageByName.set_Item("IBM880", 20880);
        codePageByName.set_Item("CP905", 20905);
        codePageByName.set_Item("CSIBM905", 20905);
        codePageByName.set_Item("EBCDIC-CP-TR", 20905);
        codePageByName.set_Item("IBM905", 20905);
        codePageByName.set_Item("CCSID00924", 20924);
        codePageByName.set_Item("CP00924", 20924);
        // The key EBCDIC-LATIN9--EURO is matched literally, double hyphen included, like every
        // other key.
        codePageByName.set_Item("EBCDIC-LATIN9--EURO", 20924);
        codePageByName.set_Item("IBM00924", 20924);
        codePageByName.set_Item("X-CP20936", 20936);
        codePageByName.set_Item("X-CP20949", 20949);
        codePageByName.set_Item("CP1025", 21025);
        codePageByName.set_Item("X-CP21027", 21027);
        // KOI8-RU and KOI8-U share 21866, whereas KOI8-R and its neighbours above give 20866, so
        // the suffix letter chooses between the two values.
        codePageByName.set_Item("KOI8-RU", 21866);
        codePageByName.set_Item("KOI8-U", 21866);
        // Each ISO-8859 part is listed under several spellings, such as ISO-8859-1, ISO8859-1,
        // ISO_8859-1, ISO_8859-1:1987, LATIN1 and L1, because only exact matches on the
        // upper-cased string are found.
        codePageByName.set_Item("CP819", 28591);
        codePageByName.set_Item("CSISOLATIN1", 28591);
        codePageByName.set_Item("IBM819", 28591);
        codePageByName.set_Item("ISO-8859-1", 28591);
        codePageByName.set_Item("ISO-IR-100", 28591);
        codePageByName.set_Item("ISO8859-1", 28591);
        codePageByName.set_Item("ISO_8859-1", 28591);
        codePageByName.set_Item("ISO_8859-1:1987", 28591);
        codePageByName.set_Item("L1", 28591);
        codePageByName.set_Item("LATIN1", 28591);
        codePageByName.set_Item("CSISOLATIN2", 28592);
        codePageByName.set_Item("ISO-8859-2", 28592);
        codePageByName.set_Item("ISO-IR-101", 28592);
        codePageByName.set_Item("ISO8859-2", 28592);
        codePageByName.set_Item("ISO_8859-2", 28592);
        codePageByName.set_Item("ISO_8859-2:1987", 28592);
        codePageByName.set_Item("L2", 28592);
        codePageByName.set_Item("LATIN2", 28592);
        codePageByName.set_Item("CSISOLATIN3", 28593);
        codePageByName.set_Item("ISO-8859-3", 28593);
        codePageByName.set_Item("ISO-IR-109", 28593);
        codePageByName.set_Item("ISO_8859-3", 28593);
        codePageByName.set_Item("ISO_8859-3:1988", 28593);
        codePageByName.set_Item("L3", 28593);
        codePageByName.set_Item("LATIN3", 28593);
        codePageByName.set_Item("CSISOLATIN4", 28594);
        codePageByName.set_Item("ISO-8859-4", 28594);
        codePageByName.set_Item("ISO-IR-110", 28594);
        codePageByName.set_Item("ISO_8859-4", 28594);
        codePageByName.set_Item("ISO_8859-4:1988", 28594);
        codePageByName.set_Item("L4", 28594);
        codePageByName.set_Item("LATIN4", 28594);
        codePageByName.set_Item("CSISOLATINCYRILLIC", 28595);
        codePageByName.set_Item("CYRILLIC", 28595);
        codePageByName.set_Item("ISO-8859-5", 28595);
        codePageByName.set_Item("ISO-IR-144", 28595);
        codePageByName.set_Item("ISO_8859-5", 28595);
        codePageByName.set_Item("ISO_8859-5:1988", 28595);
        codePageByName.set_Item("ARABIC", 28596);
        codePageByName.set_Item("CSISOLATINARABIC", 28596);
        codePageByName.set_Item("ECMA-114", 28596);
        codePageByName.set_Item("ISO-8859-6", 28596);
        codePageByName.set_Item("ISO-IR-127", 28596);
        codePageByName.set_Item("ISO_8859-6", 28596);
        codePageByName.set_Item("ISO_8859-6:1987", 28596);
        codePageByName.set_Item("CSISOLATINGREEK", 28597);
        codePageByName.set_Item("ECMA-118", 28597);
        codePageByName.set_Item("ELOT_928", 28597);
        codePageByName.set_Item("GREEK", 28597);
        codePageByName.set_Item("GREEK8", 28597);
        codePageByName.set_Item("ISO-8859-7", 28597);
        codePageByName.set_Item("ISO-IR-126", 28597);
        codePageByName.set_Item("ISO_8859-7", 28597);
        codePageByName.set_Item("ISO_8859-7:1987", 28597);
        codePageByName.set_Item("CSISOLATINHEBREW", 28598);
        codePageByName.set_Item("HEBREW", 28598);
        codePageByName.set_Item("ISO-8859-8", 28598);
        codePageByName.set_Item("ISO-IR-138", 28598);
        codePageByName.set_Item("ISO_8859-8", 28598);
        codePageByName.set_Item("ISO_8859-8:1988", 28598);
        // LOGICAL and VISUAL are bare keys mapping to 28598, like HEBREW, so either word alone
        // selects that code page.
        codePageByName.set_Item("LOGICAL", 28598);
        codePageByName.set_Item("VISUAL", 28598);
        codePageByName.set_Item("CSISOLATIN5", 28599);
        codePageByName.set_Item("ISO-8859-9", 28599);
        codePageByName.set_Item("ISO-IR-148", 28599);
        codePageByName.set_Item("ISO_8859-9", 28599);
        codePageByName.set_Item("ISO_8859-9:1989", 28599);
        codePageByName.set_Item("L5", 28599);
        codePageByName.set_Item("LATIN5", 28599);
        codePageByName.set_Item("ISO-8859-13", 28603);
        codePageByName.set_Item("CSISOLATIN9", 28605);
        codePageByName.set_Item("ISO-8859-15", 28605);
        codePageByName.set_Item("ISO_8859-15", 28605);
        codePageByName.set_Item("L9", 28605);
        codePageByName.set_Item("LATIN9", 28605);
        codePageByName.set_Item("X-EUROPA", 29001);
        // ISO-8859-8-I is its own key with value 38598, separate from the 28598 that ISO-8859-8
        // yields; lookup uses the whole string and never matches a prefix.
        codePageByName.set_Item("ISO-8859-8-I", 38598);
        // ISO-2022-JP and CSISO2022JP map to different values, 50220 and 50221, so these two names
        // lead to different code pages.
        codePageByName.set_Item("ISO-2022-JP", 50220);
        codePageByName.set_Item("CSISO2022JP", 50221);
        codePageByName.set_Item("CSISO2022KR", 50225);
        codePageByName.set_Item("ISO-2022-KR", 50225);
        codePageByName.set_Item("ISO-2022-KR-7", 50225);
        codePageByName.set_Item("ISO-2022-KR-7BIT", 50225);
        codePageByName.set_Item("CP50227", 50227);
        codePageByName.set_Item("X-CP50227", 50227);
        codePageByName.set_Item("CP930", 50930);
        codePageByName.set_Item("X-EBCDIC-JAPANESEANDUSCANADA", 50931);
        codePageByName.set_Item("CP933", 50933);
        codePageByName.set_Item("CP935", 50935);
        codePageByName.set_Item("CP937", 50937);
        codePageByName.set_Item("CP939", 50939);
        codePageByName.set_Item("CSEUCPKDFMTJAPANESE", 51932);
        codePageByName.set_Item("EUC-JP", 51932);
        codePageByName.set_Item("EXTENDED_UNIX_CODE_PACKED_FORMAT_FOR_JAPANESE", 51932);
        codePageByName.set_Item("ISO-2022-JPEUC", 51932);
        codePageByName.set_Item("X-EUC", 51932);
        codePageByName.set_Item("X-EUC-JP", 51932);
        codePageByName.set_Item("EUC-CN", 51936);
        codePageByName.set_Item("X-EUC-CN", 51936);
        codePageByName.set_Item("CSEUCKR", 51949);
        codePageByName.set_Item("EUC-KR", 51949);
        codePageByName.set_Item("ISO-2022-KR-8", 51949);
        codePageByName.set_Item("ISO-2022-KR-8BIT", 51949);
        codePageByName.set_Item("HZ-GB-2312", 52936);
        codePageByName.set_Item("GB18030", 54936);
        // Ten X-ISCII names take consecutive values from 57002 to 57011.
        codePageByName.set_Item("X-ISCII-DE", 57002);
        codePageByName.set_Item("X-ISCII-BE", 57003);
        codePageByName.set_Item("X-ISCII-TA", 57004);
        codePageByName.set_Item("X-ISCII-TE", 57005);
        codePageByName.set_Item("X-ISCII-AS", 57006);
        codePageByName.set_Item("X-ISCII-OR", 57007);
        codePageByName.set_Item("X-ISCII-KA", 57008);
        codePageByName.set_Item("X-ISCII-MA", 57009);
        codePageByName.set_Item("X-ISCII-GU", 57010);
        codePageByName.set_Item("X-ISCII-PA", 57011);
        // UTF-7 aliases map to 65000 and UTF-8 aliases to 65001; a request for utf-8 becomes UTF-8
        // and takes the dictionary path with code page 65001.
        codePageByName.set_Item("CSUNICODE11UTF7", 65000);
        codePageByName.set_Item("UNICODE-1-1-UTF-7", 65000);
        codePageByName.set_Item("UNICODE-2-0-UTF-7", 65000);
        codePageByName.set_Item("UTF-7", 65000);
        codePageByName.set_Item("X-UNICODE-1-1-UTF-7", 65000);
        codePageByName.set_Item("X-UNICODE-2-0-UTF-7", 65000);
        codePageByName.set_Item("UNICODE-1-1-UTF-8", 65001);
        codePageByName.set_Item("UNICODE-2-0-UTF-8", 65001);
        codePageByName.set_Item("UTF-8", 65001);
        codePageByName.set_Item("X-UNICODE-1-1-UTF-8", 65001);
        codePageByName.set_Item("X-UNICODE-2-0-UTF-8", 65001);
    }

    /**
     * Tests, in order, four fixed names, then the dictionary, then the name-based factory; the
     * first match wins, so earlier branches shadow later ones. Worked example: for Latin1 the
     * upper-cased LATIN1 matches no fixed name, is found in the dictionary with value 28591, and
     * getEncodingByCodePage(28591, ...) is returned. A new Encoding and new fallback objects are
     * created on each call, and the method caches no results.
     */
    public static Encoding getCodePageInfo(String name) {
        // Upper-cases with the invariant culture so the match does not depend on the current
        // locale's casing rules. The result is compared with the upper-case constants and
        // dictionary keys below, while name itself is kept for the last branch.
        String upperName = StringExtensions.toUpper(name, CultureInfo.getInvariantCulture());

        // These four names are checked before the dictionary even though all four are also keys
        // there, so a name like unicodebig ends in one of these branches instead of at code page
        // 1201.
        if (StringExtensions.equals(upperName, "UNICODEBIGUNMARKED")) {
            // The first AsciiEncoding argument is true for the two names containing BIG, and the
            // second is false for the two containing UNMARKED; this name gives (true, false).
            return new AsciiEncoding(true, false);
        }
        else if (StringExtensions.equals(upperName, "UNICODEBIG")) {
            // Same first flag as the unmarked big name, with the second flag true because the name
            // lacks UNMARKED: (true, true).
            return new AsciiEncoding(true, true);
        }
        else if (StringExtensions.equals(upperName, "UNICODELITTLEUNMARKED")) {
            // Both flags false here: the name contains LITTLE rather than BIG, and it contains
            // UNMARKED.
            return new AsciiEncoding(false, false);
        }
        else if (StringExtensions.equals(upperName, "UNICODELITTLE")) {
            // (false, true): a LITTLE name without UNMARKED.
            return new AsciiEncoding(false, true);
        }
        else if (codePageByName.containsKey(upperName)) {
            // The encoder fallback gets an empty replacement string and the decoder fallback its
            // no-argument form. The last branch passes the same pair, so dictionary and name-based
            // results are built with matching fallback settings. Example: gb2312 becomes GB2312,
            // finds 936, and the encoding is built from code page 936.
            return Encoding.getEncodingByCodePage(codePageByName.get_Item(upperName), new EncoderReplacementFallback(""), new DecoderReplacementFallback());
        }
        else {
            // Unknown names are resolved with their original spelling
            return Encoding.getEncodingByName(name, new EncoderReplacementFallback(""), new DecoderReplacementFallback());
        }
    }

}
