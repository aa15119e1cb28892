/*
 * Maps a LogFont descriptor to a FontRecord in three stages. First it looks up the face name
 * exactly, with the descriptor's style flags. Then, for four specific character sets, it looks up
 * the name through a table of alternate face names. Last, it matches on the whole descriptor.
 * Descriptor matches are cached in a static map keyed by the comparer hash. If even that fails, a
 * fixed family name is looked up instead. The alias tables are filled once in the static
 * initializer and are only read afterwards.
 */
package com.aspose.slides.internal.fontsubst;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.internal.casting.TypeChecks;
import com.aspose.slides.internal.fonts2.FontRecord;
import com.aspose.slides.internal.fonts2.FontRegistry;
import com.aspose.slides.internal.gdi.GdiObjects.LogFont;
import com.aspose.slides.ms.System.IDisposable;

import java.util.Iterator;

public class FontResolver
{
    /**
     * Keyed by the FontKeyComparer hash alone, so descriptors with the same hash share one cached
     * record.
     */
    private static final Dictionary<Integer, FontRecord> fontCache = new Dictionary<Integer, FontRecord>();
    /**
     * Each table maps a face name, as the key, to the name looked up in its place; resolveFont
     * picks a table by charset.
     */
    private static Dictionary<String, String> japaneseFontNames = new Dictionary<String, String>();
    private static Dictionary<String, String> koreanFontNames = new Dictionary<String, String>();
    private static Dictionary<String, String> simplifiedChineseFontNames = new Dictionary<String, String>();
    private static Dictionary<String, String> traditionalChineseFontNames = new Dictionary<String, String>();

    static {
        // The keys are the face names a descriptor may carry, and the values are the names passed
        // to the registry.
        japaneseFontNames.addItem("\uff2d\uff33 \uff30\u30b4\u30b7\u30c3\u30af", "MS PGothic");
        japaneseFontNames.addItem("\uff2d\uff33 \uff30\u660e\u671d", "MS PMincho");
        japaneseFontNames.addItem("\uff2d\uff33 \u30b4\u30b7\u30c3\u30af", "MS Gothic");
        japaneseFontNames.addItem("\uff2d\uff33 \u660e\u671d", "MS Mincho");
        koreanFontNames.addItem("\uad74\ub9bc\uccb4", "GulimChe");
        koreanFontNames.addItem("\ubc14\ud0d5\uccb4", "BatangChe");
        koreanFontNames.addItem("\ub3cb\uc6c0\uccb4", "DotumChe");
        koreanFontNames.addItem("\uad81\uc11c\uccb4", "GungsuhChe");
        koreanFontNames.addItem("\ubc14\ud0d5", "Batang");
        koreanFontNames.addItem("\uad74\ub9bc", "Gulim");
        koreanFontNames.addItem("\ub3cb\uc6c0", "Dotum");
        koreanFontNames.addItem("\uad81\uc11c", "Gungsuh");
        koreanFontNames.addItem("\ud734\uba3c\uc544\ubbf8\uccb4", "Ami R");
        koreanFontNames.addItem("HY\ubaa9\uac01\ud30c\uc784B", "HYPMokGak-Bold");
        koreanFontNames.addItem("HY\uc595\uc740\uc0d8\ubb3cM", "HYShortSamul-Medium");
        koreanFontNames.addItem("HY\uc5fd\uc11cM", "HYPost-Medium");
        koreanFontNames.addItem("\ud734\uba3c\ub465\uadfc\ud5e4\ub4dc\ub77c\uc778", "Headline R");
        koreanFontNames.addItem("\ud734\uba3c\ud3b8\uc9c0\uccb4", "Pyunji R");
        koreanFontNames.addItem("HY\uacac\uace0\ub515", "HYGothic-Extra");
        koreanFontNames.addItem("HY\uc2e0\ubb38\uba85\uc870", "HYSinMun-MyeongJo");
        koreanFontNames.addItem("HY\uacac\uba85\uc870", "HYMyeongJo-Extra");
        koreanFontNames.addItem("HY\ud0c0\uc790M", "HYTaJa-Medium");
        koreanFontNames.addItem("\ud734\uba3c\uac01\uc9c4\ud5e4\ub4dc\ub77c\uc778", "Headline Sans R");
        koreanFontNames.addItem("\ud734\uba3c\uc61b\uccb4", "Yet R");
        simplifiedChineseFontNames.addItem("\u5b8b\u4f53", "SimSun");
        simplifiedChineseFontNames.addItem("\u9ed1\u4f53", "SimHei");
        simplifiedChineseFontNames.addItem("\u4eff\u5b8b_GB2312", "FangSong_GB2312");
        simplifiedChineseFontNames.addItem("\u6977\u4f53_GB2312", "KaiTi_GB2312");
        simplifiedChineseFontNames.addItem("\u5e7c\u5706", "YouYuan");
        simplifiedChineseFontNames.addItem("\u534e\u6587\u5b8b\u4f53", "STSong");
        simplifiedChineseFontNames.addItem("\u534e\u6587\u4e2d\u5b8b", "STZhongsong");
        simplifiedChineseFontNames.addItem("\u534e\u6587\u6977\u4f53", "STKaiti");
        simplifiedChineseFontNames.addItem("\u534e\u6587\u4eff\u5b8b", "STFangsong");
        simplifiedChineseFontNames.addItem("\u534e\u6587\u7ec6\u9ed1", "STXihei");
        simplifiedChineseFontNames.addItem("\u534e\u6587\u96b6\u4e66", "STLiti");
        simplifiedChineseFontNames.addItem("\u534e\u6587\u884c\u6977", "STXingkai");
        simplifiedChineseFontNames.addItem("\u534e\u6587\u65b0\u9b4f", "STXinwei");
        simplifiedChineseFontNames.addItem("\u534e\u6587\u7425\u73c0", "STHupo");
        simplifiedChineseFontNames.addItem("\u534e\u6587\u5f69\u4e91", "STCaiyun");
        simplifiedChineseFontNames.addItem("\u65b9\u6b63\u59da\u4f53\u7b80\u4f53", "FZYaoTi");
        simplifiedChineseFontNames.addItem("\u65b9\u6b63\u8212\u4f53\u7b80\u4f53", "FZShuTi");
        simplifiedChineseFontNames.addItem("\u65b0\u5b8b\u4f53", "NSimSun");
        simplifiedChineseFontNames.addItem("\u96b6\u4e66", "LiSu");
        traditionalChineseFontNames.addItem("\u65b0\u7d30\u660e\u9ad4", "PMingLiu");
        traditionalChineseFontNames.addItem("\u7d30\u660e\u9ad4", "MingLiu");
        traditionalChineseFontNames.addItem("\u83ef\u5eb7\u5137\u7c97\u9ed1", "DFLiHeiBold(P)");
        traditionalChineseFontNames.addItem("\u83ef\u5eb7\u65b0\u5137\u7c97\u9ed1", "DFLiHeiBold");
        traditionalChineseFontNames.addItem("\u6a19\u6977\u9ad4", "DFKai-SB");
    }

