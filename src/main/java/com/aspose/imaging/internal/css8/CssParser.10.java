package com.aspose.imaging.internal.css8;

public class CssParser extends com.aspose.imaging.internal.jf.F {
    protected com.aspose.imaging.internal.jh.g parseTree = new com.aspose.imaging.internal.jh.d_2();
    private int errorRecoveryDepth = 0;

    public static final int NO_TOKEN = -1;
    public static final int EXCLAMATION = 4;
    public static final int COMMA = 19;
    public static final int COLON = 21;
    public static final int HASH = 39;
    public static final int GREATER = 43;
    public static final int KEYFRAMES = 58;
    public static final int RULE_TERMS_TYPE = 59;
    public static final int LBRACE = 60;
    public static final int ENCODED_STRING = 85;
    public static final int PERCENT = 86;
    public static final int RELATIVE_RULE = 87;
    public static final int PLUS = 88;
    public static final int PRECEDING = 89;
    public static final int PSEUDO = 90;
    public static final int STARTSWITH = 104;
    private static final short[] encodedTable =
            com.aspose.imaging.internal.jf.o.a(
                    "\u000b\uffff}>");
    public static final com.aspose.imaging.internal.jf.f_2 FOLLOW_EXCLAMATION_IN_EXCLAMATION_RULE = new com.aspose.imaging.internal.jf.f_2(
            new long[]
                    {35184372088832L, 17179869184L});
    public static final com.aspose.imaging.internal.jf.f_2 FOLLOW_S_AFTER_EXCLAMATION = new com.aspose.imaging.internal.jf.f_2(
            new long[]
                    {35184372088832L, 17179869184L});
    public static final com.aspose.imaging.internal.jf.f_2 FOLLOW_IDENT_IN_EXCLAMATION_RULE = new com.aspose.imaging.internal.jf.f_2(
            new long[]
                    {2L, 17179869184L});
    public static final com.aspose.imaging.internal.jf.f_2 FOLLOW_S_AFTER_IDENT_IN_EXCLAMATION_RULE = new com.aspose.imaging.internal.jf.f_2(
            new long[]
                    {2L, 17179869184L});
    public static final com.aspose.imaging.internal.jf.f_2 FOLLOW_IDENT_IN_IDENT_RULE = new com.aspose.imaging.internal.jf.f_2(
            new long[]
                    {2L, 17179869184L});
    public static final com.aspose.imaging.internal.jf.f_2 FOLLOW_S_IN_IDENT_RULE = new com.aspose.imaging.internal.jf.f_2(
            new long[]
                    {2L, 17179869184L});
    public static final com.aspose.imaging.internal.jf.f_2 FOLLOW_VALUE_PART_IN_TERM = new com.aspose.imaging.internal.jf.f_2(
            new long[]
                    {-1152291447661128446L, 9854390307422209L});
    public static final com.aspose.imaging.internal.jf.f_2 FOLLOW_VENDOR_PREFIX_IN_VALUE_PART = new com.aspose.imaging.internal.jf.f_2(
            new long[]
                    {-3458134456874827520L, 847191052681217L});
    public static final com.aspose.imaging.internal.jf.f_2 FOLLOW_VALUE_IN_VALUE_PART = new com.aspose.imaging.internal.jf.f_2(
            new long[] {2L});
    public static final com.aspose.imaging.internal.jf.f_2 FOLLOW_LCURLY_IN_VALUE_PART = new com.aspose.imaging.internal.jf.f_2(
            new long[]
                    {5765236755346227456L, 847261919641633L});
    public static final com.aspose.imaging.internal.jf.f_2 FOLLOW_S_AFTER_LCURLY_IN_VALUE_PART = new com.aspose.imaging.internal.jf.f_2(
            new long[]
                    {5765236755346227456L, 847261919641633L});
    public static final com.aspose.imaging.internal.jf.f_2 FOLLOW_COMPONENT_VALUE_IN_VALUE_PART = new com.aspose.imaging.internal.jf.f_2(
            new long[]
                    {5765236755346227456L, 847244739772449L});
    public static final com.aspose.imaging.internal.jf.f_2 FOLLOW_SEMICOLON_IN_VALUE_PART = new com.aspose.imaging.internal.jf.f_2(
            new long[]
                    {5765236755346227456L, 847261919641633L});
    public static final com.aspose.imaging.internal.jf.f_2 FOLLOW_S_AFTER_SEMICOLON_IN_VALUE_PART = new com.aspose.imaging.internal.jf.f_2(
            new long[]
                    {5765236755346227456L, 847261919641633L});
    public static final com.aspose.imaging.internal.jf.f_2 FOLLOW_RCURLY_IN_VALUE_PART = new com.aspose.imaging.internal.jf.f_2(
            new long[] {2L});
    public static final com.aspose.imaging.internal.jf.f_2 FOLLOW_ATKEYWORD_IN_VALUE_PART = new com.aspose.imaging.internal.jf.f_2(
            new long[]
                    {2L, 17179869184L});
    public static final com.aspose.imaging.internal.jf.f_2 FOLLOW_S_AFTER_ATKEYWORD_IN_VALUE_PART = new com.aspose.imaging.internal.jf.f_2(
            new long[]
                    {2L, 17179869184L});
    public static final com.aspose.imaging.internal.jf.f_2 FOLLOW_SINGLE_TOKEN_IN_VALUE_PART = new com.aspose.imaging.internal.jf.f_2(
            new long[] {2L});

