/*
 * Implements a table-driven CSS parser on top of BaseParser that reads tokens from `input` and
 * builds syntax trees through a TreeAdaptor. Each grammar rule hands back a small RuleReturn
 * subclass whose only state is the tree object the rule produced, together with the start and stop
 * tokens set by the rule. parseToken uses one token of lookahead to pick one of 21 alternatives,
 * matches that token or calls parseString, and wraps the result under a nil root before
 * post-processing and recording token boundaries. The five Dfa subclasses each copy a set of
 * static prediction tables into their inherited fields and keep a link back to this parser.
 * initTables creates one instance of each and stores them in the protected table fields.
 */
package com.aspose.imaging.internal.css8;

import com.aspose.imaging.internal.parsetree.DefaultTreeAdaptor;
import com.aspose.imaging.internal.parsetree.RewriteSubtreeStream;
import com.aspose.imaging.internal.parsetree.RewriteTokenStream;
import com.aspose.imaging.internal.parsetree.TreeAdaptor;
import com.aspose.imaging.internal.parsing.BaseParser;
import com.aspose.imaging.internal.parsing.Dfa;
import com.aspose.imaging.internal.parsing.NoAlternativeException;
import com.aspose.imaging.internal.parsing.ParseException;
import com.aspose.imaging.internal.parsing.Recognizer;
import com.aspose.imaging.internal.parsing.RuleReturn;
import com.aspose.imaging.internal.parsing.Token;
import com.aspose.imaging.internal.parsing.TokenBitSet;

/**
 * @brief A parser for CSS.
 */
public class CssParser extends BaseParser {

    /**
     * Negative, unlike every other token type constant here and every type tested in parseToken,
     * so it cannot be mistaken for a real token type.
     */
    public static final int NO_TOKEN = -1;

    public static final int TOKEN_4 = 4;

    public static final int TOKEN_5 = 5;

    public static final int TOKEN_6 = 6;

    public static final int TOKEN_8 = 8;

    public static final int TOKEN_10 = 10;

    public static final int TOKEN_11 = 11;

    public static final int TOKEN_12 = 12;
    
    /**
     * Constants are plain token type codes that share one numbering with the literal types tested
     * in parseToken's lookahead switch.
     */
    public static final int ADJACENT = 14;    

    /**
     * parseToken matches this same type code, 35, in the alternative that feeds its EQUALS rewrite
     * stream.
     */
    public static final int EQUALS = 35;
    
    /**
     * Same code, 38, as the type that parseToken routes into its EXCLAMATION rewrite stream.
     */
    public static final int EXCLAMATION = 38;
    
    public static final int TOKEN_39 = 39;

    public static final int TOKEN_47 = 47;

    public static final int TOKEN_56 = 56;

    /**
     * Same code, 103, as the type that parseToken routes into its SLASH rewrite stream.
     */
    public static final int SLASH = 103;

    public static final int TOKEN_107 = 107;

    public static final int TOKEN_108 = 108;
    
