/*
 * Builds name-to-action lookup tables for a PostScript interpreter, one static method per operator
 * group. Each method takes a single provider object and creates a fresh Dictionary keyed by
 * operator name. It fills the table with the Runnables returned by the provider's factory methods
 * and hands the table to the caller. The only exception is deviceInfoOperators, which wraps its
 * provider call in a Runnable of its own. The class keeps no state, so each table depends only on
 * the provider passed in. Several names, such as copy, length, get, put and forall, are registered
 * in more than one table, so whatever merges the tables decides which binding a name ends up with.
 */
package com.aspose.imaging.internal.postscript3;

import com.aspose.imaging.internal.calculator.ArrayOperators;
import com.aspose.imaging.internal.calculator.ControlOperators;
import com.aspose.imaging.internal.calculator.DictionaryOperators;
import com.aspose.imaging.internal.calculator.StringOperators;
import com.aspose.imaging.internal.calculator.ColorModelOperators;
import com.aspose.imaging.internal.calculator.GraphicsOperators;
import com.aspose.imaging.internal.calculator.RangeOperators;
import com.aspose.imaging.internal.calculator.ObjectOperators;
import com.aspose.imaging.internal.calculator.MiscOperators;
import com.aspose.imaging.internal.calculator.ResourceOperators;
import com.aspose.imaging.internal.calculator.GraphicsStateOperators;
import com.aspose.imaging.internal.calculator.FilterOperators;
import com.aspose.imaging.internal.calculator.CalculatorController;
import com.aspose.imaging.internal.calculator.PathOperators;
import com.aspose.imaging.internal.calculator.ComparisonOperators;
import com.aspose.imaging.internal.calculator.StringOperators2;
import com.aspose.imaging.internal.calculator.ResourceTableOps;
import com.aspose.imaging.internal.calculator.StackOps;
import com.aspose.imaging.internal.calculator.BufferOps;
import com.aspose.imaging.internal.calculator.FlagOps;
import com.aspose.imaging.internal.calculator.ValueDispatchOps;
import com.aspose.imaging.system.collections.Generic.Dictionary;

/**
 * Provides access to operator tables for PostScript execution.
 * This class groups operators by category and provides them as dictionaries.
 */
public final class OperatorTables {

    /**
     * The only constructor is private and there are no fields, so the class is used only through
     * its static methods. Concurrent callers share nothing held by this class itself; any shared
     * state lies in the providers they pass.
     */
    private OperatorTables() {
        // Prevent instantiation
    }

    // ========================================================================
    // Boolean / Comparison Operators
    // ========================================================================

    /**
     * Gets the boolean and comparison operators.
     * @param ops Comparison operators provider.
     * @return Dictionary of operators.
     */
    public static Dictionary<String, Runnable> booleanOperators(ComparisonOperators ops) {
        // A new table is created on every call. Two calls with the same provider therefore give
        // two independent dictionaries of 13 entries each and make 26 factory calls on ops, and an
        // entry a caller adds to one never shows up in the other. The factory calls below run now,
        // not when an operator executes, so a null ops throws NullPointerException at the first
        // call and no table is returned.
        Dictionary<String, Runnable> table = new Dictionary<String, Runnable>();
        // Keys are PostScript operator names. The value is whatever Runnable the provider method
        // returns, stored without being run, so any cost or side effect of creating it happens
        // once per table rather than once per use.
        table.addItem("gt", ops.pushNumericLess());
        table.addItem("ge", ops.pushNumericGreater());
        table.addItem("lt", ops.pushObjectEqual());
        table.addItem("le", ops.pushObjectNotEqual());
        table.addItem("eq", ops.pushBooleanNot());
        table.addItem("ne", ops.pushIntegerNot());
        table.addItem("and", ops.pushShift());
        table.addItem("or", ops.pushBitwise());
        table.addItem("xor", ops.pushBitwiseAlt());
        table.addItem("not", ops.pushBooleanLogic());
        // true and false are registered as actions like every other name rather than as stored
        // constants. Looking them up yields a Runnable that must be run to have any effect.
        table.addItem("true", ops.pushTrue());
        table.addItem("false", ops.pushFalse());
        table.addItem("bitshift", ops.pushIntegerShift());
        // The caller receives the only reference to this table and may add or replace entries;
        // nothing here keeps a copy.
        return table;
    }

    // ========================================================================
    // Type/Attribute Operators
    // ========================================================================