    private static class ValueHolder extends com.aspose.imaging.internal.jf.G {
        private Object value;

        @Override
        public Object a() {
            return value;
        }

        @Override
        public void a(Object value) {
            this.value = value;
        }
    }

    private static class ParsedValueFunction extends com.aspose.imaging.internal.jf.G {
        private Object value;

        @Override
        public Object a() {
            return value;
        }

        @Override
        public void a(Object value) {
            this.value = value;
        }
    }

    private static class CdoCdcHolder extends com.aspose.imaging.internal.jf.G {
        private Object value;

        @Override
        public Object a() {
            return value;
        }

        @Override
        public void a(Object value) {
            this.value = value;
        }
    }


    private static class ParsedValueTerms extends com.aspose.imaging.internal.jf.G {
        private Object value;

        @Override
        public Object a() {
            return value;
        }

        @Override
        public void a(Object value) {
            this.value = value;
        }
    }


    private static class ParsedValueSelector extends com.aspose.imaging.internal.jf.G {
        private Object value;

        @Override
        public Object a() {
            return value;
        }

        @Override
        public void a(Object value) {
            this.value = value;
        }
    }


    private static class ParsedValueRule extends com.aspose.imaging.internal.jf.G {
        private Object value;

        @Override
        public Object a() {
            return value;
        }

        @Override
        public void a(Object value) {
            this.value = value;
        }
    }

    private ParsedValueRule parseExclamationRule() {
        ParsedValueRule __retVal = new ParsedValueRule();
        __retVal.b(ia.a(1));

        Object nodeScan = null;
        com.aspose.imaging.internal.jh.s __tmpQ_exclamationExp =
                new com.aspose.imaging.internal.jh.s(parseTree, "token EXCLAMATION");
        com.aspose.imaging.internal.jh.s __tmpQ_scan = new com.aspose.imaging.internal.jh.s(parseTree, "token S");
        com.aspose.imaging.internal.jh.s __tmpQ_ruleType =
                new com.aspose.imaging.internal.jh.s(parseTree, "token IDENT");

        try {
            __tmpQ_exclamationExp.a((com.aspose.imaging.internal.jf.u) a(ia, 38, FOLLOW_EXCLAMATION_IN_EXCLAMATION_RULE));

            {
                int alt2 = 2;
                {
                    {
                        switch (ia.c(1)) {
                            case 98:
                                alt2 = 1;
                                break;
                            default:
                                break;
                        }
                    }

                    switch (alt2) {
                        case 1:
                            __tmpQ_scan.a((com.aspose.imaging.internal.jf.u) a(ia, 98, FOLLOW_S_AFTER_EXCLAMATION));
                            break;
                        default:
                            break;
                    }
                }
            }
            __tmpQ_ruleType.a((com.aspose.imaging.internal.jf.u) a(ia, 45, FOLLOW_IDENT_IN_EXCLAMATION_RULE));

            {
                loop3:
                do {
                    int alt3 = 2;
                    {
                        switch (ia.c(1)) {
                            case 98:
                                alt3 = 1;
                                break;
                            default:
                                break;
                        }
                    }

                    switch (alt3) {
                        case 1:
                            __tmpQ_scan.a((com.aspose.imaging.internal.jf.u) a(ia, 98, FOLLOW_S_AFTER_IDENT_IN_EXCLAMATION_RULE));
                            break;
                        default:
                            break loop3;
                    }
                } while (true);
            }

            __retVal.a(nodeScan);

            Object nodeParseExps = this.parseTree.a();
            Object partParseval = this.parseTree.a();

            Object nodeParsevalBi = this.parseTree.c(this.parseTree.a(HASH, "EXCLAMATION_RULE"),
                    partParseval);
            this.parseTree.b(nodeParsevalBi, __tmpQ_ruleType.g());

            this.parseTree.b(nodeParseExps, nodeParsevalBi);

            __retVal.a(nodeParseExps);

            __retVal.a((nodeParseExps));

            __retVal.c(ia.a(-1));

            //---- rule exit
            {
                __retVal.a(this.parseTree.c(nodeParseExps));
                this.parseTree.a(__retVal.a(), (com.aspose.imaging.internal.jf.u) __retVal.b(), (com.aspose.imaging.internal.jf.u) __retVal.c());
            }
        } catch (com.aspose.imaging.internal.jf.H ex) {
            b(ex);

            a(ia, ex);

            __retVal.a((this.parseTree.a(ia, (com.aspose.imaging.internal.jf.u) __retVal.b(), ia.a(-1), ex)));
        }

        return __retVal;
    }