    /**
     * Every node and rewrite stream in parseToken is created through this adaptor, so the class of
     * tree objects stored in the RuleReturn holders depends on the adaptor held here.
     */
    protected TreeAdaptor parseTree = new DefaultTreeAdaptor();    
    /**
     * Holds an IdentTable instance, despite its field name. All five table fields stay null until
     * initTables assigns them.
     */
    protected IdentTable declarationTable;
    protected NumberTable numberTable;
    protected MediaTable mediaTable;
    protected DimensionTable dimensionTable;
    /**
     * Holds a DeclarationTable instance; DeclarationTable is configured for decision 132.
     */
    protected DeclarationTable actionTable;    
    /**
     * Read only by DimensionTable, which uses it as its special-state table instead of a
     * per-decision array.
     */
    private static final short[] encodedTable = Dfa.unpack("");
    /**
     * Read only by DeclarationTable, which uses it as its end-of-token table.
     */
    private static final short[] tokenTableO = Dfa.unpack("");            
    /**
     * Each follow set is passed to match or pushFollow by exactly one alternative of parseToken,
     * so the sets for different alternatives can be changed independently of one another.
     */
    public static final TokenBitSet FOLLOW_SET_110 = new TokenBitSet(new long[]{2L});
    public static final TokenBitSet FOLLOW_SET_22 = new TokenBitSet(new long[]{2L});
    public static final TokenBitSet FOLLOW_SET_32 = new TokenBitSet(new long[]{2L});
    public static final TokenBitSet FOLLOW_SET_42 = new TokenBitSet(new long[]{2L});
    public static final TokenBitSet FOLLOW_SET_52 = new TokenBitSet(new long[]{2L});
    public static final TokenBitSet FOLLOW_SET_62 = new TokenBitSet(new long[]{2L});
    public static final TokenBitSet FOLLOW_SET_72 = new TokenBitSet(new long[]{2L});
    public static final TokenBitSet FOLLOW_SET_82 = new TokenBitSet(new long[]{2L});
    public static final TokenBitSet FOLLOW_SET_92 = new TokenBitSet(new long[]{2L});
    public static final TokenBitSet FOLLOW_SET_102 = new TokenBitSet(new long[]{2L});
    public static final TokenBitSet FOLLOW_SET_112 = new TokenBitSet(new long[]{2L});
    public static final TokenBitSet FOLLOW_SET_122 = new TokenBitSet(new long[]{2L});
    public static final TokenBitSet FOLLOW_SET_132 = new TokenBitSet(new long[]{2L});
    public static final TokenBitSet FOLLOW_SET_142 = new TokenBitSet(new long[]{2L});
    public static final TokenBitSet FOLLOW_SET_152 = new TokenBitSet(new long[]{2L});
    public static final TokenBitSet FOLLOW_SET_162 = new TokenBitSet(new long[]{2L});
    public static final TokenBitSet FOLLOW_SET_172 = new TokenBitSet(new long[]{2L});
    public static final TokenBitSet FOLLOW_SET_182 = new TokenBitSet(new long[]{2L});
    public static final TokenBitSet FOLLOW_SET_192 = new TokenBitSet(new long[]{2L});
    public static final TokenBitSet FOLLOW_SET_202 = new TokenBitSet(new long[]{2L});
    public static final TokenBitSet FOLLOW_SET_212 = new TokenBitSet(new long[]{2L});
         
    /**
     * Holds the tree produced by a rule. getTree returns whatever setTree stored last, and it
     * returns null until the first call to setTree.
     */
    private static class DeclarationNode extends RuleReturn  {
        private Object value;

        public DeclarationNode() {
        }

        @Override
        public Object getTree() {
            return value;
        }

        @Override
        public void setTree(Object value) {
            this.value = value;
        }
    }

    /**
     * Same single-slot tree holder as DeclarationNode. The separate class only gives this rule its
     * own return type.
     */
    private static class DeclarationsNode extends RuleReturn  {

        private Object value;

        public DeclarationsNode() {
        }

        @Override
        public Object getTree() {
            return value;
        }

        @Override
        public void setTree(Object value) {
            this.value = value;
        }
    }

    private static class RuleNode extends RuleReturn  {

        private Object value;

        public RuleNode() {
        }

        @Override
        public Object getTree() {
            return value;
        }

        @Override
        public void setTree(Object value) {
            this.value = value;
        }
    }


    private static class AttributeNode extends RuleReturn {

        private Object value;

        public AttributeNode() {
        }

        @Override
        public Object getTree() {
            return value;
        }

        @Override
        public void setTree(Object value) {
            this.value = value;
        }
    }

    private static class PseudoNode extends RuleReturn {

        private Object value;

        public PseudoNode() {
        }

        @Override
        public Object getTree() {
            return value;
        }