    /**
     * Gets the type and attribute operators.
     * @param ops String operators provider.
     * @return Dictionary of operators.
     */
    public static Dictionary<String, Runnable> typeAttributeOperators(StringOperators2 ops) {
        // Built the same way as the comparison table: a fresh dictionary filled eagerly from one
        // StringOperators2 instance, with 13 conversion and access names registered in the order
        // listed.
        Dictionary<String, Runnable> table = new Dictionary<String, Runnable>();
        table.addItem("type", ops.pushStringFromTop());
        table.addItem("cvlit", ops.pushStringSetter());
        table.addItem("cvx", ops.pushStringAppend());
        table.addItem("cvr", ops.pushNumberFromTop());
        table.addItem("cvs", ops.appendStringToBuffer());
        table.addItem("cvi", ops.pushIntegerFromTop());
        table.addItem("cvn", ops.pushStringOfTop());
        // The three check names and the four access setters below all come from the same provider.
        // Any link between what a setter records and what a check later reports can only exist
        // inside ops, since the table stores nothing but the actions.
        table.addItem("xcheck", ops.pushColorCheck());
        table.addItem("rcheck", ops.pushColorCheckAlt());
        table.addItem("wcheck", ops.pushEntryType());
        table.addItem("executeonly", ops.pushEntryTypeAlt());
        table.addItem("readonly", ops.pushEntryClear());
        table.addItem("noaccess", ops.pushEntryClearAlt());
        // As with every table here, the returned dictionary is owned by the caller and is not
        // cached for later calls.
        return table;
    }

    // ========================================================================
    // Control Flow Operators
    // ========================================================================

    /**
     * Gets the control flow operators.
     * @param ops Value dispatch operators provider.
     * @return Dictionary of operators.
     */
    public static Dictionary<String, Runnable> controlOperators(ValueDispatchOps ops) {
        // Control names are bound to Runnables produced by one ValueDispatchOps. Each call to this
        // method makes 13 factory calls on ops, in the order listed, before returning.
        Dictionary<String, Runnable> table = new Dictionary<String, Runnable>();
        table.addItem("exec", ops.createDispatchAction());
        table.addItem("if", ops.createConditionalPushAction());
        table.addItem("ifelse", ops.createSelectAction());
        table.addItem("for", ops.createMoveRangeAction());
        table.addItem("repeat", ops.createCopyRangeAction());
        table.addItem("loop", ops.createFlushAction());
        table.addItem("exit", ops.createBeginBatchAction());
        table.addItem("stop", ops.createEndBatchAction());
        table.addItem("stopped", ops.createSaveAndCheckAction());
        table.addItem("countexecstack", ops.createUnsupportedInputAction());
        table.addItem("execstack", ops.createUnsupportedOutputAction());
        table.addItem("quit", ops.createEndTransactionAction());
        table.addItem("start", ops.createUnsupportedStateAction());
        return table;
    }

    // ========================================================================
    // Dictionary Operators
    // ========================================================================

    /**
     * Gets the dictionary operators.
     * @param ops Dictionary operators provider.
     * @return Dictionary of operators.
     */
    public static Dictionary<String, Runnable> dictOperators(DictionaryOperators ops) {
        // Largest of the dictionary-related tables, with 22 entries. Besides ordinary names it
        // registers the punctuation keys << and >>, which are plain strings here and are stored
        // the same way as any other key.
        Dictionary<String, Runnable> table = new Dictionary<String, Runnable>();
        table.addItem("<<", ops.pushNewArray());
        table.addItem(">>", ops.arrayToDictionary());
        table.addItem("dict", ops.replaceWithDictionary());
        // length is also a key in stringOperators and arrayOperators. Each table holds only its
        // own binding, so code that merges the tables decides which of the three Runnables the
        // name keeps.
        table.addItem("length", ops.dictionaryLength());
        table.addItem("maxlength", ops.pushMaxInt());
        table.addItem("begin", ops.beginDictionary());
        table.addItem("end", ops.endDictionary());
        table.addItem("def", ops.defineInCurrent());
        table.addItem("undef", ops.removeFromDictionary());
        table.addItem("load", ops.lookupKeyOnStack());
        table.addItem("store", ops.defineEntry());
        // get, and put just below, likewise have counterparts in the string and array tables that
        // were produced by different providers.
        table.addItem("get", ops.getFromDictionary());
        table.addItem("put", ops.putEntry());
        table.addItem("known", ops.hasKey());
        table.addItem("where", ops.lookupInStack());
        // copy is registered in four tables: here and in stackOperators, stringOperators and
        // arrayOperators. A single merged name space leaves room for only one of those four
        // Runnables under that key.
        table.addItem("copy", ops.duplicateDictionary());
        // forall also appears in stringOperators and arrayOperators, so the same merging rule
        // applies to it.
        table.addItem("forall", ops.forEachEntry());
        table.addItem("currentdict", ops.currentDictionary());
        table.addItem("statusdict", ops.createEmptyDictionary());
        table.addItem("internaldict", ops.pushDictionaryObject());
        table.addItem("countdictstack", ops.stackDepth());
        table.addItem("dictstack", ops.toArray());
        return table;
    }

