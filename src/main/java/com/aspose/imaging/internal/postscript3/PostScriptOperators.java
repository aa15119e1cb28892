/*
 * Holds the exact, case-sensitive PostScript operator names and the bracket and dictionary
 * delimiters as string constants, so code can refer to an operator by a constant instead of
 * repeating its spelling. The constants are grouped by comment into operator families. Every value
 * is a plain lowercase name or delimiter with no leading slash or surrounding whitespace.
 */
package com.aspose.imaging.internal.postscript3;

/**
 * Catalogue of PostScript operator names and common structural tokens.
 */
public final class PostScriptOperators {

    /**
     * Together with final, the private constructor leaves the static fields as the only members to
     * use.
     */
    private PostScriptOperators() {
    }

    // Structural tokens
    public static final String LEFT_BRACKET = "[";
    /**
     * In PostScript, "[" pushes a mark and "]" pops everything down to that mark into a new array,
     * so [ 1 2 3 ] yields a three-element array.
     */
    public static final String RIGHT_BRACKET = "]";
    /**
     * "<<" likewise pushes a mark, and ">>" turns the objects above it into key and value pairs,
     * so << /a 1 /b 2 >> yields a dictionary of two entries. An odd number of objects is a
     * rangecheck error.
     */
    public static final String LEFT_DICT = "<<";
    public static final String RIGHT_DICT = ">>";

    // Arithmetic
    public static final String ABS = "abs";
    public static final String ADD = "add";
    public static final String CEILING = "ceiling";
    public static final String DIV = "div";
    /**
     * exp takes base then exponent and returns a real, so 2 3 exp gives 8.0.
     */
    public static final String EXP = "exp";
    public static final String FLOOR = "floor";
    /**
     * idiv divides integers and truncates toward zero: 7 2 idiv gives 3 and -7 2 idiv gives -3.
     */
    public static final String IDIV = "idiv";
    public static final String LN = "ln";
    public static final String LOG = "log";
    /**
     * mod keeps the sign of the dividend: -7 3 mod gives -1 and 7 -3 mod gives 1.
     */
    public static final String MOD = "mod";
    public static final String MUL = "mul";
    public static final String NEG = "neg";
    /**
     * round picks the greater integer on a tie, so 2.5 round gives 3.0 while -2.5 round gives
     * -2.0.
     */
    public static final String ROUND = "round";
    public static final String SQRT = "sqrt";
    public static final String SUB = "sub";
    /**
     * truncate drops the fraction toward zero, so -3.7 truncate gives -3.0, whereas floor would
     * give -4.0.
     */
    public static final String TRUNCATE = "truncate";

    // Trigonometric / random
    public static final String ATAN = "atan";
    /**
     * atan takes numerator then denominator and returns degrees from 0 up to 360, so 1 0 atan
     * gives 90.0 and 0 -1 atan gives 180.0.
     */
    public static final String COS = "cos";
    public static final String SIN = "sin";
    public static final String RAND = "rand";
    /**
     * rrand reads the current random seed and srand sets it, so a seed saved with rrand and passed
     * back to srand replays the same rand sequence.
     */
    public static final String RRAND = "rrand";
    public static final String SRAND = "srand";

    // Relational / boolean
    public static final String BITSHIFT = "bitshift";
    /**
     * bitshift shifts left for a positive count and right for a negative one: 1 3 bitshift gives 8
     * and 8 -2 bitshift gives 2. The operators and, or, xor and not act bitwise on integers and
     * logically on booleans.
     */
    public static final String AND = "and";
    public static final String NOT = "not";
    public static final String OR = "or";
    public static final String XOR = "xor";
    /**
     * true and false take no operands and push the boolean itself, unlike the comparison operators
     * below, which pop two operands and push a boolean.
     */
    public static final String TRUE = "true";
    public static final String FALSE = "false";
    public static final String EQ = "eq";
    public static final String GE = "ge";
    public static final String GT = "gt";
    public static final String LE = "le";
    public static final String LT = "lt";
    public static final String NE = "ne";