        @Override
        public void setTree(Object value) {
            this.value = value;
        }
    }


    /**
     * Same single-slot pattern as the other holders. Because the stored value is typed Object, the
     * holder places no restriction on which tree class the adaptor creates.
     */
    private static class StatementHolder extends RuleReturn {

        private Object value;

        public StatementHolder() {
        }

        @Override
        public Object getTree() {
            return value;
        }

        @Override
        public void setTree(Object value) {
            this.value = value;
        }
    }

    private static class LabelHolder extends RuleReturn {

        private Object value;

        public LabelHolder() {
        }

        @Override
        public Object getTree() {
            return value;
        }

        @Override
        public void setTree(Object value) {
            this.value = value;
        }
    }

    /**
     * Return type of parseString. parseToken reads its tree through getTree and adds it to the
     * `String` subtree stream.
     */
    private static class StringResult extends RuleReturn {

        private Object value;

        public StringResult() {
        }

        @Override
        public Object getTree() {
            return value;
        }

        @Override
        public void setTree(Object value) {
            this.value = value;
        }
    }


    private static class ParsedValueFunction extends RuleReturn {

        private Object value;

        public ParsedValueFunction() {
        }

        @Override
        public Object getTree() {
            return value;
        }

        @Override
        public void setTree(Object value) {
            this.value = value;
        }
    }


    private static class ValueHolder extends RuleReturn {

        private Object value;

        public ValueHolder() {
        }

        @Override
        public Object getTree() {
            return value;
        }

        @Override
        public void setTree(Object value) {
            this.value = value;
        }
    }

    private static class SelectorHolder extends RuleReturn  {

        private Object value;

        public SelectorHolder() {
        }

        @Override
        public Object getTree() {
            return value;
        }

        @Override
        public void setTree(Object value) {
            this.value = value;
        }
    }

    /**
     * Return type of parseToken. It carries the start token, the stop token and the tree that
     * parseToken builds or the error node it creates.
     */
    private static class StatementNode extends RuleReturn {

        private Object value;

        public StatementNode() {
        }

        @Override
        public Object getTree() {
            return value;
        }

        @Override
        public void setTree(Object value) {
            this.value = value;
        }
    }

    /**
     * Prediction DFA bound to decision number 21. The constructor copies the dfa21 transition,
     * accept, min/max and special tables into the inherited Dfa fields. It also stores the
     * recognizer it is given, so that prediction runs against that parser.
     */
    protected static class IdentTable extends Dfa {

        public IdentTable(Recognizer p) {
            this.recognizer = p;
            decisionNumber = 21;
            eot = dfa21Eot;
            eof = dfa21Eof;
            min = dfa21Min;
            max = dfa21Max;
            accept = dfa21Accept;
            special = dfa21Special;
            transition = dfa21Transition;
        }
    }

    /**
     * Prediction DFA for decision 64. It is wired exactly like IdentTable, but uses the dfa64
     * tables.
     */
    protected static class NumberTable extends Dfa {

        public NumberTable(Recognizer p) {
            this.recognizer = p;
            decisionNumber = 64;
            eot = dfa64Eot;
            eof = dfa64Eof;
            min = dfa64Min;
            max = dfa64Max;
            accept = dfa64Accept;
            special = dfa64Special;
            transition = dfa64Transition;
        }
    }

    /**
     * Prediction DFA for decision 125. It uses the dfa125 tables for every inherited field.
     */
    protected static class MediaTable extends Dfa {

        public MediaTable(Recognizer p) {
            this.recognizer = p;
            decisionNumber = 125;
            eot = dfa125Eot;
            eof = dfa125Eof;
            min = dfa125Min;
            max = dfa125Max;
            accept = dfa125Accept;
            special = dfa125Special;
            transition = dfa125Transition;
        }
    }

