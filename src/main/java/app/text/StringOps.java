package app.text;

import java.util.List;

import kotlin.text.StringsKt;

/**
 * Hands on to Kotlin's text functions. Where a Kotlin parameter has a default, flags is its mask:
 * bit 2 marks the first defaulted parameter and bit 4 the second as not given, so their defaults
 * (start index 0, case sensitive, no limit) are used. extra is unused.
 */
public final class StringOps {
   private StringOps() {
   }

   public static int indexOfString(CharSequence text, String search, int startIndex, boolean ignoreCase, int flags, Object extra) {
      if ((flags & 2) != 0) startIndex = 0;
      if ((flags & 4) != 0) ignoreCase = false;
      return StringsKt.indexOf(text, search, startIndex, ignoreCase);
   }

   public static int indexOfChar(CharSequence text, char target, int startIndex, boolean ignoreCase, int flags, Object extra) {
      if ((flags & 2) != 0) startIndex = 0;
      if ((flags & 4) != 0) ignoreCase = false;
      return StringsKt.indexOf(text, target, startIndex, ignoreCase);
   }

   public static List splitToList(CharSequence text, String[] delimiters, boolean ignoreCase, int limit, int flags, Object extra) {
      if ((flags & 2) != 0) ignoreCase = false;
      if ((flags & 4) != 0) limit = 0;
      return StringsKt.split(text, delimiters, ignoreCase, limit);
   }

   /**
    * Replaces every occurrence of target.
    */
   public static String replaceAllText(String text, String target, String replacement, int flags, Object extra) {
      return StringsKt.replace(text, target, replacement, false);
   }

   public static String replaceText(String text, String target, String replacement, int flags, Object extra) {
      return StringsKt.replace(text, target, replacement, false);
   }

   public static String replaceChar(String text, char target, String replacement, int flags, Object extra) {
      return StringsKt.replace(text, String.valueOf(target), replacement, false);
   }

   /**
    * Replaces only the first occurrence of target.
    */
   public static String replaceCharFirst(String text, char target, String replacement, int flags, Object extra) {
      return StringsKt.replaceFirst(text, String.valueOf(target), replacement, false);
   }

   public static CharSequence trimText(CharSequence text) {
      return StringsKt.trim(text);
   }
}