    // Dict ops
    public static final String DICT = "dict";
    public static final String DICTSTACK = "dictstack";
    public static final String MAXLENGTH = "maxlength";
    public static final String BEGIN = "begin";
    public static final String END = "end";
    public static final String DEF = "def";
    public static final String LOAD = "load";
    public static final String STORE = "store";
    public static final String UNDEF = "undef";
    public static final String CURRENTDICT = "currentdict";
    public static final String STATUSDICT = "statusdict";
    public static final String LENGTH = "length";
    public static final String KNOWN = "known";
    public static final String WHERE = "where";
    /**
     * copy is overloaded on its top operand. An integer n duplicates the top n stack entries,
     * while an array, string or dictionary receives the contents of the one beneath it.
     */
    public static final String COPY = "copy";
    public static final String GET = "get";
    public static final String PUT = "put";
    /**
     * getinterval takes a source, a start index and a count, so (hello) 1 3 getinterval gives
     * (ell). putinterval writes a sequence back at an index.
     */
    public static final String GETINTERVAL = "getinterval";
    public static final String PUTINTERVAL = "putinterval";
    public static final String FORALL = "forall";

    // Array
    public static final String ARRAY = "array";
    /**
     * astore pops as many objects as the array's length into it, and aload pushes each element
     * followed by the array itself.
     */
    public static final String ASTORE = "astore";
    public static final String ALOAD = "aload";
    public static final String PACKEDARRAY = "packedarray";

    // Mark
    public static final String MARK = "mark";
    public static final String CLEARTOMARK = "cleartomark";
    /**
     * counttomark pushes the number of objects above the topmost mark without removing them, while
     * cleartomark removes them together with the mark.
     */
    public static final String COUNTTOMARK = "counttomark";

    // String
    public static final String STRING = "string";
    /**
     * anchorsearch matches only at the start of the string: (abc) (ab) anchorsearch gives (c) (ab)
     * true. search looks anywhere and also returns the part before the match.
     */
    public static final String ANCHORSEARCH = "anchorsearch";
    public static final String SEARCH = "search";

    // Type/attribute/conversion
    public static final String TYPE = "type";
    /**
     * cvi truncates a real toward zero, so 3.9 cvi gives 3 and -3.9 cvi gives -3.
     */
    public static final String CVI = "cvi";
    public static final String CVLIT = "cvlit";
    public static final String CVN = "cvn";
    public static final String CVR = "cvr";
    /**
     * cvs writes the text of an object into a caller-supplied string and returns the filled
     * substring.
     */
    public static final String CVS = "cvs";
    public static final String CVX = "cvx";
    public static final String XCHECK = "xcheck";
    public static final String EXECUTEONLY = "executeonly";
    public static final String NOACCESS = "noaccess";
    public static final String READONLY = "readonly";
    public static final String RCHECK = "rcheck";
    public static final String WCHECK = "wcheck";

    // Control and stacks
    public static final String EXEC = "exec";
    public static final String IF = "if";
    public static final String IFELSE = "ifelse";
    /**
     * for takes an initial value, an increment, a limit and a procedure, so 1 1 3 {...} for runs
     * the procedure with 1, 2 and 3 pushed in turn.
     */
    public static final String FOR = "for";
    public static final String REPEAT = "repeat";
    public static final String LOOP = "loop";
    public static final String EXIT = "exit";
    public static final String STOP = "stop";
    /**
     * stopped runs an object and pushes true if it ended through stop or an error, and false
     * otherwise. exit leaves the innermost loop.
     */
    public static final String STOPPED = "stopped";
    public static final String COUNT = "count";
    public static final String COUNTDICTSTACK = "countdictstack";
    public static final String COUNTEXECSTACK = "countexecstack";
    public static final String CLEAR = "clear";
    public static final String DUP = "dup";
    public static final String EXCH = "exch";
    /**
     * index copies the entry n places below the top, so 0 index behaves like dup.
     */
    public static final String INDEX = "index";
    public static final String POP = "pop";
    public static final String COPYPAGE = "copypage";
    /**
     * roll takes a count and a shift: a b c 3 1 roll gives c a b, and a negative shift rotates the
     * other way.
     */
    public static final String ROLL = "roll";

    // Miscellaneous / Virtual memory
    public static final String BIND = "bind";
    public static final String NULL = "null";
    /**
     * save returns a snapshot of virtual memory, and restore discards changes made since that
     * snapshot, including those under any later saves.
     */
    public static final String SAVE = "save";
    public static final String RESTORE = "restore";
    public static final String QUIT = "quit";
    public static final String START = "start";

    // Interpreter and device state
    public static final String CURRENTGLOBAL = "currentglobal";
    /**
     * setglobal chooses whether new composite objects go to global or local virtual memory, and
     * currentglobal reports the current choice.
     */
    public static final String SETGLOBAL = "setglobal";
    public static final String DEVICEINFO = "deviceinfo";
    public static final String SHOWPAGE = "showpage";
    public static final String VERSION = "version";
    public static final String PRODUCT = "product";
    public static final String EXECSTACK = "execstack";
    public static final String INTERNALDICT = "internaldict";