    // ========================================================================
    // Graphics State Operators
    // ========================================================================

    /**
     * Gets the graphics state operators.
     * @param ops Graphics state operators provider.
     * @return Dictionary of operators.
     */
    public static Dictionary<String, Runnable> graphicsStateOperators(GraphicsStateOperators ops) {
        // Names come in set and current pairs, and both members of each pair are obtained from the
        // same GraphicsStateOperators instance. Any value a current operator reports back
        // therefore has to be kept behind that provider, because the table stores only the
        // actions.
        Dictionary<String, Runnable> table = new Dictionary<String, Runnable>();
        // The save and restore names are registered first. Lookup is by key alone, so registration
        // order has no effect on which entry a distinct name finds.
        table.addItem("save", ops.save());
        table.addItem("restore", ops.restore());
        table.addItem("gsave", ops.gsave());
        table.addItem("grestore", ops.grestore());
        table.addItem("grestoreall", ops.grestoreAll());
        table.addItem("clipsave", ops.clipSave());
        table.addItem("cliprestore", ops.clipRestore());
        table.addItem("setlinecap", ops.setLineCap());
        table.addItem("currentlinecap", ops.currentLineCap());
        table.addItem("setlinejoin", ops.setLineJoin());
        table.addItem("currentlinejoin", ops.currentLineJoin());
        table.addItem("setmiterlimit", ops.setMiterLimit());
        table.addItem("setstrokeadjust", ops.setStrokeAdjust());
        table.addItem("currentstrokeadjust", ops.currentStrokeAdjust());
        table.addItem("currentmiterlimit", ops.currentMiterLimit());
        table.addItem("setdash", ops.setDash());
        table.addItem("currentdash", ops.currentDash());
        table.addItem("setcolorspace", ops.setColorSpace());
        table.addItem("currentcolorspace", ops.currentColorSpace());
        table.addItem("settransfer", ops.setTransfer());
        table.addItem("currenttransfer", ops.currentTransfer());
        table.addItem("setcolortransfer", ops.setColorTransfer());
        table.addItem("currentcolortransfer", ops.currentColorTransfer());
        table.addItem("setblackgeneration", ops.setBlackGeneration());
        table.addItem("currentblackgeneration", ops.currentBlackGeneration());
        table.addItem("setundercolorremoval", ops.setUndercolorRemoval());
        table.addItem("currentundercolorremoval", ops.currentUndercolorRemoval());
        table.addItem("setflat", ops.setFlat());
        table.addItem("currentflat", ops.currentFlat());
        table.addItem("setoverprint", ops.setOverprint());
        table.addItem("currentoverprint", ops.currentOverprint());
        table.addItem("setcolor", ops.setColor());
        table.addItem("currentcolor", ops.currentColor());
        table.addItem("setgray", ops.setGray());
        table.addItem("currentgray", ops.currentGray());
        table.addItem("setrgbcolor", ops.setRgbColor());
        table.addItem("currentrgbcolor", ops.currentRgbColor());
        table.addItem("setcmykcolor", ops.setCmykColor());
        table.addItem("currentcmykcolor", ops.currentCmykColor());
        table.addItem("setscreen", ops.setScreen());
        table.addItem("currentscreen", ops.currentScreen());
        table.addItem("sethalftone", ops.setHalftone());
        table.addItem("currenthalftone", ops.currentHalftone());
        return table;
    }

    // ========================================================================
    // Path Operators
    // ========================================================================

