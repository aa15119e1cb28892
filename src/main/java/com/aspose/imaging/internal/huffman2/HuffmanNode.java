/*
 * Builds length-limited canonical Huffman codes from a symbol histogram. buildHuffmanCodes first
 * smooths the histogram in place, then builds trees from the counts, raising every non-zero count
 * to a floor that doubles each pass until no code exceeds treeDepthLimit, and finally assigns
 * canonical bit-reversed codes. The caller's nodes array is working storage: leaves are sorted at
 * the front and merged nodes are copied into the slots after them.
 */
package com.aspose.imaging.internal.huffman2;

import com.aspose.imaging.internal.conversion.ArrayFactory;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.enums.CloneableBase;
import com.aspose.imaging.internal.support.TraceWriter;
import com.aspose.imaging.internal.webpframe.HuffmanTables;

import java.util.Arrays;
import java.util.Comparator;

public class HuffmanNode extends CloneableBase {
	private int leftChild;
	private int rightChild;
	private long weight;
	private int symbol;
	
	@Override
	public int hashCode() {
	    	return super.hashCode();
	    }

	/**
	 * huffmanTree is the histogram and is modified; codeLengths is a scratch array for run marks,
	 * separate from the lengths written into tree. nodes needs at least 3n − 2 preallocated
	 * entries for n non-zero counts, since n leaves are followed by two copied nodes per merge.
	 */
	public static void buildHuffmanCodes(long[] huffmanTree, int treeDepthLimit, byte[] codeLengths, HuffmanNode[] nodes, HuffmanCodeTable tree) {
		int size = tree.getSize();
		Arrays.fill(codeLengths, (byte) 0);
		runLengthEncode(size, codeLengths, huffmanTree);
		generateCodeLengths(huffmanTree, size, nodes, treeDepthLimit, tree.getCodeLengths());
		
		// Create Huffman codes.
		assignCanonicalCodes(tree);
	}
	
	/**
	 * Each 4-bit group is looked up in HuffmanTables.reversedNibbles and placed from the top of a
	 * 16-bit field downward, the first in bits 12–15; the final shift drops the 16 − numBits
	 * unused low bits, so numBits must not exceed 16.
	 */
	public static long reverseBits(int numBits, long bits)
	{
		long reversedBits = 0;
		for (int bitPos = 0; bitPos < numBits; bitPos += 4) {
			reversedBits |= (long)((HuffmanTables.reversedNibbles[(int)(bits & 0xF)] & 0xFF) << (16 - bitPos - 4));
			bits >>= 4;
		}
		reversedBits >>= (16 - numBits);
		return (long)reversedBits;
	}

	private static void assignCanonicalCodes(HuffmanCodeTable table) {
		final int MaxHuffmanCodeLength = 15;
		final int[] bitLengthCounts = new int[MaxHuffmanCodeLength + 1];
		final int[] nextCodes = new int[MaxHuffmanCodeLength + 1];
		
		// Calculate the number of codes for each length.
        TraceWriter.assertTrue((table != null), "tree != null");
        int numSymbols = table.getSize();
        int codeLengthCount;
        for (int symbolIndex = 0; symbolIndex < numSymbols; ++symbolIndex)
        {
        	codeLengthCount = table.getCodeLengths()[symbolIndex] & 0xFF;
            TraceWriter.assertTrue((codeLengthCount <= MaxHuffmanCodeLength), "codeLength <= Vp8LConst.MaxHuffmanCodeLength");
            ++bitLengthCounts[codeLengthCount];
        }

        bitLengthCounts[0] = 0;     // ignore zero-length codes

        // Calculate lexicographically-ordered base codes.
        int code = 0;
        nextCodes[0] = 0;
        for (int codeLength = 1; codeLength <= MaxHuffmanCodeLength; ++codeLength)
        {
            // Codes of each length start just past those of the previous length, doubled; lengths
            // 1, 2, 2 give base 0 for length 1 and 2 for length 2, so the codes are 0, 10 and 11
            // before reversal.
            code = (code + bitLengthCounts[codeLength - 1]) << 1;
            nextCodes[codeLength] = code;
        }

        // Assign huffman codes
        for (int symbolIndex = 0; symbolIndex < numSymbols; ++symbolIndex)
        {
            codeLengthCount = table.getCodeLengths()[symbolIndex] & 0xFF;
            // Zero-length symbols get 0, because reverseBits with zero bits shifts the result
            // right by 16.
            table.getCodes()[symbolIndex] = (short)reverseBits(codeLengthCount, nextCodes[codeLengthCount]++);
        }
	}
	
	private static boolean isCloseValue(int p, int q) {
		return (MathUtils.abs(p - q) < 4);
	}
	
