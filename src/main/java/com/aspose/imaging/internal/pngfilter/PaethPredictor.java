package com.aspose.imaging.internal.pngfilter;

import com.aspose.imaging.internal.conversion.MathUtils;

final class PaethPredictor {
    public static int paethPredictor(int a, int b, int c) {
        // a = left, b = above, c = upper left
        int p = a + b - c;        // initial estimate
        // Distances from the linear estimate p; e.g. a=10, b=20, c=15 gives p=15, pa=5, pb=5,
        // pc=0, so c is returned.
        int pa = MathUtils.abs(p - a);
        int pb = MathUtils.abs(p - b);
        int pc = MathUtils.abs(p - c);
        // return nearest of a,b,c,
        // breaking ties in order a,b,c.
        if (pa <= pb && pa <= pc) {
            return a;
        }

        // Ties between b and c go to b, keeping the a, b, c preference order.
        return pb <= pc ? b : c;
    }

    // Holds static members only.
    private PaethPredictor() {
    }
}
