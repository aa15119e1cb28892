/*
 * Reorders the characters of an Indic-style text run and tags each one with a phase value, using
 * the reph, virama, nukta and base tests of one of two ScriptTable instances. shapeRun picks the
 * table by script code and cuts the run into clusters with the scanState automaton. For each
 * cluster, it emits characters into an IndexEncoder in an order chosen by the class of the
 * cluster's first character, and the encoder's text, digits and indexes become the ParsedText.
 * There are no instance fields, so each call works only on its own encoder.
 */
package com.aspose.slides.internal.font;

import com.aspose.slides.internal.util.TypeChecks;
import com.aspose.slides.ms.System.Enums;
import com.aspose.slides.ms.System.StringUtil;

public class TextShaper {

    /**
     * These are the class words for the primary table. In every word that getCharClass returns,
     * the low 16 bits select a column of transitions and the shapeRun switch case, so they must
     * stay below 14.
     */
    private static final long[] charClassFlags = new long[] {
            0, 0x100001, 0x100001, 1, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3,
            3, 3, 3, 3, 3, 0x80000005L, 0x80000005L, 0x80000005L, 0x80000005L, 0x80000005L, 0x80000005L,
            0x80000005L, 0x80000005L, 0x80000005L, 0x80000005L, 0x80000005L, 0x80000005L, 0x80000005L,
            0x80000005L, 0x80000005L, 0x80000005L, 0x80000005L, 0x80000005L, 0x80000005L, 0x80000006L,
            0x80000005L, 0x80000005L, 0x80000005L, 0x80000005L, 0x80000005L, 0x80000005L, 0xF0000005L,
            0x80000006L, 0x80000005L, 0x80000005L, 0x80000006L, 0x80000005L, 0x80000005L, 0x80000005L, 0x80000005L,
            0x80000005L, 0, 0, 7, 0, 8, 0x300008L, 8, 0x200008L, 0x200008L, 0x200008L, 0x200008L, 0x100008L,
            0x100008L, 0x100008L, 0x100008L, 8, 8, 8,
            8, 12, 0, 0, 0, 0x100002L, 0x200002L, 0x100002L, 0x100002L,
            0, 0, 0, 0x80000006L, 0x80000006L, 0x80000006L, 0x80000006L, 0x80000006L,
            0x80000006L, 0x80000006L, 0x80000006L, 3, 3, 0x200008L, 0x200008L, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0
    };

    private static final long[] charClassFlagsAlt = new long[] {
            0, 1, 1, 1, 0, 3, 3, 3, 3, 3, 3, 3, 3, 0, 3, 3, 3, 0, 3, 3,
            3, 0x90000005L, 0x90000005L, 0x90000005L, 0x90000005L, 0x90000005L, 0x90000005L, 0x90000005L,
            0x90000005L,
            0x90000005L, 0x90000005L, 0x90000005L, 0x90000005L, 0x90000005L, 0x90000005L, 0x90000005L,
            0x90000005L,
            0x90000005L, 0x90000005L, 0x90000005L, 0x90000005L, 0, 0x90000005L, 0x90000005L, 0x90000005L,
            0x90000005L,
            0x90000005L, 0x90000005L, 0x90000005L, 0x80000005L, 0x90000005L, 0x90000005L, 0, 0x90000005L,
            0x90000005L,
            0x90000005L, 0x90000005L, 0x90000005L, 0, 0, 0, 0, 0x100008L, 0x100008L, 0x100008L, 8, 8, 8, 8, 0,
            0x100009L, 0x100008L, 0x10008L, 0, 0x100008L, 0x100008L, 0x100008L, 12, 0, 0, 0, 0, 0, 0, 0, 0x100008L,
            0x400000AL, 0, 0, 0, 0, 0, 0, 0, 0, 0, 3, 3, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
            0
    };

    private static long[][] stateTables = new long[1][];

    private static final ScriptTable primaryTable = new ScriptTable(0x900, 2, 0x20007FFF, charClassFlags, null);
    private static final ScriptTable secondaryTable = new ScriptTable(0xC00, 3, 0x80000003L, charClassFlagsAlt, stateTables);

