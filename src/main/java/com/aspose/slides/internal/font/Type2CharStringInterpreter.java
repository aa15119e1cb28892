/*
 * Interprets Type 2 charstring operators into a glyph outline. The base class fills a shared
 * operand stack and passes each operator name to executeOperator, which looks the name up in
 * operatorNames and runs one handler. Path operators pop or bulk-load the operands, build segments
 * through BezierFactory and add them to the PathBuilder. Arithmetic, logic and storage operators
 * rewrite the stack in place, and stem and mask operators mostly discard their operands but count
 * hints and may take a leading width operand. Subroutine calls turn a biased index into a byte
 * range of the local or global subroutines and run it through runSubroutine.
 */
package com.aspose.slides.internal.font;

import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.util.TypeChecks;
import com.aspose.slides.ms.System.MathHelper;
import com.aspose.slides.ms.System.SubtractiveRandom;

public class Type2CharStringInterpreter extends CharStringBase {
    private PathBuilder pathBuilder;
    private PointBuffer scratchPoint = new PointBuffer();
    private FontBase glyphSource;
    private FontData fontData;
    /**
     * Scratch buffer filled by loadOperands in stack order, bottom first. It grows on demand and
     * never shrinks, so slots past the current count can hold stale values.
     */
    private double[] operands;
    /**
     * Storage for put and get; indexes outside 0..31 are ignored by put and read as 0.0 by get.
     */
    private double[] transientStore;
    /**
     * Created on the first random operator and then reused, so later calls continue the same
     * sequence.
     */
    private SubtractiveRandom randomSource;
    /**
     * Number of stem hints seen so far, counted only by the hm stem operators and by the mask
     * operators; it sets the mask byte count that hintMask and counterMask push.
     */
    private int hintCount;
    private OperandChecker operandChecker;
    /**
     * Shared by all instances; the static block fills it with the standard encoding before
     * addGlyphComponent can look up character codes.
     */
    private static GlyphEncoding glyphNameTable = new GlyphEncoding();
    private LayoutCache glyph;
    /**
     * Each name's position in this list is its case number in executeOperator, so inserting or
     * reordering names here changes which handler runs.
     */
    private static final NameIndex operatorNames;

    static {
        // Must run before any lookup, because addGlyphComponent maps codes through this table.
        glyphNameTable.populateStandardEncoding();
        // Positions run from 0 ("hstem") to 47 (the last name); a change here must be matched by
        // the switch in executeOperator.
        operatorNames = new NameIndex(
            "hstem", "vstem", "vmoveto", "rlineto", "hlineto", "vlineto", "rrcurveto", "callsubr", "return",
            "endchar", "hstemhm", "hintmask", "cntrmask", "rmoveto", "hmoveto", "vstemhm", "rcurveline",
            "rlinecurve", "vvcurveto", "hhcurveto", "callgsubr", "vhcurveto", "hvcurveto", "and", "or", "not", "abs",
            "add", "sub", "div", "neg", "eq", "drop", "put", "get", "ifelse", "random", "mul", "sqrt", "dup", "exch",
            "index", "roll", "hflex", "flex", "hflex1", "flex1", "pickupyourfreakingmask");
    }

    public Type2CharStringInterpreter(PathContext context, FontBase glyphSource, FontData fontData,
                                      LayoutCache glyph) {
        super(context);
        this.glyphSource = glyphSource;
        this.fontData = fontData;
        // Assigned before reset, because reset builds the PathBuilder from this field.
        this.glyph = glyph;
        // Initialises the per-glyph state: origin point, path builder, operand and storage
        // buffers, hint count and operand checker.
        reset();
    }

    public final void reset() {
        // Adds the origin point (0,0) to the context's point list on every reset.
        getContext().getPoints().add(new Point(0, 0));
        pathBuilder = new PathBuilder(glyph);
        operands = new double[48];
        transientStore = new double[32];
        hintCount = 0;
        // The checker is bound to the stack object current at reset time.
        operandChecker = new OperandChecker(getStack());
    }

    public final LayoutCache getGlyph() {
        return glyph;
    }

