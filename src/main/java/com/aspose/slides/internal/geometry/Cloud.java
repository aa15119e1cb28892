/*
 * Builds one closed outline for a preset shape from the frame size and two adjustment values. The
 * adjustments go through pin and are scaled by the shorter side into g3 and g4, then combined into
 * g8. A run of near-identical blocks then turns a constant, paired with g8, into x and y points
 * placed around half the width and half the height. Those points are joined into a path of
 * straight runs, each ending in a cubicTo call, and the later runs reuse earlier y values with x
 * values derived from the width. applyDefaults supplies the adjustment values used when none are
 * set.
 */
package com.aspose.slides.internal.geometry;

import com.aspose.slides.ms.System.MathHelper;

public class Cloud extends PresetGeometry {
    public Cloud(TextWarpFormat format) {
        super(format);
    }

    @Override
    public GeometryPath buildGeometry() {
        // adj1 goes through pin with the limits 0 and 20000, and adj2 with 0 and 2679; the
        // defaults of 10000 and 1763 lie inside those limits.
        final double g1 = pin(0d, getAdjustments().getValue("adj1"), 20000d);
        final double g2 = pin(0d, getAdjustments().getValue("adj2"), 2679d);
        // g3 and g4 depend only on the shorter of height and width and on the pinned values, so a
        // wide frame and a tall frame with the same short side produce the same g3 and g4.
        final double g3 = mulDiv(MathHelper.min(getFormat().getSize().getHeight(), getFormat().getSize().getWidth()), g1, 100000d);
        final double g4 = mulDiv(MathHelper.min(getFormat().getSize().getHeight(), getFormat().getSize().getWidth()), g2, 100000d);
        final double g5 = addSub(mulDiv(g3, 1d, 2d), mulDiv(g4, 1d, 2d), 0d);
        // g6 comes from half the height and g7 from half the width, both offset by g3; every
        // cubicTo below takes g6 and g7 as its first two arguments, with the height-based value
        // first.
        final double g6 = addSub(getFormat().getSize().getHeight() / 2d, 0d, g3);
        final double g7 = addSub(getFormat().getSize().getWidth() / 2d, 0d, g3);
        // g8 merges g6, g7 and g5 into one value, and every later block combines it with that
        // block's constant, passing g8 once as addSub's second argument and once as its third.
        final double g8 = larger(mulAdd(addSub(g7, 0d, g6), g6, g7), g5);
        // First block: g9 and g10 pair 18600000 with g8 both ways. Each passes through larger, max
        // and min against g7 and g6, then through mulDiv with g7, g6 and a choose result. The
        // max/min split of that result is added to half the width and half the height, giving the
        // points (g15, g16) and (g21, g22).
        final double g9 = addSub(18600000d, 0d, g8);
        final double g10 = addSub(18600000d, g8, 0d);
        final double g11 = larger(max(g7, g9), min(g6, g9));
        final double g12 = mulDiv(g7, g6, choose(max(g6, g11), min(g7, g11), 0d));
        final double g13 = max(g12, g11);
        final double g14 = min(g12, g11);
        final double g15 = addSub(getFormat().getSize().getWidth() / 2d, g13, 0d);
        final double g16 = addSub(getFormat().getSize().getHeight() / 2d, g14, 0d);
        final double g17 = larger(max(g7, g10), min(g6, g10));
        final double g18 = mulDiv(g7, g6, choose(max(g6, g17), min(g7, g17), 0d));
        final double g19 = max(g18, g17);
        final double g20 = min(g18, g17);
        final double g21 = addSub(getFormat().getSize().getWidth() / 2d, g19, 0d);
        final double g22 = addSub(getFormat().getSize().getHeight() / 2d, g20, 0d);
        // The gap between the two points becomes g25, and its min and max against g4 and g3 give
        // the offsets for the intermediate points (g37, g36) and (g35, g34), which the path visits
        // between them.
        final double g23 = addSub(g15, 0d, g21);
        final double g24 = addSub(g16, 0d, g22);
        choose(g23, g24, 0d);
        final double g25 = larger(g24, g23);
        final double g26 = min(g4, g25);
        final double g27 = max(g4, g25);
        final double g28 = addSub(g21, g26, 0d);
        final double g29 = addSub(g22, g27, 0d);
        final double g30 = addSub(g15, 0d, g26);
        final double g31 = addSub(g16, 0d, g27);
        final double g32 = min(g3, g25);
        final double g33 = max(g3, g25);
        final double g34 = addSub(g29, g32, 0d);
        final double g35 = addSub(g28, 0d, g33);
        final double g36 = addSub(g31, g32, 0d);
        final double g37 = addSub(g30, 0d, g33);
        // The same block repeats for 21000000, 1800000 and 4200000, producing the point sets g44
        // to g66, g74 to g96 and g104 to g126, which the path visits in the same pattern.
        final double g38 = addSub(21000000d, 0d, g8);
        final double g39 = addSub(21000000d, g8, 0d);
        final double g40 = larger(max(g7, g38), min(g6, g38));
        final double g41 = mulDiv(g7, g6, choose(max(g6, g40), min(g7, g40), 0d));
        final double g42 = max(g41, g40);
        final double g43 = min(g41, g40);
        final double g44 = addSub(getFormat().getSize().getWidth() / 2d, g42, 0d);
        final double g45 = addSub(getFormat().getSize().getHeight() / 2d, g43, 0d);
        final double g46 = larger(max(g7, g39), min(g6, g39));
        final double g47 = mulDiv(g7, g6, choose(max(g6, g46), min(g7, g46), 0d));
        final double g48 = max(g47, g46);
        final double g49 = min(g47, g46);
        final double g50 = addSub(getFormat().getSize().getWidth() / 2d, g48, 0d);
        final double g51 = addSub(getFormat().getSize().getHeight() / 2d, g49, 0d);
        final double g52 = addSub(g44, 0d, g50);
        final double g53 = addSub(g45, 0d, g51);
        choose(g52, g53, 0d);
        final double g54 = larger(g53, g52);
        final double g55 = min(g4, g54);
        final double g56 = max(g4, g54);
        final double g57 = addSub(g50, g55, 0d);
        final double g58 = addSub(g51, g56, 0d);
        final double g59 = addSub(g44, 0d, g55);
        final double g60 = addSub(g45, 0d, g56);
        final double g61 = min(g3, g54);
        final double g62 = max(g3, g54);
        final double g63 = addSub(g58, g61, 0d);
        final double g64 = addSub(g57, 0d, g62);
        final double g65 = addSub(g60, g61, 0d);
        final double g66 = addSub(g59, 0d, g62);
        // g67 combines this block's g40 with g17 from the previous block and becomes the fourth
        // argument of the first cubicTo, with g17 as the third; g97 and g127 link each later pair
        // of blocks the same way.
        final double g67 = addSub(g40, 0d, g17);
        final double g68 = addSub(1800000d, 0d, g8);
        final double g69 = addSub(1800000d, g8, 0d);
        final double g70 = larger(max(g7, g68), min(g6, g68));
        final double g71 = mulDiv(g7, g6, choose(max(g6, g70), min(g7, g70), 0d));
        final double g72 = max(g71, g70);
        final double g73 = min(g71, g70);
        final double g74 = addSub(getFormat().getSize().getWidth() / 2d, g72, 0d);
        final double g75 = addSub(getFormat().getSize().getHeight() / 2d, g73, 0d);
        final double g76 = larger(max(g7, g69), min(g6, g69));
        final double g77 = mulDiv(g7, g6, choose(max(g6, g76), min(g7, g76), 0d));
        final double g78 = max(g77, g76);
        final double g79 = min(g77, g76);
        final double g80 = addSub(getFormat().getSize().getWidth() / 2d, g78, 0d);
        final double g81 = addSub(getFormat().getSize().getHeight() / 2d, g79, 0d);
        final double g82 = addSub(g74, 0d, g80);
        final double g83 = addSub(g75, 0d, g81);
        choose(g82, g83, 0d);
        final double g84 = larger(g83, g82);
        final double g85 = min(g4, g84);
        final double g86 = max(g4, g84);
        final double g87 = addSub(g80, g85, 0d);
        final double g88 = addSub(g81, g86, 0d);
        final double g89 = addSub(g74, 0d, g85);
        final double g90 = addSub(g75, 0d, g86);
        final double g91 = min(g3, g84);
        final double g92 = max(g3, g84);
        final double g93 = addSub(g88, g91, 0d);
        final double g94 = addSub(g87, 0d, g92);
        final double g95 = addSub(g90, g91, 0d);
        final double g96 = addSub(g89, 0d, g92);
        final double g97 = addSub(g70, 0d, g46);
        final double g98 = addSub(4200000d, 0d, g8);
        final double g99 = addSub(4200000d, g8, 0d);
        final double g100 = larger(max(g7, g98), min(g6, g98));
        final double g101 = mulDiv(g7, g6, choose(max(g6, g100), min(g7, g100), 0d));
        final double g102 = max(g101, g100);
        final double g103 = min(g101, g100);
        final double g104 = addSub(getFormat().getSize().getWidth() / 2d, g102, 0d);
        final double g105 = addSub(getFormat().getSize().getHeight() / 2d, g103, 0d);
        final double g106 = larger(max(g7, g99), min(g6, g99));
        final double g107 = mulDiv(g7, g6, choose(max(g6, g106), min(g7, g106), 0d));
        final double g108 = max(g107, g106);
        final double g109 = min(g107, g106);
        final double g110 = addSub(getFormat().getSize().getWidth() / 2d, g108, 0d);
        final double g111 = addSub(getFormat().getSize().getHeight() / 2d, g109, 0d);
        final double g112 = addSub(g104, 0d, g110);
        final double g113 = addSub(g105, 0d, g111);
        choose(g112, g113, 0d);
        final double g114 = larger(g113, g112);
        final double g115 = min(g4, g114);
        final double g116 = max(g4, g114);
        final double g117 = addSub(g110, g115, 0d);
        final double g118 = addSub(g111, g116, 0d);
        final double g119 = addSub(g104, 0d, g115);
        final double g120 = addSub(g105, 0d, g116);
        final double g121 = min(g3, g114);
        final double g122 = max(g3, g114);
        final double g123 = addSub(g118, g121, 0d);
        final double g124 = addSub(g117, 0d, g122);
        final double g125 = addSub(g120, g121, 0d);
        final double g126 = addSub(g119, 0d, g122);
        final double g127 = addSub(g100, 0d, g76);
        // From 6600000 onward, only the larger result of each constant is kept. These values feed
        // only the third and fourth cubicTo arguments in the second half, while that half's points
        // reuse earlier coordinates.
        final double g128 = addSub(6600000d, 0d, g8);
        final double g129 = addSub(6600000d, g8, 0d);
        final double g130 = larger(max(g7, g128), min(g6, g128));
        final double g131 = larger(max(g7, g129), min(g6, g129));
        // Second-half x values combine the width with a first-half x (g104, g126, g124 and so on)
        // while the y values stay unchanged; for example, (g134, g123) later matches the earlier
        // (g124, g123).
        final double g132 = addSub(getFormat().getSize().getWidth(), 0d, g104);
        final double g133 = addSub(getFormat().getSize().getWidth(), 0d, g126);
        final double g134 = addSub(getFormat().getSize().getWidth(), 0d, g124);
        final double g135 = addSub(g130, 0d, g106);
        final double g136 = addSub(9000000d, g8, 0d);
        final double g137 = larger(max(g7, g136), min(g6, g136));
        final double g138 = addSub(getFormat().getSize().getWidth(), 0d, g74);
        final double g139 = addSub(getFormat().getSize().getWidth(), 0d, g96);
        final double g140 = addSub(getFormat().getSize().getWidth(), 0d, g94);
        final double g141 = addSub(11400000d, g8, 0d);
        final double g142 = larger(max(g7, g141), min(g6, g141));
        final double g143 = addSub(getFormat().getSize().getWidth(), 0d, g44);
        final double g144 = addSub(getFormat().getSize().getWidth(), 0d, g66);
        final double g145 = addSub(getFormat().getSize().getWidth(), 0d, g64);
        final double g146 = addSub(13800000d, g8, 0d);
        final double g147 = larger(max(g7, g146), min(g6, g146));
        final double g148 = addSub(getFormat().getSize().getWidth(), 0d, g21);
        final double g149 = addSub(getFormat().getSize().getWidth(), 0d, g15);
        final double g150 = addSub(getFormat().getSize().getWidth(), 0d, g37);
        final double g151 = addSub(getFormat().getSize().getWidth(), 0d, g35);
        // 16200000 is the only late constant carried through to a full point, (g158, g159). g162
        // and g163 are offset from it by g4 and g164 by g3, for the final short run before the
        // last curve.
        final double g152 = addSub(16200000d, 0d, g8);
        final double g153 = addSub(16200000d, g8, 0d);
        final double g154 = larger(max(g7, g153), min(g6, g153));
        final double g155 = mulDiv(g7, g6, choose(max(g6, g154), min(g7, g154), 0d));
        final double g156 = max(g155, g154);
        final double g157 = min(g155, g154);
        final double g158 = addSub(getFormat().getSize().getWidth() / 2d, g156, 0d);
        final double g159 = addSub(getFormat().getSize().getHeight() / 2d, g157, 0d);
        final double g160 = larger(max(g7, g152), min(g6, g152));
        final double g161 = addSub(getFormat().getSize().getWidth() / 2d, 0d, g156);
        final double g162 = addSub(g158, 0d, g4);
        final double g163 = addSub(g161, g4, 0d);
        final double g164 = addSub(g159, 0d, g3);
        final double g165 = addSub(g160, 0d, g147);
        final double g166 = distance(g37, g35, 2d);
        distance(g36, g34, 2d);
        final double g167 = distance(g66, g64, 2d);
        distance(g65, g63, 2d);
        final double g168 = distance(g96, g94, 2d);
        distance(g95, g93, 2d);
        final double g169 = distance(g126, g124, 2d);
        distance(g125, g123, 2d);
        distance(getFormat().getSize().getWidth(), 0d, g169);
        distance(getFormat().getSize().getWidth(), 0d, g168);
        distance(getFormat().getSize().getWidth(), 0d, g167);
        distance(getFormat().getSize().getWidth(), 0d, g166);

        // The segment is given the full width and height before moveTo, the same order used by the
        // other buildGeometry methods.
        final GeometryPath path = new GeometryPath(getFormat());
        path.addSegment(getFormat().getSize().getWidth(), getFormat().getSize().getHeight(), 0, false, true);
        // Starting at (g15, g16), the path repeats three lineTo calls followed by one cubicTo,
        // nine times in total, and then closes.
        path.moveTo(g15, g16);
        path.lineTo(g37, g36);
        path.lineTo(g35, g34);
        path.lineTo(g21, g22);
        path.cubicTo(g6, g7, g17, g67);
        path.lineTo(g66, g65);
        path.lineTo(g64, g63);
        path.lineTo(g50, g51);
        path.cubicTo(g6, g7, g46, g97);
        path.lineTo(g96, g95);
        path.lineTo(g94, g93);
        path.lineTo(g80, g81);
        path.cubicTo(g6, g7, g76, g127);
        path.lineTo(g126, g125);
        path.lineTo(g124, g123);
        path.lineTo(g110, g111);
        path.cubicTo(g6, g7, g106, g135);
        path.lineTo(g134, g123);
        path.lineTo(g133, g125);
        path.lineTo(g132, g105);
        path.cubicTo(g6, g7, g131, g127);
        path.lineTo(g140, g93);
        path.lineTo(g139, g95);
        path.lineTo(g138, g75);
        path.cubicTo(g6, g7, g137, g97);
        path.lineTo(g145, g63);
        path.lineTo(g144, g65);
        path.lineTo(g143, g45);
        path.cubicTo(g6, g7, g142, g67);
        path.lineTo(g151, g34);
        path.lineTo(g150, g36);
        path.lineTo(g149, g16);
        path.cubicTo(g6, g7, g147, g165);
        path.lineTo(g163, g164);
        path.lineTo(g162, g164);
        path.lineTo(g158, g159);
        path.cubicTo(g6, g7, g154, g165);
        path.close();
        // ShapeBounds takes x, y, x, y in the order Rectangle2 uses for (0, 0, width, height), so
        // the text area here is spanned by points from the 18600000 and 1800000 blocks.
        path.setTextBounds(new ShapeBounds(g148, g22, g21, g81));
        return path;
    }

    @Override
    protected void applyDefaults(AdjustmentHost.AdjustmentValues values) {
        values.setValue("adj1", 10000d);
        values.setValue("adj2", 1763d);
    }
}
