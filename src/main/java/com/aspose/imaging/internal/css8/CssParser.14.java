package com.aspose.imaging.internal.css8;

import com.aspose.imaging.internal.parsing.BaseParser;
import com.aspose.imaging.internal.parsing.RuleReturn;
import com.aspose.imaging.internal.parsing.Token;

public class CssParser extends BaseParser {
    public static final int NO_TOKEN = -1;
    public static final int TOKEN_4 = 4;
    public static final int BAD_STRING = 12;
    public static final int TOKEN_39 = 39;
    public static final int HASH = 44;
    public static final int IMPORT = 47;
    public static final int TOKEN_56 = 56;
    public static final int TOKEN_98 = 98;
    public static final int SEMICOLON = 100;
    public static final int SET = 101;
    public static final int SLASH = 103;
    protected com.aspose.imaging.internal.query2.NodeAccessor parseTree = new com.aspose.imaging.internal.query2.DefaultNodeAccessor();
    private static final short[] encodedTable = com.aspose.imaging.internal.parsing.Dfa.unpack("\u000b\uffff}>");
    public static final com.aspose.imaging.internal.parsing.TokenSet FOLLOW_SET_1 = new com.aspose.imaging.internal.parsing.TokenSet(new long[]{2});
    public static final com.aspose.imaging.internal.parsing.TokenSet FOLLOW_SET_2 = new com.aspose.imaging.internal.parsing.TokenSet(new long[]{2});
    public static final com.aspose.imaging.internal.parsing.TokenSet FOLLOW_SET_3 = new com.aspose.imaging.internal.parsing.TokenSet(new long[]{35184372088832L});
    public static final com.aspose.imaging.internal.parsing.TokenSet FOLLOW_SET_4 = new com.aspose.imaging.internal.parsing.TokenSet(new long[]{2});
    public static final com.aspose.imaging.internal.parsing.TokenSet FOLLOW_SET_5 = new com.aspose.imaging.internal.parsing.TokenSet(new long[]{4398046511104L});
    public static final com.aspose.imaging.internal.parsing.TokenSet FOLLOW_SET_6 = new com.aspose.imaging.internal.parsing.TokenSet(new long[]{1154100181074968832L, 1152921526081716224L});
    public static final com.aspose.imaging.internal.parsing.TokenSet FOLLOW_SET_7 = new com.aspose.imaging.internal.parsing.TokenSet(new long[]{1154100181074968832L, 1152921526081716224L});
    public static final com.aspose.imaging.internal.parsing.TokenSet FOLLOW_SET_8 = new com.aspose.imaging.internal.parsing.TokenSet(new long[]{4194304L, 21474836480L});
    public static final com.aspose.imaging.internal.parsing.TokenSet FOLLOW_SET_9 = new com.aspose.imaging.internal.parsing.TokenSet(new long[]{4194304L, 17179869184L});
    public static final com.aspose.imaging.internal.parsing.TokenSet FOLLOW_SET_10 = new com.aspose.imaging.internal.parsing.TokenSet(new long[]{1154100181074968832L, 1152921521786748928L});
    public static final com.aspose.imaging.internal.parsing.TokenSet FOLLOW_SET_11 = new com.aspose.imaging.internal.parsing.TokenSet(new long[]{1154100181074968832L, 1152921521786748928L});
    public static final com.aspose.imaging.internal.parsing.TokenSet FOLLOW_SET_12 = new com.aspose.imaging.internal.parsing.TokenSet(new long[]{4194304L, 21474836480L});
    public static final com.aspose.imaging.internal.parsing.TokenSet FOLLOW_SET_13 = new com.aspose.imaging.internal.parsing.TokenSet(new long[]{0L, 21474836480L});
    public static final com.aspose.imaging.internal.parsing.TokenSet FOLLOW_SET_14 = new com.aspose.imaging.internal.parsing.TokenSet(new long[]{2});
    public static final com.aspose.imaging.internal.parsing.TokenSet FOLLOW_SET_15 = new com.aspose.imaging.internal.parsing.TokenSet(new long[]{2});
    public static final com.aspose.imaging.internal.parsing.TokenSet FOLLOW_SET_16 = new com.aspose.imaging.internal.parsing.TokenSet(new long[]{2});
    public static final com.aspose.imaging.internal.parsing.TokenSet FOLLOW_SET_17 = new com.aspose.imaging.internal.parsing.TokenSet(new long[]{2});
    public static final com.aspose.imaging.internal.parsing.TokenSet FOLLOW_SET_18 = new com.aspose.imaging.internal.parsing.TokenSet(new long[]{2});
    public static final com.aspose.imaging.internal.parsing.TokenSet FOLLOW_SET_19 = new com.aspose.imaging.internal.parsing.TokenSet(new long[]{2097154L});
    public static final com.aspose.imaging.internal.parsing.TokenSet FOLLOW_SET_20 = new com.aspose.imaging.internal.parsing.TokenSet(new long[]{2});
    public static final com.aspose.imaging.internal.parsing.TokenSet FOLLOW_SET_21 = new com.aspose.imaging.internal.parsing.TokenSet(new long[]{2});
    protected DimensionTable dimensionTable;
    protected ActionTable actionTable;