    public static FontRecord resolveFont(LogFont fontDesc)
    {
        FontRecord font = null;

        String faceName = fontDesc.familyName;

        // An empty face name skips both the direct lookup and the alias lookup and goes straight
        // to descriptor matching.
        if (!"".equals(faceName))
        {
            int styleFlags = FontFactory.getStyleFlags(fontDesc);
            font = loadFont(faceName, styleFlags);
            // When the name alone fails, the charset picks an alias table: -128 is the byte 0x80,
            // and -127 and -126 share the Korean table. Any other charset gets no alias lookup.
            if (font == null)
            {
                // GDI charset codes stored as signed bytes
                if (fontDesc.charSet == -128)
                    font = findFontByAlias(faceName, styleFlags, japaneseFontNames);
                else if (fontDesc.charSet == -127 || fontDesc.charSet == -126)
                    font = findFontByAlias(faceName, styleFlags, koreanFontNames);
                else if (fontDesc.charSet == -122)
                    font = findFontByAlias(faceName, styleFlags, simplifiedChineseFontNames);
                else if (fontDesc.charSet == -120)
                    font = findFontByAlias(faceName, styleFlags, traditionalChineseFontNames);
            }
        }

        // Reached for an empty name, or when neither the direct lookup nor the alias lookup found
        // a record.
        if (font == null)
            font = loadFontByDescriptor(fontDesc);


        return font;
    }

    private static FontRecord findFontByAlias(String faceName, int styleFlags, Dictionary<String, String> nameDict)
    {
        FontRecord font = null;
        // A face name that is not a key returns null without trying any value.
        if (nameDict.containsKey(faceName))
        {
            String name = nameDict.get_Item(faceName);
            // The mapped name is tried first, with the same style flags.
            font = loadFont(name, styleFlags);
            if (font == null)
            {
                // If that fails, every value in the table is tried in the dictionary's iteration
                // order and the first hit is returned, so the result can be a different family
                // from the same table.
                Iterator iterator = nameDict.getValues().iterator();
                try
                {
                    while (iterator.hasNext())
                    {
                        font = loadFont((String) iterator.next(), styleFlags);
                        if (font != null)
                            break;
                    }
                }
                finally
                {
                    // Disposing in finally releases the iterator whether the loop breaks early or
                    // a lookup throws.
                    if (TypeChecks.isInstanceOf(iterator, IDisposable.class))
                        ((IDisposable) iterator).dispose();
                }
            }
        }

        return font;
    }

    private static FontRecord loadFont(String name, int styleFlags)
    {
        // A direct registry lookup, shared by the name path and the alias path.
        return FontRegistry.getInstance().findFont(name, styleFlags);
    }

    private static FontRecord loadFontByDescriptor(LogFont fontDesc)
    {
        FontRecord fontRecord = null;

        int fontHash = FontKeyComparer.INSTANCE.computeHash(fontDesc);
        // A cache hit returns before any matching is done.
        if (fontCache.containsKey(fontHash))
            return fontCache.get_Item(fontHash);

        fontRecord = FontMatcher.find(FontRegistry.getInstance(), fontDesc);
        // Only successful matches are cached, so a descriptor that falls through to the fallback
        // below is matched again on every call.
        if (fontRecord != null)
            fontCache.addItem(fontHash, fontRecord);

        if (fontRecord == null)
        {
            int styleFlags = FontFactory.getStyleFlags(fontDesc);
            // The fallback record is looked up by a fixed family name with the descriptor's style
            // flags and is not cached; it is still null if the registry lacks that family.
            fontRecord = FontRegistry.getInstance().findFontByName("Arial", styleFlags, null);
        }

        return fontRecord;
    }
}