    @Override
    public void executeOperator(String op) {
        // An unknown name gives an index outside 0..47, which reaches the default branch and does
        // nothing, so the stack is left as it was.
        switch (operatorNames.indexOf(op)) {
            case 0:
                hStem();
                break;
            case 1:
                vStem();
                break;
            case 2:
                vMoveTo();
                break;
            case 3:
                rLineTo();
                break;
            case 4:
                hLineTo();
                break;
            case 5:
                vLineTo();
                break;
            case 6:
                rrCurveTo();
                break;
            case 7:
                callSubr();
                break;
            case 8:
                returnFromSubr();
                break;
            case 9:
                endChar();
                break;
            case 10:
                hStemHm();
                break;
            case 11:
                hintMask();
                break;
            case 12:
                counterMask();
                break;
            case 13:
                rMoveTo();
                break;
            case 14:
                hMoveTo();
                break;
            case 15:
                vStemHm();
                break;
            case 16:
                rCurveLine();
                break;
            case 17:
                rLineCurve();
                break;
            case 18:
                vvCurveTo();
                break;
            case 19:
                hhCurveTo();
                break;
            case 20:
                callGlobalSubr();
                break;
            case 21:
                vhCurveTo();
                break;
            case 22:
                hvCurveTo();
                break;
            case 23:
                and();
                break;
            case 24:
                or();
                break;
            case 25:
                not();
                break;
            case 26:
                abs();
                break;
            case 27:
                add();
                break;
            case 28:
                sub();
                break;
            case 29:
                div();
                break;
            case 30:
                neg();
                break;
            case 31:
                eq();
                break;
            case 32:
                drop();
                break;
            case 33:
                put();
                break;
            case 34:
                get();
                break;
            case 35:
                ifElse();
                break;
            case 36:
                random();
                break;
            case 37:
                mul();
                break;
            case 38:
                sqrt();
                break;
            case 39:
                dup();
                break;
            case 40:
                exch();
                break;
            case 41:
                index();
                break;
            case 42:
                roll();
                break;
            case 43:
                hflex();
                break;
            case 44:
                flex();
                break;
            case 45:
                hflex1();
                break;
            case 46:
                flex1();
                break;
            case 47:
                pickupMask();
                break;
            default:
                break;
        }
    }

    public final void endChar() {
        // Applies any pending state to the path builder before the final operands are read.
        syncState();
        // Four or more operands mean an accented composite. addGlyphComponent consumes the top
        // four, so with five on the stack the deepest one is left for the width check below.
        if (getStack().size() >= 4) {
            addGlyphComponent();
        }

        // Only an exactly single leftover operand is treated as the width; any other count is left
        // on the stack.
        if (getStack().size() == 1) {
            applyWidthOffset(getStack().pop());
        }

        // Closes the outline after any composite parts and the width offset are applied.
        pathBuilder.finish();
    }

    // Composes an accented glyph from a base and an accent character code (seac-style endchar).
    public final void addGlyphComponent() {
        // Pops in order: accent code from the top, then base code, then y and x offsets. Doubles
        // are converted to int through TypeChecks.
        int code1 = TypeChecks.toInt(getStack().pop(), 14);
        int code2 = TypeChecks.toInt(getStack().pop(), 14);
        double y = getStack().pop();
        double x = getStack().pop();

        // The in-progress set blocks recursion: if either code is already being built higher up
        // the call chain, the composite is skipped entirely.
        if (!glyphSource.getInProgress().containsItem(code1) && !glyphSource.getInProgress().containsItem(code2)) {
            glyphSource.getInProgress().addItem(code1);
            glyphSource.getInProgress().addItem(code2);

            // The finally block removes both codes even if a glyph lookup throws, so a failure
            // does not leave them marked as in progress.
            try {
                // The code is cast to char and mapped through the standard encoding to a glyph
                // name, then the glyph source is asked for that glyph.
                GlyphName name1 = new GlyphName(glyphNameTable.getEntry((char) code1));
                LayoutCache baseSrc = glyphSource.getGlyphByName(name1);
                GlyphName name2 = new GlyphName(glyphNameTable.getEntry((char) code2));
                LayoutCache accentSrc = glyphSource.getGlyphByName(name2);
                double offX = 0;
                double offY = 0;
                // Offsets stay zero unless the accent glyph exists; then each is this glyph's
                // width or height plus the popped x or y.
                if (accentSrc != null) {
                    offX = getGlyph().getWidth() + x;
                    offY = getGlyph().getHeight() + y;
                }

                if (baseSrc != null) {
                    // The base glyph's items are placed at the computed offset, while the accent's
                    // items below are added without one.
                    pathBuilder.addGlyphAt(baseSrc.getItems(), offX, offY);
                }

                if (accentSrc != null) {
                    pathBuilder.addGlyph(accentSrc.getItems());
                }
            } finally {
                glyphSource.getInProgress().removeItem(code1);
                glyphSource.getInProgress().removeItem(code2);
            }
        }
    }

    public final void rMoveTo() {
        // State is synced before the operands are read, as in the other move operators.
        syncState();
        // Needs two operands. On failure an error is reported but no segment is added, and the
        // stack is still cleared below.
        if (operandChecker.hasTwoOperands()) {
            // The top value goes into x and the one below into y, and createMove receives y first,
            // so the deeper operand is the first argument. Example: stack [w, 10, 20] gives x=20,
            // y=10, w becomes the width, and the move is (10, 20).
            double x = getStack().pop();
            double y = getStack().pop();
            if (getStack().size() == 1) {
                applyWidthOffset(getStack().pop());
            }

            MoveTo moveSegment = BezierFactory.createMove(this, y, x);
            pathBuilder.moveTo(moveSegment);
        } else {
            getErrors().report("PostScript error. Wrong operands for operator (see a stack for operator name).");
        }


        // Clears on both paths, so extra operands never carry over to the next operator.
        getStack().clear();
    }

