/*
 * Exposes static text helpers by forwarding each call, unchanged, to StringOps, NumberParser or
 * StringPredicates, and returns whatever they return. Search, split, replace and trim calls go to
 * StringOps, and the two number parsers go to NumberParser. The prefix, suffix, blank and
 * case-insensitive replace calls go to StringPredicates. The class also extends StringFacade.
 * flags and extra are handed on as given, so their meaning is set by the target methods.
 */
package app.text;

import java.util.List;

public final class StringUtilsKt extends StringFacade {
   public static int indexOfString(CharSequence text, String search, int startIndex, boolean ignoreCase, int flags, Object extra) {
      return StringOps.indexOfString(text, search, startIndex, ignoreCase, flags, extra);
   }

   /**
    * The raw List type carries no element type, so callers must cast the entries themselves.
    */
   public static List splitToList(CharSequence text, String[] delimiters, boolean ignoreCase, int limit, int flags, Object extra) {
      return StringOps.splitToList(text, delimiters, ignoreCase, limit, flags, extra);
   }

   public static String replaceAllText(String text, String target, String replacement, int flags, Object extra) {
      return StringOps.replaceAllText(text, target, replacement, flags, extra);
   }

   public static String replaceChar(String text, char target, String replacement, int flags, Object extra) {
      return StringOps.replaceChar(text, target, replacement, flags, extra);
   }

   public static String replaceCharFirst(String text, char target, String replacement, int flags, Object extra) {
      return StringOps.replaceCharFirst(text, target, replacement, flags, extra);
   }

   public static String replaceText(String text, String target, String replacement, int flags, Object extra) {
      return StringOps.replaceText(text, target, replacement, flags, extra);
   }

   public static CharSequence trimText(CharSequence text) {
      return StringOps.trimText(text);
   }

   /**
    * The boxed Integer and Long returns leave room for null; when null comes back is decided by
    * NumberParser.
    */
   public static Integer parseIntOrNull(String text) {
      return NumberParser.parseIntOrNull(text);
   }

   public static Long parseLongOrNull(String text) {
      return NumberParser.parseLongOrNull(text);
   }

   public static boolean startsWithText(String text, String prefix, boolean ignoreCase, int flags, Object extra) {
      return StringPredicates.startsWithText(text, prefix, ignoreCase, flags, extra);
   }

   public static boolean isBlankText(CharSequence text) {
      return StringPredicates.isBlankText(text);
   }

   /**
    * This replace is routed to StringPredicates, unlike the other replace helpers, which go to
    * StringOps.
    */
   public static String replaceIgnoreCase(String text, String oldValue, String newValue, boolean ignoreCase, int flags, Object extra) {
      return StringPredicates.replaceIgnoreCase(text, oldValue, newValue, ignoreCase, flags, extra);
   }

   public static boolean endsWithText(String text, String suffix, boolean ignoreCase, int flags, Object extra) {
      return StringPredicates.endsWithText(text, suffix, ignoreCase, flags, extra);
   }

   /**
    * The character search takes the same startIndex, ignoreCase, flags and extra arguments as
    * indexOfString and goes to the same StringOps class.
    */
   public static int indexOfChar(CharSequence text, char target, int startIndex, boolean ignoreCase, int flags, Object extra) {
      return StringOps.indexOfChar(text, target, startIndex, ignoreCase, flags, extra);
   }
}
