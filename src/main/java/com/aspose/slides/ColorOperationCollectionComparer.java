package com.aspose.slides;

/**
 * Decides equality and hashing for color operation collections element by element, in order,
 * delegating each element to ColorOperationComparer. The same operations in a different order
 * count as unequal and usually hash differently.
 */
class ColorOperationCollectionComparer extends EqualityComparerBase<IColorOperationCollection, ColorOperationCollectionComparer> {
    public static final ColorOperationCollectionComparer INSTANCE = new ColorOperationCollectionComparer();

    @Override
    protected boolean isEqual(IColorOperationCollection a, IColorOperationCollection b) {
	// A size mismatch is rejected before any element is compared.
	if (a.size() != b.size()) {
	    return false;
	}

	for (int i = 0; i < a.size(); i++) {
	    IColorOperation cha = a.get_Item(i);
	    IColorOperation chb = b.get_Item(i);

	    if (!ColorOperationComparer.INSTANCE.equals(cha, chb)) {
		return false;
	    }
	}

	return true;
    }

    @Override
    protected int computeHash(IColorOperationCollection c) {
	// An empty collection hashes to 0, not to the seed 17.
	if (c.size() == 0) {
            return 0;
        }

        int hc = 17;
        for (int i = 0; i < c.size(); i++) {
	    // Int arithmetic wraps on overflow. With one operation of hash h the result is 17 *
	    // 486187739 + h, truncated to 32 bits.
	    hc = hc * 486187739 + ColorOperationComparer.INSTANCE.getHashCode(c.get_Item(i));
	}

	return hc;
    }
}
