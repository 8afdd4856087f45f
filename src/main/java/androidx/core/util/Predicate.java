/*
 * Declares a single-method test on one value, plus combinators that build new predicates from it.
 * The methods and and or wrap both predicates in a lambda that calls a private helper, which skips
 * the second test when the first already decides the result. The methods negate, not and isEqual
 * return instances of classes built elsewhere. The static methods c, d and e let outside callers
 * reach the private null-check, negation and equality helpers.
 */
package androidx.core.util;

import android.annotation.SuppressLint;

import androidx.core.content.g_2;
import androidx.core.content.m_2;

import java.util.Objects;

@SuppressLint({"UnknownNullness"})
public interface Predicate<T> {

    boolean test(T t);

    // Returns true only when obj is null, through the private isEqual helper.
    static boolean c(Object obj) {
        return _lambda$isEqual$3(obj);
    }

    static boolean d(Predicate predicate, Object obj) {
        return predicate._lambda$negate$1(obj);
    }

    static boolean e(Object obj, Object other) {
        return _lambda$isEqual$4(obj, other);
    }

    // Uses short-circuit &&, so when this predicate fails the other is never evaluated; for
    // example, with this testing x > 0 and the other testing x < 10, the value -3 is rejected
    // after the first test.
    private boolean _lambda$and$0(Predicate predicate, Object obj) {
        return test((T) obj) && predicate.test(obj);
    }

    private static boolean _lambda$isEqual$3(Object obj) {
        return Objects.isNull(obj);
    }

    private static boolean _lambda$isEqual$4(Object obj, Object other) {
        return obj.equals(other);
    }

    private boolean _lambda$negate$1(Object obj) {
        return !test((T) obj);
    }

    private boolean _lambda$or$2(Predicate predicate, Object obj) {
        return test((T) obj) || predicate.test(obj);
    }

    @SuppressLint({"MissingNullability"})
    static <T> Predicate<T> isEqual(@SuppressLint({"MissingNullability"}) Object obj) {
        // The class is chosen by the argument: a null argument gives an m_2 built with 1, and any
        // other value gives a g_2 holding obj.
        return obj == null ? new m_2(1) : new g_2(obj, 1);
    }

    @SuppressLint({"MissingNullability"})
    static <T> Predicate<T> not(@SuppressLint({"MissingNullability"}) Predicate<? super T> predicate) {
        Objects.requireNonNull(predicate);
        // Delegates to the predicate's own negate, so an override of negate in that predicate
        // decides the result.
        return (Predicate<T>) predicate.negate();
    }

    @SuppressLint({"MissingNullability"})
    default Predicate<T> and(@SuppressLint({"MissingNullability"}) Predicate<? super T> predicate) {
        Objects.requireNonNull(predicate);
        Predicate<T> self = this;
        // Captures this as self, so the lambda calls this predicate's test first and the
        // argument's test second.
        return obj -> self._lambda$and$0(predicate, obj);
    }

    @SuppressLint({"MissingNullability"})
    default Predicate<T> negate() {
        return new c_2(this, 0);
    }

    @SuppressLint({"MissingNullability"})
    default Predicate<T> or(@SuppressLint({"MissingNullability"}) Predicate<? super T> predicate) {
        Objects.requireNonNull(predicate);
        Predicate<T> self = this;
        return obj -> self._lambda$or$2(predicate, obj);
    }
}