    // Resource
    public static final String DEFINERESOURCE = "defineresource";
    /**
     * The resource operators act on named categories: findresource looks up a key in a category,
     * and defineresource stores an instance under one.
     */
    public static final String FINDRESOURCE = "findresource";
    public static final String UNDEFINERESOURCE = "undefineresource";
    public static final String RESOURCEFORALL = "resourceforall";
    public static final String RESOURCESTATUS = "resourcestatus";

    // Graphics state
    public static final String GSAVE = "gsave";
    /**
     * gsave pushes a copy of the graphics state and grestore pops it. grestoreall pops down to the
     * state saved by the matching save.
     */
    public static final String GRESTORE = "grestore";
    public static final String CLIPSAVE = "clipsave";
    public static final String CLIPRESTORE = "cliprestore";
    public static final String GRESTOREALL = "grestoreall";
    public static final String SETLINEWIDTH = "setlinewidth";
    public static final String SETLINECAP = "setlinecap";
    public static final String CURRENTLINECAP = "currentlinecap";
    public static final String SETLINEJOIN = "setlinejoin";
    public static final String CURRENTLINEJOIN = "currentlinejoin";
    public static final String SETMITERLIMIT = "setmiterlimit";
    public static final String CURRENTMITERLIMIT = "currentmiterlimit";
    /**
     * setdash takes an array of dash and gap lengths plus an offset, so [3 1] 0 setdash draws
     * three units on and one unit off.
     */
    public static final String SETDASH = "setdash";
    public static final String CURRENTDASH = "currentdash";
    public static final String SETSTROKEADJUST = "setstrokeadjust";
    public static final String CURRENTSTROKEADJUST = "currentstrokeadjust";
    public static final String SETFLAT = "setflat";
    public static final String CURRENTFLAT = "currentflat";
    public static final String SETOVERPRINT = "setoverprint";
    public static final String CURRENTOVERPRINT = "currentoverprint";
    public static final String SETSCREEN = "setscreen";
    public static final String CURRENTSCREEN = "currentscreen";
    public static final String SETHALFTONE = "sethalftone";
    public static final String CURRENTHALFTONE = "currenthalftone";
    public static final String SETTRANSFER = "settransfer";
    public static final String CURRENTTRANSFER = "currenttransfer";
    public static final String SETCOLORTRANSFER = "setcolortransfer";
    public static final String CURRENTCOLORTRANSFER = "currentcolortransfer";
    public static final String SETBLACKGENERATION = "setblackgeneration";
    public static final String CURRENTBLACKGENERATION = "currentblackgeneration";
    public static final String SETUNDERCOLORREMOVAL = "setundercolorremoval";
    public static final String CURRENTUNDERCOLORREMOVAL = "currentundercolorremoval";
    public static final String SETCOLORSPACE = "setcolorspace";
    public static final String CURRENTCOLORSPACE = "currentcolorspace";
    public static final String SETCOLOR = "setcolor";
    public static final String CURRENTCOLOR = "currentcolor";
    public static final String SETGRAY = "setgray";
    public static final String CURRENTGRAY = "currentgray";
    public static final String SETRGBCOLOR = "setrgbcolor";
    public static final String CURRENTRGBCOLOR = "currentrgbcolor";
    /**
     * setrgbcolor takes three components and setcmykcolor takes four, each from 0 to 1. setgray
     * takes one component, where 0 is black and 1 is white.
     */
    public static final String SETCMYKCOLOR = "setcmykcolor";
    public static final String CURRENTCMYKCOLOR = "currentcmykcolor";

    // Coordinate system and matrix
    public static final String MATRIX = "matrix";
    /**
     * The matrix operators work on six-element arrays a b c d tx ty, and matrix pushes a new
     * identity matrix [1 0 0 1 0 0].
     */
    public static final String INITMATRIX = "initmatrix";
    public static final String IDENTMATRIX = "identmatrix";
    public static final String DEFAULTMATRIX = "defaultmatrix";
    public static final String CURRENTMATRIX = "currentmatrix";
    public static final String SETMATRIX = "setmatrix";
    public static final String TRANSLATE = "translate";
    public static final String SCALE = "scale";
    public static final String ROTATE = "rotate";
    /**
     * concat multiplies the current transformation matrix by the operand matrix, whereas
     * concatmatrix combines two operand matrices into a third without touching the graphics state.
     */
    public static final String CONCAT = "concat";
    public static final String CONCATMATRIX = "concatmatrix";
    public static final String TRANSFORM = "transform";
    public static final String DTRANSFORM = "dtransform";
    public static final String ITRANSFORM = "itransform";
    public static final String IDTRANSFORM = "idtransform";
    /**
     * itransform and idtransform map points back through the inverse of the current matrix. The d
     * forms ignore translation because they act on distances.
     */
    public static final String INVERTMATRIX = "invertmatrix";

