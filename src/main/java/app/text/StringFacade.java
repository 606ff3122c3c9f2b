package app.text;

/**
 * Base of StringUtilsKt; it holds nothing of its own.
 */
public class StringFacade {
}
