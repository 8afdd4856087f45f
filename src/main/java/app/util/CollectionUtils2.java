/*
 * Collection helpers built on androidx Predicate and Function and java BiFunction: matching,
 * counting, filtering, reverse search, mapping and folding. The helpers that call isEmpty treat a
 * null collection as empty and return false, 0 or a new empty list. findLast and reduceValues use
 * their collection directly.
 */
package app.util;

import androidx.arch.core.util.Function;
import androidx.core.util.Predicate;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;
import java.util.function.BiFunction;

public final class CollectionUtils2
{

    /**
     * Stops at the first element that matches.
     */
    public static boolean anyMatch(List list, Predicate predicate)
    {
        if (isEmpty(list))
            return false;

        Iterator iterator = list.iterator();
        while (iterator.hasNext())
            if (predicate.test(iterator.next()))
                return true;
        return false;
    }

    public static <T> int countMatching(Collection<T> collection, Predicate<T> predicate)
    {
        if (isEmpty(collection))
            return 0;

        int count = 0;
        for (T element : collection)
            if (predicate.test(element))
                ++count;
        return count;
    }

    /**
     * Always returns a new list, even for null input, with matches in iteration order.
     */
    public static ArrayList filterToList(Collection collection, Predicate predicate)
    {
        ArrayList list = new ArrayList();
        if (isNotEmpty(collection))
        {
            Iterator iterator = collection.iterator();
            while (iterator.hasNext())
            {
                Object t = iterator.next();
                if (predicate.test(t))
                    list.add(t);
            }
        }
        return list;
    }

    /**
     * Walks backward from the end, so the last matching element wins. A null return means either
     * no match or a matching null element.
     */
    public static Object findLast(LinkedList list, Predicate predicate)
    {
        for (ListIterator iterator = list.listIterator(list.size()); iterator.hasPrevious();)
        {
            final Object previous = iterator.previous();
            if (predicate.test(previous))
                return previous;
        }
        return null;
    }

    public static boolean isEmpty(Collection<?> c)
    {
        return c == null || c.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> collection)
    {
        return !isEmpty(collection);
    }

    /**
     * The result follows the set's iteration order and has one entry per element.
     */
    public static ArrayList mapToList(Set set, Function function)
    {
        if (isEmpty(set)) {
            return new ArrayList();
        }
        ArrayList result = new ArrayList(set.size());
        for (Object element : set) {
            result.add(function.apply(element));
        }
        return result;
    }

    /**
     * A left fold: starting at 0 with elements 1, 2, 3 and addition gives ((0+1)+2)+3 = 6. An
     * empty collection returns initialValue unchanged.
     */
    public static Object reduceValues(Collection collection, Serializable initialValue, BiFunction biFunction)
    {
        Object result = initialValue;
        Iterator iterator = collection.iterator();
        while (iterator.hasNext()) {
            // The running result is copied into a fresh local each round so the lambda can capture
            // it.
            final Object previousValue = result;
            Object o3 = iterator.next();
            result = ((Function<Object, Object>) newValue -> biFunction.apply(previousValue, newValue)).apply(o3);
        }
        return result;
    }
}
