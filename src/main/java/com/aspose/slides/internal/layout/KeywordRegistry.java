/*
 * Maps integer codes to handler objects through a static dictionary that is filled once when the
 * class initializes, and answers lookups by code. Each code is bound to a single handler instance
 * created up front, so every caller that asks for the same code receives the same shared object. A
 * code that was never registered gives null rather than an error, so callers must handle unknown
 * codes themselves.
 */
package com.aspose.slides.internal.layout;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.internal.render2.AbstractToken;
import com.aspose.slides.internal.render2.ArcOutlinePainter;
import com.aspose.slides.internal.render2.ArcRenderer;
import com.aspose.slides.internal.render2.BooleanToken;
import com.aspose.slides.internal.render2.BreakToken;
import com.aspose.slides.internal.render2.ByteBuffer2;
import com.aspose.slides.internal.render2.ByteToken;
import com.aspose.slides.internal.render2.CaseToken;
import com.aspose.slides.internal.render2.CharToken;
import com.aspose.slides.internal.render2.ClassToken;
import com.aspose.slides.internal.render2.ConstToken;
import com.aspose.slides.internal.render2.ContinueToken;
import com.aspose.slides.internal.render2.DefaultToken;
import com.aspose.slides.internal.render2.DoToken;
import com.aspose.slides.internal.render2.DoubleToken;
import com.aspose.slides.internal.render2.EffectEntry;
import com.aspose.slides.internal.render2.ElseToken;
import com.aspose.slides.internal.render2.ExtendsToken;
import com.aspose.slides.internal.render2.FinalToken;
import com.aspose.slides.internal.render2.FloatToken;
import com.aspose.slides.internal.render2.FloodFillRegion;
import com.aspose.slides.internal.render2.FontAssigner;
import com.aspose.slides.internal.render2.ForToken;
import com.aspose.slides.internal.render2.GotoToken;
import com.aspose.slides.internal.render2.HexWriter;
import com.aspose.slides.internal.render2.IconReader;
import com.aspose.slides.internal.render2.ImplementsToken;
import com.aspose.slides.internal.render2.ImportToken;
import com.aspose.slides.internal.render2.InstanceofToken;
import com.aspose.slides.internal.render2.IntPoint;
import com.aspose.slides.internal.render2.ItemArrayUpdater;
import com.aspose.slides.internal.render2.LongToken;
import com.aspose.slides.internal.render2.PieSlicePainter;
import com.aspose.slides.internal.render2.PixelBlockTransformer;
import com.aspose.slides.internal.render2.ProtectedToken;
import com.aspose.slides.internal.render2.ReturnToken;
import com.aspose.slides.internal.render2.SegmentPositionFiller;
import com.aspose.slides.internal.render2.StaticToken;
import com.aspose.slides.internal.render2.StrictfpToken;
import com.aspose.slides.internal.render2.SwitchToken;
import com.aspose.slides.internal.render2.TextRunFiller;
import com.aspose.slides.internal.render2.TextRunLayout;
import com.aspose.slides.internal.render2.ThisToken;
import com.aspose.slides.internal.render2.ThrowsToken;
import com.aspose.slides.internal.render2.Token1313;
import com.aspose.slides.internal.render2.Token259;
import com.aspose.slides.internal.render2.Token260;
import com.aspose.slides.internal.render2.Token262;
import com.aspose.slides.internal.render2.Token264;
import com.aspose.slides.internal.render2.Token2851;
import com.aspose.slides.internal.render2.Token301;
import com.aspose.slides.internal.render2.Token302;
import com.aspose.slides.internal.render2.Token329;
import com.aspose.slides.internal.render2.Token3379;
import com.aspose.slides.internal.render2.Token3907;
import com.aspose.slides.internal.render2.Token513;
import com.aspose.slides.internal.render2.Token521;
import com.aspose.slides.internal.render2.Token522;
import com.aspose.slides.internal.render2.Token523;
import com.aspose.slides.internal.render2.Token524;
import com.aspose.slides.internal.render2.Token525;
import com.aspose.slides.internal.render2.Token526;
import com.aspose.slides.internal.render2.Token561;
import com.aspose.slides.internal.render2.TriangleList;
import com.aspose.slides.internal.render2.TriangleMesh;
import com.aspose.slides.internal.render2.TryToken;
import com.aspose.slides.internal.render2.Vector2;
import com.aspose.slides.internal.render2.Vector3;
import com.aspose.slides.internal.render2.VoidToken;
import com.aspose.slides.internal.render2.VolatileToken;
import com.aspose.slides.internal.render2.WhileToken;

/**
 * Has only static members, so the registry holds no per-instance state and lookup needs no object.
 */