	/**
	 * Changes counts in place and uses codeLengths only as a mark array, set to 1 over long equal
	 * runs; marked entries are left alone by the smoothing pass.
	 */
	private static void runLengthEncode(int size, byte[] codeLengths, long[] counts) {
		int i;
		// Length of the counts without trailing zeros.
	    int nonZeros = 0;
		for (i = size - 1; i >= 0; --i) {
			if (counts[i] != 0) {
				nonZeros = i + 1;
				break;
			}
		}
		if (nonZeros == 0) {
			return;
		}

		// Mark runs of 5+ zeros or 7+ equal non-zero counts.
		long currentSymbol = counts[0];
		int stretch = 0;
		// Running to nonZeros inclusive flushes the last run; a run qualifies at 5 zeros or 7
		// equal non-zero counts.
		for(i = 0; i < nonZeros+1; ++i)
		{
			if(i != nonZeros && counts[i] == currentSymbol)
			{
				++stretch;
			} else {
				if((currentSymbol == 0 && stretch >= 5) ||
						(currentSymbol != 0 && stretch >= 7))
				{
					int k;
					for(k = 0; k < stretch; ++k)
					{
						codeLengths[i - k - 1] = (byte) 1;
					}
				}
				stretch = 1;
				if(i != nonZeros)
					currentSymbol = counts[i];
				}
		}
		
		// Smooth stretches of close counts.
		stretch = 0;
	    long lastNonRepetition = counts[0];
	    long nonRepetitionSum = 0;
		
	    // A stretch of unmarked counts within 3 of the running estimate is replaced by its rounded
	    // mean when it ends, if it has 4 entries, or 3 summing to zero; 10, 11, 12, 10 followed by
	    // 50 become 11 each, as (43 + 2) / 4 = 11.
	    for (i = 0; i < nonZeros + 1; ++i) {
	      if (i == nonZeros ||
	          (codeLengths[i] & 0xFF) != 0 ||
	          (i != 0 && (codeLengths[i - 1] & 0xFF) != 0) ||
	          !isCloseValue((int)counts[i], (int)lastNonRepetition)) {
	        if (stretch != 0 && (stretch >= 4 ||
	            (stretch >= 3 && nonRepetitionSum == 0))) {
	          long newLength = (nonRepetitionSum + stretch / 2)/ stretch;
	          if (newLength < 1) {
	            newLength = 1;
	          }
	          if (nonRepetitionSum == 0)
	          {
		          newLength = 0;
	          }
	          int k;
	          for (k = 0; k < stretch; ++k) {
	            counts[i - k - 1] = newLength;
	          }
	        }
	        stretch = 0;
	        nonRepetitionSum = 0;
	        // The next estimate is the rounded mean of the next four counts when they exist, else
	        // the count itself.
	        if (i < nonZeros - 3) {
	          lastNonRepetition = (counts[i] + counts[i + 1] +
	                          counts[i + 2] + counts[i + 3] + 2)/ 4;
	        } else if (i < nonZeros) {
	          lastNonRepetition = counts[i];
	        } else {
	          lastNonRepetition = 0;
	        }
	      }
	      ++stretch;
	      if (i != nonZeros) {
	          nonRepetitionSum += counts[i];
	          if (stretch >= 4) {
	            lastNonRepetition = (nonRepetitionSum + stretch / 2) / stretch;
	          }
	      }
	    }
	}
		
