package com.aspose.imaging.internal.css8;

import com.aspose.imaging.internal.parser.BaseParser;
import com.aspose.imaging.internal.parser.Dfa;
import com.aspose.imaging.internal.parser.MismatchedSetException;
import com.aspose.imaging.internal.parser.NoViableAltException;
import com.aspose.imaging.internal.parser.RecognitionException;
import com.aspose.imaging.internal.parser.RuleResult;
import com.aspose.imaging.internal.parser.Token;
import com.aspose.imaging.internal.parser.TokenBitSet;
import com.aspose.imaging.internal.tree.DefaultNodeAccessor;
import com.aspose.imaging.internal.query2.NodeAccessor;
import com.aspose.imaging.internal.tree.SubtreeRewriteList;
import com.aspose.imaging.internal.tree.TokenRewriteList;

public class CssParser extends BaseParser {

    public final static int NO_TOKEN = -1;
    public final static int TOKEN_4 = 4;
    public final static int BAD_STRING = 12;
    public final static int TOKEN_13 = 13;
    public final static int TOKEN_39 = 39;
    public final static int TOKEN_40 = 40;
    public final static int HASH = 44;
    public final static int IDENT = 45;
    public final static int IMPORT = 47;
    public final static int TOKEN_56 = 56;
    public final static int RCURLY = 95;
    public final static int RULE = 97;
    public final static int TOKEN_98 = 98;
    public final static int SELECTOR = 99;
    public final static int SEMICOLON = 100;
    public final static int SET = 101;
    public static final int SLASH = 103;

    protected NodeAccessor parseTree = new DefaultNodeAccessor();
    protected MediaTable mediaTable;
    private static final short[] dfaTable = Dfa.unpack("\u000b\uffff}>");
    public static final TokenBitSet followPrefixInRule = new TokenBitSet(new long[]{35184372088832L,
            17179869184L});
    public static final TokenBitSet followPrefixSpaceInRule = new TokenBitSet(new long[]{35184372088832L,
            17179869184L});
    public static final TokenBitSet followNameInRule = new TokenBitSet(new long[]{563001778241538L,
            1116691496960L});
    public static final TokenBitSet followNameSpaceInRule = new TokenBitSet(new long[]{563001778241538L,
            1116691496960L});
    public static final TokenBitSet followOperatorSpaceInRule = new TokenBitSet(new long[]{35184372088834L,
            2216203124736L});
    public static final TokenBitSet followValueNameInRule = new TokenBitSet(new long[]{2L,
            17179869184L});
    public static final TokenBitSet followValueNodeInRule = new TokenBitSet(new long[]{2L,
            17179869184L});
    public static final TokenBitSet followValueSpaceInRule = new TokenBitSet(new long[]{2L,
            17179869184L});
    public static final TokenBitSet followLbraceInAttribute = new TokenBitSet(new long[]{35184372089088L,
            1152921521786716160L});
    public static final TokenBitSet followSpaceInAttribute = new TokenBitSet(new long[]{35184372089088L,
            1152921521786716160L});
    public static final TokenBitSet followRuleInAttribute = new TokenBitSet(new long[]{0L,
            1073741824L});
    public static final TokenBitSet followRbraceInAttribute = new TokenBitSet(new long[]{2L});
    public static final TokenBitSet followLabelInAlternatives = new TokenBitSet(new long[]{39582418599936L,
            9007199254740992L});
    public static final TokenBitSet followMarkerInAlternatives = new TokenBitSet(new long[]{35184372088832L});
    public static final TokenBitSet followNameInAlternatives = new TokenBitSet(new long[]{2L});
    public static final TokenBitSet followOpeningInAlternatives = new TokenBitSet(new long[]{1154100181074968832L,
            1152921526081716224L});
    public static final TokenBitSet followOpeningSpaceInAlternatives = new TokenBitSet(new long[]{1154100181074968832L,
            1152921526081716224L});
    public static final TokenBitSet followStatementInAlternatives = new TokenBitSet(new long[]{4194304L,
            21474836480L});
    public static final TokenBitSet followStatementsSpaceInAlternatives = new TokenBitSet(new long[]{0L,
            21474836480L});


    private static class ValueHolder extends RuleResult {
        private Object value;

        @Override
        public Object getValue() {
            return value;
        }

        @Override
        public void setValue(Object o) {
            this.value = o;
        }
    }


    private static class NodeResultHolder extends RuleResult {
        private Object value;

        @Override
        public Object getValue() {
            return value;
        }

