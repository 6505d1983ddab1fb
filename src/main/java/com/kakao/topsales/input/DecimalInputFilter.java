/*
 * Input filter that limits typed numbers to a set count of integer and decimal digits. Returning
 * null accepts the typed text and returning "" rejects it. A leading dot is turned into "0.", a
 * second dot is dropped, and a limit of zero or less turns that check off.
 */
package com.kakao.topsales.input;

import android.text.InputFilter;
import android.text.Spanned;

public class DecimalInputFilter implements InputFilter {
	private int maxIntegerDigits = -1;
	private int maxDecimalDigits = -1;

	public DecimalInputFilter(int integerDigits, int decimalDigits) {
		this.maxIntegerDigits = integerDigits;
		this.maxDecimalDigits = decimalDigits;
	}

	@Override
	public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart,
			int dend) {

		// A deletion arrives with an empty source, so every deletion is accepted.
		if ("".equals(source.toString())) {
			return null;
		}

		if (source.equals(".") && dest.toString().length() == 0) {
			return "0.";
		}
		if (source.equals(".") && dest.toString().contains(".")) {
			return "";
		}

		if (source.equals(".") && !dest.toString().contains(".")) {
			return null;
		}
		// 验证整数位长度是否超出
		if (maxIntegerDigits > 0) {
			if (dest.toString().contains(".")) {
				int index = dest.toString().indexOf(".");
				// Rejects a digit typed at or before the dot once the integer part is full. With a
				// limit of 3 and "123.4", a digit at position 0 is rejected, while one after the
				// dot passes this check.
				if (dest.toString().substring(0, index).length() >= maxIntegerDigits
						&& index >= dstart) {
					return "";
				}
			}

			else if (dest.toString().length() >= maxIntegerDigits) {
				return "";
			}
		}

		// 验证小数位精度是否正确
		if (maxDecimalDigits > 0) {
			if (dest.toString().contains(".")) {
				int index = dest.toString().indexOf(".");
				// substring(index) includes the dot, so "> maxDecimalDigits" means the decimal
				// places are already full. With a limit of 2, ".23" has length 3, so a digit typed
				// after the dot in "1.23" is rejected, while "1.2" still accepts one.
				if (dest.toString().substring(index).length() > maxDecimalDigits && dstart > index) {
					return "";
				}
			}
		}
		return null;
	}
}
