package com.torlanix.util;

/**
 * Finds the return code constant named by an answer's code; null when none is.
 */
public final class ReturnCodeParser {

    public static <E extends Enum<E>> E parse(String code, E[] values) {
        for (E value : values) {
            if (value.name().equals(code)) {
                return value;
            }
        }
        return null;
    }
}