public class KeywordRegistry {
    /**
     * Keyed by code, with one KeywordHandler per key. The static initializer below is the only
     * place shown that adds entries.
     */
    private static Dictionary<Integer, KeywordHandler> entries = new Dictionary<>();

    static {
        // Registration order does not affect lookup. Each of the 71 codes below is distinct, so no
        // entry replaces another, and a new code added here must not repeat an existing key.
        entries.addItem(2338, new ForToken());
        entries.addItem(2368, new ThisToken());
        entries.addItem(2881, new BreakToken());
        entries.addItem(3379, new Token3379());
        entries.addItem(2851, new Token2851());
        entries.addItem(3907, new Token3907());
        // Zero is a registered code like any other, so lookup(0) returns this handler rather than
        // null.
        entries.addItem(0, new FinalToken());
        // Not every registered handler is a token class: painters, fillers, readers and geometry
        // types share the same key space. All of them must implement KeywordHandler for the
        // dictionary's type to accept them.
        entries.addItem(2071, new ArcOutlinePainter());
        entries.addItem(2096, new ArcRenderer());
        entries.addItem(1048, new ClassToken());
        entries.addItem(1352, new FloodFillRegion());
        entries.addItem(2610, new TextRunLayout());
        entries.addItem(552, new WhileToken());
        entries.addItem(1049, new DoubleToken());
        entries.addItem(1065, new ImportToken());
        // Keys are neither grouped nor sorted, so check the whole table before choosing a new code
        // rather than relying on gaps between neighbouring lines.
        entries.addItem(298, new PixelBlockTransformer());
        entries.addItem(531, new ReturnToken());
        entries.addItem(299, new DefaultToken());
        entries.addItem(1565, new ExtendsToken());
        entries.addItem(2074, new PieSlicePainter());
        entries.addItem(805, new AbstractToken());
        entries.addItem(804, new SegmentPositionFiller());
        entries.addItem(1336, new TextRunFiller());
        entries.addItem(1051, new StrictfpToken());
        entries.addItem(1564, new ProtectedToken());
        entries.addItem(1055, new Vector2());
        // Every handler's constructor runs during class initialization. If any of them throws, the
        // registry class fails to initialize and every later use of it fails as well.
        entries.addItem(1313, new Token1313());
        entries.addItem(764, new TryToken());
        entries.addItem(763, new ByteToken());
        entries.addItem(247, new CaseToken());
        entries.addItem(505, new CharToken());
        entries.addItem(762, new ElseToken());
        entries.addItem(1791, new GotoToken());
        entries.addItem(496, new LongToken());
        entries.addItem(322, new VoidToken());
        entries.addItem(300, new FontAssigner());
        entries.addItem(301, new Token301());
        entries.addItem(564, new IconReader());
        entries.addItem(1078, new DoToken());
        entries.addItem(1045, new ByteBuffer2());
        entries.addItem(1046, new TriangleMesh());
        entries.addItem(532, new StaticToken());
        entries.addItem(544, new SwitchToken());
        entries.addItem(529, new ThrowsToken());
        entries.addItem(527, new BooleanToken());
        entries.addItem(53, new ContinueToken());
        entries.addItem(313, new VolatileToken());
        entries.addItem(295, new EffectEntry());
        entries.addItem(30, new TriangleList());
        entries.addItem(1042, new ImplementsToken());
        entries.addItem(1040, new InstanceofToken());
        entries.addItem(513, new Token513());
        entries.addItem(258, new HexWriter());
        entries.addItem(329, new Token329());
        entries.addItem(259, new Token259());
        entries.addItem(561, new Token561());
        entries.addItem(55, new ItemArrayUpdater());
        entries.addItem(262, new Token262());
        entries.addItem(261, new Vector3());
        entries.addItem(260, new Token260());
        entries.addItem(263, new IntPoint());
        entries.addItem(302, new Token302());
        entries.addItem(264, new Token264());
        entries.addItem(521, new Token521());
        entries.addItem(522, new Token522());
        entries.addItem(526, new Token526());
        entries.addItem(525, new Token525());
        entries.addItem(524, new Token524());
        entries.addItem(523, new Token523());
        entries.addItem(1574, new FloatToken());
        // This is the largest key, so all registered codes fall within 0 to 65535.
        entries.addItem(65535, new ConstToken());
    }

    /**
     * Returns the shared handler for the code, or null when the code is absent. The stored object
     * itself is handed out, so any state a handler keeps is seen by all callers.
     */
    public static KeywordHandler lookup(int keyword) {
        KeywordHandler handler = null;
        // Reads the value only after containsKey confirms the key, so an unknown code falls
        // through to the null default and never reaches get_Item.
        if (entries.containsKey(keyword)) {
            handler = entries.get_Item(keyword);
        }
        return handler;
    }
}
