package util;

/**
 * One shared zero-length char array, so callers need not allocate their own.
 */
public final class EmptyChars {
    public static final char[] chars = new char[0];
}