	private static void generateCodeLengths(long[] huffmanTree, int size, HuffmanNode[] nodes, int treeDepthLimit, byte[] codeLengths)
	{
		int k;
		int treeSizeOrig = 0;
		for (k = 0; k < size; ++k) {
			if (huffmanTree[k] != 0) {
				++treeSizeOrig;
			}
		}
		
		if (treeSizeOrig == 0) {  // Empty tree
			return;
		}
		// Merged nodes are stored after the leaves.
		final int ixOffset = treeSizeOrig;
	    
		TraceWriter.assertTrue((treeSizeOrig <= (1 << (treeDepthLimit - 1))), "treeSizeOrig <= (1 << (treeDepthLimit - 1))");
		long flevelsPrivate = 1;
	    // The floor starts at 1 and doubles each pass, so at most 63 passes run before the shift
	    // turns it negative; raising small weights flattens the tree and shortens the longest
	    // code.
	    for ( flevelsPrivate = 1; flevelsPrivate > 0; flevelsPrivate <<= 1) {
	    	int treeSize = treeSizeOrig;
	    	int p = 0;
	    	int nTotal = 0;
	    	for (k = 0; k < size; ++k) {
	    		if (huffmanTree[k] != 0) {
	    			long countMin = flevelsPrivate;
	    			nodes[nTotal].weight = Math.max(huffmanTree[k], countMin);
	    			nodes[nTotal].symbol = k;
	    			nodes[nTotal].leftChild = -1;
	    			nodes[nTotal].rightChild = -1;
                    ++nTotal;
	    		}
	    	}

	    	// Sorted by falling weight, ties by rising symbol, so the two smallest weights sit at
	    	// the end.
	    	Arrays.sort(nodes, 0, treeSize, new NodeComparator());
	    	if (treeSize > 1)
	    	{  // Normal case.
	    		int nNodes = 0;
	    		for (; treeSize > 1;)
	    		{
	    			// Take the smallest two.
	    			HuffmanNode n2 = nodes[ixOffset + nNodes++];
	    			nodes[treeSize-1].copyTo(n2);
	    			HuffmanNode n1 = nodes[ixOffset + nNodes++];
	    			nodes[treeSize-2].copyTo(n1);

	    			// Combine them into 1, and put the combined one into its sorted position.
	    			long totalCount = n1.weight + n2.weight;
	    			for (p = 0; p < treeSize - 2 && nodes[p].weight > totalCount; ++p) {
	    			}
	    			if (treeSize - 2 - p > 0) ArrayFactory.copy(nodes, p, nodes, p + 1, treeSize - 2 - p);
	    			nodes[p].weight = totalCount;
	    			nodes[p].symbol = -1;		            	
	    			// Child indices are relative to ixOffset; leftChild is the copy of the
	    			// second-smallest node and rightChild the smallest.
	    			nodes[p].leftChild = nNodes - 1;
	    			nodes[p].rightChild = nNodes - 2;
	    			--treeSize;
	    		}

	    		// Assign code lengths from the tree depths.
	    		assignDepths(nodes[0], nodes, ixOffset, codeLengths, 0);
	    	}
	    	else if (treeSize == 1)
	    	{  // Trivial case: only one element.
	    		int bitLength = 1;
	    		// A single used symbol still gets a 1-bit code.
	    		codeLengths[nodes[0].symbol] = (byte)bitLength;
	    	}

	    	// Stop once all code lengths fit within treeDepthLimit.
	    	int maxDepth = codeLengths[0] & 0xFF;
	    	for(k = 1; k < size; ++k)
	    	{
	    		if(maxDepth < (codeLengths[k] & 0xFF))
	    		{
	    			maxDepth = codeLengths[k] & 0xFF;
	    		}
	    	}
	    	if(maxDepth <= treeDepthLimit){
	    		break;
	    	}
	    }
	}

	/**
	 * Depth grows by one per level; a leaf, marked by leftChild −1, stores the depth as its
	 * symbol's code length.
	 */
	private static void assignDepths(HuffmanNode n, HuffmanNode[] nodes, int offset, byte[] bitLengths, int delta) {
		if (n.leftChild >= 0)
		{
			// Pick off left and right branches, and recurse.
			assignDepths(nodes[offset + n.leftChild], nodes, offset, bitLengths, delta + 1);
            assignDepths(nodes[offset + n.rightChild], nodes, offset, bitLengths, delta + 1);
		} else {
           // Leaf.
           int bitLength = delta;
           bitLengths[n.symbol] = (byte)bitLength;
		}
	}
	
	private static class NodeComparator implements Comparator {

		public int compareNodes(HuffmanNode node1, HuffmanNode node2){
			// Higher weight sorts first; the difference is narrowed to int.
			int diff = (int) (node2.weight - node1.weight);
			if (diff == 0) {
				return (node1.symbol - node2.symbol);
			}
			return (diff); // higher "weight" -> lower position
		}

		@Override
		public int compare(Object first, Object second) {
			return compareNodes((HuffmanNode) first, (HuffmanNode) second);
		}
	}
	
	public void copyTo(HuffmanNode other) {
		other.leftChild = leftChild;
        other.rightChild = rightChild;
        other.weight = weight;
        other.symbol = symbol;
    }

	public HuffmanNode copy() {
        HuffmanNode variable = new HuffmanNode();
        copyTo(variable);
        return variable;
    }

    private boolean fieldsEqual(HuffmanNode other) {        
        return other.leftChild == leftChild
		&& (other.rightChild == rightChild)
		&& (other.weight == weight)
		&& (other.symbol == symbol);        
    }

	@Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if ((obj instanceof HuffmanNode)) {
            return this.fieldsEqual((HuffmanNode)obj);
        }
        else return false;
    }

	@Override
    public Object Clone() {
        return copy();
    }

	@Override
    public void CloneTo(Object target) {
        copyTo((HuffmanNode)target);
    }
}