    public final void hMoveTo() {
        syncState();
        // One operand is the horizontal distance; a second, deeper one is taken as the width.
        if (operandChecker.hasOneOperand()) {
            double x = getStack().pop();
            if (getStack().size() == 1) {
                applyWidthOffset(getStack().pop());
            }

            MoveTo moveSegment = BezierFactory.createMove(this, x, 0);
            pathBuilder.moveTo(moveSegment);
        } else {
            getErrors().report("PostScript error. Wrong operands for operator (see a stack for operator name).");
        }

        getStack().clear();
    }

    /**
     * Adds the private dictionary's nominalWidthX to the operand and sets it as a horizontal path
     * offset. Example: nominalWidthX 500 and operand -20 give an offset of (480, 0).
     */
    private void applyWidthOffset(double width) {
        width = fontData.getPrivateDict().nominalWidthX + width;
        pathBuilder.setOffset(width, 0);
    }

    public final void vMoveTo() {
        syncState();
        if (operandChecker.hasOneOperand()) {
            // Only a vertical distance is used; createMove gets 0 for the horizontal part.
            double y = getStack().pop();

            if (getStack().size() == 1) {
                applyWidthOffset(getStack().pop());
            }

            MoveTo moveSegment = BezierFactory.createMove(this, 0, y);
            pathBuilder.moveTo(moveSegment);
        } else {
            getErrors().report("PostScript error. Wrong operands for operator (see a stack for operator name).");
        }

        getStack().clear();
    }

    public final void rLineTo() {
        // Zero kept operands means every pair is drawn as a line.
        drawLines(0);
        getStack().clear();
    }

    // Draws lines from the operands, leaving the last preCurveOpsCount operands on the stack.
    public final void drawLines(int preCurveOpsCount) {
        // The stack is empty after this call; operands[0] holds the former bottom value.
        int total = loadOperands();
        int i = 0;
        // Each pass consumes one dx, dy pair; lines stop before the last preCurveOpsCount
        // operands.
        for (; i < total - preCurveOpsCount; ) {
            LineSegment lineSegment = BezierFactory.createLine(this, operands[i++], operands[i++]);
            pathBuilder.addLine(lineSegment);
        }
        // The kept operands are pushed back oldest first, so they stay in their original order for
        // the next call. Example: 10 operands with preCurveOpsCount 6 draw two lines and push
        // operands[4]..operands[9].
        if (preCurveOpsCount > 0) {
            for (int k = preCurveOpsCount; k > 0; k--) {
                // Skips slots that would fall before the first operand when fewer operands exist
                // than the number asked for.
                if (total - k >= 0) {
                    getStack().push(operands[(total - k)]);
                }
            }
        }
    }

    public final void hLineTo() {
        alternatingLines(true);
        getStack().clear();
    }

    public final void vLineTo() {
        alternatingLines(false);
        getStack().clear();
    }

    /**
     * Each operand is one line along a single axis, and the axis flips after every line. Example:
     * isHorizontal true with [a, b, c] draws (a,0), (0,b), (c,0).
     */
    private void alternatingLines(boolean isHorizontal) {
        int total = loadOperands();
        int i = 0;
        for (; i < total; ) {
            double delta = operands[i++];
            LineSegment lineSegment;
            if (isHorizontal) {
                lineSegment = BezierFactory.createLine(this, delta, 0);
            } else {
                lineSegment = BezierFactory.createLine(this, 0, delta);
            }

            pathBuilder.addLine(lineSegment);
            isHorizontal = !isHorizontal;
        }
    }

    public final void rrCurveTo() {
        curveTo(0);
        getStack().clear();
    }

    // Draws curves from the operands, leaving the last preCurveOpsCount operands on the stack.
    public final void curveTo(int preCurveOpsCount) {
        int total = loadOperands();
        int i = 0;
        // Each pass consumes six operands for one curve and stops before the last preCurveOpsCount
        // operands.
        for (; i < total - preCurveOpsCount; ) {
            CurveSegment curve = BezierFactory.createCurve(this, operands[i++], operands[i++], operands[i++],
                operands[i++], operands[i++], operands[i++]);
            pathBuilder.addCurve(curve);
        }

        if (preCurveOpsCount > 0) {
            for (int k = preCurveOpsCount; k > 0; k--) {
                if (total - k >= 0) {
                    getStack().push(operands[(total - k)]);
                }
            }
        }
    }