    private static class LabelHolder extends RuleReturn {

        private Object value;

        @Override
        public Object getValue() {
            return this.value;
        }

        @Override
        public void setValue(Object value) {
            this.value = value;
        }
    }
    private static class StatementHolder extends RuleReturn {

        private Object value;

        @Override
        public Object getValue() {
            return this.value;
        }

        @Override
        public void setValue(Object value) {
            this.value = value;
        }
    }
    private static class ValueHolder extends RuleReturn {

        private Object value;

        @Override
        public Object getValue() {
            return this.value;
        }

        @Override
        public void setValue(Object value) {
            this.value = value;
        }
    }

    private static class RuleResultHolder extends RuleReturn {

        private Object value;

        @Override
        public Object getValue() {
            return this.value;
        }

        @Override
        public void setValue(Object value) {
            this.value = value;
        }
    }

    private static class AttributeNode extends RuleReturn {

        private Object value;

        @Override
        public Object getValue() {
            return this.value;
        }

        @Override
        public void setValue(Object value) {
            this.value = value;
        }
    }

    // Picks one of eight statement forms from the decision table and builds its tree.
    private StatementHolder parseStatement() {
        final StatementHolder result = new StatementHolder();

        result.setStart(tokens.peekToken(1));
        Object root = null;

        try {

                int alternativeCount = 8;
                switch(this.dimensionTable.predict(this.tokens)) {
                    case 1: {
                        root = this.parseTree.newRoot();
                        Token token = (Token)this.match(this.tokens, 44, FOLLOW_SET_1);
                        Object node = this.parseTree.create(token);
                        this.parseTree.addChild(root, node);
                        break;
                    }
                    case 2: {
                        root = this.parseTree.newRoot();
                        Token token = (Token)this.match(this.tokens, 20, FOLLOW_SET_2);
                        Object node = this.parseTree.create(token);
                        this.parseTree.addChild(root, node);
                        break;
                    }
                    case 3: {
                        root = this.parseTree.newRoot();
                        this.pushFollow(FOLLOW_SET_3);
                        final LabelHolder label = this.parseLabel();
                        --this.state.followIndex;
                        this.parseTree.addChild(root, label.getValue());
                        Token token = (Token)this.match(this.tokens, 45, FOLLOW_SET_4);
                        Object node = this.parseTree.create(token);
                        this.parseTree.addChild(root, node);
                        break;
                    }
                    case 4: {
                        root = this.parseTree.newRoot();
                        this.pushFollow(FOLLOW_SET_5);
                        final LabelHolder label = this.parseLabel();
                        --this.state.followIndex;
                        this.parseTree.addChild(root, label.getValue());
                        Token token = (Token)this.match(this.tokens, 42, FOLLOW_SET_6);
                        Object node = this.parseTree.create(token);
                        this.parseTree.addChild(root, node);
                        boolean skipping = true;

                        // any run of token 98 is matched and dropped
                        do {
                            byte choice = 2;
                            if (this.tokens.peekType(1) == 98) {
                                choice = 1;
                            }

                            switch(choice) {
                                case 1:
                                    Token skipped = (Token) this.match(this.tokens, 98, FOLLOW_SET_7);
                                    break;
                                default:
                                    skipping = false;
                            }
                        } while(skipping);

                        int option = 2;
                        int next = this.tokens.peekType(1);
                        if (next >= 20 && next <= 21 || next >= 44 && next <= 45 || next == 50 || next == 60 || next == 79) {
                            option = 1;
                        }
                        switch(option) {
                            case 1:
                                this.pushFollow(FOLLOW_SET_8);
                                final StatementHolder first = this.parseStatement();
                                --this.state.followIndex;
                                this.parseTree.addChild(root, first.getValue());
                                boolean repeating = true;

                                do {
                                    byte defaultChoice = 2;
                                    switch(this.actionTable.predict(this.tokens)) {
                                        case 1:
                                            boolean skippingBefore = true;

                                            do {
                                                byte choice = 2;
                                                if (this.tokens.peekType(1) == 98) {
                                                    choice = 1;
                                                }

                                                switch(choice) {
                                                    case 1:
                                                        Token skipped = (Token)this.match(this.tokens, 98, FOLLOW_SET_9);
                                                        break;
                                                    default:
                                                        skippingBefore = false;
                                                }
                                            } while(skippingBefore);

                                            Token separator = (Token)this.match(this.tokens, 22, FOLLOW_SET_10);
                                            Object separatorNode = this.parseTree.create(separator);
                                            this.parseTree.addChild(root, separatorNode);
                                            boolean skippingAfter = true;

                                            do {
                                                byte choice = 2;
                                                if (this.tokens.peekType(1) == 98) {
                                                    choice = 1;
                                                }

                                                switch(choice) {
                                                    case 1:
                                                        Token skipped = (Token)this.match(this.tokens, 98, FOLLOW_SET_11);
                                                        break;
                                                    default:
                                                        skippingAfter = false;
                                                }
                                            } while(skippingAfter);

                                            this.pushFollow(FOLLOW_SET_12);
                                            final StatementHolder following = this.parseStatement();
                                            --this.state.followIndex;
                                            this.parseTree.addChild(root, following.getValue());
                                            break;
                                        default:
                                            repeating = false;
                                    }
                                } while(repeating);

                                boolean skippingTrailing = true;

                                do {
                                    byte choice = 2;
                                    if (this.tokens.peekType(1) == 98) {
                                        choice = 1;
                                    }

                                    switch(choice) {
                                        case 1:
                                            Token skipped = (Token)this.match(this.tokens, 98, FOLLOW_SET_13);
                                            break;
                                        default:
                                            skippingTrailing = false;
                                    }
                                } while(skippingTrailing);
                        }

                        Token closing = (Token)this.match(this.tokens, 96, FOLLOW_SET_14);
                        break;
                    }
                    case 5: {
                        root = this.parseTree.newRoot();
                        this.pushFollow(FOLLOW_SET_15);
                        final AttributeNode attribute = this.parseAttribute();
                        --this.state.followIndex;
                        this.parseTree.addChild(root, attribute.getValue());
                        break;
                    }
                    case 6: {
                        root = this.parseTree.newRoot();
                        Token token = (Token)this.match(this.tokens, 45, FOLLOW_SET_16);
                        Object node = this.parseTree.create(token);
                        this.parseTree.addChild(root, node);
                        break;
                    }
                    case 7: {
                        root = this.parseTree.newRoot();
                        Token token = (Token)this.match(this.tokens, 50, FOLLOW_SET_17);
                        Object node = this.parseTree.create(token);
                        this.parseTree.addChild(root, node);
                        break;
                    }
                    case 8: {
                        root = this.parseTree.newRoot();
                        Token token = (Token)this.match(this.tokens, 79, FOLLOW_SET_18);
                        Object node = this.parseTree.create(token);
                        this.parseTree.addChild(root, node);
                    }
                }


            result.setStop(this.tokens.peekToken(-1));
            result.setValue(this.parseTree.finishRule(root));
            this.parseTree.setTokenBounds(result.getValue(), (Token)result.getStart(), (Token)result.getStop());
        } catch (com.aspose.imaging.internal.parsing.RecognitionError error) {
            reportError(error);
            this.recover(this.tokens, error);
            result.setValue(this.parseTree.errorNode(this.tokens, (Token)result.getStart(), this.tokens.peekToken(-1), error));
        }

        return result;
    }