    private ParsedValueSelector parseIdentRule() {
        ParsedValueSelector __retVal = new ParsedValueSelector();
        __retVal.b(ia.a(1));

        Object nodeScan = null;
        com.aspose.imaging.internal.jh.s __tmpQ_selectiontype =
                new com.aspose.imaging.internal.jh.s(parseTree, "token IDENT");
        com.aspose.imaging.internal.jh.s __tmpQ_scan = new com.aspose.imaging.internal.jh.s(parseTree, "token S");

        try {
            //---- token reference
            __tmpQ_selectiontype.a((com.aspose.imaging.internal.jf.u) a(ia, 45, FOLLOW_IDENT_IN_IDENT_RULE));

            {
                loop5:
                do {
                    int alt5 = 2;
                    {
                        switch (ia.c(1)) {
                            case 98:
                                alt5 = 1;
                                break;
                            default:
                                break;
                        }
                    }

                    switch (alt5) {
                        case 1:
                            __tmpQ_scan.a((com.aspose.imaging.internal.jf.u) a(ia, 98, FOLLOW_S_IN_IDENT_RULE));
                            break;
                        default:
                            break loop5;
                    }
                } while (true);
            }

            __retVal.a(nodeScan);
            Object nodeParseExps = this.parseTree.a();

            this.parseTree.b(nodeParseExps, __tmpQ_selectiontype.g());

            __retVal.a(nodeParseExps);

            __retVal.a((nodeParseExps));

            __retVal.c(ia.a(-1));

            //---- rule exit
            {
                __retVal.a(this.parseTree.c(nodeParseExps));
                this.parseTree.a(__retVal.a(), (com.aspose.imaging.internal.jf.u) __retVal.b(), (com.aspose.imaging.internal.jf.u) __retVal.c());
            }
        } catch (com.aspose.imaging.internal.jf.H ex) {
            b(ex);

            a(ia, ex);

            __retVal.a((this.parseTree.a(ia, (com.aspose.imaging.internal.jf.u) __retVal.b(), ia.a(-1), ex)));
        }

        return __retVal;
    }