    /**
     * Gets the path operators.
     * @param ops Graphics operators provider.
     * @return Dictionary of operators.
     */
    public static Dictionary<String, Runnable> pathOperators(GraphicsOperators ops) {
        // Path, painting, text and clipping names all come from one GraphicsOperators instance.
        // Whatever state these operators share has to be held behind that provider, because this
        // table keeps nothing besides the Runnables.
        Dictionary<String, Runnable> table = new Dictionary<String, Runnable>();
        table.addItem("currentpoint", ops.pushCurrentPoint());
        table.addItem("moveto", ops.moveTo());
        table.addItem("lineto", ops.lineTo());
        table.addItem("rlineto", ops.relativeLineTo());
        table.addItem("arc", ops.appendArc());
        table.addItem("curveto", ops.appendBezier());
        table.addItem("fill", ops.setEvenOddFill());
        table.addItem("eofill", ops.setNonZeroFill());
        table.addItem("shfill", ops.popOperand());
        table.addItem("stroke", ops.closePath());
        table.addItem("setlinewidth", ops.setDashLength());
        table.addItem("newpath", ops.stroke());
        table.addItem("closepath", ops.fill());
        table.addItem("charpath", ops.unsupportedOperator());
        table.addItem("image", ops.drawRasterImage());
        table.addItem("colorimage", ops.drawImageData());
        table.addItem("imagemask", ops.checkTypeOperand());
        table.addItem("show", ops.showText());
        table.addItem("ashow", ops.showTextWithSpacing());
        table.addItem("widthshow", ops.showTextKerned());
        table.addItem("awidthshow", ops.showTextAligned());
        table.addItem("xshow", ops.setLeading());
        table.addItem("yshow", ops.setTextRise());
        table.addItem("xyshow", ops.setHorizontalScale());
        table.addItem("cshow", ops.showCharacters());
        table.addItem("clippath", ops.concatTransform());
        table.addItem("initclip", ops.restoreGraphicsState());
        table.addItem("clip", ops.setLineCapRound());
        table.addItem("setbbox", ops.clipToRectangle());
        table.addItem("pathbbox", ops.restoreLineCap());
        table.addItem("eoclip", ops.setLineCapButt());
        table.addItem("rectclip", ops.rectClip());
        return table;
    }

    // ========================================================================
    // File Operators
    // ========================================================================

    /**
     * Gets the file operators.
     * @param ops String operators provider (used for file operations).
     * @return Dictionary of operators.
     */
    public static Dictionary<String, Runnable> fileOperators(StringOperators ops) {
        // Each file-related name is bound through one StringOperators instance. token is also
        // registered in stringOperators with a different provider, so the two entries come from
        // different sources and only one can stand in a merged table.
        Dictionary<String, Runnable> table = new Dictionary<String, Runnable>();
        table.addItem("filter", ops.makeFilterStream());
        table.addItem("read", ops.readChar());
        table.addItem("readstring", ops.searchString());
        table.addItem("flushfile", ops.closeStream());
        table.addItem("currentfile", ops.pushCurrentFilter());
        table.addItem("readline", ops.searchStringReverse());
        table.addItem("token", ops.readLine());
        table.addItem("status", ops.discardAndPushFalse());
        table.addItem("readhexstring", ops.fillBytes());
        return table;
    }

    // ========================================================================
    // Font Operators
    // ========================================================================

    /**
     * Gets the font operators.
     * @param ops Object operators provider.
     * @return Dictionary of operators.
     */
    public static Dictionary<String, Runnable> fontOperators(ObjectOperators ops) {
        // Five font names, all produced by one ObjectOperators. A font chosen by one of these
        // actions can reach later ones only through state kept behind ops.
        Dictionary<String, Runnable> table = new Dictionary<String, Runnable>();
        table.addItem("definefont", ops.removeSecondOperand());
        table.addItem("findfont", ops.createNamedObject());
        table.addItem("scalefont", ops.setStateValue());
        table.addItem("makefont", ops.makeFont());
        table.addItem("setfont", ops.setFont());
        return table;
    }

    // ========================================================================
    // Cache Operators
    // ========================================================================

    /**
     * Gets the cache operators.
     * @param ops Range operators provider.
     * @return Dictionary of operators.
     */
    public static Dictionary<String, Runnable> cacheOperators(RangeOperators ops) {
        // Holds a single entry but has the same return type as every other table, so callers
        // combine it exactly like the larger ones.
        Dictionary<String, Runnable> table = new Dictionary<String, Runnable>();
        table.addItem("cachestatus", ops.pushDefaultRange());
        return table;
    }