        @Override
        public void setValue(Object o) {
            this.value = o;
        }
    }


    private static class AttributeNode extends RuleResult {
        private Object value;

        @Override
        public Object getValue() {
            return value;
        }

        @Override
        public void setValue(Object o) {
            this.value = o;
        }
    }


    private static class RuleNode2 extends RuleResult {
        private Object value;

        @Override
        public Object getValue() {
            return value;
        }

        @Override
        public void setValue(Object o) {
            this.value = o;
        }
    }


    private static class ElementSlot extends RuleResult {
        private Object value;

        @Override
        public Object getValue() {
            return value;
        }

        @Override
        public void setValue(Object o) {
            this.value = o;
        }
    }

    private RuleNode2 parseRule2() {
        RuleNode2 cast = new RuleNode2();
        cast.setStart(input.lookToken(1));
        Token token = null;

        // default exception handler
        try {
            Object ancestor = parseTree.createNil();
            // optional prefix before the name
            int alt2 = 2;
            switch (input.lookAhead(1)) {
                case IDENT:
                    if (input.lookAhead(2) == 124) {
                        alt2 = 1;
                        break;
                    }
                    break;
                case 8:
                case 124:
                    alt2 = 1;
                    break;
            }
            switch (alt2) {
                case 1:
                    {
                        pushFollow(followPrefixInRule);
                        ElementSlot selector21 = parseElementSlot();

                        state.followPointer--;
                        parseTree.addChild(ancestor, selector21.getValue());
                        boolean loop4 = true;
                        do {
                            int alt3 = 2;
                            switch (input.lookAhead(1)) {
                                case TOKEN_98:
                                    alt3 = 1;
                                    break;
                            }
                            switch (alt3) {
                                case 1:
                                    // s
                                {
                                    token = (Token) match(input, TOKEN_98, followPrefixSpaceInRule);
                                    parseTree.addChild(ancestor, parseTree.createFromToken(token));
                                }
                                break;
                                default:
                                    loop4 = false;
                                    break;
                            }
                        } while (loop4);
                    }
                    break;
            }

            // element_name
            {
                token = (Token) match(input, IDENT, followNameInRule);
                parseTree.addChild(ancestor, parseTree.createFromToken(token));
            }

            boolean loop5 = true;
            do {
                int alt4 = 2;
                switch (input.lookAhead(1)) {
                    case TOKEN_98:
                        alt4 = 1;
                        break;
                }
                switch (alt4) {
                    case 1:
                        // s
                    {
                        token = (Token) match(input, TOKEN_98, followNameSpaceInRule);
                    }
                    break;
                    default:
                        loop5 = false;
                        break;
                }
            } while (loop5);

            // optional operator followed by a value
            int alt6 = 2;
            switch (input.lookAhead(1)) {
                case 24:
                case 28:
                case 34:
                case 35:
                case 49:
                case 104:
                    alt6 = 1;
                    break;
            }
            switch (alt6) {
                case 1: {
                    token = input.lookToken(1);
                    if (input.lookAhead(1) == 24 || input.lookAhead(1) == 28 || input.lookAhead(1) >= 34
                            && input.lookAhead(1) <= 35 || input.lookAhead(1) == 49
                            || input.lookAhead(1) == 104) {
                        input.consume();
                    } else {
                        throw new MismatchedSetException(null, input);
                    }

                    parseTree.addChild(ancestor, parseTree.createFromToken(token));
                    state.errorRecovery = false;

                    boolean loop10 = true;
                    do {
                        int alt11 = 2;
                        switch (input.lookAhead(1)) {
                            case TOKEN_98:
                                alt11 = 1;
                                break;
                        }
                        switch (alt11) {
                            case 1:
                                // s
                            {
                                token = (Token) match(input, TOKEN_98, followOperatorSpaceInRule);
                            }
                            break;
                            default:
                                loop10 = false;
                                break;
                        }
                    } while (loop10);

                    int alt14 = 2;
                    switch (input.lookAhead(1)) {
                        case IDENT:
                        case 105:
                            alt14 = 1;
                            break;
                    }

                    switch (alt14) {
                        case 1:
                        {
                            int alt15 = 2;
                            switch (input.lookAhead(1)) {
                                case IDENT:
                                    alt15 = 1;
                                    break;
                                case 105:
                                    alt15 = 2;
                                    break;
                                default:
                                    throw new NoViableAltException("", 116, 0, input);
                            }

                            switch (alt15) {
                                case 1:
                                    // element_name
                                {
                                    token = (Token) match(input, IDENT, followValueNameInRule);
                                    parseTree.addChild(ancestor, parseTree.createFromToken(token));
                                }
                                break;
                                case 2:
                                {
                                    pushFollow(followValueNodeInRule);
                                    NodeResultHolder namespace19 = parseNodeResult();


                                    state.followPointer--;
                                    parseTree.addChild(ancestor, namespace19.getValue());
                                }
                                break;
                            }

                            boolean loop17 = true;
                            do {
                                int alt18 = 2;
                                switch (input.lookAhead(1)) {
                                    case TOKEN_98:
                                        alt18 = 1;
                                        break;
                                }
                                switch (alt18) {
                                    case 1:
                                        // s
                                    {
                                        token = (Token) match(input, TOKEN_98, followValueSpaceInRule);
                                    }
                                    break;
                                    default:
                                        loop17 = false;
                                        break;
                                }
                            } while (loop17);
                        }
                        break;
                    }
                }
                break;
            }

            cast.setStop(input.lookToken(-1));
            cast.setValue(parseTree.postProcess(ancestor));
            parseTree.setTokenBoundaries(cast.getValue(), (Token) cast.getStart(), (Token) cast.getStop());
        } catch (RecognitionException ex) {
            reportError(ex);
            recover(input, ex);
            cast.setValue(parseTree.errorNode(input, (Token) cast.getStart(), input.lookToken(-1), ex));
        }

        return cast;
    }