    /**
     * Prediction DFA for decision 135. Every field comes from the dfa135 tables except special,
     * which is taken from the shared encodedTable.
     */
    protected static class DimensionTable extends Dfa {

        public DimensionTable(Recognizer p) {
            this.recognizer = p;
            decisionNumber = 135;
            eot = dfa135Eot;
            eof = dfa135Eof;
            min = dfa135Min;
            max = dfa135Max;
            accept = dfa135Accept;
            special = encodedTable;
            transition = dfa135Transition;
        }
    }

    /**
     * Prediction DFA for decision 132. Its eot comes from tokenTableO and its remaining fields
     * come from the dfa132 tables.
     */
    protected static class DeclarationTable extends Dfa {

        public DeclarationTable(Recognizer p) {
            this.recognizer = p;
            decisionNumber = 132;
            eot = tokenTableO;
            eof = dfa132Eof;
            min = dfa132Min;
            max = dfa132Max;
            accept = dfa132Accept;
            special = dfa132Special;
            transition = dfa132Transition;
        }
    }   
 
    /**
     * Another single-tree holder of the same form as the others. It has no behaviour beyond
     * storing and returning its value.
     */
    private static class ValueSlot11 extends RuleReturn {

        private Object value;

        public ValueSlot11() {
        }

        @Override
        public Object getTree() {
            return value;
        }

        @Override
        public void setTree(Object value) {
            this.value = value;
        }
    }

    private static class ElementSlot extends RuleReturn {

        private Object value;

        public ElementSlot() {
        }

        @Override
        public Object getTree() {
            return value;
        }

        @Override
        public void setTree(Object value) {
            this.value = value;
        }
    }

    private static class TermRule extends RuleReturn {

        private Object value;

        public TermRule() {
        }

        @Override
        public Object getTree() {
            return value;
        }

        @Override
        public void setTree(Object value) {
            this.value = value;
        }
    }

    private static class OperatorRule extends RuleReturn {

        private Object value;

        public OperatorRule() {
        }

        @Override
        public Object getTree() {
            return value;
        }

        @Override
        public void setTree(Object value) {
            this.value = value;
        }
    }

    private static class ExpressionRule extends RuleReturn {

        private Object value;

        public ExpressionRule() {
        }

        @Override
        public Object getTree() {
            return value;
        }

        @Override
        public void setTree(Object value) {
            this.value = value;
        }
    }

    private static class FunctRule extends RuleReturn {

        private Object value;

        public FunctRule() {
        }

        @Override
        public Object getTree() {
            return value;
        }

        @Override
        public void setTree(Object value) {
            this.value = value;
        }
    }

    private static class MediaFeatureResult extends RuleReturn {

        private Object value;

        public MediaFeatureResult() {
        }

        @Override
        public Object getTree() {
            return value;
        }

        @Override
        public void setTree(Object value) {
            this.value = value;
        }
    }

    private static class MediaTypeResult extends RuleReturn {

        private Object value;

        public MediaTypeResult() {
        }

        @Override
        public Object getTree() {
            return value;
        }

        @Override
        public void setTree(Object value) {
            this.value = value;
        }
    }

    private static class MediaPrefixResult extends RuleReturn {

        private Object value;

        public MediaPrefixResult() {
        }

        @Override
        public Object getTree() {
            return value;
        }

        @Override
        public void setTree(Object value) {
            this.value = value;
        }
    }

    private static class MediaQueryResult extends RuleReturn {

        private Object value;

        public MediaQueryResult() {
        }

        @Override
        public Object getTree() {
            return value;
        }

        @Override
        public void setTree(Object value) {
            this.value = value;
        }
    }

    private static class MediaQueryListResult extends RuleReturn {

        private Object value;

        public MediaQueryListResult() {
        }

        @Override
        public Object getTree() {
            return value;
        }

        @Override
        public void setTree(Object value) {
            this.value = value;
        }
    }

    private static class MediaResult extends RuleReturn {