    // ========================================================================
    // VM Operators
    // ========================================================================

    /**
     * Gets the VM operators.
     * @param ops Flag operators provider.
     * @return Dictionary of operators.
     */
    public static Dictionary<String, Runnable> vmOperators(FlagOps ops) {
        // setglobal and currentglobal come from the same FlagOps instance, so a value stored by
        // one is visible to the other only through that shared provider.
        Dictionary<String, Runnable> table = new Dictionary<String, Runnable>();
        table.addItem("setglobal", ops.createSetFlagAction());
        table.addItem("currentglobal", ops.createGetFlagAction());
        return table;
    }

    // ========================================================================
    // Pattern Operators
    // ========================================================================

    /**
     * Gets the pattern operators.
     * @param ops Misc operators provider.
     * @return Dictionary of operators.
     */
    public static Dictionary<String, Runnable> patternOperators(MiscOperators ops) {
        // Two entries from one MiscOperators, created eagerly. A null ops fails here at the first
        // factory call rather than when the pattern names are used.
        Dictionary<String, Runnable> table = new Dictionary<String, Runnable>();
        table.addItem("makepattern", ops.pushEmptyArray());
        table.addItem("setpattern", ops.popOperand());
        return table;
    }

    // ========================================================================
    // System Parameter Operators
    // ========================================================================

    /**
     * Gets the system parameter operators.
     * @param ops Filter operators provider.
     * @return Dictionary of operators.
     */
    public static Dictionary<String, Runnable> systemParamOperators(FilterOperators ops) {
        // Two set and current pairs from one FilterOperators. As with the graphics state table,
        // any parameter values live behind the provider.
        Dictionary<String, Runnable> table = new Dictionary<String, Runnable>();
        table.addItem("setsystemparams", ops.setSystemParams());
        table.addItem("currentsystemparams", ops.currentSystemParams());
        table.addItem("setuserparams", ops.setUserParams());
        table.addItem("currentuserparams", ops.currentUserParams());
        return table;
    }

    // ========================================================================
    // Resource Operators
    // ========================================================================

    /**
     * Gets the resource operators.
     * @param ops Resource table operators provider.
     * @return Dictionary of operators.
     */
    public static Dictionary<String, Runnable> resourceOperators(ResourceTableOps ops) {
        // Five resource names from one ResourceTableOps. Building this table twice from the same
        // provider gives two tables whose actions were all produced by that one provider.
        Dictionary<String, Runnable> table = new Dictionary<String, Runnable>();
        table.addItem("defineresource", ops.createStoreAction());
        table.addItem("undefineresource", ops.createRemoveAction());
        table.addItem("findresource", ops.createGetOrAddAction());
        table.addItem("resourcestatus", ops.createContainsAction());
        table.addItem("resourceforall", ops.createEnumerateAction());
        return table;
    }

    // ========================================================================
    // Device Operators
    // ========================================================================

    /**
     * Gets the device operators.
     * @param ops Control operators provider.
     * @return Dictionary of operators.
     */
    public static Dictionary<String, Runnable> deviceOperators(ControlOperators ops) {
        // Five device names bound through one ControlOperators, with each factory called once per
        // table build.
        Dictionary<String, Runnable> table = new Dictionary<String, Runnable>();
        table.addItem("showpage", ops.noOp());
        table.addItem("copypage", ops.returnDefault());
        table.addItem("setpagedevice", ops.popOperand());
        table.addItem("currentpagedevice", ops.pushNewObject());
        table.addItem("nulldevice", ops.returnDefaultCopy());
        return table;
    }

    // ========================================================================
    // Misc Operators
    // ========================================================================

    /**
     * Gets the device info operators.
     * @param ops Color model operators provider.
     * @return Dictionary of operators.
     */
    public static Dictionary<String, Runnable> deviceInfoOperators(final ColorModelOperators ops) {
        // Unlike the other tables, the action is not obtained from a factory on ops. An anonymous
        // Runnable is built here that calls ops.pushColorDictionary() each time it runs, and ops
        // is declared final so the anonymous class can capture it.
        Dictionary<String, Runnable> table = new Dictionary<String, Runnable>();
        // Nothing on ops is called while the table is built, so a null ops does not fail here. The
        // table is returned with one entry, and the NullPointerException appears on the first run
        // of deviceinfo.
        table.addItem("deviceinfo", new Runnable() {
            @Override
            public void run() {
                // Any result of this call is discarded, and the call is repeated on every
                // execution, so running deviceinfo three times makes three calls on ops.
                ops.pushColorDictionary();
            }
        });
        // The returned table always holds exactly one entry, whatever ops is.
        return table;
    }

