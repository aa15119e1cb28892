/*
 * Holds per-symbol code lengths and codes for one Huffman code and turns the lengths into a
 * compact token stream. Runs of equal lengths become codes 0, 17 or 18 for zeros, or the length
 * itself plus repeat code 16, with extra bits giving each run size.
 */
package com.aspose.imaging.internal.huffman2;

import com.aspose.imaging.internal.support.TraceWriter;

public class HuffmanCodeTable {
	private int size;
	private byte[] codeLengths;
	private short[] codes;
	
	public int getSize() {
		return size;
	}
	
	public void setSize(int value) {
		this.size = value;
	}
	
	public byte[] getCodeLengths() {
		return codeLengths;
	}
	
	public void setCodeLengths(byte[] value) {
		this.codeLengths = value;
	}
	
	public short[] getCodes() {
		return codes;
	}
	
	public void setCodes(short[] value) {
		this.codes = value;
	}
	
	
	/**
	 * tokens must already hold HuffmanToken objects, since entries are filled in place; maxTokens
	 * is only checked by assertion. Returns the number of tokens written.
	 */
	public int tokenize(HuffmanToken[] tokens, int maxTokens){
		int prevCodeLen = 8;  // 8 is the initial value for rle.
	    int maxSymbol = this.size;
	    int tokenIx = 0;
	    int k = 0;
	    TraceWriter.assertTrue((tokens != null), "tokens != null");

	    while (k < maxSymbol) {
	      int codeLen = this.getCodeLengths()[k] & 0xFF;
	      int runLen = 1;
	      int l;
	      for (l = k + 1; l < maxSymbol; ++l, ++runLen) {
	        if ((this.getCodeLengths()[l] & 0xFF) != codeLen) break;
	      }

	      if (codeLen == 0) {
	        tokenIx = writeZeroRun(runLen, tokens, tokenIx);
	      }
	      else {
	        tokenIx = writeRepeatedLength(runLen, tokens, tokenIx, codeLen, prevCodeLen);
	        // Only non-zero runs update prevCodeLen, so a zero run between two equal lengths does
	        // not force the length to be written again.
	        prevCodeLen = codeLen;
	      }
	      k += runLen;
	      TraceWriter.assertTrue(tokenIx <= maxTokens, "tokenIndex <= endingToken");
	    }
	    
	    return tokenIx;
	}

	private static int writeRepeatedLength(int runLen, HuffmanToken[] tokens,	int tokenIndex, int codeLen, int prevCodeLen) {
		TraceWriter.assertTrue((codeLen <= 15), "value <= Vp8LConst.MaxHuffmanCodeLength");
	    
		if (codeLen != prevCodeLen) {
			tokens[tokenIndex].setCode((byte) codeLen);
			tokens[tokenIndex].setExtraBits((byte) 0);
			tokenIndex++;
			runLen--;    // Account for the initially encoded code length.
	    }

	    // Each code 16 repeats the previous length 3 to 6 times, with run − 3 as extra bits; a run
	    // of eight 5s after a previous length of 8 gives 5, then 16 with extra 3, then a single 5.
	    for (; runLen >= 1; runLen -= 6) {
	      if (runLen < 3) {
	        int i;
	        for (i = 0; i < runLen; ++i) {
	          tokens[tokenIndex].setCode((byte) codeLen);
	          tokens[tokenIndex].setExtraBits((byte) 0);
	          tokenIndex++;
	        }
	        break;
	      }
	      else if (runLen < 7) {
	          tokens[tokenIndex].setCode((byte) 16);
	          tokens[tokenIndex].setExtraBits((byte) (runLen - 3));
	          tokenIndex++;
	          break;
	      }

	      tokens[tokenIndex].setCode((byte) 16);
	      tokens[tokenIndex].setExtraBits((byte) (6 - 3));
	      tokenIndex++;
	    }
	    return tokenIndex;
	}

	private static int writeZeroRun(int runLen, HuffmanToken[] tl, int tokenIndex)	{
		// Code 17 covers 3–10 zeros with extra run − 3, and code 18 covers 11–138 with extra run −
		// 11; a run of 150 gives 18 with extra 127, then 18 with extra 1 for the remaining 12.
		for (; runLen >= 1; runLen -= 138) {
			if (runLen < 3) {
				for(int k = 0; k < runLen; ++k)
				{
					tl[tokenIndex].setCode((byte) 0);
					tl[tokenIndex].setExtraBits((byte)0);
					tokenIndex++;
				}
				break;
			} else if (runLen < 3 + 8) {
				tl[tokenIndex].setCode((byte) 17);
				tl[tokenIndex].setExtraBits((byte) (runLen-3));
				tokenIndex++;
				break;
			} else if (runLen < 11 + 128) {
				tl[tokenIndex].setCode((byte) 18);
				tl[tokenIndex].setExtraBits((byte) (runLen-11));
				tokenIndex++;
				break;
			} else {
				tl[tokenIndex].setCode((byte) 18);
				tl[tokenIndex].setExtraBits((byte) 127);
				tokenIndex++;
			}
		}
		
		return tokenIndex;
	}
}