    public final void hhCurveTo() {
        // A count not divisible by four means the first operand is an extra vertical value, used
        // only by the first curve.
        int total = loadOperands();
        int i = 0;
        for (; i < total; ) {
            double y = 0;
            double endY = 0;
            // Example: 5 operands [p, a, b, c, d] give one curve with arguments (a, p, b, c, d,
            // 0); every later curve uses 0 in place of p.
            if (i == 0 && total % 4 > 0) {
                y = operands[i++];
            }

            CurveSegment curve = BezierFactory.createCurve(this, operands[i++], y, operands[i++], operands[i++],
                operands[i++], endY);
            pathBuilder.addCurve(curve);
        }

        getStack().clear();
    }

    public final void hvCurveTo() {
        alternatingCurves(true);
        getStack().clear();
    }

    public final void alternatingCurves(boolean isHorizontal) {
        // With six operands the second-deepest one is dropped.
        if (getStack().size() == 6) {
            double[] save = new double[5];
            for (int k = 0; k < save.length; k++) {
                save[k] = getStack().pop();
            }

            getStack().pop();

            for (int k = 0; k < save.length; k++) {
                getStack().push(save[k]);
            }
        }

        double x0;
        double y0;
        double x1;
        double y1;
        double x2;
        double y2;
        // Operands are handled in groups of four. (i / 4) % 2 picks the branch for each group, so
        // the branches alternate from group to group.
        int total = loadOperands();
        int i = 0;
        for (; i < total; ) {
            // For hvcurveto (isHorizontal true) the first group takes the else branch; for
            // vhcurveto it takes the first branch.
            if ((isHorizontal) ? ((i / 4) % 2 != 0) : ((i / 4) % 2 == 0)) {
                x0 = 0;
                y0 = 0;
                x1 = operands[i++];
                x2 = operands[i++];
                y1 = operands[i++];
                y2 = operands[i++];
                // An extra operand is only taken after the last full group, when exactly one
                // operand remains and the count is not a multiple of four.
                if (i == total - 1 && total % 4 > 0) {
                    y0 = operands[i++];
                }
            } else {
                x1 = 0;
                y2 = 0;
                x0 = operands[i++];
                x2 = operands[i++];
                y1 = operands[i++];
                y0 = operands[i++];
                if (i == total - 1 && total % 4 > 0) {
                    y2 = operands[i++];
                }
            }

            // Example: hvcurveto with [a, b, c, d, e] takes the else branch: x0=a, x2=b, y1=c,
            // y0=d and, as the fifth operand, y2=e, giving arguments (a, 0, b, c, e, d).
            CurveSegment curve = BezierFactory.createCurve(this, x0, x1, x2, y1, y2, y0);
            pathBuilder.addCurve(curve);
        }
    }

    public final void vvCurveTo() {
        int total = loadOperands();
        int i = 0;
        // Mirrors hhCurveTo: a leading extra operand is used only in the first curve, and every
        // curve passes 0 as its fifth argument.
        for (; i < total; ) {
            double x = 0;
            double endX = 0;
            if (i == 0 && total % 4 > 0) {
                x = operands[i++];
            }

            CurveSegment curve = BezierFactory.createCurve(this, x, operands[i++], operands[i++], operands[i++], endX,
                operands[i++]);
            pathBuilder.addCurve(curve);
        }

        getStack().clear();
    }

    public final void rCurveLine() {
        // Draws curves from all but the last two operands, then pushes those two back for
        // drawLines to draw as the final line.
        curveTo(2);
        drawLines(0);
        getStack().clear();
    }

    public final void rLineCurve() {
        // Draws lines from all but the last six operands, then pushes those six back for curveTo
        // to draw as the final curve.
        drawLines(6);
        curveTo(0);
        getStack().clear();
    }

    public final void vhCurveTo() {
        alternatingCurves(false);
        getStack().clear();
    }

    public final void flex() {
        // Needs thirteen operands: twelve coordinates plus one more on top.
        if (operandChecker.hasOperands(13)) {
            // The flex depth is not used.
            getStack().pop();
            // Values are popped from the top down, so the names run backwards; the deepest operand
            // is popped inline as the first curve argument.
            double dy6 = getStack().pop();
            double dx6 = getStack().pop();
            double dy5 = getStack().pop();
            double dx5 = getStack().pop();
            double dy4 = getStack().pop();
            double dx4 = getStack().pop();
            double dy3 = getStack().pop();
            double dx3 = getStack().pop();
            double dy2 = getStack().pop();
            double dx2 = getStack().pop();
            double dy1 = getStack().pop();

            CurveSegment curve = BezierFactory.createCurve(this, getStack().pop(), dy1, dx2, dy2, dx3, dy3);
            pathBuilder.addCurve(curve);
            CurveSegment curve1 = BezierFactory.createCurve(this, dx4, dy4, dx5, dy5, dx6, dy6);
            pathBuilder.addCurve(curve1);
        } else {
            getErrors().report("PostScript error. Wrong operands for operator (see a stack for operator name).");
        }

        getStack().clear();
    }

