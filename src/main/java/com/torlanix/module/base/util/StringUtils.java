package com.torlanix.module.base.util;

import android.text.Html;
import android.text.Spanned;
import android.util.Patterns;

import java.text.DecimalFormat;
import java.util.List;

/**
 * StringUtils
 *  字串操作相關
 */
public final class StringUtils {

	/**
	 * Truncates the given text to length characters and appends the suffix.
	 * 
	 * @param text
	 *            Text to truncate.
	 * @param length
	 *            Number of characters kept.
	 * @param suffix
	 *            Text appended to the truncated text.
	 * @return an empty string for null, otherwise the text or its truncated form.
	 */
	public static String truncate(Object text, int length, String suffix) {
        // Null gives an empty string, so the suffix is never appended to it.
        if (text == null) {
            return "";
        }

        String stringText = text.toString();

		// Text of at most length characters comes back unchanged; longer text gives its first
		// length characters plus the suffix.
		if (stringText.length() <= length) {
			return stringText;
		} else {
			return stringText.substring(0, length) + suffix;
		}
	}
	
	/**
	 * Return true if str is null or only contains whitespace characters.
	 */
	public static boolean isNullOrBlank(String str) {
		// The null check comes first, so trim is never called on null. trim strips only characters
		// at or below a space.
		return (str == null || "".equals(str.trim()));
	}

	/**
	 * Return a formated string value
	 *
	 * @param value the value to format
	 * @param pattern the {@link DecimalFormat} pattern
	 * @return the formatted value
	 */
	public static String formatDecimal(Object value, String pattern) {
		// The pattern is parsed on every call. DecimalFormat rejects a value that is not a Number.
		DecimalFormat formatter = new DecimalFormat(pattern);
		return formatter.format(value);
	}

	/**
	 * Return a defaultStr if str is null or only contains whitespace
	 * characters.
	 */
	public static String defaultIfBlank(String str, String defaultStr) {
		return (isNullOrBlank(str)) ? defaultStr : str;
	}


	/**
	 * Returns true if the target is valid email.
	 *
	 * @param target The input email address.
	 * @return true if target is valid email otherwise false.
	 */
	public static final boolean isValidEmail(CharSequence target) {
		if (target == null) {
			return false;
		} else {
			// Null is handled above, so the matcher only ever sees a non-null sequence.
			return Patterns.EMAIL_ADDRESS.matcher(target).matches();
		}
	}

	/**
	 * Transform list to html bullet list.
	 */
	public static Spanned toHtmlBulletList(List<String> list) {
		// An empty list yields an empty Spanned. Items go into the markup unescaped, so any tags
		// inside them are rendered.
		String target = "";
		for (int i = 0; i < list.size(); i++) {
			target += "&#8226;  ";
			target += list.get(i);
			target += "<br/>";
		}
		return Html.fromHtml(target);
	}
}