    private AttributeNode parseAttribute() {
        AttributeNode cast = new AttributeNode();
        cast.setStart(input.lookToken(1));

        // default exception handler
        Object root23 = null;
        TokenRewriteList lbrace = new TokenRewriteList(parseTree, "token LBRACE");
        TokenRewriteList space = new TokenRewriteList(parseTree, "token S");
        TokenRewriteList rbrace = new TokenRewriteList(parseTree, "token RBRACE");
        SubtreeRewriteList rule = new SubtreeRewriteList(parseTree, "rule attribute");

        try {
            // lbrace space* rule rbrace
            {
                // lbrace
                lbrace.add((Token) match(input, 60, followLbraceInAttribute));

                boolean loop24 = true;
                do {
                    int alt25 = 2;
                    switch (input.lookAhead(1)) {
                        case TOKEN_98:
                            alt25 = 1;
                            break;
                    }
                    switch (alt25) {
                        case 1:
                            // space
                            space.add((Token) match(input, TOKEN_98, followSpaceInAttribute));
                            break;
                        default:
                            loop24 = false;
                            break;
                    }
                } while (loop24);

                // rule
                {
                    pushFollow(followRuleInAttribute);
                    RuleNode2 rule26 = parseRule2();


                    state.followPointer--;
                    rule.add(rule26.getValue());
                }

                rbrace.add((Token) match(input, 94, followRbraceInAttribute));

            }
            cast.setValue(root23);

            // build the tree
            Object root20 = parseTree.createNil();
            Object temp21 = parseTree.createNil();
            temp21 = parseTree.becomeRoot(parseTree.createFromType(11, "ATTRIBUTE"), temp21);
            parseTree.addChild(temp21, rule.nextTree());
            parseTree.addChild(root20, temp21);
            cast.setValue(root20);

            root23 = root20;
            cast.setValue(root23);
            cast.setStop(input.lookToken(-1));
            cast.setValue(parseTree.postProcess(root23));
            parseTree.setTokenBoundaries(cast.getValue(), (Token) cast.getStart(), (Token) cast.getStop());
        } catch (RecognitionException ex) {
            reportError(ex);
            recover(input, ex);
            cast.setValue(parseTree.errorNode(input, (Token) cast.getStart(), input.lookToken(-1), ex));
        }

        return cast;
    }


