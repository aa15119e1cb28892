/*
 * Holds the static data of a table-driven CSS tree parser built on TreeParserBase: token type
 * constants with their display names, five Dfa prediction tables and a series of TokenSet
 * constants. Every table array is unpacked from packed string data once, during class
 * initialization, in declaration order. Each nested Dfa subclass constructor takes a Recognizer
 * and points its inherited fields at one group of those shared static arrays, along with a fixed
 * decision number. Two RuleReturnValue subclasses each carry a single Object result through
 * getValue and setValue.
 */
package com.aspose.imaging.internal.css8;

import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.tree.DefaultNodeAccessor;
import com.aspose.imaging.internal.query2.NodeAccessor;
import com.aspose.imaging.internal.treeparsing.Dfa;
import com.aspose.imaging.internal.treeparsing.Recognizer;
import com.aspose.imaging.internal.treeparsing.RuleReturnValue;
import com.aspose.imaging.internal.treeparsing.TokenSet;
import com.aspose.imaging.internal.treeparsing.TreeParserBase;

/**
 * Table-driven tree parser for CSS.
 */
public class CssParser extends TreeParserBase {
    // Prediction tables, one per parser decision.
    protected static class IdentTable extends Dfa {
        /**
         * Stores the recognizer and decision number 21, then points each table field at a static
         * array. References are assigned, not copied, so every IdentTable instance reads the same
         * arrays, and a change made to an array through one instance is visible to all others.
         */
        public IdentTable(Recognizer tokenizer) {
            this.recognizer = tokenizer;
            this.decisionNumber = 21;
            // The CssParser prefix is optional here; the nested classes below reach the same
            // private static arrays by simple name, since a static nested class can read its
            // enclosing class's private statics.
            this.eot = CssParser.SHORT_TABLE_1;
            this.eof = CssParser.SHORT_TABLE_2;
            this.min = CssParser.CHAR_TABLE_1;
            this.max = CssParser.CHAR_TABLE_2;
            this.accept = CssParser.SHORT_TABLE_3;
            this.special = CssParser.SHORT_TABLE_4;
            this.transition = CssParser.SHORT_TABLES_1;
        }
    }

    /**
     * Prediction DFA for decision 64, wired to SHORT_TABLE_5 through SHORT_TABLE_8, CHAR_TABLE_3
     * and CHAR_TABLE_4, and SHORT_TABLES_2 for its transitions.
     */
    protected static class NumberTable extends Dfa {
        public NumberTable(Recognizer tokenizer) {
            this.recognizer = tokenizer;
            this.decisionNumber = 64;
            this.eot = SHORT_TABLE_5;
            this.eof = SHORT_TABLE_6;
            this.min = CHAR_TABLE_3;
            this.max = CHAR_TABLE_4;
            this.accept = SHORT_TABLE_7;
            this.special = SHORT_TABLE_8;
            this.transition = SHORT_TABLES_2;
        }
    }

    /**
     * Prediction DFA for decision 125, wired to SHORT_TABLE_9 through SHORT_TABLE_12, CHAR_TABLE_5
     * and CHAR_TABLE_6, and SHORT_TABLES_3.
     */
    protected static class MediaTable extends Dfa {
        public MediaTable(Recognizer tokenizer) {
            this.recognizer = tokenizer;
            this.decisionNumber = 125;
            this.eot = SHORT_TABLE_9;
            this.eof = SHORT_TABLE_10;
            this.min = CHAR_TABLE_5;
            this.max = CHAR_TABLE_6;
            this.accept = SHORT_TABLE_11;
            this.special = SHORT_TABLE_12;
            this.transition = SHORT_TABLES_3;
        }
    }

    /**
     * Prediction DFA for decision 135; unlike its siblings, its special array comes from
     * encodedTable rather than a numbered SHORT_TABLE constant.
     */
    protected static class DimensionTable extends Dfa {
        public DimensionTable(Recognizer tokenizer) {
            this.recognizer = tokenizer;
            this.decisionNumber = 135;
            this.eot = SHORT_TABLE_13;
            this.eof = SHORT_TABLE_14;
            this.min = CHAR_TABLE_7;
            this.max = CHAR_TABLE_8;
            this.accept = SHORT_TABLE_15;
            this.special = encodedTable;
            this.transition = SHORT_TABLES_4;
        }
    }

