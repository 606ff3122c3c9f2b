package app.text;

import kotlin.text.StringsKt;

/**
 * Parses decimal numbers through Kotlin's text functions; text that is not a number gives null.
 */
public final class NumberParser {
   private NumberParser() {
   }

   public static Integer parseIntOrNull(String text) {
      return StringsKt.toIntOrNull(text);
   }

   public static Long parseLongOrNull(String text) {
      return StringsKt.toLongOrNull(text);
   }
}