    private PseudoNode parseAlternatives() {
        PseudoNode cast = new PseudoNode();
        cast.setStart(input.lookToken(1));
        Token token = null;

        // default exception handler
        try {
            Object ancestor = parseTree.createNil();
            // label
            pushFollow(followLabelInAlternatives);
            LabelHolder statement24 = parseLabel();


            state.followPointer--;
            ancestor = parseTree.becomeRoot(statement24.getValue(), ancestor);
            int alt3 = 2;
            switch (input.lookAhead(1)) {
                case IDENT:
                case 117:
                    alt3 = 1;
                    break;
                case 42:
                    alt3 = 2;
                    break;
                default:
                    throw new NoViableAltException("", 128, 0, input);
            }

            switch (alt3) {
                case 1:
                    int alt6 = 2;
                    switch (input.lookAhead(1)) {
                        case 117:
                            alt6 = 1;
                            break;
                    }
                    switch (alt6) {
                        case 1:
                        {
                            token = (Token) match(input, 117, followMarkerInAlternatives);
                            parseTree.addChild(ancestor, parseTree.createFromToken(token));
                        }
                        break;
                    }

                    token = (Token) match(input, IDENT, followNameInAlternatives);
                    parseTree.addChild(ancestor, parseTree.createFromToken(token));
                    break;
                case 2:
                    token = (Token) match(input, 42, followOpeningInAlternatives);
                    parseTree.addChild(ancestor, parseTree.createFromToken(token));
                    boolean loop7 = true;
                    do {
                        int alt8 = 2;
                        switch (input.lookAhead(1)) {
                            case TOKEN_98:
                                alt8 = 1;
                                break;
                        }
                        switch (alt8) {
                            case 1:
                                token = (Token) match(input, TOKEN_98, followOpeningSpaceInAlternatives);
                                break;
                            default:
                                loop7 = false;
                                break;
                        }
                    } while (loop7);

                    int alt9 = 2;
                    switch (input.lookAhead(1)) {
                        case 20:
                        case 21:
                        case 44:
                        case 45:
                        case 50:
                        case 60:
                        case 79:
                            alt9 = 1;
                            break;
                    }
                    switch (alt9) {
                        case 1:
                            // statement+
                            pushFollow(followStatementInAlternatives);
                            StatementHolder statement29 = parseStatement();


                            state.followPointer--;
                            parseTree.addChild(ancestor, statement29.getValue());

                            // further statements, each after a separator
                            boolean loop12 = true;
                            do {
                                int alt13 = 2;
                                switch (mediaTable.predict(input)) {
                                    case 1:
                                        alt13 = 1;
                                        break;
                                }
                                switch (alt13) {
                                    case 1:
                                        // s*
                                    {
                                        boolean loop10 = true;
                                        do {
                                            int alt11 = 2;
                                            switch (input.lookAhead(1)) {
                                                case TOKEN_98:
                                                    alt11 = 1;
                                                    break;
                                            }
                                            switch (alt11) {
                                                case 1:
                                                {
                                                    token = (Token) match(input, TOKEN_98, followSeparatorLeadSpaceInAlternatives);
                                                }
                                                break;
                                                default:
                                                    loop10 = false;
                                                    break;
                                            }
                                        } while (loop10);
                                    } {
                                            // separator
                                            token = (Token) match(input, 22, followSeparatorInAlternatives);
                                            parseTree.addChild(ancestor, parseTree.createFromToken(token));
                                        } {
                                            boolean loop14 = true;
                                            do {
                                                int alt14 = 2;
                                                switch (input.lookAhead(1)) {
                                                    case TOKEN_98:
                                                        alt14 = 1;
                                                        break;
                                                }
                                                switch (alt14) {
                                                    case 1:
                                                        token = (Token) match(input, TOKEN_98, followSeparatorSpaceInAlternatives);
                                                        break;
                                                    default:
                                                        loop14 = false;
                                                        break;
                                                }
                                            } while (loop14);
                                        } {
                                            pushFollow(followNextStatementInAlternatives);
                                            // statement
                                            StatementHolder statement34 = parseStatement();


                                            state.followPointer--;
                                            parseTree.addChild(ancestor, statement34.getValue());
                                        }
                                        break;
                                    default:
                                        loop12 = false;
                                        break;
                                }
                            } while (loop12);

                            boolean loop15 = true;
                            do {
                                int alt16 = 2;
                                switch (input.lookAhead(1)) {
                                    case TOKEN_98:
                                        alt16 = 1;
                                        break;
                                }
                                switch (alt16) {
                                    case 1:
                                        token = (Token) match(input, TOKEN_98, followStatementsSpaceInAlternatives);
                                        break;
                                    default:
                                        loop15 = false;
                                        break;
                                }
                            } while (loop15);
                        break;
                    }

                    token = (Token) match(input, 96, followClosingInAlternatives);
                    break;
            }

            cast.setStop(input.lookToken(-1));
            cast.setValue(parseTree.postProcess(ancestor));
            parseTree.setTokenBoundaries(cast.getValue(), (Token) cast.getStart(), (Token) cast.getStop());
        } catch (RecognitionException ex) {
            reportError(ex);
            recover(input, ex);
            cast.setValue(parseTree.errorNode(input, (Token) cast.getStart(), input.lookToken(-1), ex));
        }

        return cast;
    }


}