    /**
     * Prediction DFA for decision 132, declared after the decision 135 table, so declaration order
     * does not follow decision numbers; its instance is held by the actionTable field.
     */
    protected static class DeclarationTable extends Dfa {
        public DeclarationTable(Recognizer tokenizer) {
            this.recognizer = tokenizer;
            this.decisionNumber = 132;
            this.eot = SHORT_TABLE_16;
            this.eof = SHORT_TABLE_17;
            this.min = CHAR_TABLE_9;
            this.max = CHAR_TABLE_10;
            this.accept = SHORT_TABLE_18;
            this.special = SHORT_TABLE_19;
            this.transition = SHORT_TABLES_5;
        }
    }

    /**
     * Single-slot RuleReturnValue: getValue returns null until setValue is called, and each later
     * setValue replaces the previous Object.
     */
    private static class MediaFeatureResult extends RuleReturnValue {
        private Object value;


        @Override
        public Object getValue() {
            return value;
        }

        @Override
        public void setValue(Object value) {
            this.value = value;
        }

    }

    /**
     * Behaves exactly like MediaFeatureResult: one Object slot, null until first set, overwritten
     * by each setValue.
     */
    private static class ValueHolder extends RuleReturnValue {
        private Object value;


        @Override
        public Object getValue() {
            return value;
        }

        @Override
        public void setValue(Object value) {
            this.value = value;
        }

    }