        private Object value;

        public MediaResult() {
        }

        @Override
        public Object getTree() {
            return value;
        }

        @Override
        public void setTree(Object value) {
            this.value = value;
        }
    }

    private static class NamespaceResult extends RuleReturn {

        private Object value;

        public NamespaceResult() {
        }

        @Override
        public Object getTree() {
            return value;
        }

        @Override
        public void setTree(Object value) {
            this.value = value;
        }
    }

    private static class MediaValueResult extends RuleReturn {

        private Object value;

        public MediaValueResult() {
        }

        @Override
        public Object getTree() {
            return value;
        }

        @Override
        public void setTree(Object value) {
            this.value = value;
        }
    }

    private static class CdoCdcHolder extends RuleReturn {

        private Object value;

        public CdoCdcHolder() {
        }

        @Override
        public Object getTree() {
            return value;
        }

        @Override
        public void setTree(Object value) {
            this.value = value;
        }
    }    
  
    private static class ParsedValueRule extends RuleReturn {

        private Object value;

        public ParsedValueRule() {
        }

        @Override
        public Object getTree() {
            return value;
        }

        @Override
        public void setTree(Object value) {
            this.value = value;
        }
    }

    private static class ParsedValueSelector extends RuleReturn {

        private Object value;

        public ParsedValueSelector() {
        }

        @Override
        public Object getTree() {
            return value;
        }

        @Override
        public void setTree(Object value) {
            this.value = value;
        }
    }

    private static class ParsedValueTerms extends RuleReturn {

        private Object value;

        public ParsedValueTerms() {
        }

        @Override
        public Object getTree() {
            return value;
        }

        @Override
        public void setTree(Object value) {
            this.value = value;
        }
    }
   

    private static class IdentResult extends RuleReturn {

        private Object value;

        public IdentResult() {
        }

        @Override
        public Object getTree() {
            return value;
        }

        @Override
        public void setTree(Object value) {
            this.value = value;
        }
    }

    private static class PropertyResult extends RuleReturn {

        private Object value;

        public PropertyResult() {
        }

        @Override
        public Object getTree() {
            return value;
        }

        @Override
        public void setTree(Object value) {
            this.value = value;
        }
    }
    