    private ParsedValueTerms parseTerm() {
        ParsedValueTerms __retVal = new ParsedValueTerms();
        __retVal.b(ia.a(1));

        Object nodeScan = null;
        com.aspose.imaging.internal.jh.o __tmpQ_expsInScan =
                new com.aspose.imaging.internal.jh.o(parseTree, "rule term");

        try {
            {
                int pCount9 = 0;
                {
                    loop9:
                    do {
                        {
                            int alt9 = 2;
                            {
                                switch (ia.c(1)) {
                                    case 20:
                                    case 21:
                                    case 22:
                                    case 35:
                                    case 40:
                                    case 43:
                                    case 86:
                                    case 87:
                                    case 88:
                                    case 103:
                                    case 112:
                                    case 113:
                                    case 12:
                                    case 45:
                                    case 60:
                                    case 79:
                                    case 105:
                                    case 44:
                                    case 28:
                                    case 10:
                                    case 31:
                                    case 49:
                                    case 61:
                                    case 63:
                                    case 8:
                                    case 62:
                                    case 64:
                                    case 117:
                                    case 42:
                                    case 91:
                                        alt9 = 1;
                                        break;
                                    default:
                                        break;
                                }
                            }

                            switch (alt9) {
                                case 1: {
                                    a(FOLLOW_VALUE_PART_IN_TERM);

                                    CdoCdcHolder __tmp_curval = parseValuePart();
                                    this.hZ.b--;

                                    __tmpQ_expsInScan.a(__tmp_curval.a());
                                }
                                break;
                                default: {
                                    // one or more terms are required
                                    if (pCount9 >= 1) {
                                        break loop9;
                                    }

                                    throw new com.aspose.imaging.internal.jf.q(84, ia);
                                }
                            }
                        }

                        pCount9++;
                    } while (true);
                }
            }

            __retVal.a(nodeScan);

            Object nodeParseExps = this.parseTree.a();
            Object partParsePlus = this.parseTree.a();

            Object nodeStarFrag = this.parseTree.c(this.parseTree.a(116, "VALUE"),
                    partParsePlus);
            if (__tmpQ_expsInScan.b()) {
                do {
                    this.parseTree.b(nodeStarFrag, __tmpQ_expsInScan.c());
                } while (__tmpQ_expsInScan.b());
            } else {
                throw new com.aspose.imaging.internal.jh.k();
            }

            __tmpQ_expsInScan.a();

            this.parseTree.b(nodeParseExps, nodeStarFrag);

            __retVal.a(nodeParseExps);

            __retVal.a((nodeParseExps));

            __retVal.c(ia.a(-1));

            //---- rule exit
            {
                __retVal.a(this.parseTree.c(nodeParseExps));
                this.parseTree.a(__retVal.a(), (com.aspose.imaging.internal.jf.u) __retVal.b(), (com.aspose.imaging.internal.jf.u) __retVal.c());
            }
        } catch (com.aspose.imaging.internal.jf.H ex) {
            if (0 == errorRecoveryDepth) {
                __retVal.a((parseSetItem(56, "Invalid_TERM_STATEMENT", com.aspose.imaging.internal.jf.f_2.a(95, 100), ex)));
            } else {
                __retVal.a((parseNestedItem(56, "Invalid_TERM_STATEMENT", com.aspose.imaging.internal.jf.f_2.a(96, 95, 100), 1, null, ex)));
            }
        }

        return __retVal;
    }