    /**
     * Gets the miscellaneous system operators.
     * @param ops Resource operators provider.
     * @return Dictionary of operators.
     */
    public static Dictionary<String, Runnable> systemOperators(ResourceOperators ops) {
        // Four names from one ResourceOperators, each factory called once at build time.
        Dictionary<String, Runnable> table = new Dictionary<String, Runnable>();
        table.addItem("bind", ops.resolveFontReferences());
        table.addItem("version", ops.pushVersionOne());
        table.addItem("product", ops.pushInterpreterName());
        // null, like true and false, is registered as an action, so looking it up yields a
        // Runnable rather than a stored value.
        table.addItem("null", ops.pushNull());
        return table;
    }

    /**
     * Gets the math operators.
     * @param ops Calculator controller for math operations.
     * @return Dictionary of operators.
     */
    public static Dictionary<String, Runnable> mathOperators(CalculatorController ops) {
        // Twenty-two names in four groups, all from one CalculatorController. The group comments
        // only organise the source, since lookup uses the key alone.
        Dictionary<String, Runnable> table = new Dictionary<String, Runnable>();

        // Arithmetic
        table.addItem("add", ops.createAdd());
        // The table does nothing but bind names, so argument types, stack underflow and division
        // by zero are handled, if at all, by the Runnables that ops returns.
        table.addItem("sub", ops.createSubtract());
        table.addItem("mul", ops.createMultiply());
        table.addItem("div", ops.createDivide());
        table.addItem("idiv", ops.createIntegerDivide());
        table.addItem("mod", ops.createModulo());
        table.addItem("neg", ops.createNegate());
        table.addItem("abs", ops.createAbsolute());
        table.addItem("ceiling", ops.createCeiling());
        table.addItem("floor", ops.createFloor());
        table.addItem("round", ops.createRound());
        table.addItem("truncate", ops.createTruncate());
        table.addItem("sqrt", ops.createSqrt());

        // Trigonometry
        table.addItem("atan", ops.createPower());
        // The trigonometric group, like every group here, is bound eagerly from the same
        // controller as the arithmetic names.
        table.addItem("cos", ops.createCosine());
        table.addItem("sin", ops.createSine());

        // Exponential/Logarithmic
        table.addItem("exp", ops.createExponent());
        // exp, ln and log each get their own Runnable from a separate factory call.
        table.addItem("ln", ops.createNaturalLog());
        table.addItem("log", ops.createLog());

        // Random
        table.addItem("rand", ops.postCurrentValue());
        // rand, srand and rrand all come from one controller, so any state they share is kept
        // behind ops rather than in this table.
        table.addItem("srand", ops.reloadState());
        table.addItem("rrand", ops.postScale());

        // The caller owns this 22-entry table; a second call builds another one and repeats all 22
        // factory calls.
        return table;
    }

    // ========================================================================
    // Stack Operators
    // ========================================================================

    /**
     * Gets the stack manipulation operators.
     * @param ops Stack operators provider.
     * @return Dictionary of operators.
     */
    public static Dictionary<String, Runnable> stackOperators(StackOps ops) {
        // Eleven stack names bound through one StackOps. copy here competes with the dictionary,
        // string and array entries of the same name. In PostScript that name is resolved by
        // operand type at run time, which one string-keyed entry cannot express on its own.
        Dictionary<String, Runnable> table = new Dictionary<String, Runnable>();
        table.addItem("pop", ops.createDiscardTopAction());
        table.addItem("exch", ops.createSwapTopTwoAction());
        table.addItem("dup", ops.createPushOneAction());
        // This copy binding is one of four, so it survives a merge only if this table is given
        // precedence for that key.
        table.addItem("copy", ops.createDuplicateTopAction());
        table.addItem("index", ops.createPickAction());
        table.addItem("roll", ops.createMakeArrayAction());
        table.addItem("clear", ops.createClearAllAction());
        table.addItem("count", ops.createPushSizeAction());
        table.addItem("mark", ops.createPushNewObjectAction());
        table.addItem("cleartomark", ops.createRemoveAllAction());
        table.addItem("counttomark", ops.createIndexOfAction());
        return table;
    }