    /**
     * Display names indexed by token type, 127 entries covering types 0 to 126. Example: IDENT is
     * 45 and TOKEN_NAMES[45] is "IDENT"; CHILD is 19 and TOKEN_NAMES[19] is "Child", so printed
     * text comes from this array, not from a constant's spelling. NO_TOKEN is -1, so indexing this
     * array with it throws ArrayIndexOutOfBoundsException. Inserting or removing an entry shifts
     * every later name and breaks the pairing with the constants below.
     */
    private static final String[] TOKEN_NAMES = {
            "<invalid>", "", "<DOWN>", "", "", "ADJACENT", "AND", "APOS", "Asterisk", "ATBlock", "ATKEYWORD",
            "ATTRIBUTE", "BAD_STRING", "", "", "", "", "", "CHARSET", "Child", "CLASSKEYWORD", "COLON", "Comma",
            "COMMENT", "ContainS", "COUNTER_STYLE", "", "", "DASHMATCH", "DECLARATION", "", "DIMENSION", "", "ELEMENT",
            "EndSWITH", "EQUALS", "ESCAPE_CHAR", "ESCAPE_CHAR_FRAGMENT", "EXCLAMATION", "EXCLAMATION_RULE", "",
            "FONTFACE", "FUNCTION", "GREATER", "HASH", "IDENT", "IDENT_MACR", "IMPORT", "ImportRule", "INCLUDES",
            "INDEX", "InlineSTYLE", "INTEGER_MACR", "Invalid_DECLARATION", "Invalid_DIRECTIVE", "Invalid_SELECTOR",
            "Invalid_STATEMENT", "Invalid_TOKEN", "KEYFRAMES", "", "LBRACE", "LCURLY", "LESS",
            "LINEAR_GRADIENT_DIRECTION", "LPAREN", "", "MARGIN_AREA", "MEDIA", "MEDIA_QUERY", "MINUS", "", "Name_CHAR",
            "Name_MACR", "Name_Start", "NameSpace", "NL_CHAR", "NON_ASCII", "Not", "", "Number", "Number_MACR", "",
            "ONLY", "", "Page", "", "PERCENT", "PERCENTAGE", "PLUS", "PreCEDING", "PSEUDO", "QUESTION", "QUOT", "",
            "RBRACE", "RCURLY", "RPAREN", "RULE", "", "SELECTOR", "SEMICOLON", "SET", "SL_COMMENT", "SLASH",
            "StartSWITH", "STRING", "STRING_CHAR", "STRING_MACR", "STYLESHEET", "", "TILDE", "", "UNIRANGE", "URI",
            "URI_CHAR", "URI_MACR", "VALUE", "", "VIEWPORT", "W_CHAR", "W_MACR", "", "'#'", "'^'", "'|'", "'from'", "",
    };
    // Token types; each value is an index into TOKEN_NAMES.
    public static final int NO_TOKEN = -1,
    TOKEN_4 = 4,
    ADJACENT = 5,
    AND = 6,
    ASTERISK = 8,
    ATKEYWORD = 10,
    ATTRIBUTE = 11,
    BAD_STRING = 12,
    TOKEN_13 = 13,
    LESS_STATE = 14,
    EXPRESSION_STATE = 15,
    TOKEN_16 = 16,
    CHARSET = 18,
    CHILD = 19,
    CLASSKEYWORD = 20,
    COLON = 21,
    COMMA = 22,
    COMMENT = 23,
    CONTAINS = 24,
    COUNTER_STYLE = 25,
    KindTwentySix = 26,
    KindTwentySeven = 27,
    DASHMATCH = 28,
    DECLARATION = 29,
    TOKEN_30 = 30,
    DIMENSION = 31,
    TOKEN_32 = 32,
    ELEMENT = 33,
    ENDSWITH = 34,
    EQUALS = 35,
    EXCLAMATION = 38,
    TOKEN_39 = 39, // EXCLAMATION_RULE
    TOKEN_40 = 40,
    FONTFACE = 41,
    FUNCTION = 42,
    GREATER = 43,
    HASH = 44,
    IDENT = 45,
    IMPORT = 47,
    INCLUDES = 49,
    INDEX = 50,
    INLINE_STYLE = 51,
    INVALID_DECLARATION = 53,
    INVALID_STATEMENT = 56,
    INVALID_TOKEN = 57,
    KEYFRAMES = 58,
    RULE_TERMS_TYPE = 59,
    LBRACE = 60,
    LCURLY = 61,
    LESS = 62,
    LINEAR_GRADIENT_DIRECTION = 63,
    LPAREN = 64,
    TOKEN_65 = 65,
    MARGIN_AREA = 66,
    MEDIA = 67,
    MEDIA_QUERY = 68,
    MINUS = 69,
    TOKEN_70 = 70,
    NAMESPACE = 74,
    NOT = 77,
    TOKEN_78 = 78,
    NUMBER = 79,
    TOKEN_81 = 81,
    ONLY = 82,
    TOKEN_83 = 83,
    PAGE = 84,
    TOKEN_85 = 85,
    PERCENT = 86,
    PERCENTAGE = 87,
    PLUS = 88,
    PRECEDING = 89,
    PSEUDO = 90,
    QUESTION = 91,
    TOKEN_93 = 93,
    RBRACE = 94,
    RCURLY = 95,
    RPAREN = 96,
    RULE = 97,
    TOKEN_98 = 98,
    SELECTOR = 99,
    SEMICOLON = 100,
    SET = 101,
    SLASH = 103,
    STARTSWITH = 104,
    INLINE_STYLE_TOKEN = 105,
    STRING_CHAR = 106,
    STRING_MACR = 107,
    STYLESHEET = 108,
    TOKEN_109 = 109,
    TILDE = 110,
    TOKEN_111 = 111,
    UNIRANGE = 112,
    URI = 113,
    VALUE = 116,
    TOKEN_117 = 117,
    VIEWPORT = 118,
    TOKEN_121 = 121;
    /**
     * Created per parser instance as a DefaultNodeAccessor; protected, so a subclass can
     * substitute another NodeAccessor.
     */
    protected NodeAccessor parseTree = new DefaultNodeAccessor();
    private int errorRecoveryDepth = 0;
    /**
     * Typed IdentTable, so it holds the decision 21 predictor; the DeclarationTable type sits in
     * actionTable instead.
     */
    protected IdentTable declarationTable;
    protected NumberTable numberTable;
    protected MediaTable mediaTable;
    protected DimensionTable dimensionTable;
    /**
     * Holds the DeclarationTable predictor for decision 132.
     */
    protected DeclarationTable actionTable;
    private static final String TEXT_1 = "";
    private static final String TEXT_2 = "";
    private static final String TEXT_3 = "";
    private static final String TEXT_4 = "";
    /**
     * Joined by StringUtils2.concat during class initialization, then unpacked into SHORT_TABLE_3,
     * the accept array of IdentTable.
     */
    private static final String TEXT_5 = StringUtils2.concat(new String[] { "", "" });
    private static final String TEXT_6 = "";
    /**
     * Fourteen packed strings, the first joined at class initialization, unpacked together into
     * SHORT_TABLES_1, the transition tables of IdentTable.
     */
    private static final String[] TEXTS_1 = {
            StringUtils2.concat(new String[] { "", "", "" }), "", "", "",
            "", "", "", "", "", "", "", "", "", "" };
    /**
     * These seven arrays are the ones IdentTable assigns to eot, eof, min, max, accept, special
     * and transition, in that order.
     */
    private static final short[] SHORT_TABLE_1 = Dfa.unpackShorts("");
    private static final short[] SHORT_TABLE_2 = Dfa.unpackShorts("");
    private static final char[] CHAR_TABLE_1 = Dfa.unpackChars("");
    private static final char[] CHAR_TABLE_2 = Dfa.unpackChars("");
    /**
     * TEXT_5 must stay declared above this line: static initializers run in textual order, and
     * TEXT_5 is built by a method call, so it is not a compile-time constant.
     */
    private static final short[] SHORT_TABLE_3 = Dfa.unpackShorts(TEXT_5);
    private static final short[] SHORT_TABLE_4 = Dfa.unpackShorts("");
    /**
     * Depends on TEXTS_1 being initialized first, for the same textual-order reason as
     * SHORT_TABLE_3.
     */
    private static final short[][] SHORT_TABLES_1 = Dfa.unpackShortTables(TEXTS_1);
    private static final String TEXT_7 = "";
    private static final String TEXT_8 = "";
    private static final String TEXT_9 = "";
    private static final String TEXT_10 = "";
    private static final String TEXT_11 = "";
    private static final String TEXT_12 = "";
    /**
     * Four packed strings unpacked into SHORT_TABLES_2, the transition tables of NumberTable.
     */
    private static final String[] TEXTS_2 = {
            "", "", "", "", };
    /**
     * NumberTable's eot, eof, min, max, accept and special arrays follow in that order.
     */
    private static final short[] SHORT_TABLE_5 = Dfa.unpackShorts("");
    private static final short[] SHORT_TABLE_6 = Dfa.unpackShorts("");
    private static final char[] CHAR_TABLE_3 = Dfa.unpackChars("");
    private static final char[] CHAR_TABLE_4 = Dfa.unpackChars("");
    private static final short[] SHORT_TABLE_7 = Dfa.unpackShorts("");
    private static final short[] SHORT_TABLE_8 = Dfa.unpackShorts("");
    private static final short[][] SHORT_TABLES_2 = Dfa.unpackShortTables(TEXTS_2);
    private static final String TEXT_13 = "";
    private static final String TEXT_14 = "";
    private static final String TEXT_15 = "";
    private static final String TEXT_16 = "";
    private static final String TEXT_17 = "";
    private static final String TEXT_18 = "";
    /**
     * Four packed strings unpacked into SHORT_TABLES_3, the transition tables of MediaTable.
     */
    private static final String[] TEXTS_3 = {
            "", "", "", "", };
    /**
     * MediaTable's eot, eof, min, max, accept and special arrays follow in that order.
     */
    private static final short[] SHORT_TABLE_9 = Dfa.unpackShorts("");
    private static final short[] SHORT_TABLE_10 = Dfa.unpackShorts("");
    private static final char[] CHAR_TABLE_5 = Dfa.unpackChars("");
    private static final char[] CHAR_TABLE_6 = Dfa.unpackChars("");
    private static final short[] SHORT_TABLE_11 = Dfa.unpackShorts("");
    private static final short[] SHORT_TABLE_12 = Dfa.unpackShorts("");
    private static final short[][] SHORT_TABLES_3 = Dfa.unpackShortTables(TEXTS_3);
    private static final String TEXT_19 = "";
    private static final String TEXT_20 = "";
    private static final String TEXT_21 = "";
    private static final String TEXT_22 = "";
    /**
     * Joined at class initialization and unpacked into SHORT_TABLE_15, the accept array of
     * DimensionTable, so it must stay declared above that table.
     */
    private static final String TEXT_23 = StringUtils2.concat(new String[] { "", "" });
    private static final String TEXT_24 = "";
    /**
     * Eleven packed strings, the first joined at class initialization, unpacked into
     * SHORT_TABLES_4 for DimensionTable.
     */
    private static final String[] TEXTS_4 = {
            StringUtils2.concat(new String[] { "", "" }), "", "",
            "", "", "", "", "", "", "", "", };
    private static final short[] SHORT_TABLE_13 = Dfa.unpackShorts("");
    private static final short[] SHORT_TABLE_14 = Dfa.unpackShorts("");
    private static final char[] CHAR_TABLE_7 = Dfa.unpackChars("");
    private static final char[] CHAR_TABLE_8 = Dfa.unpackChars("");
    /**
     * Reads TEXT_23, which is already set because it is declared above and static initializers run
     * in order.
     */
    private static final short[] SHORT_TABLE_15 = Dfa.unpackShorts(TEXT_23);
    /**
     * Special array of DimensionTable; the only array in that group not named SHORT_TABLE_n.
     */
    private static final short[] encodedTable = Dfa.unpackShorts("");
    private static final short[][] SHORT_TABLES_4 = Dfa.unpackShortTables(TEXTS_4);
    private static final String TEXT_25 = "";
    private static final String TEXT_26 = "";
    private static final String TEXT_27 = "";
    private static final String TEXT_28 = "";
    private static final String TEXT_29 = "";
    private static final String TEXT_30 = "";
    /**
     * Four packed strings unpacked into SHORT_TABLES_5, the transition tables of DeclarationTable.
     */
    private static final String[] TEXTS_5 = {
            "", "", "", "", };
    /**
     * DeclarationTable's eot, eof, min, max, accept and special arrays follow in that order.
     */
    private static final short[] SHORT_TABLE_16 = Dfa.unpackShorts("");
    private static final short[] SHORT_TABLE_17 = Dfa.unpackShorts("");
    private static final char[] CHAR_TABLE_9 = Dfa.unpackChars("");
    private static final char[] CHAR_TABLE_10 = Dfa.unpackChars("");
    private static final short[] SHORT_TABLE_18 = Dfa.unpackShorts("");
    private static final short[] SHORT_TABLE_19 = Dfa.unpackShorts("");
    private static final short[][] SHORT_TABLES_5 = Dfa.unpackShortTables(TEXTS_5);
    /**
     * Token-type sets, each built once at class initialization from the long words given in order.
     * Many constants below are built from identical words, yet each is a separate TokenSet object,
     * so comparing two of them with == is false even when their words match.
     */
    public static final TokenSet SEPARATOR_SET_A = new TokenSet(new long[] { 4756408446435201280L, 9012233111633920L });
    /**
     * Built from the same single word as SET_F through SET_K, SET_Q, SET_W and SET_AE.
     */
    public static final TokenSet SEPARATOR_SET_B = new TokenSet(new long[] { 2L });