    // Path construction
    public static final String NEWPATH = "newpath";
    public static final String CURRENTPOINT = "currentpoint";
    public static final String MOVETO = "moveto";
    public static final String LINETO = "lineto";
    /**
     * rlineto takes offsets from the current point instead of absolute coordinates.
     */
    public static final String RLINETO = "rlineto";
    public static final String CURVETO = "curveto";
    /**
     * arc takes centre x, centre y, radius and two angles in degrees and draws counterclockwise,
     * so 0 0 10 0 90 arc traces a quarter circle.
     */
    public static final String ARC = "arc";
    public static final String CLOSEPATH = "closepath";
    public static final String SETBBOX = "setbbox";

    // Path painting
    public static final String STROKE = "stroke";
    public static final String FILL = "fill";
    /**
     * fill uses the nonzero winding rule and eofill the even-odd rule, so a path with a nested
     * loop may leave a hole under eofill but not under fill.
     */
    public static final String EOFILL = "eofill";

    // Glyph and font
    public static final String CHARPATH = "charpath";
    public static final String SHOW = "show";
    public static final String XSHOW = "xshow";
    public static final String YSHOW = "yshow";
    public static final String XYSHOW = "xyshow";
    public static final String ASHOW = "ashow";
    public static final String WIDTHSHOW = "widthshow";
    public static final String AWIDTHSHOW = "awidthshow";
    /**
     * scalefont scales a font dictionary uniformly by one number, while makefont applies a full
     * matrix. setfont then makes the result current.
     */
    public static final String SCALEFONT = "scalefont";
    public static final String MAKEFONT = "makefont";
    public static final String SETFONT = "setfont";
    public static final String CSHOW = "cshow";
    public static final String FINDFONT = "findfont";
    public static final String DEFINEFONT = "definefont";

    // Painting
    public static final String SHOWPAGE_SHFILL = "shfill";
    /**
     * makepattern builds a pattern from a dictionary and a matrix, and setpattern selects it as
     * the current colour.
     */
    public static final String SETPATTERN = "setpattern";
    public static final String MAKEPATTERN = "makepattern";

    // Clipping and path bounds
    public static final String CLIPPATH = "clippath";
    public static final String INITCLIP = "initclip";
    public static final String CLIP = "clip";
    public static final String EOCLIP = "eoclip";
    public static final String RECTCLIP = "rectclip";
    /**
     * pathbbox pushes the lower-left and upper-right corners of the current path's bounds as llx
     * lly urx ury.
     */
    public static final String PATHBBOX = "pathbbox";

    // Device setup, images and output
    public static final String SETPAGEDEVICE = "setpagedevice";
    public static final String CURRENTPAGEDEVICE = "currentpagedevice";
    public static final String NULLDEVICE = "nulldevice";
    public static final String FLUSHFILE = "flushfile";
    /**
     * colorimage takes width, height, bits per component, a matrix, one or more data sources, a
     * multiple-source flag and a component count.
     */
    public static final String COLORIMAGE = "colorimage";
    public static final String IMAGE = "image";
    public static final String IMAGEMASK = "imagemask";
    public static final String READSTRING = "readstring";

    // System and user parameters
    public static final String CACHESTATUS = "cachestatus";
    /**
     * The set forms take a dictionary of parameter values, and the current forms push one.
     */
    public static final String SETUSERPARAMS = "setuserparams";
    public static final String CURRENTUSERPARAMS = "currentuserparams";
    public static final String SETSYSTEMPARAMS = "setsystemparams";
    public static final String CURRENTSYSTEMPARAMS = "currentsystemparams";
    public static final String SETPACKING = "setpacking";
    public static final String CURRENTPACKING = "currentpacking";

    // File and filter I/O
    public static final String CURRENTFILE = "currentfile";
    public static final String READ = "read";
    public static final String READLINE = "readline";
    /**
     * readhexstring reads pairs of hex digits into the string and skips non-hex characters, so the
     * text 4A6B fills two bytes.
     */
    public static final String READHEXSTRING = "readhexstring";
    public static final String TOKEN = "token";
    public static final String STATUS = "status";
    /**
     * filter wraps a data source or target in an encoding or decoding stage chosen by a name such
     * as ASCIIHexDecode.
     */
    public static final String FILTER = "filter";
}
