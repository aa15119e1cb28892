/*
 * Serves as the base for preset shape outlines and as a factory that maps integer kind codes to
 * concrete subclasses. create switches on kind and passes the same TextWarpFormat to the chosen
 * subclass constructor, which forwards it through the protected constructor to GeometryBody.
 * Callers then call buildGeometry on the result to get a GeometryPath. Kind 46 and any value
 * outside 1 to 187 throw instead of returning. The static block fills PRESET_NAMES with shape
 * names in alphabetical order, which is independent of the kind numbering in create.
 */
package com.aspose.slides.internal.geometry;

import com.aspose.slides.exceptions.ArgumentOutOfRangeException;
import com.aspose.slides.exceptions.NotImplementedException;
import com.aspose.slides.internal.runtime.NameIndex;

/**
 * Subclasses supply buildGeometry. The subclasses shown also override applyDefaults to seed their
 * adjustment values.
 */
public abstract class PresetGeometry extends GeometryBody {
    /**
     * Filled once by the static initializer at the end of the class. Its order is alphabetical,
     * not the kind order that create uses.
     */
    private static final NameIndex PRESET_NAMES;
    /**
     * Returns a new instance on every call, with no caching, and passes format on unchanged. Kinds
     * 1 to 187 map one-to-one to classes, except 46, which throws NotImplementedException. Every
     * other value throws ArgumentOutOfRangeException. Example: create(184, f) yields a
     * FrameGeometry whose buildGeometry draws four corner pieces, and create(131, f) yields an
     * AdjustableGeometry2 whose adj defaults to 25000.
     */
    public static PresetGeometry create(int kind, TextWarpFormat format) {
        switch (kind) {
            // Numbering starts at 1. Kind 0 has no case and falls to the default branch, which
            // throws.
            case 1: {
                return new LineGeometry(format);
            }
            case 2: {
                return new LineInvGeometry(format);
            }
            // Kinds 3 through 15 return, in case order, the triangle, right triangle, rectangle,
            // diamond, parallelogram and two trapezoid classes, then the polygon classes from
            // pentagon to dodecagon.
            case 3: {
                return new TriangleGeometry(format);
            }
            case 4: {
                return new RightTriangleGeometry(format);
            }
            case 5: {
                return new RectGeometry(format);
            }
            case 6: {
                return new DiamondGeometry(format);
            }
            case 7: {
                return new ParallelogramGeometry(format);
            }
            case 8: {
                return new TrapezoidGeometry(format);
            }
            case 9: {
                return new NonIsoscelesTrapezoidGeometry(format);
            }
            case 10: {
                return new PentagonGeometry(format);
            }
            case 11: {
                return new HexagonGeometry(format);
            }
            case 12: {
                return new HeptagonGeometry(format);
            }
            case 13: {
                return new OctagonGeometry(format);
            }
            case 14: {
                return new DecagonGeometry(format);
            }
            case 15: {
                return new DodecagonGeometry(format);
            }
            // Kinds 16 through 25 are the Star classes, ordered by the number in each class name
            // from Star4Geometry up to Star32Geometry.
            case 16: {
                return new Star4Geometry(format);
            }
            case 17: {
                return new Star5Geometry(format);
            }
            case 18: {
                return new Star6Geometry(format);
            }
            case 19: {
                return new Star7Geometry(format);
            }
            case 20: {
                return new Star8Geometry(format);
            }
            case 21: {
                return new Star10Geometry(format);
            }
            case 22: {
                return new Star12Geometry(format);
            }
            case 23: {
                return new Star16Geometry(format);
            }
            case 24: {
                return new Star24Geometry(format);
            }
            case 25: {
                return new Star32Geometry(format);
            }
            // Kinds 26 through 33 are the rectangle variants: the rounded ones at 26 to 29,
            // SnipRoundRectGeometry at 30, and the snipped ones at 31 to 33.
            case 26: {
                return new RoundRectGeometry(format);
            }
            case 27: {
                return new Round1RectGeometry(format);
            }
            case 28: {
                return new Round2SameRectGeometry(format);
            }
            case 29: {
                return new Round2DiagRectGeometry(format);
            }
            case 30: {
                return new SnipRoundRectGeometry(format);
            }
            case 31: {
                return new Snip1RectGeometry(format);
            }
            case 32: {
                return new Snip2SameRectGeometry(format);
            }
            case 33: {
                return new Snip2DiagRectGeometry(format);
            }
            // Kinds 34 through 43 return the plaque, ellipse, teardrop, home plate, chevron, pie
            // wedge, pie, block arc, donut and no-smoking classes.
            case 34: {
                return new PlaqueGeometry(format);
            }
            case 35: {
                return new EllipseGeometry(format);
            }
            case 36: {
                return new TeardropGeometry(format);
            }
            case 37: {
                return new HomePlateGeometry(format);
            }
            case 38: {
                return new ChevronGeometry(format);
            }
            case 39: {
                return new PieWedgeGeometry(format);
            }
            case 40: {
                return new PieGeometry(format);
            }
            case 41: {
                return new BlockArcGeometry(format);
            }
            case 42: {
                return new DonutGeometry(format);
            }
            case 43: {
                return new NoSmokingGeometry(format);
            }
            // Kinds 44 to 55 are the block arrow classes: right, left, the up slot at 46, down,
            // striped, notched, bent-up, left-right, up-down, left-up, left-right-up and quad.
            // Code that loops over this range must expect an exception at 46.
            case 44: {
                return new RightArrowGeometry(format);
            }
            case 45: {
                return new LeftArrowGeometry(format);
            }
            // This is the only value between 1 and 187 that throws instead of returning. The
            // NotImplementedException it raises has a different type from the default branch's
            // ArgumentOutOfRangeException.
            case 46: {
                throw new NotImplementedException("PresetGeometryKind.UpArrow has not been found in XML template file.");
            }
            case 47: {
                return new DownArrowGeometry(format);
            }
            case 48: {
                return new StripedRightArrowGeometry(format);
            }
            case 49: {
                return new NotchedRightArrowGeometry(format);
            }
            case 50: {
                return new BentUpArrowGeometry(format);
            }
            case 51: {
                return new LeftRightArrowGeometry(format);
            }
            case 52: {
                return new UpDownArrowGeometry(format);
            }
            case 53: {
                return new LeftUpArrowGeometry(format);
            }
            case 54: {
                return new LeftRightUpArrowGeometry(format);
            }
            case 55: {
                return new QuadArrowGeometry(format);
            }
            // Kinds 56 to 62 are arrow callouts, in the order left, right, up, down, left-right,
            // up-down and quad.
            case 56: {
                return new LeftArrowCalloutGeometry(format);
            }
            case 57: {
                return new RightArrowCalloutGeometry(format);
            }
            case 58: {
                return new UpArrowCalloutGeometry(format);
            }
            case 59: {
                return new DownArrowCalloutGeometry(format);
            }
            case 60: {
                return new LeftRightArrowCalloutGeometry(format);
            }
            case 61: {
                return new UpDownArrowCalloutGeometry(format);
            }
            case 62: {
                return new QuadArrowCalloutGeometry(format);
            }
            // Kinds 63 to 72 return the bent, U-turn, three circular, four curved and swoosh arrow
            // classes.
            case 63: {
                return new BentArrowGeometry(format);
            }
            case 64: {
                return new UturnArrowGeometry(format);
            }
            case 65: {
                return new CircularArrowGeometry(format);
            }
            case 66: {
                return new LeftCircularArrowGeometry(format);
            }
            case 67: {
                return new LeftRightCircularArrowGeometry(format);
            }
            case 68: {
                return new CurvedRightArrowGeometry(format);
            }
            case 69: {
                return new CurvedLeftArrowGeometry(format);
            }
            case 70: {
                return new CurvedUpArrowGeometry(format);
            }
            case 71: {
                return new CurvedDownArrowGeometry(format);
            }
            case 72: {
                return new SwooshArrowGeometry(format);
            }
            // Kinds 73 to 89 are solid and decorative shapes: cube and can, then lightning bolt,
            // heart, sun, moon, smiley face, two irregular seals, folded corner, bevel, frame
            // border, half frame, corner, diagonal stripe, chord and arc.
            case 73: {
                return new CubeGeometry(format);
            }
            case 74: {
                return new CanGeometry(format);
            }
            case 75: {
                return new LightningBoltGeometry(format);
            }
            case 76: {
                return new HeartGeometry(format);
            }
            case 77: {
                return new SunGeometry(format);
            }
            case 78: {
                return new MoonGeometry(format);
            }
            case 79: {
                return new SmileyFaceGeometry(format);
            }
            case 80: {
                return new IrregularSeal1Geometry(format);
            }
            case 81: {
                return new IrregularSeal2Geometry(format);
            }
            case 82: {
                return new FoldedCornerGeometry(format);
            }
            case 83: {
                return new BevelGeometry(format);
            }
            // FrameBorderGeometry is a different class from the FrameGeometry that kind 184
            // returns.
            case 84: {
                return new FrameBorderGeometry(format);
            }
            case 85: {
                return new HalfFrameGeometry(format);
            }
            case 86: {
                return new CornerGeometry(format);
            }
            case 87: {
                return new DiagStripeGeometry(format);
            }
            case 88: {
                return new ChordGeometry(format);
            }
            case 89: {
                return new ArcGeometry(format);
            }
            // Kinds 90 to 95 are the single bracket and brace classes, followed by the bracket
            // pair and brace pair.
            case 90: {
                return new LeftBracketGeometry(format);
            }
            case 91: {
                return new RightBracketGeometry(format);
            }
            case 92: {
                return new LeftBraceGeometry(format);
            }
            case 93: {
                return new RightBraceGeometry(format);
            }
            case 94: {
                return new BracketPairGeometry(format);
            }
            case 95: {
                return new BracePairGeometry(format);
            }
            // Kinds 96 to 104 are connectors: one straight connector, then four bent ones numbered
            // 2 to 5, then four curved ones numbered 2 to 5.
            case 96: {
                return new StraightConnector1Geometry(format);
            }
            case 97: {
                return new BentConnector2Geometry(format);
            }
            case 98: {
                return new BentConnector3Geometry(format);
            }
            case 99: {
                return new BentConnector4Geometry(format);
            }
            case 100: {
                return new BentConnector5Geometry(format);
            }
            case 101: {
                return new CurvedConnector2Geometry(format);
            }
            case 102: {
                return new CurvedConnector3Geometry(format);
            }
            case 103: {
                return new CurvedConnector4Geometry(format);
            }
            case 104: {
                return new CurvedConnector5Geometry(format);
            }
            // Kinds 105 to 116 are line callouts in four families of three (plain, accent, border
            // and accent border), each numbered 1 to 3.
            case 105: {
                return new Callout1Geometry(format);
            }
            case 106: {
                return new Callout2Geometry(format);
            }
            case 107: {
                return new Callout3Geometry(format);
            }
            case 108: {
                return new AccentCallout1Geometry(format);
            }
            case 109: {
                return new AccentCallout2Geometry(format);
            }
            case 110: {
                return new AccentCallout3Geometry(format);
            }
            case 111: {
                return new BorderCallout1Geometry(format);
            }
            case 112: {
                return new BorderCallout2Geometry(format);
            }
            case 113: {
                return new BorderCallout3Geometry(format);
            }
            case 114: {
                return new AccentBorderCallout1Geometry(format);
            }
            case 115: {
                return new AccentBorderCallout2Geometry(format);
            }
            case 116: {
                return new AccentBorderCallout3Geometry(format);
            }
            // Kinds 117 to 121 are the three wedge callouts, followed by the cloud callout and the
            // plain cloud.
            case 117: {
                return new WedgeRectCalloutGeometry(format);
            }
            case 118: {
                return new WedgeRoundRectCalloutGeometry(format);
            }
            case 119: {
                return new WedgeEllipseCalloutGeometry(format);
            }
            case 120: {
                return new CloudCalloutGeometry(format);
            }
            case 121: {
                return new CloudGeometry(format);
            }
            // Kinds 122 to 130 cover the ribbon, scroll and wave classes.
            case 122: {
                return new RibbonGeometry(format);
            }
            case 123: {
                return new Ribbon2Geometry(format);
            }
            case 124: {
                return new EllipseRibbonGeometry(format);
            }
            case 125: {
                return new EllipseRibbon2Geometry(format);
            }
            case 126: {
                return new LeftRightRibbonGeometry(format);
            }
            case 127: {
                return new VerticalScrollGeometry(format);
            }
            case 128: {
                return new HorizontalScrollGeometry(format);
            }
            case 129: {
                return new WaveGeometry(format);
            }
            case 130: {
                return new DoubleWaveGeometry(format);
            }
            // Kind 131 returns AdjustableGeometry2, the twelve-point outline in this package that
            // has a single adj adjustment.
            case 131: {
                return new AdjustableGeometry2(format);
            }
            // Kinds 132 to 160 are the flowchart classes, one per case in an unbroken run of 29
            // values.
            case 132: {
                return new FlowChartProcessGeometry(format);
            }
            case 133: {
                return new FlowChartDecisionGeometry(format);
            }
            case 134: {
                return new FlowChartInputOutputGeometry(format);
            }
            case 135: {
                return new FlowChartPredefinedProcessGeometry(format);
            }
            case 136: {
                return new FlowChartInternalStorageGeometry(format);
            }
            case 137: {
                return new FlowChartDocumentGeometry(format);
            }
            case 138: {
                return new FlowChartMultidocumentGeometry(format);
            }
            case 139: {
                return new FlowChartTerminatorGeometry(format);
            }
            case 140: {
                return new FlowChartPreparationGeometry(format);
            }
            case 141: {
                return new FlowChartManualInputGeometry(format);
            }
            case 142: {
                return new FlowChartManualOperationGeometry(format);
            }
            case 143: {
                return new FlowChartConnectorGeometry(format);
            }
            case 144: {
                return new FlowChartPunchedCardGeometry(format);
            }
            case 145: {
                return new FlowChartPunchedTapeGeometry(format);
            }
            case 146: {
                return new FlowChartSummingJunctionGeometry(format);
            }
            case 147: {
                return new FlowChartOrGeometry(format);
            }
            case 148: {
                return new FlowChartCollateGeometry(format);
            }
            case 149: {
                return new FlowChartSortGeometry(format);
            }
            case 150: {
                return new FlowChartExtractGeometry(format);
            }
            case 151: {
                return new FlowChartMergeGeometry(format);
            }
            case 152: {
                return new FlowChartOfflineStorageGeometry(format);
            }
            case 153: {
                return new FlowChartOnlineStorageGeometry(format);
            }
            case 154: {
                return new FlowChartMagneticTapeGeometry(format);
            }
            case 155: {
                return new FlowChartMagneticDiskGeometry(format);
            }
            case 156: {
                return new FlowChartMagneticDrumGeometry(format);
            }
            case 157: {
                return new FlowChartDisplayGeometry(format);
            }
            case 158: {
                return new FlowChartDelayGeometry(format);
            }
            case 159: {
                return new FlowChartAlternateProcessGeometry(format);
            }
            case 160: {
                return new FlowChartOffpageConnectorGeometry(format);
            }
            // Kinds 161 to 172 are the action button classes, starting with the blank button.
            case 161: {
                return new ActionButtonBlankGeometry(format);
            }
            case 162: {
                return new ActionButtonHomeGeometry(format);
            }
            case 163: {
                return new ActionButtonHelpGeometry(format);
            }
            case 164: {
                return new ActionButtonInformationGeometry(format);
            }
            case 165: {
                return new ActionButtonForwardNextGeometry(format);
            }
            case 166: {
                return new ActionButtonBackPreviousGeometry(format);
            }
            case 167: {
                return new ActionButtonEndGeometry(format);
            }
            case 168: {
                return new ActionButtonBeginningGeometry(format);
            }
            case 169: {
                return new ActionButtonReturnGeometry(format);
            }
            case 170: {
                return new ActionButtonDocumentGeometry(format);
            }
            case 171: {
                return new ActionButtonSoundGeometry(format);
            }
            case 172: {
                return new ActionButtonMovieGeometry(format);
            }
            // Kinds 173 to 181 return the two gear classes, the funnel and six math-symbol
            // classes.
            case 173: {
                return new Gear6Geometry(format);
            }
            case 174: {
                return new Gear9Geometry(format);
            }
            case 175: {
                return new FunnelGeometry(format);
            }
            case 176: {
                return new MathPlusGeometry(format);
            }
            case 177: {
                return new MathMinusGeometry(format);
            }
            case 178: {
                return new MathMultiplyGeometry(format);
            }
            case 179: {
                return new MathDivideGeometry(format);
            }
            case 180: {
                return new MathEqualGeometry(format);
            }
            case 181: {
                return new MathNotEqualGeometry(format);
            }
            // Kinds 182 to 187 are the last cases: corner tabs, square tabs, FrameGeometry and
            // three chart-mark classes. 187 is the highest value accepted.
            case 182: {
                return new CornerTabsGeometry(format);
            }
            case 183: {
                return new SquareTabsGeometry(format);
            }
            case 184: {
                return new FrameGeometry(format);
            }
            case 185: {
                return new ChartXGeometry(format);
            }
            case 186: {
                return new ChartStarGeometry(format);
            }
            case 187: {
                return new ChartPlusGeometry(format);
            }
            // Reached for 0, negative values and values above 187. The exception names the kind
            // parameter, and no geometry is created.
            default: {
                throw new ArgumentOutOfRangeException("kind");
            }
        }
    }

