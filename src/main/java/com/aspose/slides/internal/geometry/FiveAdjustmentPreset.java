/*
 * Builds the outline of a preset shape from five adjustments, adj1 to adj5, read through
 * getAdjustments and clamped before use, together with the format's width and height.
 * buildGeometry runs a long chain of guide values in which each guide uses earlier ones, so the
 * statements must keep their order. Points are built as offsets from the center (width/2,
 * height/2). The GeometryPath visits them with lineTo and two cubicTo calls, closes the path, and
 * gets a text box centered on the same point. setDefaults registers a default for each of the five
 * names through setDefault.
 */
package com.aspose.slides.internal.geometry;

import com.aspose.slides.ms.System.SystemMath;

/**
 * Subclass of PresetGeometry that supplies buildGeometry and setDefaults. The constructor hands
 * the format to the superclass, and getFormat and getAdjustments are read back from there.
 */
public class FiveAdjustmentPreset extends PresetGeometry {
    public FiveAdjustmentPreset(TextWarpFormat format) {
        super(format);
    }

    /**
     * Generates the geometry of the shape.
     *
     * @return generated geometry
     */
    @Override
    public GeometryPath buildGeometry() {

        //calculating adjX values
        //pin adj5
        double adjValue5 = PresetGeometry.pin(0.0, getAdjustments().getAdjustment("adj5"), 25000.0);
        //upper limit for adj1
        double adjXUpperLimit = PresetGeometry.mulDiv(adjValue5, 2.0, 1.0);
        //pin adj1 from zero to adjXUpperLimit
        double adjValue1 = PresetGeometry.pin(0.0, getAdjustments().getAdjustment("adj1"), adjXUpperLimit);
        //pin adj3
        double adjValue3 = PresetGeometry.pin(1.0, getAdjustments().getAdjustment("adj3"), 21599999.0);
        //pin adj4
        double adjValue4 = PresetGeometry.pin(0.0, getAdjustments().getAdjustment("adj4"), 21599999.0);

        //calculating guides
        double guide4 = PresetGeometry.mulDiv(SystemMath.min(getFormat().getSize().getHeight(), getFormat().getSize().getWidth()), adjValue1, 100000.0);
        // guide4 and guide5 both scale min(height, width), so their thickness follows the smaller
        // side. Example for a 200×200 format with the defaults: guide4 = 200·12500/100000 = 25 and
        // guide5 = 25.
        double guide5 = PresetGeometry.mulDiv(SystemMath.min(getFormat().getSize().getHeight(), getFormat().getSize().getWidth()), adjValue5, 100000.0);
        double guide6 = PresetGeometry.mulDiv(guide4, 1.0, 2.0);
        // guide8 and guide9 are horizontal and vertical offsets from the center, each half the
        // size plus guide6 minus guide5. guide10 and guide12 take guide4 off again, and guide13
        // and guide14 add guide6 back. In the 200×200 example guide8 = 100 + 12.5 − 25 = 87.5,
        // guide10 = 62.5 and guide13 = 75.
        double guide8 = PresetGeometry.addSubtract(getFormat().getSize().getWidth() / 2.0, guide6, guide5);
        double guide9 = PresetGeometry.addSubtract(getFormat().getSize().getHeight() / 2.0, guide6, guide5);
        double guide10 = PresetGeometry.addSubtract(guide8, 0.0, guide4);
        double guide12 = PresetGeometry.addSubtract(guide9, 0.0, guide4);
        double guide13 = PresetGeometry.addSubtract(guide10, guide6, 0.0);
        double guide14 = PresetGeometry.addSubtract(guide12, guide6, 0.0);

        // This hypot/ratio/adjustedDiff/adjustedSum group turns the pair guide13, guide14 and
        // adjValue3 into offsets guide17 and guide18, which are added to the center to give y1 and
        // y2. The same four-call group recurs below for guide31, adjValue4 and guide120, and for
        // the guide8/guide9 and guide10/guide12 pairs.
        double guide15 = PresetGeometry.hypot(guide13, adjValue3);
        double guide16 = PresetGeometry.ratio(guide14, adjValue3);
        double guide17 = PresetGeometry.adjustedDiff(guide13, guide16, guide15);
        double guide18 = PresetGeometry.adjustedSum(guide14, guide16, guide15);
        double y1 = PresetGeometry.addSubtract(getFormat().getSize().getWidth() / 2.0, guide17, 0.0);
        double y2 = PresetGeometry.addSubtract(getFormat().getSize().getHeight() / 2.0, guide18, 0.0);
        // guide21, the smaller of guide10 and guide12, is the shared scale for the
        // guide83–guide113 block, the way guide50 is for guide8 and guide9.
        double guide21 = SystemMath.min(guide10, guide12);
        double guide22 = PresetGeometry.mulDiv(guide17, guide17, 1.0);
        double guide23 = PresetGeometry.mulDiv(guide18, guide18, 1.0);
        double guide24 = PresetGeometry.mulDiv(guide21, guide21, 1.0);
        double guide25 = PresetGeometry.addSubtract(guide22, 0.0, guide24);
        // Structurally guide26 is maxOf(1, blend(1, sqrt(1 − guide25·(guide23 −
        // guide24)/guide22/guide23), guide25/guide17/guide18)). Here guide22, guide23 and guide24
        // are the squares of guide17, guide18 and guide21, and guide25 = guide22 − guide24.
        double guide26 = PresetGeometry.maxOf(1.0,
                PresetGeometry.blend(1.0,
                SystemMath.sqrt(PresetGeometry.addSubtract(1.0, 0.0,
                PresetGeometry.mulDiv(PresetGeometry.mulDiv(guide25, PresetGeometry.addSubtract(guide23, 0.0, guide24), guide22), 1.0, guide23))),
                PresetGeometry.mulDiv(PresetGeometry.mulDiv(guide25, 1.0, guide17), 1.0, guide18)));
        // guide27 subtracts adjValue3, and guide27 and guide28 each use select to pick between the
        // value and the value plus 21600000, depending on that value.
        double guide27 = PresetGeometry.addSubtract(PresetGeometry.select(guide26, guide26, PresetGeometry.addSubtract(guide26, 21600000.0, 0.0)), 0.0, adjValue3);
        double guide28 = PresetGeometry.select(guide27, guide27, PresetGeometry.addSubtract(guide27, 21600000.0, 0.0));
        // guide29 is the upper bound for adj2. select tests guide28 − 10800000 and returns either
        // guide28 − 21600000 or guide28, and abs keeps the bound non-negative so the pin range [0,
        // guide29] is never inverted.
        double guide29 = SystemMath.abs(PresetGeometry.select(PresetGeometry.addSubtract(guide28, 0.0, 10800000.0),
                PresetGeometry.addSubtract(guide28, 0.0, 21600000.0), guide28));
        // adj2 is the last adjustment read because its limit depends on the size and, through the
        // guide chain, on adj1, adj3 and adj5.
        double adjValue2 = PresetGeometry.pin(0.0, getAdjustments().getAdjustment("adj2"), guide29);
        // guide31 = adjValue3 + adjValue2. Fed to the four-call group it gives (guide36, guide37),
        // the middle point of the path.
        double guide31 = PresetGeometry.addSubtract(adjValue3, adjValue2, 0.0);
        double guide32 = PresetGeometry.hypot(guide13, guide31);
        double guide33 = PresetGeometry.ratio(guide14, guide31);
        double guide34 = PresetGeometry.adjustedDiff(guide13, guide33, guide32);
        double guide35 = PresetGeometry.adjustedSum(guide14, guide33, guide32);
        double guide36 = PresetGeometry.addSubtract(getFormat().getSize().getWidth() / 2.0, guide34, 0.0);
        double guide37 = PresetGeometry.addSubtract(getFormat().getSize().getHeight() / 2.0, guide35, 0.0);
        // guide38/guide39 and guide42/guide43 come from the same ratio and hypot calls on guide5
        // and guide31. guide40/guide41 add them to (y1, y2) and guide44/guide45 subtract them,
        // giving two points on either side of (y1, y2).
        double guide38 = PresetGeometry.ratio(guide5, guide31);
        double guide39 = PresetGeometry.hypot(guide5, guide31);
        double guide40 = PresetGeometry.addSubtract(y1, guide38, 0.0);
        double guide41 = PresetGeometry.addSubtract(y2, guide39, 0.0);
        double guide42 = PresetGeometry.ratio(guide5, guide31);
        double guide43 = PresetGeometry.hypot(guide5, guide31);
        double guide44 = PresetGeometry.addSubtract(y1, 0.0, guide42);
        double guide45 = PresetGeometry.addSubtract(y2, 0.0, guide43);
        // guide46–guide49 turn those two points back into center-relative offsets by taking off
        // width/2 and height/2.
        double guide46 = PresetGeometry.addSubtract(guide44, 0.0, getFormat().getSize().getWidth() / 2.0);
        double guide47 = PresetGeometry.addSubtract(guide45, 0.0, getFormat().getSize().getHeight() / 2.0);
        double guide48 = PresetGeometry.addSubtract(guide40, 0.0, getFormat().getSize().getWidth() / 2.0);
        double guide49 = PresetGeometry.addSubtract(guide41, 0.0, getFormat().getSize().getHeight() / 2.0);
        double guide50 = SystemMath.min(guide8, guide9);
        // Scaling x by guide50/guide8 and y by guide50/guide9 maps both offsets onto the common
        // scale guide50 = min(guide8, guide9). guide79 and guide80 later undo it with
        // guide8/guide50 and guide9/guide50. For a square format guide8 = guide9 = guide50, so the
        // factor is 1.
        double guide51 = PresetGeometry.mulDiv(guide46, guide50, guide8);
        double guide52 = PresetGeometry.mulDiv(guide47, guide50, guide9);
        double guide53 = PresetGeometry.mulDiv(guide48, guide50, guide8);
        double guide54 = PresetGeometry.mulDiv(guide49, guide50, guide9);
        double guide55 = PresetGeometry.addSubtract(guide53, 0.0, guide51);
        double guide56 = PresetGeometry.addSubtract(guide54, 0.0, guide52);
        double guide57 = PresetGeometry.magnitude(guide55, guide56, 0.0);
        // guide58 is the cross term guide51·guide54 − guide53·guide52 of the two scaled points.
        // guide61 is the square root of guide50²·guide57² − guide58², and the max with 0 keeps
        // that root's argument from going negative.
        double guide58 = PresetGeometry.addSubtract(PresetGeometry.mulDiv(guide51, guide54, 1.0), 0.0, PresetGeometry.mulDiv(guide53, guide52, 1.0));
        double guide59 = PresetGeometry.mulDiv(guide50, guide50, 1.0);
        double guide60 = PresetGeometry.mulDiv(guide57, guide57, 1.0);
        double guide61 = SystemMath.sqrt(SystemMath.max(PresetGeometry.addSubtract(PresetGeometry.mulDiv(guide59,
                guide60, 1.0), 0.0, PresetGeometry.mulDiv(guide58, guide58, 1.0)), 0.0));
        // guide62 is −1 or 1, chosen by select on −guide56. It multiplies both guide63 here and
        // guide94 in the second block, so both blocks take their sign from guide56.
        double guide62 = PresetGeometry.select(PresetGeometry.mulDiv(guide56, -1.0, 1.0), -1.0, 1.0);
        double guide63 = PresetGeometry.mulDiv(PresetGeometry.mulDiv(guide62, guide55, 1.0), guide61, 1.0);
        double guide64 = PresetGeometry.mulDiv(guide58, guide56, 1.0);
        // guide65/guide66 and guide69/guide70 are paired candidates. One of each pair applies
        // blend to guide64 and guide63 (or guide68 and guide67) over guide60, and its partner
        // takes their difference over guide60. guide60 = guide57² is the divisor for all four.
        double guide65 = PresetGeometry.blend(guide64, guide63, guide60);
        double guide66 = PresetGeometry.mulDiv(PresetGeometry.addSubtract(guide64, 0.0, guide63), 1.0, guide60);
        double guide67 = PresetGeometry.mulDiv(SystemMath.abs(guide56), guide61, 1.0);
        double guide68 = PresetGeometry.mulDiv(guide58, guide55, -1.0);
        double guide69 = PresetGeometry.blend(guide68, guide67, guide60);
        double guide70 = PresetGeometry.mulDiv(PresetGeometry.addSubtract(guide68, 0.0, guide67), 1.0, guide60);
        // guide75 and guide76 compare the two candidates against (guide53, guide54) through
        // magnitude. guide77 and guide78 both select on guide76, so the chosen x and y always come
        // from the same candidate.
        double guide71 = PresetGeometry.addSubtract(guide53, 0.0, guide65);
        double guide72 = PresetGeometry.addSubtract(guide53, 0.0, guide66);
        double guide73 = PresetGeometry.addSubtract(guide54, 0.0, guide69);
        double guide74 = PresetGeometry.addSubtract(guide54, 0.0, guide70);
        double guide75 = PresetGeometry.magnitude(guide71, guide73, 0.0);
        double guide76 = PresetGeometry.addSubtract(PresetGeometry.magnitude(guide72, guide74, 0.0), 0.0, guide75);
        double guide77 = PresetGeometry.select(guide76, guide65, guide66);
        double guide78 = PresetGeometry.select(guide76, guide69, guide70);
        // Scaling back by guide8/guide50 and guide9/guide50 and adding the center gives the point
        // (guide81, guide82).
        double guide79 = PresetGeometry.mulDiv(guide77, guide8, guide50);
        double guide80 = PresetGeometry.mulDiv(guide78, guide9, guide50);
        double guide81 = PresetGeometry.addSubtract(getFormat().getSize().getWidth() / 2.0, guide79, 0.0);
        double guide82 = PresetGeometry.addSubtract(getFormat().getSize().getHeight() / 2.0, guide80, 0.0);
        // This repeats the guide51–guide82 procedure, rescaled with guide21 against
        // guide10/guide12 instead of guide50 against guide8/guide9, and produces the point
        // (guide112, guide113).
        double guide83 = PresetGeometry.mulDiv(guide46, guide21, guide10);
        double guide84 = PresetGeometry.mulDiv(guide47, guide21, guide12);
        double guide85 = PresetGeometry.mulDiv(guide48, guide21, guide10);
        double guide86 = PresetGeometry.mulDiv(guide49, guide21, guide12);
        double guide87 = PresetGeometry.addSubtract(guide85, 0.0, guide83);
        double guide88 = PresetGeometry.addSubtract(guide86, 0.0, guide84);
        double guide89 = PresetGeometry.magnitude(guide87, guide88, 0.0);
        double guide90 = PresetGeometry.addSubtract(PresetGeometry.mulDiv(guide83, guide86, 1.0), 0.0, PresetGeometry.mulDiv(guide85, guide84, 1.0));
        double guide91 = PresetGeometry.mulDiv(guide21, guide21, 1.0);
        double guide92 = PresetGeometry.mulDiv(guide89, guide89, 1.0);
        double guide93 = SystemMath.sqrt(SystemMath.max(PresetGeometry.addSubtract(PresetGeometry.mulDiv(guide91,
                guide92, 1.0), 0.0, PresetGeometry.mulDiv(guide90, guide90, 1.0)), 0.0));
        double guide94 = PresetGeometry.mulDiv(PresetGeometry.mulDiv(guide62, guide87, 1.0), guide93, 1.0);
        double guide95 = PresetGeometry.mulDiv(guide90, guide88, 1.0);
        double guide96 = PresetGeometry.blend(guide95, guide94, guide92);
        double guide97 = PresetGeometry.mulDiv(PresetGeometry.addSubtract(guide95, 0.0, guide94), 1.0, guide92);
        double guide98 = PresetGeometry.mulDiv(SystemMath.abs(guide88), guide93, 1.0);
        double guide99 = PresetGeometry.mulDiv(guide90, guide87, -1.0);
        double guide100 = PresetGeometry.blend(guide99, guide98, guide92);
        double guide101 = PresetGeometry.mulDiv(PresetGeometry.addSubtract(guide99, 0.0, guide98), 1.0, guide92);
        double guide102 = PresetGeometry.addSubtract(guide83, 0.0, guide96);
        double guide103 = PresetGeometry.addSubtract(guide83, 0.0, guide97);
        double guide104 = PresetGeometry.addSubtract(guide84, 0.0, guide100);
        double guide105 = PresetGeometry.addSubtract(guide84, 0.0, guide101);
        double guide106 = PresetGeometry.magnitude(guide102, guide104, 0.0);
        double guide107 = PresetGeometry.addSubtract(PresetGeometry.magnitude(guide103, guide105, 0.0), 0.0, guide106);
        double guide108 = PresetGeometry.select(guide107, guide96, guide97);
        double guide109 = PresetGeometry.select(guide107, guide100, guide101);
        double guide110 = PresetGeometry.mulDiv(guide108, guide10, guide21);
        double guide111 = PresetGeometry.mulDiv(guide109, guide12, guide21);
        double guide112 = PresetGeometry.addSubtract(getFormat().getSize().getWidth() / 2.0, guide110, 0.0);
        double guide113 = PresetGeometry.addSubtract(getFormat().getSize().getHeight() / 2.0, guide111, 0.0);
        // The four-call group on adjValue4 gives (guide118, guide119). On guide120 = adjValue4 −
        // adjValue2 it gives (guide125, guide126), where the path starts.
        double guide114 = PresetGeometry.hypot(guide13, adjValue4);
        double guide115 = PresetGeometry.ratio(guide14, adjValue4);
        double guide116 = PresetGeometry.adjustedDiff(guide13, guide115, guide114);
        double guide117 = PresetGeometry.adjustedSum(guide14, guide115, guide114);
        double guide118 = PresetGeometry.addSubtract(getFormat().getSize().getWidth() / 2.0, guide116, 0.0);
        double guide119 = PresetGeometry.addSubtract(getFormat().getSize().getHeight() / 2.0, guide117, 0.0);
        double guide120 = PresetGeometry.addSubtract(adjValue4, 0.0, adjValue2);
        double guide121 = PresetGeometry.hypot(guide13, guide120);
        double guide122 = PresetGeometry.ratio(guide14, guide120);
        double guide123 = PresetGeometry.adjustedDiff(guide13, guide122, guide121);
        double guide124 = PresetGeometry.adjustedSum(guide14, guide122, guide121);
        double guide125 = PresetGeometry.addSubtract(getFormat().getSize().getWidth() / 2.0, guide123, 0.0);
        double guide126 = PresetGeometry.addSubtract(getFormat().getSize().getHeight() / 2.0, guide124, 0.0);
        // guide129/guide130 and guide133/guide134 offset (guide118, guide119) by the ratio/hypot
        // pair of guide5 and guide120 in both directions, mirroring guide40–guide45 around (y1,
        // y2).
        double guide127 = PresetGeometry.ratio(guide5, guide120);
        double guide128 = PresetGeometry.hypot(guide5, guide120);
        double guide129 = PresetGeometry.addSubtract(guide118, guide127, 0.0);
        double guide130 = PresetGeometry.addSubtract(guide119, guide128, 0.0);
        double guide131 = PresetGeometry.ratio(guide5, guide120);
        double guide132 = PresetGeometry.hypot(guide5, guide120);
        double guide133 = PresetGeometry.addSubtract(guide118, 0.0, guide131);
        double guide134 = PresetGeometry.addSubtract(guide119, 0.0, guide132);
        // guide135 is half the magnitude of the difference between (guide81, guide82) and
        // (guide112, guide113), minus guide5. Every select keyed on guide135 switches a whole set
        // of points together: either the computed points (guide81, guide112, guide159, guide165)
        // or the offset points (guide40, guide44, guide129, guide133).
        double guide135 = PresetGeometry.addSubtract(PresetGeometry.mulDiv(PresetGeometry.magnitude(
                PresetGeometry.addSubtract(guide81, 0.0, guide112), PresetGeometry.addSubtract(guide82, 0.0, guide113), 0.0),
                1.0, 2.0), 0.0, guide5);
        double guide136 = PresetGeometry.select(guide135, guide81, guide40);
        double guide137 = PresetGeometry.select(guide135, guide82, guide41);
        double guide138 = PresetGeometry.select(guide135, guide112, guide44);
        double guide139 = PresetGeometry.select(guide135, guide113, guide45);
        // guide140–guide146 and guide147–guide154 produce the last two arguments of the two
        // cubicTo calls. Each select with a 21600000 term shifts a value by that constant
        // depending on the select's first argument.
        double guide140 = PresetGeometry.maxOf(guide79, guide80);
        double guide141 = PresetGeometry.select(guide140, guide140, PresetGeometry.addSubtract(guide140, 21600000.0, 0.0));
        double guide142 = PresetGeometry.addSubtract(guide141, 0.0, adjValue3);
        double guide143 = PresetGeometry.addSubtract(adjValue4, 0.0, PresetGeometry.select(guide142, guide142, PresetGeometry.addSubtract(guide142, 21600000.0, 0.0)));
        double guide144 = PresetGeometry.select(guide143, guide143, PresetGeometry.addSubtract(guide143, 21600000.0, 0.0));
        double guide145 = PresetGeometry.addSubtract(guide141, 0.0, guide144);
        double guide146 = PresetGeometry.select(guide145, guide145, PresetGeometry.addSubtract(guide145, 21600000.0, 0.0));
        double guide147 = PresetGeometry.maxOf(guide110, guide111);
        double guide148 = PresetGeometry.select(guide147, guide147, PresetGeometry.addSubtract(guide147, 21600000.0, 0.0));
        double guide149 = PresetGeometry.addSubtract(guide148, 0.0, adjValue3);
        double guide150 = PresetGeometry.addSubtract(adjValue4, 0.0, PresetGeometry.select(guide149, PresetGeometry.addSubtract(guide149, 0.0, 21600000.0), guide149));
        double guide151 = PresetGeometry.addSubtract(guide150, 0.0, 21600000.0);
        double guide152 = PresetGeometry.select(guide151, guide151, guide150);
        double guide153 = PresetGeometry.addSubtract(guide152, 0.0, guide148);
        double guide154 = PresetGeometry.select(guide153, PresetGeometry.addSubtract(guide153, 0.0, 21600000.0), guide153);
        // The four-call group on the outer pair guide8/guide9 with guide144 gives (guide159,
        // guide160), the lineTo target right before the cubicTo that takes guide9, guide8 and
        // guide144. The inner pair guide10/guide12 with guide152 gives (guide165, guide166), which
        // guide169/guide170 may pick after the second cubicTo.
        double guide155 = PresetGeometry.hypot(guide8, guide144);
        double guide156 = PresetGeometry.ratio(guide9, guide144);
        double guide157 = PresetGeometry.adjustedDiff(guide8, guide156, guide155);
        double guide158 = PresetGeometry.adjustedSum(guide9, guide156, guide155);
        double guide159 = PresetGeometry.addSubtract(getFormat().getSize().getWidth() / 2.0, guide157, 0.0);
        double guide160 = PresetGeometry.addSubtract(getFormat().getSize().getHeight() / 2.0, guide158, 0.0);
        double guide161 = PresetGeometry.hypot(guide10, guide152);
        double guide162 = PresetGeometry.ratio(guide12, guide152);
        double guide163 = PresetGeometry.adjustedDiff(guide10, guide162, guide161);
        double guide164 = PresetGeometry.adjustedSum(guide12, guide162, guide161);
        double guide165 = PresetGeometry.addSubtract(getFormat().getSize().getWidth() / 2.0, guide163, 0.0);
        double guide166 = PresetGeometry.addSubtract(getFormat().getSize().getHeight() / 2.0, guide164, 0.0);
        double guide167 = PresetGeometry.select(guide135, guide159, guide129);
        double guide168 = PresetGeometry.select(guide135, guide160, guide130);
        double guide169 = PresetGeometry.select(guide135, guide165, guide133);
        double guide170 = PresetGeometry.select(guide135, guide166, guide134);
        //results of these calls are not used
        PresetGeometry.addSubtract(guide120, 0.0, 5400000.0);
        PresetGeometry.addSubtract(guide31, 5400000.0, 0.0);
        PresetGeometry.addSubtract(guide31, 10800000.0, 0.0);
        PresetGeometry.addSubtract(guide120, 10800000.0, 0.0);
        // The text box is centered on (width/2, height/2) and reaches guide175 left and right and
        // guide176 up and down. guide175 uses ratio on guide8 and guide176 uses hypot on guide9
        // with the same constant.
        double guide175 = PresetGeometry.ratio(guide8, 2700000.0);
        double guide176 = PresetGeometry.hypot(guide9, 2700000.0);
        double textGuideX1 = PresetGeometry.addSubtract(getFormat().getSize().getWidth() / 2.0, 0.0, guide175);
        double textGuideX2 = PresetGeometry.addSubtract(getFormat().getSize().getWidth() / 2.0, guide175, 0.0);
        double textGuide3 = PresetGeometry.addSubtract(getFormat().getSize().getHeight() / 2.0, 0.0, guide176);
        double textGuide4 = PresetGeometry.addSubtract(getFormat().getSize().getHeight() / 2.0, guide176, 0.0);

        // A single segment sized to the full width and height holds the whole outline. It starts
        // at (guide125, guide126), runs out to the outer cubicTo, crosses through (guide36,
        // guide37) to the inner cubicTo, then returns and closes.
        GeometryPath geom = new GeometryPath(getFormat());
        geom.addSegment(getFormat().getSize().getWidth(), getFormat().getSize().getHeight(),
                0, false, true);
        geom.moveTo(guide125, guide126);
        geom.lineTo(guide167, guide168);
        geom.lineTo(guide159, guide160);
        // cubicTo receives guide9 before guide8, and the second cubicTo likewise receives guide12
        // before guide10.
        geom.cubicTo(guide9, guide8, guide144, guide146);
        geom.lineTo(guide136, guide137);
        geom.lineTo(guide36, guide37);
        geom.lineTo(guide138, guide139);
        geom.lineTo(guide112, guide113);
        geom.cubicTo(guide12, guide10, guide148, guide154);
        geom.lineTo(guide169, guide170);
        geom.close();
        // The text bounds depend only on the size, guide8 and guide9, so adj2, adj3 and adj4 do
        // not move the text box.
        geom.setTextBounds(new ShapeBounds(textGuideX1, textGuide3, textGuideX2, textGuide4));
        return geom;
    }

    /**
     * Sets default values of shape adjustments.
     *
     * @param adjustments Shape adjustments.
     */
    @Override
    protected void setDefaults(AdjustmentHost.AdjustmentList adjustments) {
        // These defaults lie inside the ranges buildGeometry pins to: adj1 12500 ≤ 2·adj5 = 25000,
        // adj5 ≤ 25000, and adj3 and adj4 within [1, 21599999] and [0, 21599999]. adj2 is still
        // pinned against guide29, which depends on the size and the other values.
        adjustments.setDefault("adj1", 12500.0);
        adjustments.setDefault("adj2", 1142319.0);
        adjustments.setDefault("adj3", 20457681.0);
        adjustments.setDefault("adj4", 11942319.0);
        adjustments.setDefault("adj5", 12500.0);
    }
}