    /**
     * WORD_SET_A through WORD_SET_E are all built from the same two words.
     */
    public static final TokenSet WORD_SET_A = new TokenSet(new long[] { 6053605669996954882L, 2036474297787122728L });
    public static final TokenSet WORD_SET_B = new TokenSet(new long[] { 6053605669996954882L, 2036474297787122728L });
    public static final TokenSet WORD_SET_C = new TokenSet(new long[] { 6053605669996954882L, 2036474297787122728L });
    public static final TokenSet WORD_SET_D = new TokenSet(new long[] { 6053605669996954882L, 2036474297787122728L });
    public static final TokenSet WORD_SET_E = new TokenSet(new long[] { 6053605669996954882L, 2036474297787122728L });
    public static final TokenSet SET_F = new TokenSet(new long[] { 2L });
    public static final TokenSet SET_G = new TokenSet(new long[] { 2L });
    public static final TokenSet SET_H = new TokenSet(new long[] { 2L });
    public static final TokenSet SET_I = new TokenSet(new long[] { 2L });
    public static final TokenSet SET_J = new TokenSet(new long[] { 2L });
    public static final TokenSet SET_K = new TokenSet(new long[] { 2L });
    /**
     * SET_L, SET_M, SET_R, SET_S, SET_Z and SET_AA are all built from these same two words.
     */
    public static final TokenSet SET_L = new TokenSet(new long[] { 2305843009213693952L, 17179869184L });
    public static final TokenSet SET_M = new TokenSet(new long[] { 2305843009213693952L, 17179869184L });
    /**
     * SET_N, SET_O, SET_T, SET_U, SET_AB and SET_AC share these words; SEPARATOR_SET_A matches
     * them in the first word only, so it is not interchangeable with them.
     */
    public static final TokenSet SET_N = new TokenSet(new long[] { 4756408446435201280L, 9012235259117568L });
    public static final TokenSet SET_O = new TokenSet(new long[] { 4756408446435201280L, 9012235259117568L });
    /**
     * SET_P, SET_V and SET_AD are built from the same two words.
     */
    public static final TokenSet SET_P = new TokenSet(new long[] { 0L, 2147483648L });
    public static final TokenSet SET_Q = new TokenSet(new long[] { 2L });
    public static final TokenSet SET_R = new TokenSet(new long[] { 2305843009213693952L, 17179869184L });
    public static final TokenSet SET_S = new TokenSet(new long[] { 2305843009213693952L, 17179869184L });
    public static final TokenSet SET_T = new TokenSet(new long[] { 4756408446435201280L, 9012235259117568L });
    public static final TokenSet SET_U = new TokenSet(new long[] { 4756408446435201280L, 9012235259117568L });
    public static final TokenSet SET_V = new TokenSet(new long[] { 0L, 2147483648L });
    public static final TokenSet SET_W = new TokenSet(new long[] { 2L });
    /**
     * SET_X and SET_Y share these words, whose second word also appears in the SET_L group.
     */
    public static final TokenSet SET_X = new TokenSet(new long[] { 35184372088832L, 17179869184L });
    public static final TokenSet SET_Y = new TokenSet(new long[] { 35184372088832L, 17179869184L });
    public static final TokenSet SET_Z = new TokenSet(new long[] { 2305843009213693952L, 17179869184L });
    public static final TokenSet SET_AA = new TokenSet(new long[] { 2305843009213693952L, 17179869184L });
    public static final TokenSet SET_AB = new TokenSet(new long[] { 4756408446435201280L, 9012235259117568L });
    public static final TokenSet SET_AC = new TokenSet(new long[] { 4756408446435201280L, 9012235259117568L });
    public static final TokenSet SET_AD = new TokenSet(new long[] { 0L, 2147483648L });
    public static final TokenSet SET_AE = new TokenSet(new long[] { 2L });
    /**
     * SET_AF and SET_AG are built from the same two words.
     */
    public static final TokenSet SET_AF = new TokenSet(new long[] { 2305878193585782784L, 17180139521L });
    public static final TokenSet SET_AG = new TokenSet(new long[] { 2305878193585782784L, 17180139521L });
    /**
     * Passes a single word, unlike the two-word sets around it.
     */
    public static final TokenSet SET_AH = new TokenSet(new long[] { 2305843009213693952L });
    /**
     * SET_AI, SET_AJ and SET_AK are built from the same two words.
     */
    public static final TokenSet SET_AI = new TokenSet(new long[] { 5765232357299716352L, 2018459830557114400L });
    public static final TokenSet SET_AJ = new TokenSet(new long[] { 5765232357299716352L, 2018459830557114400L });
    public static final TokenSet SET_AK = new TokenSet(new long[] { 5765232357299716352L, 2018459830557114400L });
}