    /**
     * Matches one token (or a string rule) and builds its tree node.
     */
    private StatementNode parseToken() {
        // The start token is captured before anything is consumed. Both the final token boundaries
        // and any error node therefore begin at the token that was first examined.
        StatementNode out = new StatementNode();        
        out.setStart(input.lookAheadToken(1));
        Object root = null;
        // A fresh set of rewrite streams is created on every call. At most one of them receives a
        // token: only the stream that belongs to the alternative chosen below.
        RewriteTokenStream NUMBER = new RewriteTokenStream(parseTree, "token Number");
        RewriteTokenStream PERCENTAGE = new RewriteTokenStream(parseTree, "token PERCENTAGE");
        RewriteTokenStream DIMENSION = new RewriteTokenStream(parseTree, "token DIMENSION");
        RewriteTokenStream URI = new RewriteTokenStream(parseTree, "token URI");
        RewriteTokenStream UNIRANGE = new RewriteTokenStream(parseTree, "token UNIRANGE");
        RewriteTokenStream INCLUDES = new RewriteTokenStream(parseTree, "token INCLUDES");
        RewriteTokenStream Comma = new RewriteTokenStream(parseTree, "token Comma");
        RewriteTokenStream GREATER = new RewriteTokenStream(parseTree, "token GREATER");
        RewriteTokenStream LESS = new RewriteTokenStream(parseTree, "token LESS");
        RewriteTokenStream QUESTION = new RewriteTokenStream(parseTree, "token QUESTION");
        RewriteTokenStream PERCENT = new RewriteTokenStream(parseTree, "token PERCENT");
        RewriteTokenStream EQUALS = new RewriteTokenStream(parseTree, "token EQUALS");
        RewriteTokenStream SLASH = new RewriteTokenStream(parseTree, "token SLASH");
        RewriteTokenStream EXCLAMATION = new RewriteTokenStream(parseTree, "token EXCLAMATION");
        RewriteTokenStream MINUS = new RewriteTokenStream(parseTree, "token MINUS");
        RewriteTokenStream PLUS = new RewriteTokenStream(parseTree, "token PLUS");
        RewriteTokenStream DASHMATCH = new RewriteTokenStream(parseTree, "token DASHMATCH");
        RewriteTokenStream RPAREN = new RewriteTokenStream(parseTree, "token RPAREN");
        RewriteTokenStream TOK_122 = new RewriteTokenStream(parseTree, "token 122");
        RewriteTokenStream TOK_123 = new RewriteTokenStream(parseTree, "token 123");
        // Inside this method the name `String` refers to this subtree stream and not to
        // java.lang.String. Any code added here that needs the JDK type must use its fully
        // qualified name.
        RewriteSubtreeStream String = new RewriteSubtreeStream(parseTree, "rule strinG");
        try {
            // This starting value never reaches the second switch. Every listed case overwrites
            // it, and the default case throws before the second switch runs.
            int alt2 = 21;
            // The decision is made from a single token of lookahead. For example, a next token of
            // type 79 gives alt2 = 1, so the NUMBER alternative matches it, while type 105 gives
            // alt2 = 4 and parseString is called instead.
            switch (input.lookAheadType(1)) {
                case 79: {
                    alt2 = 1;
                }
                break;
                case 87: {
                    alt2 = 2;
                }
                break;
                case 31: {
                    alt2 = 3;
                }
                break;
                case 105: {
                    alt2 = 4;
                }
                break;
                case 113: {
                    alt2 = 5;
                }
                break;
                case 112: {
                    alt2 = 6;
                }
                break;
                case 49: {
                    alt2 = 7;
                }
                break;
                case 22: {
                    alt2 = 8;
                }
                break;
                case 43: {
                    alt2 = 9;
                }
                break;
                case 62: {
                    alt2 = 10;
                }
                break;
                case 91: {
                    alt2 = 11;
                }
                break;
                case 86: {
                    alt2 = 12;
                }
                break;
                case 35: {
                    alt2 = 13;
                }
                break;
                case 103: {
                    alt2 = 14;
                }
                break;
                case 38: {
                    alt2 = 15;
                }
                break;
                case 69: {
                    alt2 = 16;
                }
                break;
                case 88: {
                    alt2 = 17;
                }
                break;
                case 28: {
                    alt2 = 18;
                }
                break;
                case 96: {
                    alt2 = 19;
                }
                break;
                case 122: {
                    alt2 = 20;
                }
                break;
                case 123: {
                    alt2 = 21;
                }
                break;
                default: {
                    // The exception is thrown before any token has been consumed. The catch block
                    // below reports it, recovers, and stores an error node, so the caller still
                    // gets a StatementNode back.
                    throw new NoAlternativeException("", 146, 0, input);
                }
            }
            switch (alt2) {
                case 1: {
                    // match consumes the token only if it has type 79, and otherwise throws a
                    // ParseException that goes to the catch block. The matched token is queued in
                    // NUMBER so that nextNode can turn it into a tree node.
                    NUMBER.add((Token) match(input, 79, FOLLOW_SET_110));
                    // root is still null at this point, so this call stores null. The repeated
                    // setTree calls in each alternative are all overwritten by the post-processed
                    // tree after the switch.
                    out.setTree(root);
                    // A nil root serves as a list container holding the single child.
                    // rulePostProcessing, called after the switch, produces the tree that is
                    // finally stored.
                    root = parseTree.createNil();
                    parseTree.addChild(root, NUMBER.nextNode());
                    out.setTree(root);
                    out.setTree(root);
                }
                break;
                case 2: {
                    PERCENTAGE.add((Token) match(input, 87, FOLLOW_SET_22));
                    out.setTree(root);
                    root = parseTree.createNil();
                    parseTree.addChild(root, PERCENTAGE.nextNode());
                    out.setTree(root);
                    out.setTree(root);
                }
                break;
                case 3: {
                    DIMENSION.add((Token) match(input, 31, FOLLOW_SET_32));
                    out.setTree(root);
                    root = parseTree.createNil();
                    parseTree.addChild(root, DIMENSION.nextNode());
                    out.setTree(root);
                    out.setTree(root);
                }
                break;
                case 4: {
                    // The follow set is pushed around the nested rule call, and followPointer is
                    // decremented right after the call returns. This keeps the follow stack at the
                    // same depth it had before parseString ran.
                    pushFollow(FOLLOW_SET_42);
                    StringResult String_24 = parseString();
                    --frame.followPointer;
                    // parseString returns a whole subtree rather than a token. It is therefore
                    // queued in the subtree stream and read back with nextTree, not nextNode.
                    String.add(String_24.getTree());
                    out.setTree(root);
                    root = parseTree.createNil();
                    parseTree.addChild(root, String.nextTree());
                    out.setTree(root);
                    out.setTree(root);
                }
                break;
                case 5: {
                    // The remaining single-token alternatives all follow the NUMBER pattern: match
                    // one type against its own follow set, queue the token, then attach its node
                    // under a nil root.
                    URI.add((Token) match(input, 113, FOLLOW_SET_52));
                    out.setTree(root);
                    root = parseTree.createNil();
                    parseTree.addChild(root, URI.nextNode());
                    out.setTree(root);
                    out.setTree(root);
                }
                break;
                case 6: {
                    UNIRANGE.add((Token) match(input, 112, FOLLOW_SET_62));
                    out.setTree(root);
                    root = parseTree.createNil();
                    parseTree.addChild(root, UNIRANGE.nextNode());
                    out.setTree(root);
                    out.setTree(root);
                }
                break;
                case 7: {
                    INCLUDES.add((Token) match(input, 49, FOLLOW_SET_72));
                    out.setTree(root);
                    root = parseTree.createNil();
                    parseTree.addChild(root, INCLUDES.nextNode());
                    out.setTree(root);
                    out.setTree(root);
                }
                break;
                case 8: {
                    Comma.add((Token) match(input, 22, FOLLOW_SET_82));
                    out.setTree(root);
                    root = parseTree.createNil();
                    parseTree.addChild(root, Comma.nextNode());
                    out.setTree(root);
                    out.setTree(root);
                }
                break;
                case 9: {
                    GREATER.add((Token) match(input, 43, FOLLOW_SET_92));
                    out.setTree(root);
                    root = parseTree.createNil();
                    parseTree.addChild(root, GREATER.nextNode());
                    out.setTree(root);
                    out.setTree(root);
                }
                break;
                case 10: {
                    LESS.add((Token) match(input, 62, FOLLOW_SET_102));
                    out.setTree(root);
                    root = parseTree.createNil();
                    parseTree.addChild(root, LESS.nextNode());
                    out.setTree(root);
                    out.setTree(root);
                }
                break;
                case 11: {
                    QUESTION.add((Token) match(input, 91, FOLLOW_SET_112));
                    out.setTree(root);
                    root = parseTree.createNil();
                    parseTree.addChild(root, QUESTION.nextNode());
                    out.setTree(root);
                    out.setTree(root);
                }
                break;
                case 12: {
                    PERCENT.add((Token) match(input, 86, FOLLOW_SET_122));
                    out.setTree(root);
                    root = parseTree.createNil();
                    parseTree.addChild(root, PERCENT.nextNode());
                    out.setTree(root);
                    out.setTree(root);
                }
                break;
                case 13: {
                    EQUALS.add((Token) match(input, 35, FOLLOW_SET_132));
                    out.setTree(root);
                    root = parseTree.createNil();
                    parseTree.addChild(root, EQUALS.nextNode());
                    out.setTree(root);
                    out.setTree(root);
                }
                break;
                case 14: {
                    SLASH.add((Token) match(input, 103, FOLLOW_SET_142));
                    out.setTree(root);
                    root = parseTree.createNil();
                    parseTree.addChild(root, SLASH.nextNode());
                    out.setTree(root);
                    out.setTree(root);
                }
                break;
                case 15: {
                    EXCLAMATION.add((Token) match(input, 38, FOLLOW_SET_152));
                    out.setTree(root);
                    root = parseTree.createNil();
                    parseTree.addChild(root, EXCLAMATION.nextNode());
                    out.setTree(root);
                    out.setTree(root);
                }
                break;
                case 16: {
                    MINUS.add((Token) match(input, 69, FOLLOW_SET_162));
                    out.setTree(root);
                    root = parseTree.createNil();
                    parseTree.addChild(root, MINUS.nextNode());
                    out.setTree(root);
                    out.setTree(root);
                }
                break;
                case 17: {
                    PLUS.add((Token) match(input, 88, FOLLOW_SET_172));
                    out.setTree(root);
                    root = parseTree.createNil();
                    parseTree.addChild(root, PLUS.nextNode());
                    out.setTree(root);
                    out.setTree(root);
                }
                break;
                case 18: {
                    DASHMATCH.add((Token) match(input, 28, FOLLOW_SET_182));
                    out.setTree(root);
                    root = parseTree.createNil();
                    parseTree.addChild(root, DASHMATCH.nextNode());
                    out.setTree(root);
                    out.setTree(root);
                }
                break;
                case 19: {
                    RPAREN.add((Token) match(input, 96, FOLLOW_SET_192));
                    out.setTree(root);
                    root = parseTree.createNil();
                    parseTree.addChild(root, RPAREN.nextNode());
                    out.setTree(root);
                    out.setTree(root);
                }
                break;
                case 20: {
                    // The token is matched and queued, but no tree is built, so root stays null.
                    // The value passed to rulePostProcessing is then null for type 122, and the
                    // same holds for type 123 below.
                    TOK_122.add((Token) match(input, 122, FOLLOW_SET_202));
                }
                break;
                case 21: {
                    TOK_123.add((Token) match(input, 123, FOLLOW_SET_212));
                }
                break;
            }
            // Looking back one token gives the last token consumed, which is the token this rule
            // just matched.
            out.setStop(input.lookAheadToken(-1));
            // Only this post-processed tree is kept. The intermediate setTree calls made inside
            // the alternatives do not affect the result.
            out.setTree(parseTree.rulePostProcessing(root));
            // The token span runs from the captured start token to the stop token. It is recorded
            // on whatever tree rulePostProcessing returned.
            parseTree.setTokenBoundaries(out.getTree(), (Token) out.getStart(), (Token) out.getStop());
        } catch (ParseException ex) {
            // Errors are reported and recovered from here rather than rethrown. The error node
            // spans from the start token to the last token consumed, which may be the same token
            // when nothing was consumed, so callers always receive a result.
            reportError(ex);
            recover(input, ex);
            out.setTree(parseTree.errorNode(input, (Token) out.getStart(), input.lookAheadToken(-1), ex));
        }
        return out;
    }
    
    /**
     * Creates each prediction DFA with this parser as its recognizer. Until this method has run,
     * all five table fields are null, so anything that reads them must wait until after it.
     */
    private void initTables() {
        this.declarationTable = new IdentTable(this);
        this.numberTable = new NumberTable(this);
        this.mediaTable = new MediaTable(this);
        this.dimensionTable = new DimensionTable(this);
        this.actionTable = new DeclarationTable(this);
    }
}