    private static final long tagA = TypeChecks.toUInt32(0x6E756B74, 0xC);
    private static final long tagB = TypeChecks.toUInt32(0x616B686E, 0xC);
    private static final long tagC = TypeChecks.toUInt32(0x72706866, 0xC);
    private static final long tagD = TypeChecks.toUInt32(0x626C7766, 0xC);
    private static final long tagE = TypeChecks.toUInt32(0x68616C66, 0xC);
    private static final long tagF = TypeChecks.toUInt32(0x70737466, 0xC);
    private static final long tagG = TypeChecks.toUInt32(0x76617475, 0xC);
    private static final long tagH = TypeChecks.toUInt32(0x70726573, 0xC);
    private static final long tagI = TypeChecks.toUInt32(0x626C7773, 0xC);
    private static final long tagJ = TypeChecks.toUInt32(0x61627673, 0xC);
    private static final long tagK = TypeChecks.toUInt32(0x70737473, 0xC);
    private static final long tagL = TypeChecks.toUInt32(0x68616C6E, 0xC);
    private static final long tagM = TypeChecks.toUInt32(0x626C776D, 0xC);
    private static final long tagN = TypeChecks.toUInt32(0x6162766D, 0xC);
    private static final long tagO = TypeChecks.toUInt32(0x64697374, 0xC);

    private static final long[] markTags = new long[] { tagA, tagB, tagC, tagD, tagE, tagF, tagG, tagH,
            tagI, tagJ, tagK, tagL, tagM, tagN, tagO, 0 };
    /**
     * shapeRun passes one element of this array with every emitted character. Index 1 is the usual
     * tag; 2 marks the first pre-base character and a reph followed by a joiner. 3 marks the run
     * moved from postBase up to the base. 4 marks the base run, repeated blocking forms and a
     * final virama, and 0 marks a reph pair moved after the base.
     */
    private static final long[] phaseTags = new long[] { 0xC000, 0xC004, 0xC00C, 0xC01C, 0xC03C };
    private static final long[] ligatureTags = new long[] { tagC, tagD, tagE, tagF, tagA, tagB, tagG, tagH,
            tagI, tagJ, tagK, tagL, tagM, tagN, tagO, 0 };
    /**
     * In this cluster automaton each row is a state and each column a character class, and -1 ends
     * the cluster before the current character. Row 0 holds no -1, so every cluster takes at least
     * one character. Row 1 holds only -1, so reaching state 1 closes the cluster after that
     * character.
     */
    private static final int[][] transitions = { new int[] { 1, 1, 1, 5, 8, 3, 2, 1, 5, 9, 5, 1, 1, 1 },
            new int[] { -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1 },
            new int[] { -1, 6, 1, -1, -1, -1, -1, -1, 5, 9, 5, 5, 4, -1 },
            new int[] { -1, 6, 1, -1, -1, -1, -1, 2, 5, 9, 5, 5, 4, -1 },
            new int[] { -1, -1, -1, -1, -1, 3, 2, -1, -1, -1, -1, -1, -1, 7 },
            new int[] { -1, 6, 1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1 },
            new int[] { -1, -1, 1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1 },
            new int[] { -1, -1, -1, -1, -1, 3, 2, -1, -1, -1, -1, -1, -1, -1 },
            new int[] { -1, 6, 1, -1, -1, -1, -1, -1, -1, -1, -1, -1, 4, -1 },
            new int[] { -1, 6, 1, -1, -1, -1, -1, -1, -1, -1, 10, 5, -1, -1 },
            new int[] { -1, 6, 1, -1, -1, -1, -1, -1, -1, -1, -1, 5, -1, -1 }
    };

    static {
        // A new array is assigned here; the secondary table keeps the one it was created with.
        stateTables = new long[1][];
        stateTables[0] = new long[] { 0xC46, 0xC56, 0 };
    }

    /**
     * Returns the exclusive end of the cluster that begins at start, or length if the input runs
     * out first. Example: classes 4, 1, 2 move the state from 0 to 8, then to 6, then to 1, and a
     * fourth character of any class hits -1, giving a three-character cluster.
     */
    private int scanState(ScriptTable ct, String input, int start, int length) {
        int index = start;
        int state = 0;
        for (; index < length; ++index) {
            long nextClass = ct.getCharClass(input.charAt(index));
            state = transitions[state][(int) (nextClass & 0xFFFF & 0xFFFFFFFFL)];
            if (state < 0) {
                break;
            }
        }
        return index;
    }

