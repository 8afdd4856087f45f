/*
 * Provides an immutable set whose factory methods remove duplicates by hashing elements into a
 * power-of-two open-addressing table. They then return the shared empty instance, a single-element
 * set, or a RegularImmutableSet that keeps the element array, the table, its mask and the sum of
 * element hashes. Equality and hashing go through the Sets helpers, the list view is built lazily
 * from toArray, and iteration is left to the subclass's a().
 */
package com.applovin.exoplayer2.common.collect;

import com.applovin.exoplayer2.common.base.Preconditions;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;
import java.util.SortedSet;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public abstract class ImmutableSet<E> extends ImmutableCollection<E> implements Set<E> {
   @NullableDecl
   private transient ImmutableList<E> asList;

   // True when the backing array is much larger than the number of unique elements it holds.
   private static boolean isSparse(int uniqueCount, int arrayLength) {
      boolean sparse;
      // Sparse means the unique count is below about three quarters of the length: for length 8
      // the cutoff is 4 + 2 = 6, so 5 unique elements is sparse and 6 is not.
      if (uniqueCount < (arrayLength >> 1) + (arrayLength >> 2)) {
         sparse = true;
      } else {
         sparse = false;
      }

      return sparse;
   }

   public static <E> ImmutableSet<E> g() {
      return (ImmutableSet<E>) RegularImmutableSet.EMPTY;
   }

   @Override
   public ImmutableList<E> asList() {
      ImmutableList cached = this.asList;
      ImmutableList result = cached;
      if (cached == null) {
         result = this.createAsList();
         this.asList = result;
      }

      return result;
   }

   @Override
   public boolean equals(@NullableDecl Object other) {
      if (other == this) {
         return true;
      } else if (other instanceof ImmutableSet && this.isHashCodeFast() && ((ImmutableSet)other).isHashCodeFast() && this.hashCode() != other.hashCode()) {
         return false;
      } else {
         return Sets.equalsImpl(this, other);
      }
   }

   public boolean isHashCodeFast() {
      return false;
   }

   @Override
   public int hashCode() {
      return Sets.hashCodeImpl(this);
   }

   public ImmutableList<E> createAsList() {
      return ImmutableList.asImmutableList(this.toArray());
   }

   @Override
   public Iterator iterator() {
      return this.a();
   }

   public static <E> ImmutableSet<E> of(E element) {
      return new SingletonImmutableSet(element);
   }

   public static <E> ImmutableSet<E> of(E first, E second) {
      // Goes through construct, so two equal arguments collapse to a single-element set.
      return construct(2, new Object[]{first, second});
   }

   public static <E> ImmutableSet<E> of(E first, E second, E third) {
      return construct(3, first, second, third);
   }

   // Builds a set from the first n elements, dropping duplicates via an open-addressing hash table.
   private static <E> ImmutableSet<E> construct(int n, Object... elements) {
      if (n != 0) {
         if (n != 1) {
            int tableSize = chooseTableSize(n);
            Object[] table = new Object[tableSize];
            int mask = tableSize - 1;
            int i = 0;
            int hashCode = 0;

            int uniqueCount;
            // uniqueCount doubles as the write position: each new element is moved to the front of
            // elements, so the first uniqueCount slots hold the distinct values in first-seen
            // order.
            for(uniqueCount = 0; i < n; ++i) {
               Object element = ObjectArrays.a(elements[i], i);
               int elementHash = element.hashCode();
               int probe = Hashing.a(elementHash);

               int index;
               while(true) {
                  // Linear probing wraps by masking with the power-of-two size, and the loop ends
                  // because chooseTableSize leaves the table larger than n, so an empty slot
                  // always exists.
                  index = probe & mask;
                  Object existing = table[index];
                  if (existing == null) {
                     elements[uniqueCount] = element;
                     table[index] = element;
                     // The sum of the distinct elements' hash codes becomes the set's hash code.
                     hashCode += elementHash;
                     ++uniqueCount;
                     break;
                  }

                  if (existing.equals(element)) {
                     break;
                  }

                  ++probe;
               }
            }

            // Nulls the tail after the distinct values so no stale duplicates remain if this array
            // becomes the backing store.
            Arrays.fill(elements, uniqueCount, n, (Object)null);
            if (uniqueCount == 1) {
               return new SingletonImmutableSet(elements[0], hashCode);
            } else if (chooseTableSize(uniqueCount) < tableSize / 2) {
               return construct(uniqueCount, elements);
            } else {
               Object[] uniqueElements;
               if (isSparse(uniqueCount, elements.length)) {
                  uniqueElements = Arrays.copyOf(elements, uniqueCount);
               } else {
                  uniqueElements = elements;
               }

               return new RegularImmutableSet(uniqueElements, hashCode, table, mask, uniqueCount);
            }
         } else {
            return of((E) elements[0]);
         }
      } else {
         return g();
      }
   }

   // Smallest power of two that keeps the load factor below 0.7.
   public static int chooseTableSize(int setSize) {
      // For 3: highestOneBit(2) << 1 = 4, and 4 * 0.7 = 2.8 < 3, so the size doubles to 8, where
      // 5.6 is enough.
      setSize = Math.max(setSize, 2);
      if (setSize < 751619276) {
         int tableSize;
         for(tableSize = Integer.highestOneBit(setSize - 1) << 1; (double)tableSize * 0.7D < (double)setSize; tableSize <<= 1) {
         }

         return tableSize;
      } else {
         boolean fits = true;
         // Large sets get the fixed 2^30 table; checkArgument throws IllegalArgumentException once
         // the size itself reaches 2^30.
         if (setSize >= 1073741824) {
            fits = false;
         }

         Preconditions.checkArgument(fits, "collection too large");
         return 1073741824;
      }
   }

   public static <E> ImmutableSet<E> copyOf(Collection<? extends E> elements) {
      // An existing immutable set is returned as is unless it is sorted or a partial view, and
      // those cases are rebuilt from a copy.
      if (elements instanceof ImmutableSet && !(elements instanceof SortedSet)) {
         ImmutableSet set = (ImmutableSet)elements;
         if (!set.isPartialView()) {
            return set;
         }
      }

      // construct writes into its array, so it works on the array from toArray rather than on the
      // caller's data.
      Object[] array = elements.toArray();
      return construct(array.length, array);
   }

   public static <E> ImmutableSet<E> copyOf(E[] elements) {
      switch(elements.length) {
      case 0:
         return g();
      case 1:
         return of(elements[0]);
      default:
         // Cloned because construct overwrites and nulls entries of the array it is given.
         return construct(elements.length, (Object[])elements.clone());
      }
   }

   @Override
   public abstract UnmodifiableIterator<E> a();
}