    // Matches one or two colon tokens and yields a PSEUDO node.
    private LabelHolder parseLabel() {
        final LabelHolder result = new LabelHolder();
        result.setStart(tokens.peekToken(1));
        Object tree = null;
        com.aspose.imaging.internal.query2.RewriteTokenStream colonTokens = new com.aspose.imaging.internal.query2.RewriteTokenStream(this.parseTree, "token COLON");

        try {
            colonTokens.add((Token)match(tokens, 21, FOLLOW_SET_19));

            int choice = 2;
            if (tokens.peekType(1) == 21) {
                choice = 1;
            }

            switch(choice) {
                case 1:
                    colonTokens.add((Token)match(tokens, 21, FOLLOW_SET_20));
            }

            result.setValue(tree);
            Object root = this.parseTree.newRoot();
            this.parseTree.addChild(root, this.parseTree.createNode(90, "PSEUDO"));
            result.setValue(root);
            result.setValue(root);
            result.setStop(tokens.peekToken(-1));
            result.setValue(parseTree.finishRule(root));
            parseTree.setTokenBounds(result.getValue(), (Token)result.getStart(), (Token)result.getStop());
        } catch (com.aspose.imaging.internal.parsing.RecognitionError error) {
            reportError(error);
            recover(tokens, error);
            result.setValue(this.parseTree.errorNode(this.tokens, (Token)result.getStart(), this.tokens.peekToken(-1), error));
        }

        return result;
    }

    // Matches a single token of type 105 and wraps it in a node.
    private RuleResultHolder parseString() {
        RuleResultHolder result = new RuleResultHolder();
        result.setStart(tokens.peekToken(1));

        try {
            Object root = this.parseTree.newRoot();
            Token token = (Token) match(tokens, 105, FOLLOW_SET_21);
            Object node = this.parseTree.create(token);
            this.parseTree.addChild(root, node);
            result.setStop(tokens.peekToken(-1));
            result.setValue(parseTree.finishRule(root));
            parseTree.setTokenBounds(result.getValue(), (Token)result.getStart(), (Token)result.getStop());
        } catch (com.aspose.imaging.internal.parsing.RecognitionError error) {
            reportError(error);
            recover(tokens, error);
            result.setValue(this.parseTree.errorNode(this.tokens, (Token)result.getStart(), this.tokens.peekToken(-1), error));
        }

        return result;
    }
}
