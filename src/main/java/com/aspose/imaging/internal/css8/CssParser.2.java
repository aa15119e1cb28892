package com.aspose.imaging.internal.css8;

import com.aspose.imaging.internal.parsing.TokenBitSet;

public class CssParser extends com.aspose.imaging.internal.parsing.ParserBase {
	private static final short[] encodedTable = com.aspose.imaging.internal.parsing.ShortArrayCodec.decode("\u000b\uffff}>");
    private static class ValueHolder extends com.aspose.imaging.internal.parsing.ReturnScope {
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
	public static final int TOKEN_39 = 39;
	// Bit sets of token types, one bit per token type
	public static final TokenBitSet TokenSetBM = new TokenBitSet(new long[] { 5765232357299716352l, 2018459830557114400l });
	public static final TokenBitSet TokenSetBN = new TokenBitSet(new long[] { 2l });
	public static final TokenBitSet TokenSetBO = new TokenBitSet(new long[] { 2l });
	public static final TokenBitSet TokenSetBP = new TokenBitSet(new long[] { 0l, 8881992368128l });
	public static final TokenBitSet TokenSetBQ = new TokenBitSet(new long[] { 0l, 8881992368128l });
	public static final TokenBitSet TokenSetBR = new TokenBitSet(new long[] { 0l, 85899345920l });
	public static final TokenBitSet TokenSetBS = new TokenBitSet(new long[] { 0l, 85899345920l });
	public static final TokenBitSet TokenSetBT = new TokenBitSet(new long[] { 2l });
	public static final TokenBitSet TokenSetBU = new TokenBitSet(new long[] { 2305843009213693952l, 17179869184l });
	public static final TokenBitSet TokenSetBV = new TokenBitSet(new long[] { 2305843009213693952l, 17179869184l });
	public static final TokenBitSet TokenSetBW = new TokenBitSet(new long[] { 5765236755346227456l, 847176020295713l });
	public static final TokenBitSet TokenSetBX = new TokenBitSet(new long[] { 5765236755346227456l, 847176020295713l });
	public static final TokenBitSet TokenSetBY = new TokenBitSet(new long[] { 2l });
	public static final TokenBitSet PAGE_START_SET = new TokenBitSet(new long[] { 3458817290381820160l, 1152921521786716160l });
	public static final TokenBitSet PAGE_S_SET = new TokenBitSet(new long[] { 3458817290381820160l, 1152921521786716160l });
	public static final TokenBitSet PAGE_IDENT_SET = new TokenBitSet(new long[] { 2305843009213693952l, 17179869184l });
	public static final TokenBitSet PAGE_PSEUDO_SET = new TokenBitSet(new long[] { 1152974281168126208l, 1152921504606846976l });
	public static final TokenBitSet PAGE_PSEUDO_FOLLOW = new TokenBitSet(new long[] { 2305843009213693952l, 17179869184l });
	public static final TokenBitSet PAGE_DECL_SET = new TokenBitSet(new long[] { 2305843009213693952l, 17179869184l });
	public static final TokenBitSet PAGE_S_TAIL_SET = new TokenBitSet(new long[] { 2305843009213693952l, 17179869184l });
	public static final TokenBitSet PAGE_LCURLY_SET = new TokenBitSet(new long[] { 4756408446435201280l, 9012235259117572l });
	public static final TokenBitSet PAGE_BODY_S_SET = new TokenBitSet(new long[] { 4756408446435201280l, 9012235259117572l });
	public static final TokenBitSet DECL_SET = new TokenBitSet(new long[] { 0l, 2147483652l });
	public static final TokenBitSet MARGIN_SET = new TokenBitSet(new long[] { 0l, 2147483652l });
	public static final TokenBitSet RCURLY_SET = new TokenBitSet(new long[] { 2l });
	public static final TokenBitSet PSEUDO_SET = new TokenBitSet(new long[] { 35184372088832l });
	public static final TokenBitSet PSEUDO_IDENT_SET = new TokenBitSet(new long[] { 2l });
	public static final TokenBitSet MARGIN_START_SET = new TokenBitSet(new long[] { 2305843009213693952l, 17179869184l });
	public static final TokenBitSet MARGIN_S_SET = new TokenBitSet(new long[] { 2305843009213693952l, 17179869184l });
	public static final TokenBitSet MARGIN_LCURLY_SET = new TokenBitSet(new long[] { 4756408446435201280l, 9012235259117568l });
	public static final TokenBitSet MARGIN_BODY_S_SET = new TokenBitSet(new long[] { 4756408446435201280l, 9012235259117568l });
	public static final TokenBitSet TokenSetCr = new TokenBitSet(new long[] { 0l, 2147483648l });
	public static final TokenBitSet TokenSetCs = new TokenBitSet(new long[] { 2l, 17179869184l });
	public static final TokenBitSet TokenSetCt = new TokenBitSet(new long[] { 2l, 17179869184l });
	public static final TokenBitSet TokenSetCu = new TokenBitSet(new long[] { 2305843009217888256l, 17179869184l });
	public static final TokenBitSet TokenSetCv = new TokenBitSet(new long[] { 2305843009217888256l, 17179869184l });
	public static final TokenBitSet TokenSetCw = new TokenBitSet(new long[] { 1152974281168126208l, 1152921521786716160l });
	public static final TokenBitSet TokenSetCx = new TokenBitSet(new long[] { 1152974281168126208l, 1152921521786716160l });
	public static final TokenBitSet TokenSetCy = new TokenBitSet(new long[] { 2305843009217888256l, 17179869184l });
	public static final TokenBitSet TokenSetCz = new TokenBitSet(new long[] { 2305843009217888256l, 17179869184l });
	public static final TokenBitSet TokenSetCA = new TokenBitSet(new long[] { 4756408446435201280l, 9012218079248384l });
	public static final TokenBitSet TokenSetCB = new TokenBitSet(new long[] { 0l, 2147483648l });
	public static final TokenBitSet TokenSetCC = new TokenBitSet(new long[] { 2l });
	public static final TokenBitSet TokenSetCD = new TokenBitSet(new long[] { 0l, 17179869184l });
	public static final TokenBitSet TokenSetCE = new TokenBitSet(new long[] { 35184372088832l, 17179869184l });
	public static final TokenBitSet TokenSetCF = new TokenBitSet(new long[] { 2305843009213693952l, 17179869184l });
	public static final TokenBitSet TokenSetCG = new TokenBitSet(new long[] { 2305843009213693952l, 17179869184l });
	public static final TokenBitSet TokenSetCH = new TokenBitSet(new long[] { 0l, 6917529044829339648l });
	public static final TokenBitSet TokenSetCI = new TokenBitSet(new long[] { 0l, 6917529044829339648l });
	public static final TokenBitSet TokenSetCJ = new TokenBitSet(new long[] { 0l, 6917529046976823296l });
	public static final TokenBitSet TokenSetCK = new TokenBitSet(new long[] { 0l, 19327352832l });
	public static final TokenBitSet TokenSetCL = new TokenBitSet(new long[] { 2l });
	public static final TokenBitSet TokenSetCM = new TokenBitSet(new long[] { 2305843009213693952l });
	public static final TokenBitSet TokenSetCN = new TokenBitSet(new long[] { 4756408446435201280l, 9012235259117568l });
	public static final TokenBitSet TokenSetCO = new TokenBitSet(new long[] { 4756408446435201280l, 9012235259117568l });
	public static final TokenBitSet TokenSetCP = new TokenBitSet(new long[] { 0l, 2147483648l });
	public static final TokenBitSet TokenSetCQ = new TokenBitSet(new long[] { 2l });
	public static final TokenBitSet TokenSetCR = new TokenBitSet(new long[] { 0l, 565166156546048l });
	public static final TokenBitSet TokenSetCS = new TokenBitSet(new long[] { 0l, 565166156546048l });
	public static final TokenBitSet TokenSetCT = new TokenBitSet(new long[] { 35184372088832l, 85899616257l });
	public static final TokenBitSet TokenSetCU = new TokenBitSet(new long[] { 35184372088832l, 85899616257l });
	public static final TokenBitSet TokenSetCV = new TokenBitSet(new long[] { 35184372088832l, 85899616257l });
	public static final TokenBitSet TokenSetCW = new TokenBitSet(new long[] { 0l, 68719476736l });
	public static final TokenBitSet TokenSetCX = new TokenBitSet(new long[] { 2l });
	public static final TokenBitSet TokenSetCY = new TokenBitSet(new long[] { 4194306l });
	public static final TokenBitSet TokenSetCZ = new TokenBitSet(new long[] { 35184372088832l, 17180139521l });
	public static final TokenBitSet TokenSetDa = new TokenBitSet(new long[] { 35184372088832l, 17180139521l });
	public static final TokenBitSet TokenSetDb = new TokenBitSet(new long[] { 4194306l });
	public static final TokenBitSet FOLLOW_MEDIA_PREFIX = new TokenBitSet(new long[] { 35184372088832l, 270336l });
	public static final TokenBitSet FOLLOW_MEDIA_TYPE = new TokenBitSet(new long[] { 66l, 17179869184l });
	public static final TokenBitSet MEDIA_TYPE_SEPARATOR_SET = new TokenBitSet(new long[] { 66l, 17179869184l });
	public static final TokenBitSet AND_SET = new TokenBitSet(new long[] { 35184372088832l, 17180139521l });
	public static final TokenBitSet AND_OPERAND_SET = new TokenBitSet(new long[] { 35184372088832l, 17180139521l });
	public static final TokenBitSet FOLLOW_MEDIA_EXPRESSION = new TokenBitSet(new long[] { 66l });
	public static final TokenBitSet FOLLOW_MEDIA_EXPRESSION_ALT = new TokenBitSet(new long[] { 66l });
	public static final TokenBitSet AND_START_SET = new TokenBitSet(new long[] { 35184372088832l, 17180139521l });
	public static final TokenBitSet AND_FEATURE_SEPARATOR_SET = new TokenBitSet(new long[] { 35184372088832l, 17180139521l });
	public static final TokenBitSet FOLLOW_MEDIA_FEATURE_LIST = new TokenBitSet(new long[] { 66l });
	public static final TokenBitSet FOLLOW_MEDIA_IDENT = new TokenBitSet(new long[] { 2l });
	public static final TokenBitSet FOLLOW_FEATURE_START = new TokenBitSet(new long[] { 35184372088832l, 9007216434610176l });
	public static final TokenBitSet FEATURE_VALUE_SEPARATOR_SET = new TokenBitSet(new long[] { 35184372088832l, 9007216434610176l });
	public static final TokenBitSet FEATURE_PREFIX_SET = new TokenBitSet(new long[] { 35184372088832l, 9007216434610176l });
	public static final TokenBitSet FOLLOW_FEATURE_NAME = new TokenBitSet(new long[] { 2097152l, 21474836480l });
	public static final TokenBitSet FEATURE_SEPARATOR_SET = new TokenBitSet(new long[] { 2097152l, 21474836480l });
	public static final TokenBitSet FEATURE_COLON_SET = new TokenBitSet(new long[] { -3458134456874827520l, 847191052681217l });
	public static final TokenBitSet FEATURE_VALUE_SET = new TokenBitSet(new long[] { -3458134456874827520l, 847191052681217l });
	public static final TokenBitSet FOLLOW_FEATURE_VALUE = new TokenBitSet(new long[] { 0l, 554050781184l });
	public static final TokenBitSet TokenSetDv = new TokenBitSet(new long[] { -3458134456874827520l, 847191052681217l });
	public static final TokenBitSet TokenSetDw = new TokenBitSet(new long[] { -3458134456874827520l, 847191052681217l });
	public static final TokenBitSet FOLLOW_FEATURE_END = new TokenBitSet(new long[] { 0l, 4294967296l });
	public static final TokenBitSet TokenSetDy = new TokenBitSet(new long[] { 2l, 17179869184l });
	public static final TokenBitSet TokenSetDz = new TokenBitSet(new long[] { 2l, 17179869184l });
	public static final TokenBitSet TokenSetDA = new TokenBitSet(new long[] { 2l });
	public static final TokenBitSet TokenSetDB = new TokenBitSet(new long[] { 35184372088832l, 565166156546048l });
	public static final TokenBitSet TokenSetDC = new TokenBitSet(new long[] { 35184372088832l, 17179869184l });
	public static final TokenBitSet TokenSetDD = new TokenBitSet(new long[] { 0l, 565166156546048l });
	public static final TokenBitSet TokenSetDE = new TokenBitSet(new long[] { 0l, 565166156546048l });
	public static final TokenBitSet TokenSetDF = new TokenBitSet(new long[] { 0l, 68719476736l });
	public static final TokenBitSet TokenSetDG = new TokenBitSet(new long[] { 0l, 68719476736l });
	public static final TokenBitSet TokenSetDH = new TokenBitSet(new long[] { 2l });
	public static final TokenBitSet TokenSetDI = new TokenBitSet(new long[] { 2305843009217888256l });
	public static final TokenBitSet TokenSetDJ = new TokenBitSet(new long[] { 1152974281168126208l, 1152921521786716160l });
	public static final TokenBitSet TokenSetDK = new TokenBitSet(new long[] { 1152974281168126208l, 1152921521786716160l });
	public static final TokenBitSet TokenSetDL = new TokenBitSet(new long[] { 2305843009217888256l });
	public static final TokenBitSet TokenSetDM = new TokenBitSet(new long[] { 4756408446435201280l, 9012235259117568l });
	public static final TokenBitSet TokenSetDN = new TokenBitSet(new long[] { 4756408446435201280l, 9012235259117568l });
	public static final TokenBitSet TokenSetDO = new TokenBitSet(new long[] { 0l, 2147483648l });
	public static final TokenBitSet TokenSetDP = new TokenBitSet(new long[] { 2l });
	public static final TokenBitSet TokenSetDQ = new TokenBitSet(new long[] { 2l });
	public static final TokenBitSet TokenSetDR = new TokenBitSet(new long[] { 2l, 68719476736l });
	public static final TokenBitSet TokenSetDS = new TokenBitSet(new long[] { 4756408446435201282l, 9012233111633920l });
	public static final TokenBitSet TokenSetDT = new TokenBitSet(new long[] { 4756408446435201282l, 9012233111633920l });
	public static final TokenBitSet TokenSetDU = new TokenBitSet(new long[] { 2l, 68719476736l });
	public static final TokenBitSet TokenSetDV = new TokenBitSet(new long[] { 35184372088832l, 9007199254740992l });
	public static final TokenBitSet TokenSetDW = new TokenBitSet(new long[] { 2097152l });
	public static final TokenBitSet TokenSetDX = new TokenBitSet(new long[] { -1152291172783221502l, 9854390307422209l });
	public static final TokenBitSet TokenSetDY = new TokenBitSet(new long[] { -1152291172783221502l, 9854390307422209l });
	public static final TokenBitSet TokenSetDZ = new TokenBitSet(new long[] { 274877906946l });
	public static final TokenBitSet TokenSetEa = new TokenBitSet(new long[] { 2l });
	public static final TokenBitSet TokenSetEb = new TokenBitSet(new long[] { 5765236755346227458l, 847173872812065l });
	public static final TokenBitSet TokenSetEc = new TokenBitSet(new long[] { 5765236755346227458l, 847173872812065l });
	public static final TokenBitSet TokenSetEd = new TokenBitSet(new long[] { 2l });
	public static final TokenBitSet TokenSetEe = new TokenBitSet(new long[] { 35184372088832l, 17179869184l });
	public static final TokenBitSet TokenSetEf = new TokenBitSet(new long[] { 35184372088832l, 17179869184l });
	public static final TokenBitSet TokenSetEg = new TokenBitSet(new long[] { 2l, 17179869184l });
	public static final TokenBitSet TokenSetEh = new TokenBitSet(new long[] { 2l, 17179869184l });
	public static final TokenBitSet TokenSetEi = new TokenBitSet(new long[] { 2l, 17179869184l });
	public static final TokenBitSet TokenSetEj = new TokenBitSet(new long[] { 2l, 17179869184l });
	public static final TokenBitSet TokenSetEk = new TokenBitSet(new long[] { -1152291447661128446l, 9854390307422209l });
	public static final TokenBitSet TokenSetEl = new TokenBitSet(new long[] { -3458134456874827520l, 847191052681217l });
	public static final TokenBitSet TokenSetEm = new TokenBitSet(new long[] { 2l });
	public static final TokenBitSet TokenSetEn = new TokenBitSet(new long[] { 5765236755346227456l, 847261919641633l });
	public static final TokenBitSet TokenSetEo = new TokenBitSet(new long[] { 5765236755346227456l, 847261919641633l });
	public static final TokenBitSet TokenSetEp = new TokenBitSet(new long[] { 5765236755346227456l, 847244739772449l });
	public static final TokenBitSet TokenSetEq = new TokenBitSet(new long[] { 5765236755346227456l, 847261919641633l });
	public static final TokenBitSet TokenSetEr = new TokenBitSet(new long[] { 5765236755346227456l, 847261919641633l });

}