    public final void hflex() {
        // Needs seven operands; popped values are named from the top down, and fd holds the
        // deepest one.
        if (operandChecker.hasOperands(7)) {
            double dx1 = getStack().pop();
            double dy1 = 0.0;
            double dx2 = getStack().pop();
            double dy2 = 0.0;
            double dx3 = getStack().pop();
            double dy3 = 0.0;
            double dx4 = getStack().pop();
            double dx5 = getStack().pop();
            double dx6 = getStack().pop();
            double dy6 = 0.0;
            double fd = getStack().pop();
            // The first curve starts with the deepest operand. Arguments not taken from the stack
            // are zero, and the second curve's fourth argument is the negated dx5 value.
            CurveSegment curve = BezierFactory.createCurve(this, fd, 0, dx6, dx5, dx4, dy3);
            pathBuilder.addCurve(curve);

            CurveSegment curve1 = BezierFactory.createCurve(this, dx3, dy2, dx2, -dx5, dx1, dy6);
            pathBuilder.addCurve(curve1);
        } else {
            getErrors().report("PostScript error. Wrong operands for operator (see a stack for operator name).");
        }

        getStack().clear();
    }

    public final void hflex1() {
        // Needs nine operands; dy1 and dy2 are fixed at zero.
        if (operandChecker.hasOperands(9)) {
            double dx1 = getStack().pop();
            double dx2 = getStack().pop();
            double dx3 = getStack().pop();
            double dy2 = 0.0;
            double dx4 = getStack().pop();
            double dy1 = 0.0;
            double dy3 = getStack().pop();
            double dy4 = getStack().pop();
            double dy5 = getStack().pop();
            double dx5 = getStack().pop();
            // Negated sum of three popped values; example: dx5=2, dy4=3, dx2=-1 gives dy6=-4.
            double dy6 = -(dx5 + dy4 + dx2);
            double fd = getStack().pop();
            CurveSegment curve = BezierFactory.createCurve(this, fd, dx5, dy5, dy4, dy3, dy2);
            pathBuilder.addCurve(curve);
            CurveSegment curve1 = BezierFactory.createCurve(this, dx4, dy1, dx3, dx2, dx1, dy6);
            pathBuilder.addCurve(curve1);
        } else {
            getErrors().report("PostScript error. Wrong operands for operator (see a stack for operator name).");
        }

        getStack().clear();
    }

    public final void flex1() {
        // The top operand is popped before the count check, so it is removed even when the check
        // fails; the check then needs ten more.
        double last = getStack().pop();
        if (operandChecker.hasOperands(10)) {
            double dy6 = 0.0;
            double dx6 = 0.0;
            double dy5 = getStack().pop();
            double dx5 = getStack().pop();
            double dy4 = getStack().pop();
            double dx4 = getStack().pop();
            double dy3 = getStack().pop();
            double dx3 = getStack().pop();
            double dy2 = getStack().pop();
            double dx2 = getStack().pop();
            double dy1 = getStack().pop();
            double dx1 = getStack().pop();
            // The last operand moves along the axis with the larger total displacement.
            if (MathHelper.abs(dx1 + dx2 + dx3 + dx4 + dx5) > MathHelper.abs(dy1 + dy2 + dy3 + dy4 + dy5)) {
                dx6 = last;
                dy6 = -(dy1 + dy2 + dy3 + dy4 + dy5);
            } else {
                dx6 = -(dx1 + dx2 + dx3 + dx4 + dx5);
                dy6 = last;
            }

            CurveSegment curve = BezierFactory.createCurve(this, dx1, dy1, dx2, dy2, dx3, dy3);
            pathBuilder.addCurve(curve);
            CurveSegment curve1 = BezierFactory.createCurve(this, dx4, dy4, dx5, dy5, dx6, dy6);
            pathBuilder.addCurve(curve1);
        } else {
            getErrors().report("PostScript error. Wrong operands for operator (see a stack for operator name).");
        }

        getStack().clear();
    }

    public final void hStem() {
        // Stem values are read and discarded; only the operand count matters, and this operator
        // does not change hintCount.
        if (operandChecker.hasTwoOperands()) {
            getStack().pop();
            double y0 = 0.0;
            double y1 = 0.0;
            getStack().pop();
            // Pairs are taken from the top while at least two remain; with an odd total one value
            // is left and treated as the width. Example: [w, y1, dy1, y2, dy2] leaves w.
            while (getStack().size() >= 2) {
                y0 = getStack().pop();
                y1 = getStack().pop();
            }
        }

        if (getStack().size() == 1) {
            applyWidthOffset(getStack().pop());
        }

        getStack().clear();
    }