    private ParsedText shapeRun(String input, int scriptCode) {
        PositionBuffer p = null;
        ScriptTable t = getScriptTable(scriptCode);
        int n = input.length();
        // Bit 0x10000000 of the table flags requests a PositionBuffer sized to the input;
        // otherwise the encoder gets null.
        if ((t.flags & 0x10000000 & 0xFFFFFFFFL) != 0) {
            p = new PositionBuffer(n);
        }
        IndexEncoder out = new IndexEncoder(p, n);

        int end;
        // Each pass handles one cluster. Because scanState always consumes at least one character,
        // start strictly grows and the loop ends. An empty input skips the loop and yields an
        // empty result.
        for (int start = 0; start < n; start = end) {
            end = scanState(t, input, start, n);
            int coreEnd = end;
            out.reset();
            // A trailing alternate character and then a trailing special character are peeled off
            // the core and recorded with the encoder, so coreEnd can fall up to two below end.
            if (t.isAlternate(input.charAt(coreEnd - 1))) {
                coreEnd--;
                out.recordAlternate(t, input.charAt(coreEnd), coreEnd, TypeChecks.toUInt32(phaseTags[1], 0xA));
            }
            if (t.isSpecial(input.charAt(coreEnd - 1))) {
                coreEnd--;
                out.recordSpecial(t, input.charAt(coreEnd), coreEnd, TypeChecks.toUInt32(phaseTags[1], 0xA));
            }
            // Walks back from the last core character while the encoder keeps accepting
            // characters, never going below start. lastIndex is left on the character that stopped
            // the walk and is checked again later for a final virama.
            int lastIndex = coreEnd - 1;
            while (out.encodeChar(t, input.charAt(lastIndex), lastIndex, TypeChecks.toUInt32(phaseTags[1], 0xA))) {
                if (lastIndex == start)
                    break;
                lastIndex--;
            }

            switch ((int) (t.getCharClass(input.charAt(start)) & 0xFFFF & 0xFFFFFFFFL)) {
                case 7:
                case 12:
                    // A lone mark is placed on a dotted circle.
                    out.emit('\u25cc', start, TypeChecks.toUInt32(phaseTags[1], 0xA));
                    out.emit(input.charAt(start), start, TypeChecks.toUInt32(phaseTags[1], 0xA));
                    break;
                // Plain clusters are copied in order up to end, including any characters that were
                // peeled off above.
                case 3:
                case 0:
                case 13:
                    for (int k = start; k < end; k++) {
                        out.emit(input.charAt(k), k, TypeChecks.toUInt32(phaseTags[1], 0xA));
                    }
                    break;
                // A dotted circle stands in for the base, and the encoder's pending groups are
                // flushed around it. Flag 0x80000000 moves pending group 0 to just after group 1,
                // and flag 0x40000000 moves the catch and float pair before the deferred group
                // instead of after it.
                case 1:
                case 2:
                case 8:
                case 9:
                case 10:
                case 11:
                    out.flushPending3();
                    out.emit('\u25cc', start, TypeChecks.toUInt32(phaseTags[1], 0xA));
                    out.flushPending2();
                    out.flushShort();
                    out.flushPending1();
                    if ((t.flags & 0x80000000L & 0xFFFFFFFFL) != 0) {
                        out.flushPending0();
                    }
                    if ((t.flags & 0x40000000L & 0xFFFFFFFFL) != 0) {
                        out.flushCatch();
                        out.flushFloat();
                    }
                    if ((t.flags & 0x80000000L & 0xFFFFFFFFL) == 0) {
                        out.flushPending0();
                    }
                    out.flushDeferred();
                    if ((t.flags & 0x40000000L & 0xFFFFFFFFL) == 0) {
                        out.flushCatch();
                        out.flushFloat();
                    }
                    out.flushClass();
                    break;
                case 4:
                case 5:
                case 6:
                    long configuration = (coreEnd - start) & 0xFFFFFFFFL;
                    int base = (coreEnd - 1);
                    int first = start;
                    // configuration is the core length, and the reph test needs more than two core
                    // characters. A reph-start plus virama at the front is set aside by moving
                    // first past them. Under flag 0x20000000, a following zero-width joiner
                    // (U+200D) is also skipped when the core is longer than 3, giving first =
                    // start + 3; with a core of exactly 3 the pair is put back and first returns
                    // to start.
                    if ((configuration & 0xFFFFFFFFL) > 2 && t.isRephStart(input.charAt(start))
                            && t.isVirama(input.charAt(start + 1))) {
                        first += 2;
                        if ((t.flags & 0x20000000L & 0xFFFFFFFFL) != 0 && input.charAt(first) == 0x200D) {
                            if ((configuration & 0xFFFFFFFFL) > 3) {
                                first++;
                            }
                            else {
                                first -= 2;
                            }
                        }
                    }
                    // Searches backward from the last core character for a base candidate,
                    // stopping at first even when none is found.
                    while (base > first && !t.isBaseCandidate(input.charAt(base))) {
                        base--;
                    }
                    int cursor = base;
                    // postBase starts just after the base and is clamped to the input's last
                    // index. It is then moved past one nukta and clamped again.
                    int postBase = base + 1;
                    if (postBase == n) {
                        postBase = n - 1;
                    }
                    int limit = (int) (t.flags & 0xFFFF);
                    boolean matraLimitFlag = false;
                    int postMatraFlag = 0;
                    if (t.isNukta(input.charAt(postBase)) && ++postBase == n) {
                        postBase = n - 1;
                    }
                    // Moves cursor back from the base over consonants that may take a secondary
                    // form. Each one needs remaining limit (the low 16 bits of the flags), no
                    // earlier blocking form and no virama just before it. A post-base form moves
                    // postBase to it unless a below-base form came first, which ends the walk.
                    // Non-consonants are stepped over, and the consonant that fails the tests
                    // becomes the start of the base run below.
                    while (cursor > first) {
                        long state = t.getCharClass(input.charAt(cursor));
                        if (ScriptTable.isConsonant(state)) {
                            if (limit != 0 && !matraLimitFlag && cursor > first && !t.isVirama(input.charAt(cursor - 1)) &&
                                    ScriptTable.hasSecondaryForm(state)) {
                                matraLimitFlag = ScriptTable.isBlockingForm(state);
                                if (ScriptTable.isPostBaseForm(state)) {
                                    if (postMatraFlag != 0) {
                                        break;
                                    }
                                    postBase = cursor;
                                }
                                else if (ScriptTable.isBelowBaseForm(state)) {
                                    postMatraFlag = 1;
                                }
                                limit--;
                            }
                            else {
                                break;
                            }
                        }
                        cursor--;
                    }
                    out.flushPending3();
                    // When a joiner followed the reph pair, the three characters stay in front and
                    // are tagged with phase 2.
                    if (first == start + 3) {
                        out.emit(input.charAt(start), start, TypeChecks.toUInt32(phaseTags[2], 0xA));
                        out.emit(input.charAt(start + 1), start + 1, TypeChecks.toUInt32(phaseTags[2], 0xA));
                        out.emit(input.charAt(start + 2), start + 2, TypeChecks.toUInt32(phaseTags[2], 0xA));
                    }
                    // Emits the characters before cursor. A consonant with a blocking form gets
                    // tag 4 when the previous consonant also had one; previousBlocking starts
                    // true, so the first such consonant qualifies too. A joiner-sensitive
                    // character followed by a zero-width non-joiner (U+200C) also gets tag 4, and
                    // charAt(k + 1) stays in range because k + 1 is at most cursor.
                    boolean previousBlocking = true;
                    for (int k = first; k < cursor; k++) {
                        char line = input.charAt(k);
                        long className = TypeChecks.toUInt32(k == first ? phaseTags[2] : phaseTags[1], 0xA);
                        long classFlags = t.getCharClass(line);
                        if (ScriptTable.isConsonant(classFlags)) {
                            if (ScriptTable.isBlockingForm(classFlags) && previousBlocking) {
                                className = TypeChecks.toUInt32(phaseTags[4],
                                        0xA);
                            }
                            previousBlocking = ScriptTable.isBlockingForm(classFlags);
                        }
                        else if (ScriptTable.isJoinerSensitive(classFlags) && input.charAt(k + 1) == 0x200C) {
                            className = TypeChecks.toUInt32(phaseTags[4], 0xA);
                        }
                        out.emit(line, k, className);
                    }
                    // The base run is cursor plus one nukta. A virama, and then a zero-width
                    // non-joiner, join it only when cursor never moved, that is, when no consonant
                    // was taken as a secondary form.
                    int baseEnd = (cursor + 1);
                    if (baseEnd < coreEnd && t.isNukta(input.charAt(baseEnd))) {
                        baseEnd++;
                    }
                    if (cursor == base && baseEnd < coreEnd && t.isVirama(input.charAt(baseEnd))) {
                        baseEnd++;
                        if (baseEnd < coreEnd && input.charAt(baseEnd) == 0x200C) {
                            baseEnd++;
                        }
                    }
                    out.flushIndex();
                    for (int k = cursor; k < baseEnd; k++) {
                        out.emit(input.charAt(k), k, TypeChecks.toUInt32(phaseTags[4], 0xA));
                    }
                    // Flag 0x80000000 flushes pending groups 2, short, 1 and 0 right after the
                    // base. Without it, the first three come after the post-base characters and
                    // group 0 comes later still.
                    if ((t.flags & 0x80000000L & 0xFFFFFFFFL) != 0) {
                        out.flushPending2();
                        out.flushShort();
                        out.flushPending1();
                        out.flushPending0();
                    }
                    // When consonants were skipped, the characters between the base run and
                    // postBase follow it with tag 1. The character at baseEnd follows them if
                    // postBase lies past the base.
                    if (cursor != base) {
                        for (int k = (baseEnd + 1); k < postBase; k++) {
                            out.emit(input.charAt(k), k, TypeChecks.toUInt32(phaseTags[1], 0xA));
                        }
                        if (postBase > base) {
                            out.emit(input.charAt(baseEnd), baseEnd, TypeChecks.toUInt32(phaseTags[1], 0xA));
                        }
                    }
                    if ((t.flags & 0x80000000L & 0xFFFFFFFFL) == 0) {
                        out.flushPending2();
                        out.flushShort();
                        out.flushPending1();
                    }
                    // A reph pair set aside earlier (first equal to start + 2) is emitted with tag
                    // 0. Under flag 0x40000000 this happens before the catch and float flush;
                    // without it, after the deferred flush.
                    if ((t.flags & 0x40000000L & 0xFFFFFFFFL) != 0) {
                        if (first == start + 2) {
                            out.emit(input.charAt(start), start, TypeChecks.toUInt32(phaseTags[0], 0xA));
                            out.emit(input.charAt(start + 1), start + 1, TypeChecks.toUInt32(phaseTags[0], 0xA));
                        }
                        out.flushCatch();
                        out.flushFloat();
                    }
                    // If postBase did not move past the base, the characters from postBase through
                    // base are placed here with tag 3, followed by the character at baseEnd. A
                    // virama at lastIndex beyond the base gets tag 4.
                    if (cursor != base) {
                        if (postBase <= base) {
                            for (int k = postBase; k <= base; k++) {
                                out.emit(input.charAt(k), k, TypeChecks.toUInt32(phaseTags[3], 0xA));
                            }
                            out.emit(input.charAt(baseEnd), baseEnd, TypeChecks.toUInt32(phaseTags[1], 0xA));
                        }
                        if (base < lastIndex && t.isVirama(input.charAt(lastIndex))) {
                            out.emit(input.charAt(lastIndex), lastIndex, TypeChecks.toUInt32(phaseTags[4],
                                    0xA));
                        }
                    }
                    if ((t.flags & 0x80000000L & 0xFFFFFFFFL) == 0) {
                        out.flushPending0();
                    }
                    out.flushDeferred();
                    if ((t.flags & 0x40000000L & 0xFFFFFFFFL) == 0) {
                        if (first == start + 2) {
                            out.emit(input.charAt(start), start, TypeChecks.toUInt32(phaseTags[0], 0xA));
                            out.emit(input.charAt(start + 1), start + 1, TypeChecks.toUInt32(phaseTags[0], 0xA));
                        }
                        out.flushCatch();
                        out.flushFloat();
                    }
                    out.flushClass();
                    break;
            }
        }
        return new ParsedText(out.getText(), out.getDigits(), out.getIndexes());
    }

    /**
     * Only script codes 0x0a and 0x24 are accepted; any other code throws FontCreationException
     * naming its ScriptCode constant.
     */
    private ScriptTable getScriptTable(int scriptCode) {
        switch (scriptCode) {
            case 0x0a:
                return primaryTable;
            case 0x24:
                return secondaryTable;
            default:
                throw new FontCreationException(
                        StringUtil.format("Incorrect script code({0}) used",
                                Enums.toEnumString(ScriptCode.class, scriptCode)));
        }
    }

    public final ParsedText shape(String input, int scriptCode) {
        return shapeRun(input, scriptCode);
    }
}