    private CdoCdcHolder parseValuePart() {
        CdoCdcHolder __retVal = new CdoCdcHolder();
        __retVal.b(ia.a(1));

        Object nodeScan = null;
        com.aspose.imaging.internal.jh.s __tmpQ_prefix =
                new com.aspose.imaging.internal.jh.s(parseTree, "token VEndOR_PreFIX");
        com.aspose.imaging.internal.jh.s __tmpQ_contentstart =
                new com.aspose.imaging.internal.jh.s(parseTree, "token LCURLY");
        com.aspose.imaging.internal.jh.s __tmpQ_contentScan = new com.aspose.imaging.internal.jh.s(parseTree, "token S");
        com.aspose.imaging.internal.jh.s  semioption = new com.aspose.imaging.internal.jh.s(parseTree, "token SEMICOLON");
        com.aspose.imaging.internal.jh.s __tmpQ_value = new com.aspose.imaging.internal.jh.s(parseTree, "token RCURLY");
        com.aspose.imaging.internal.jh.s __tmpQ_semicolon =
                new com.aspose.imaging.internal.jh.s(parseTree, "token ATKEYWORD");
        com.aspose.imaging.internal.jh.o __tmpQ_expsInTokenContent =
                new com.aspose.imaging.internal.jh.o(parseTree, "rule valuepart");
        com.aspose.imaging.internal.jh.o __tmpQ_anyInCont = new com.aspose.imaging.internal.jh.o(parseTree, "rule any");

        try {
            //---- token reference
            {
                int nodeEnumLoop =

                        4;
                switch (ia.c(1)) {
                    case 8:
                    case 20:
                    case 21:
                    case 22:
                    case 28:
                    case 31:
                    case 35:
                    case 40:
                    case 42:
                    case 43:
                    case 44:
                    case 45:
                    case 49:
                    case 60:
                    case 62:
                    case 63:
                    case 64:
                    case 79:
                    case 86:
                    case 87:
                    case 88:
                    case 91:
                    case 103:
                    case 105:
                    case 112:
                    case 113:
                    case 117:
                        nodeEnumLoop = 1;
                        break;
                    case 61:
                        nodeEnumLoop = 2;
                        break;
                    case 10:
                        nodeEnumLoop = 3;
                        break;
                    case 12:
                        nodeEnumLoop = 4;
                        break;
                    default:
                        throw new com.aspose.imaging.internal.jf.E("", 90, 0, ia);
                }
                switch (nodeEnumLoop) {
                    case 1: {
                        {
                            int alt24 = 2;
                            {
                                {
                                    switch (ia.c(1)) {
                                        case 117:
                                            alt24 = 1;
                                            break;
                                        default:
                                            break;
                                    }
                                }

                                switch (alt24) {
                                    case 1:
                                        //---- token reference
                                        __tmpQ_prefix.a((com.aspose.imaging.internal.jf.u) a(ia, 117, FOLLOW_VENDOR_PREFIX_IN_VALUE_PART));
                                        break;
                                    default:
                                        break;
                                }
                            }
                        }

                        a(FOLLOW_VALUE_IN_VALUE_PART);

                        MediaValueResult __tmp_exp = parseValue();
                        this.hZ.b--;

                        __tmpQ_expsInTokenContent.a(__tmp_exp.a());

                        __retVal.a(nodeScan);

                        nodeScan = this.parseTree.a();

                        this.parseTree.b(nodeScan, __tmpQ_expsInTokenContent.c());

                        __retVal.a(nodeScan);

                        __retVal.a((nodeScan));
                        break;
                    }
                    case 2: {
                        {
                            //---- token reference
                            __tmpQ_contentstart.a((com.aspose.imaging.internal.jf.u) a(ia, 61, FOLLOW_LCURLY_IN_VALUE_PART));

                            {
                                loop30:
                                do {
                                    int alt30 = 2;
                                    {
                                        switch (ia.c(1)) {
                                            case 98:
                                                alt30 = 1;
                                                break;
                                            default:
                                                break;
                                        }
                                    }

                                    switch (alt30) {
                                        case 1:
                                            //---- token reference
                                            __tmpQ_contentScan.a((com.aspose.imaging.internal.jf.u) a(ia, 98, FOLLOW_S_AFTER_LCURLY_IN_VALUE_PART));
                                            break;
                                        default:
                                            break loop30;
                                    }
                                } while (true);
                            }

                            {
                                loop41:
                                do {
                                    int alt41 = 3;
                                    {
                                        switch (ia.c(1)) {
                                            case 20:
                                            case 21:
                                            case 22:
                                            case 35:
                                            case 38:
                                            case 43:
                                            case 69:
                                            case 86:
                                            case 87:
                                            case 88:
                                            case 112:
                                            case 113:
                                            case 42:
                                            case 44:
                                            case 45:
                                            case 62:
                                            case 64:
                                            case 79:
                                            case 105:
                                            case 28:
                                            case 31:
                                            case 49:
                                            case 60:
                                            case 103:
                                            case 91:
                                            case 8:
                                                alt41 = 1;
                                                break;
                                            case 100:
                                                alt41 = 2;
                                                break;
                                            default:
                                                break;
                                        }
                                    }

                                    switch (alt41) {
                                        case 1: {
                                            a(FOLLOW_COMPONENT_VALUE_IN_VALUE_PART);

                                            ParsedValueFunction __tmp_any = parseComponentValue();
                                            this.hZ.b--;

                                            __tmpQ_anyInCont.a(__tmp_any.a());
                                        }
                                        break;
                                        case 2: {
                                            //---- token reference
                                            semioption.a((com.aspose.imaging.internal.jf.u) a(ia, 100, FOLLOW_SEMICOLON_IN_VALUE_PART));
                                            //---- token reference, repeated
                                            {
                                                loop35:
                                                do {
                                                    int alt35 = 2;
                                                    {
                                                        switch (ia.c(1)) {
                                                            case 98:
                                                                alt35 = 1;
                                                                break;
                                                            default:
                                                                break;
                                                        }
                                                    }

                                                    switch (alt35) {
                                                        case 1:
                                                            //---- token reference
                                                            __tmpQ_contentScan.a((com.aspose.imaging.internal.jf.u) a(ia, 98, FOLLOW_S_AFTER_SEMICOLON_IN_VALUE_PART));
                                                            break;
                                                        default:
                                                            break loop35;
                                                    }
                                                } while (true);
                                            }
                                        }
                                        break;
                                        default:
                                            break loop41;
                                    }
                                } while (true);
                            }

                            //---- token reference
                            __tmpQ_value.a((com.aspose.imaging.internal.jf.u) a(ia, 95, FOLLOW_RCURLY_IN_VALUE_PART));

                            __retVal.a(nodeScan);

                            nodeScan = this.parseTree.a();

                            this.parseTree.b(nodeScan, (this.parseTree.a(26, "CURLYBlock")));

                            __retVal.a(nodeScan);

                            __retVal.a((nodeScan));
                        }
                        break;
                    }
                    case 3: {
                        {
                            //---- token reference
                            __tmpQ_semicolon.a((com.aspose.imaging.internal.jf.u) a(ia, 10, FOLLOW_ATKEYWORD_IN_VALUE_PART));
                            //---- token reference, repeated
                            {
                                loop57:
                                do {
                                    int alt57 = 2;
                                    {
                                        switch (ia.c(1)) {
                                            case 98:
                                                alt57 = 1;
                                                break;
                                            default:
                                                break;
                                        }
                                    }

                                    switch (alt57) {
                                        case 1:
                                            //---- token reference
                                            __tmpQ_contentScan.a((com.aspose.imaging.internal.jf.u) a(ia, 98, FOLLOW_S_AFTER_ATKEYWORD_IN_VALUE_PART));
                                            break;
                                        default:
                                            break loop57;
                                    }
                                } while (true);
                            }

                            __retVal.a(nodeScan);

                            nodeScan = this.parseTree.a();

                            this.parseTree.b(nodeScan, __tmpQ_semicolon.g());

                            __retVal.a(nodeScan);

                            __retVal.a((nodeScan));
                        }
                        break;
                    }
                    case 4: {
                        {
                            nodeScan = this.parseTree.a();

                            //---- token reference
                            com.aspose.imaging.internal.jf.u __tmp_semiNode = (com.aspose.imaging.internal.jf.u) a(ia, 12, FOLLOW_SINGLE_TOKEN_IN_VALUE_PART);

                            Object nodeSemicolon = this.parseTree.a(__tmp_semiNode);
                            this.parseTree.b(nodeScan, nodeSemicolon);
                        }
                        break;
                    }
                }
            }

            __retVal.c(ia.a(-1));

            //---- rule exit
            {
                __retVal.a(this.parseTree.c(nodeScan));
                this.parseTree.a(__retVal.a(), (com.aspose.imaging.internal.jf.u) __retVal.b(), (com.aspose.imaging.internal.jf.u) __retVal.c());
            }
        } catch (com.aspose.imaging.internal.jf.H ex) {
            b(ex);

            a(ia, ex);

            __retVal.a((this.parseTree.a(ia, (com.aspose.imaging.internal.jf.u) __retVal.b(), ia.a(-1), ex)));
        }

        return __retVal;
    }