    public final void vStem() {
        // Same handling as hStem, applied to vertical stems.
        if (operandChecker.hasTwoOperands()) {
            getStack().pop();
            double x0 = 0.0;
            double x1 = 0.0;
            getStack().pop();
            while (getStack().size() >= 2) {
                x0 = getStack().pop();
                x1 = getStack().pop();
            }
        }

        if (getStack().size() == 1) {
            applyWidthOffset(getStack().pop());
        }

        getStack().clear();
    }

    public final void hStemHm() {
        if (operandChecker.hasTwoOperands()) {
            getStack().pop();
            double y0 = 0.0;
            double y1 = 0.0;
            getStack().pop();
            // Each stem pair adds one to hintCount, which later sets the mask byte count.
            hintCount++;
            while (getStack().size() >= 2) {
                y0 = getStack().pop();
                y1 = getStack().pop();
                hintCount++;
            }
        }

        if (getStack().size() == 1) {
            applyWidthOffset(getStack().pop());
        }

        getStack().clear();
    }

    public final void vStemHm() {
        if (operandChecker.hasTwoOperands()) {
            getStack().pop();
            double x0 = 0.0;
            double x1 = 0.0;
            getStack().pop();
            // Same counting as hStemHm, applied to vertical stems.
            hintCount++;
            while (getStack().size() >= 2) {
                x0 = getStack().pop();
                x1 = getStack().pop();
                hintCount++;
            }
        }

        if (getStack().size() == 1) {
            applyWidthOffset(getStack().pop());
        }

        getStack().clear();
    }

    public final void hintMask() {
        // Any leftover pairs count as extra hints before the mask; a single leftover operand is
        // the width.
        while (getStack().size() > 1) {
            double x = 0.0;
            double y = 0.0;
            y = getStack().pop();
            x = getStack().pop();
            hintCount++;
        }

        if (getStack().size() == 1) {
            applyWidthOffset(getStack().pop());
        }

        getStack().clear();
        // Number of mask bytes that follow the operator.
        getStack().push(hintCount + 7 >> 3);
    }

    public final void counterMask() {
        // Same handling as hintMask: pairs count as hints and a single leftover becomes the width.
        while (getStack().size() > 1) {
            double x = 0.0;
            double y = 0.0;
            y = getStack().pop();
            x = getStack().pop();
            hintCount++;
        }

        if (getStack().size() == 1) {
            applyWidthOffset(getStack().pop());
        }

        getStack().clear();
        // Number of mask bytes that follow the operator.
        getStack().push(hintCount + 7 >> 3);
    }

    public final void pickupMask() {
        // Discards every operand and does nothing else.
        getStack().clear();
    }

    public final void abs() {
        if (operandChecker.hasOneOperand()) {
            double x = getStack().pop();
            getStack().push(OperandMath.abs(x));
        } else {
            getErrors().report("PostScript error. Wrong operands for operator (see a stack for operator name).");
        }
    }

    public final void add() {
        if (operandChecker.hasTwoOperands()) {
            // The top operand is the right-hand value: stack [10, 3] gives 10 + 3.
            double num1 = getStack().pop();
            double num2 = getStack().pop();
            double sum = OperandMath.add(num2, num1);
            getStack().push(sum);
        } else {
            getErrors().report("PostScript error. Wrong operands for operator (see a stack for operator name).");
        }
    }

    public final void sub() {
        if (operandChecker.hasTwoOperands()) {
            // Computes deeper minus top: stack [10, 3] leaves 7.
            double num1 = getStack().pop();
            double num2 = getStack().pop();
            double sum = OperandMath.subtract(num2, num1);
            getStack().push(sum);
        } else {
            getErrors().report("PostScript error. Wrong operands for operator (see a stack for operator name).");
        }
    }

    public final void div() {
        if (operandChecker.hasTwoOperands()) {
            // Computes deeper divided by top: stack [10, 4] leaves 2.5.
            double num1 = getStack().pop();
            double num2 = getStack().pop();
            double sum = OperandMath.divide(num2, num1);
            getStack().push(sum);
        } else {
            getErrors().report("PostScript error. Wrong operands for operator (see a stack for operator name).");
        }
    }

    public final void neg() {
        if (operandChecker.hasOneOperand()) {
            double result = OperandMath.negate(getStack().pop());
            getStack().push(result);
        } else {
            getErrors().report("PostScript error. Wrong operands for operator (see a stack for operator name).");
        }
    }

    public final void random() {
        if (randomSource == null) {
            randomSource = new SubtractiveRandom();
        }

        // Zero is excluded from the result.
        double res;
        // The loop starts at 0 so it always draws at least once, and draws again until the value
        // is non-zero.
        for (res = 0; res == 0; ) {
            res = randomSource.nextDouble();
        }

        getStack().push(res);
    }