    // ========================================================================
    // String Operators
    // ========================================================================

    /**
     * Gets the string manipulation operators.
     * @param ops Buffer operators provider.
     * @return Dictionary of operators.
     */
    public static Dictionary<String, Runnable> stringOperators(BufferOps ops) {
        // Eight of these eleven names also appear in other tables. length, get, put, copy and
        // forall overlap with both the dictionary and array tables, getinterval and putinterval
        // with the array table, and token with fileOperators.
        Dictionary<String, Runnable> table = new Dictionary<String, Runnable>();
        table.addItem("string", ops.createWrapBufferAction());
        table.addItem("length", ops.createPushLengthAction());
        table.addItem("get", ops.createByteAtAction());
        table.addItem("put", ops.createSetByteAction());
        table.addItem("getinterval", ops.createSliceAction());
        table.addItem("putinterval", ops.createInsertAction());
        table.addItem("copy", ops.createConcatAction());
        table.addItem("forall", ops.createLazyConcatAction());
        table.addItem("anchorsearch", ops.createStartsWithAction());
        table.addItem("search", ops.createFindAction());
        table.addItem("token", ops.createParseAction());
        return table;
    }

    // ========================================================================
    // Array Operators
    // ========================================================================

    /**
     * Gets the array manipulation operators.
     * @param ops Array operators provider.
     * @return Dictionary of operators.
     */
    public static Dictionary<String, Runnable> arrayOperators(ArrayOperators ops) {
        // Fifteen array names from one ArrayOperators, created eagerly in the order listed.
        Dictionary<String, Runnable> table = new Dictionary<String, Runnable>();
        // [ and ] are plain one-character keys whose Runnables come from ops like the rest.
        // Whatever links a [ to its later ] is held by the provider, not by this table.
        table.addItem("[", ops.pushEmptyObject());
        table.addItem("]", ops.pushArrayCopy());
        table.addItem("array", ops.pushNewArray());
        table.addItem("length", ops.getArrayLength());
        table.addItem("get", ops.getArrayElement());
        table.addItem("put", ops.putArrayElement());
        table.addItem("getinterval", ops.pushSubArray());
        table.addItem("putinterval", ops.copyArrayRange());
        table.addItem("aload", ops.duplicateArray());
        table.addItem("astore", ops.unpackArray());
        table.addItem("copy", ops.appendArray());
        table.addItem("forall", ops.forEachOperator());
        table.addItem("packedarray", ops.wrapElementsAsArray());
        // setpacking and currentpacking come from the same provider, so a flag set by one can be
        // read by the other only through ops.
        table.addItem("setpacking", ops.setBooleanFlag());
        table.addItem("currentpacking", ops.pushBooleanFlag());
        return table;
    }

    // ========================================================================
    // Matrix Operators
    // ========================================================================

    /**
     * Gets the matrix operators.
     * @param ops Path operators provider.
     * @return Dictionary of operators.
     */
    public static Dictionary<String, Runnable> matrixOperators(PathOperators ops) {
        // Sixteen matrix names from one PathOperators. The four transform variants and
        // invertmatrix are separate entries, each with its own Runnable made at build time.
        Dictionary<String, Runnable> table = new Dictionary<String, Runnable>();
        table.addItem("matrix", ops.pushIdentity());
        table.addItem("initmatrix", ops.pushDefaultOperand());
        table.addItem("identmatrix", ops.transformTopPath());
        table.addItem("defaultmatrix", ops.transformTopPathAlt());
        table.addItem("currentmatrix", ops.transformTopPathByBounds());
        table.addItem("setmatrix", ops.pushLinearFrom());
        table.addItem("translate", ops.scaleTopPair());
        table.addItem("scale", ops.multiplyTopPair());
        table.addItem("rotate", ops.scaleTopSingle());
        table.addItem("concat", ops.pushReciprocalTop());
        table.addItem("concatmatrix", ops.combineTopPaths());
        table.addItem("transform", ops.pathPointsSimple());
        table.addItem("dtransform", ops.pathPointsAlt());
        table.addItem("itransform", ops.pathPointsReversed());
        table.addItem("idtransform", ops.pathPointsReversedAlt());
        table.addItem("invertmatrix", ops.transformTopPathInverse());
        // As with the other tables, the caller receives a new dictionary that this class does not
        // keep.
        return table;
    }
}
