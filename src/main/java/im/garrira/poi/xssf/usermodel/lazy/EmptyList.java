/*
 * An ArrayList whose get and toArray(Object[]) return null whatever it holds.
 */
package im.garrira.poi.xssf.usermodel.lazy;

import java.util.ArrayList;

public class EmptyList<T> extends ArrayList<T> {
    @Override
    public T[] toArray(Object[] a) {
        return null;
    }

    @Override
    public T get(int index) {
        return null;
    }
}