    public final void mul() {
        if (operandChecker.hasTwoOperands()) {
            // Computes deeper times top, and the product replaces both operands.
            double num1 = getStack().pop();
            double num2 = getStack().pop();
            double sum = OperandMath.multiply(num2, num1);
            getStack().push(sum);
        } else {
            getErrors().report("PostScript error. Wrong operands for operator (see a stack for operator name).");
        }
    }

    public final void sqrt() {
        if (operandChecker.hasOneOperand()) {
            double num = getStack().pop();
            double result = OperandMath.sqrt(num);
            getStack().push(result);
        } else {
            getErrors().report("PostScript error. Wrong operands for operator (see a stack for operator name).");
        }
    }

    public final void drop() {
        // Runs without an operand check; the stack's own pop handles an empty stack.
        getStack().pop();
    }

    public final void exch() {
        // Pushing the old top first puts it under the old second value, so [a, b] becomes [b, a].
        double top = getStack().pop();
        double second = getStack().pop();
        getStack().push(top);
        getStack().push(second);
    }

    public final void index() {
        // n counts down from the top; a negative n is clamped to 0, which copies the top value
        // like dup.
        long n = TypeChecks.toLong(getStack().pop(), 14);
        if (n < 0L) {
            n = 0L;
        }
        if (n < getStack().size()) {
            // The whole stack is unloaded, the chosen value is read by position, and everything is
            // pushed back before the copy. Example: [a, b, c] with n=1 gives [a, b, c, b].
            int total = loadOperands();
            double val = operands[(int) (total - 1 - n)];

            for (int k = 0; k < total; k++) {
                getStack().push(operands[k]);
            }

            getStack().push(val);
        } else {
            // When n reaches past the stack, 0.0 is pushed instead of a copy.
            getStack().push(0.0);
        }
    }

    public final void roll() {
        // The top operand is the shift and the one below is the element count. Both are consumed
        // even when the check fails, and then the rest of the stack is unchanged.
        long n = TypeChecks.toLong(getStack().pop(), 14);
        long j = TypeChecks.toLong(getStack().pop(), 14);
        if (j > 0L && j < getStack().size() && n >= -j && n <= j) {
            int total = loadOperands();
            // Indexes 0..delta lie below the rolled window and are pushed back unchanged; the
            // window holds the top j values.
            long delta = total - 1L - j;

            long k;
            for (k = 0L; k <= delta; ++k) {
                getStack().push(operands[(int) k]);
            }

            // A negative shift moves the window's bottom |n| values to its top. Example: [a, b, c,
            // d] with j=3, n=-1 gives [a, c, d, b].
            if (n < 0L) {
                for (k = delta + (int) MathHelper.absLong(n) + 1L; k < total; ++k) {
                    getStack().push(operands[(int) k]);
                }

                for (k = delta + 1L; k < delta + (int) MathHelper.absLong(n) + 1L; ++k) {
                    getStack().push(operands[(int) k]);
                }
            } else {
                // A positive shift moves the top n values to the window's bottom. Example: [a, b,
                // c, d] with j=3, n=1 gives [a, d, b, c].
                for (k = total - n; k < total; ++k) {
                    getStack().push(operands[(int) k]);
                }

                for (k = delta + 1L; k < total - n; ++k) {
                    getStack().push(operands[(int) k]);
                }
            }
        }
    }

    public final void dup() {
        double last = getStack().pop();
        getStack().push(last);
        getStack().push(last);
    }

    public final void put() {
        // The check asks for one operand, but two are popped: the top is the index and the value
        // lies below it.
        if (operandChecker.hasOneOperand()) {
            int ind = TypeChecks.toInt(getStack().pop(), 14);
            double val = getStack().pop();
            // Out-of-range indexes drop the value and store nothing.
            if (ind >= 0 && ind < transientStore.length) {
                transientStore[ind] = val;
            }
        }
    }

    public final void get() {
        if (operandChecker.hasOneOperand()) {
            int ind = TypeChecks.toInt(getStack().pop(), 14);
            // An out-of-range index reads as 0.0, so the stack always gains one value.
            double val = (ind >= 0 && ind < transientStore.length) ? transientStore[ind] : 0.0;
            getStack().push(val);
        }
    }

    public final void and() {
        if (operandChecker.hasTwoOperands()) {
            double operand1 = getStack().pop();
            double operand2 = getStack().pop();
            // Any non-zero value counts as true, and the result is 1.0 or 0.0.
            if (operand2 != 0.0 && operand1 != 0.0) {
                getStack().push(1.0);
            } else {
                getStack().push(0.0);
            }
        } else {
            getErrors().report("PostScript error. Wrong operands for operator (see a stack for operator name).");
        }
    }

