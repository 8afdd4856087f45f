/*
 * Groups FileInfo entries under one shared size and orders groups by that size, so sorting a list
 * of groups puts the smallest size first.
 */
package app.elvifen.model;

import java.util.HashSet;
import java.util.List;

import ora.lib.elvifen.model.FileInfo;

public final class SizedFileGroup implements Comparable {
   public final List<FileInfo> files;
   public final long size;
   public final HashSet seen;

   public SizedFileGroup(long size, List<FileInfo> files) {
      super();
      this.size = size;
      this.files = files;
      this.seen = new HashSet();
   }

   @Override
   public final int compareTo(Object other) {
      SizedFileGroup group = (SizedFileGroup)other;
      // Only the sign of the difference is kept. For example, sizes 10 and 4 give a difference of
      // 6, so the method returns 1; equal sizes return 0.
      long diff = this.size - group.size;
      if (diff == (long)0) {
         return 0;
      } else {
         int result;
         if (diff > (long)0) {
            result = 1;
         } else {
            result = -1;
         }

         return result;
      }
   }
}