    /**
     * Called after construction to get the outline. The subclasses shown build a new GeometryPath
     * on each call from the format's current size and adjustments.
     */
    public abstract GeometryPath buildGeometry();

    /**
     * Puts the two floats into a Size2 in the order given and reads no instance state.
     */
    public Size2 createPoint(float x, float y) {
        return new Size2(x, y);
    }

    /**
     * Protected, so instances come only from subclasses, such as the ones create returns.
     */
    protected PresetGeometry(TextWarpFormat format) {
        super(format);
    }

    static {
        // Names are sorted alphabetically, ignoring case and comparing digits as text, so
        // "noSmoking" follows "nonIsoscelesTrapezoid" and "star10" comes before "star4". A name's
        // position here has no link to create's kind values: "line" is far from first, although
        // create maps kind 1 to LineGeometry.
        PRESET_NAMES = new NameIndex("accentBorderCallout1", "accentBorderCallout2", "accentBorderCallout3",
                "accentCallout1", "accentCallout2", "accentCallout3", "actionButtonBackPrevious",
                "actionButtonBeginning", "actionButtonBlank", "actionButtonDocument", "actionButtonEnd",
                "actionButtonForwardNext", "actionButtonHelp", "actionButtonHome", "actionButtonInformation",
                "actionButtonMovie", "actionButtonReturn", "actionButtonSound", "arc", "bentArrow", "bentConnector2",
                "bentConnector3", "bentConnector4", "bentConnector5", "bentUpArrow", "bevel", "blockArc",
                "borderCallout1", "borderCallout2", "borderCallout3", "bracePair", "bracketPair", "callout1", "callout2",
                "callout3", "can", "chartPlus", "chartStar", "chartX", "chevron", "chord", "circularArrow", "cloud",
                "cloudCallout", "corner", "cornerTabs", "cube", "curvedConnector2", "curvedConnector3", "curvedConnector4",
                "curvedConnector5", "curvedDownArrow", "curvedLeftArrow", "curvedRightArrow", "curvedUpArrow", "decagon",
                "diagStripe", "diamond", "dodecagon", "donut", "doubleWave", "downArrow", "downArrowCallout", "ellipse",
                "ellipseRibbon", "ellipseRibbon2", "flowChartAlternateProcess", "flowChartCollate", "flowChartConnector",
                "flowChartDecision", "flowChartDelay", "flowChartDisplay", "flowChartDocument", "flowChartExtract",
                "flowChartInputOutput", "flowChartInternalStorage", "flowChartMagneticDisk", "flowChartMagneticDrum",
                "flowChartMagneticTape", "flowChartManualInput", "flowChartManualOperation", "flowChartMerge",
                "flowChartMultidocument", "flowChartOfflineStorage", "flowChartOffpageConnector", "flowChartOnlineStorage",
                "flowChartOr", "flowChartPredefinedProcess", "flowChartPreparation", "flowChartProcess",
                "flowChartPunchedCard", "flowChartPunchedTape", "flowChartSort", "flowChartSummingJunction",
                "flowChartTerminator", "foldedCorner", "frame", "funnel", "gear6", "gear9", "halfFrame", "heart",
                "heptagon", "hexagon", "homePlate", "horizontalScroll", "irregularSeal1", "irregularSeal2", "leftArrow",
                "leftArrowCallout", "leftBrace", "leftBracket", "leftCircularArrow", "leftRightArrow",
                "leftRightArrowCallout", "leftRightCircularArrow", "leftRightRibbon", "leftRightUpArrow", "leftUpArrow",
                "lightningBolt", "line", "lineInv", "mathDivide", "mathEqual", "mathMinus", "mathMultiply", "mathNotEqual",
                "mathPlus", "moon", "nonIsoscelesTrapezoid", "noSmoking", "notchedRightArrow", "octagon", "parallelogram",
                "pentagon", "pie", "pieWedge", "plaque", "plaqueTabs", "plus", "quadArrow", "quadArrowCallout", "rect",
                "ribbon", "ribbon2", "rightArrow", "rightArrowCallout", "rightBrace", "rightBracket", "round1Rect",
                "round2DiagRect", "round2SameRect", "roundRect", "rtTriangle", "smileyFace", "snip1Rect", "snip2DiagRect",
                "snip2SameRect", "snipRoundRect", "squareTabs", "star10", "star12", "star16", "star24", "star32",
                "star4", "star5", "star6", "star7", "star8", "straightConnector1", "stripedRightArrow", "sun",
                "swooshArrow", "teardrop", "trapezoid", "triangle", "upArrow", "upArrowCallout", "upDownArrow",
                "upDownArrowCallout", "uturnArrow", "verticalScroll", "wave", "wedgeEllipseCallout", "wedgeRectCallout",
                "wedgeRoundRectCallout");
    }
}