    public final void or() {
        if (operandChecker.hasTwoOperands()) {
            double operand1 = getStack().pop();
            double operand2 = getStack().pop();
            if (operand2 != 0.0 || operand1 != 0.0) {
                getStack().push(1.0);
            } else {
                getStack().push(0.0);
            }
        } else {
            getErrors().report("PostScript error. Wrong operands for operator (see a stack for operator name).");
        }
    }

    public final void not() {
        if (operandChecker.hasOneOperand()) {
            double operand = getStack().pop();

            // Turns non-zero into 0.0 and zero into 1.0.
            if (operand != 0.0) {
                getStack().push(0.0);
            } else {
                getStack().push(1.0);
            }
        } else {
            getErrors().report("PostScript error. Wrong operands for operator (see a stack for operator name).");
        }
    }

    public final void eq() {
        if (operandChecker.hasTwoOperands()) {
            double operand1 = getStack().pop();
            double operand2 = getStack().pop();
            // Uses exact double equality, and the result is 1.0 or 0.0.
            if (operand2 == operand1) {
                getStack().push(1.0);
            } else {
                getStack().push(0.0);
            }
        } else {
            getErrors().report("PostScript error. Wrong operands for operator (see a stack for operator name).");
        }
    }

    public final void ifElse() {
        if (operandChecker.hasOperands(4)) {
            // Pops v2, v1, s2, s1 from the top down. Example: [5, 7, 1, 2] gives v1=1 ≤ v2=2, so 5
            // is pushed.
            double v2 = getStack().pop();
            double v1 = getStack().pop();
            double s2 = getStack().pop();
            double s1 = getStack().pop();
            if (v1 <= v2) {
                getStack().push(s1);
            } else {
                getStack().push(s2);
            }
        } else {
            getErrors().report("PostScript error. Wrong operands for operator (see a stack for operator name).");
        }
    }

    public final void callSubr() {
        if (operandChecker.hasOneOperand()) {
            int subrIndex = TypeChecks.toInt(getStack().pop(), 14);
            int start = 0;
            int size = 0;
            // Adds the local index's bias to the popped number. Example: with a bias of 107, an
            // operand of -107 selects subroutine 0.
            subrIndex += fontData.getLocalIndex().getBias();
            // An index outside the subroutine count is skipped without an error, and the index
            // operand is already consumed.
            if (subrIndex >= 0 && subrIndex < fontData.getLocalSubrs().getCount()) {
                try {
                    // The one-element arrays act as out-parameters, so fetch can return the
                    // subroutine's start and size.
                    int[] callStart = new int[]{start};
                    int[] callSize = new int[]{size};
                    fontData.getLocalSubrs().fetch(subrIndex, callStart, callSize);
                    start = callStart[0];
                    size = callSize[0];
                    scratchPoint.setRange(fontData.getLocalSubrs().getData(), start, size);
                    runSubroutine(scratchPoint);
                } finally {
                    // scratchPoint is shared by both call operators and is cleared even when the
                    // subroutine throws.
                    scratchPoint.clear();
                }
            }
        }
    }

    public final void callGlobalSubr() {
        if (operandChecker.hasOneOperand()) {
            int subrIndex = TypeChecks.toInt(getStack().pop(), 14);
            int start = 0;
            int size = 0;
            // Same flow as callSubr, but the bias, count and bytes all come from the glyph
            // source's global subroutines.
            subrIndex += glyphSource.getGlobalSubrs().getIndex().getBias();
            if (subrIndex >= 0 && subrIndex < glyphSource.getGlobalSubrs().getSubrs().getCount()) {
                try {
                    int[] callStart = new int[]{start};
                    int[] callSize = new int[]{size};
                    glyphSource.getGlobalSubrs().getSubrs().fetch(subrIndex, callStart, callSize);
                    start = callStart[0];
                    size = callSize[0];
                    scratchPoint.setRange(glyphSource.getGlobalSubrs().getSubrs().getData(), start, size);
                    runSubroutine(scratchPoint);
                } finally {
                    scratchPoint.clear();
                }
            }
        }
    }

    /**
     * Leaves the stack and the path unchanged.
     */
    public final void returnFromSubr() {
    }

    // Moves all stack values into the operand buffer, keeping their order, and returns their count.
    private int loadOperands() {
        int total = getStack().size();
        // Grows the buffer to the operand count plus six when it is too small; it is never shrunk.
        if (operands.length < total + 6) {
            operands = new double[total + 6];
        }
        while (getStack().size() > 0) {
            // Each popped value goes into the slot matching its stack position, so operands[0]
            // ends up holding the bottom value.
            int i = getStack().size() - 1;
            operands[i] = getStack().pop();
        }

        return total;
    }

    public final void syncState() {
        // createState may return null, and in that case the path builder is left unchanged.
        SyncState state = BezierFactory.createState(this);
        if (state != null) {
            pathBuilder.applyState(state);
        }
    }

}
