package app.text;

import kotlin.text.StringsKt;

/**
 * Hands on to Kotlin's text functions. flags is the mask of defaulted parameters: bit 2 on
 * startsWithText and endsWithText, bit 4 on replaceIgnoreCase, marks ignoreCase as not given, so it
 * is false. extra is unused.
 */
public final class StringPredicates {
   private StringPredicates() {
   }

   public static boolean startsWithText(String text, String prefix, boolean ignoreCase, int flags, Object extra) {
      if ((flags & 2) != 0) ignoreCase = false;
      return StringsKt.startsWith(text, prefix, ignoreCase);
   }

   public static boolean endsWithText(String text, String suffix, boolean ignoreCase, int flags, Object extra) {
      if ((flags & 2) != 0) ignoreCase = false;
      return StringsKt.endsWith(text, suffix, ignoreCase);
   }

   public static boolean isBlankText(CharSequence text) {
      return StringsKt.isBlank(text);
   }

   public static String replaceIgnoreCase(String text, String oldValue, String newValue, boolean ignoreCase, int flags, Object extra) {
      if ((flags & 4) != 0) ignoreCase = false;
      return StringsKt.replace(text, oldValue, newValue, ignoreCase);
   }
}