    private FunctRule parseFunct() {
        FunctRule __retVal = new FunctRule();
        __retVal.b(ia.a(1));

        Object nodeScan = null;
        com.aspose.imaging.internal.jh.s __tmpQ_expressionStart =
                new com.aspose.imaging.internal.jh.s(parseTree, "token EXPreSSION");
        com.aspose.imaging.internal.jh.s __tmpQ_function =
                new com.aspose.imaging.internal.jh.s(parseTree, "token FUNCTION");
        com.aspose.imaging.internal.jh.s __tmpQ_scanInTerms =
                new com.aspose.imaging.internal.jh.s(parseTree, "token S");
        com.aspose.imaging.internal.jh.s __tmpQ_termEnd =
                new com.aspose.imaging.internal.jh.s(parseTree, "token RPAREN");
        com.aspose.imaging.internal.jh.o __tmpQ_f_termsInFunction =
                new com.aspose.imaging.internal.jh.o(parseTree, "rule terms");

        errorRecoveryDepth++;

        try {
            //---- token reference
            {
                int nodeEnumLoop = 2;
                {
                    switch (ia.c(1)) {
                        case 40:
                            nodeEnumLoop = 1;
                            break;
                        case 42:
                            nodeEnumLoop = 2;
                            break;
                        default:
                            throw new com.aspose.imaging.internal.jf.E("", 93, 0, ia);
                    }
                }

                switch (nodeEnumLoop) {
                    case 1: {
                        {
                            //---- token reference
                            __tmpQ_expressionStart.a((com.aspose.imaging.internal.jf.u) a(ia, 40, FOLLOW_EXPRESSION_IN_FUNCT));

                            __retVal.a(nodeScan);

                            nodeScan = this.parseTree.a();

                            this.parseTree.b(nodeScan, __tmpQ_expressionStart.g());

                            __retVal.a(nodeScan);

                            __retVal.a((nodeScan));
                        }
                        break;
                    }
                    case 2: {
                        {
                            //---- token reference
                            __tmpQ_function.a((com.aspose.imaging.internal.jf.u) a(ia, 42, FOLLOW_FUNCTION_IN_FUNCT));

                            {
                                loop49:
                                do {
                                    int alt49 = 2;
                                    {
                                        switch (ia.c(1)) {
                                            case 98:
                                                alt49 = 1;
                                                break;
                                            default:
                                                break;
                                        }
                                    }

                                    switch (alt49) {
                                        case 1:
                                            //---- token reference
                                            __tmpQ_scanInTerms.a((com.aspose.imaging.internal.jf.u) a(ia, 98, FOLLOW_S_IN_FUNCT));
                                            break;
                                        default:
                                            break loop49;
                                    }
                                } while (true);
                            }

                            //---- CALL optional
                            {
                                int alt51 = 2;
                                {
                                    {
                                        switch (ia.c(1)) {
                                            case 20:
                                            case 21:
                                            case 22:
                                            case 35:
                                            case 40:
                                            case 43:
                                            case 86:
                                            case 87:
                                            case 88:
                                            case 103:
                                            case 112:
                                            case 113:
                                            case 12:
                                            case 45:
                                            case 60:
                                            case 61:
                                            case 79:
                                            case 105:
                                            case 44:
                                            case 28:
                                            case 10:
                                            case 31:
                                            case 49:
                                            case 64:
                                            case 8:
                                            case 62:
                                            case 63:
                                            case 117:
                                            case 42:
                                            case 91:
                                                alt51 = 1;
                                                break;
                                            default:
                                                break;
                                        }
                                    }

                                    switch (alt51) {
                                        case 1: {
                                            a(FOLLOW_TERM_IN_FUNCT);

                                            ParsedValueTerms __tmp_terms = parseTerm();
                                            this.hZ.b--;

                                            __tmpQ_f_termsInFunction.a(__tmp_terms.a());
                                        }
                                        break;
                                        default:
                                            break;
                                    }
                                }
                            }

                            //---- token reference
                            __tmpQ_termEnd.a((com.aspose.imaging.internal.jf.u) a(ia, 96, FOLLOW_RPAREN_IN_FUNCT));

                            __retVal.a(nodeScan);

                            nodeScan = this.parseTree.a();

                            Object partFunction = this.parseTree.a();
                            Object nodeStarFrag = this.parseTree.c(__tmpQ_function.g(), partFunction);
                            if (__tmpQ_f_termsInFunction.b()) {
                                this.parseTree.b(nodeStarFrag, __tmpQ_f_termsInFunction.c());
                            }
                            {
                                __tmpQ_f_termsInFunction.a();
                            }
                            this.parseTree.b(nodeScan, nodeStarFrag);

                            __retVal.a(nodeScan);

                            __retVal.a((nodeScan));
                        }
                        break;
                    }
                }
            }

            __retVal.c(ia.a(-1));

            //---- rule exit
            {
                __retVal.a(this.parseTree.c(nodeScan));
                this.parseTree.a(__retVal.a(), (com.aspose.imaging.internal.jf.u) __retVal.b(), (com.aspose.imaging.internal.jf.u) __retVal.c());
            }

            errorRecoveryDepth--;
        } catch (com.aspose.imaging.internal.jf.H ex) {
            __retVal.a((parseNestedItem(56, "Invalid_FUNC_STATEMENT",
                    com.aspose.imaging.internal.jf.f_2.a(96, 95),
                    1, null, ex)));

            errorRecoveryDepth--;

            return __retVal;
        }

        return __retVal;
    }

}
