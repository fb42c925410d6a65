package app.currency;

import java.text.DecimalFormat;
import java.util.Locale;

import app.ui.Rate;
import app.currency3.CurrencyRates;

/**
 * Static keypad logic on a Rate, which pairs the displayed text (code) with its numeric value
 * (rate). Each step returns the updated pair. Code shapes handled include "D˚M'S", "D:M:S", "A'B",
 * "H'M N/D", "D_M", "W N/D" and plain decimals with one operator.
 */
public abstract class CoordinateInput {

	/**
	 * Computed once, when the class loads. Every code string is expected to use this one
	 * separator.
	 */
	public static final String decimalSeparator = CurrencyRates.usesCommaDecimal() ? "," : ".";

	// 0 means it is "unset" (automatic precision)
	public static int decimalPlaces = 0;

	/**
	 * Appends an operator. If an operator and a second operand are already present, the expression
	 * is evaluated first, so "5+3" followed by × becomes "8×".
	 */
	public static Rate appendOperator(Rate r, String operator) {
		Rate result = new Rate();
		int operatorIndex = findOperatorIndex(r.code);

		// Mixed forms are first replaced by their decimal value, so that parseDecimal can later
		// split the expression. This rewrites the passed Rate's code too.
		if(operatorIndex == -1 && (r.code.contains("/") || r.code.contains("'") || r.code.contains("\"") || r.code.contains(":") || r.code.contains("_"))) {
			r.code = formatNumber(r.rate);
		}

		if (operatorIndex == -1) {
			// Pressing '-' on a lone "0" starts a negative number instead of writing "0-".
			if(r.code.equals("0") && operator.equals("-")) {
				result.code = "-0";
				result.rate = 0;
			} else {
				result.code = r.code + operator;
				result.rate = r.rate;
			}
		} else if (operatorIndex == r.code.length() - 1) {
			// if the last thing in the input is already an operator, replace it with this one
			result.code = r.code.substring(0, operatorIndex) + operator;
			result.rate = r.rate; // carry the previous loaded rate forward
		} else {
			result.rate = parseDecimal(r.code);
			result.code = formatNumber(result.rate) + operator;
		}
		return result;
	}

	public static Rate toDecimal(Rate r, boolean append) {
		Rate result = new Rate();;

		if(findOperatorIndex(r.code) == -1 && (r.code.contains("/") || r.code.contains("'") || r.code.contains("\"") || r.code.contains(":") || r.code.contains("_"))) {
			// 'k' leaves fraction and degree input as it is, while '=' converts it from the stored
			// rate.
			if(!append) {
				return r;
			}

			result.code = formatNumber(r.rate);
			result.rate = r.rate;
			return result;
		}

		result.rate = parseDecimal(r.code);
		result.code = formatNumber(result.rate);
		return result;
	}

	public static Rate appendDigit(Rate r, int digit) {
		Rate result = new Rate();
		int operatorIndex = findOperatorIndex(r.code);

		// length limit
		if (r.code.length() >= 13) {
			// At 13 characters the input is returned unchanged. The decimal, fraction and mark
			// keys use the same limit.
			return r;
		}

		if(r.code.contains("'") || r.code.contains(":") || r.code.contains("_")) {
			if(r.code.contains(decimalSeparator)) {
				// if two or more characters after the decimal already
				if(r.code.length() - r.code.indexOf(decimalSeparator) >= 3) {
					// After a separator in the ', : or _ forms, at most two characters are
					// allowed. "5'3.4" takes one more digit, giving "5'3.45", and then stops.
					return r;
				}
			}
		}

		if(digit == 0) {
			// no zero right after a fraction bar
			if(r.code.charAt(r.code.length()-1) == '/') {
				// A zero directly after '/' is refused, so a denominator cannot start with 0. "1
				// 2/10" is still possible.
				return r;
			}
		}

		result.code = r.code + Integer.toString(digit);

		if (r.code.equals("0") && r.code.length() == 1) {
			// Replaces 0 if present
			result.code = Integer.toString(digit);
			result.rate = digit;

		} else if (r.code.equals("-0") && r.code.length() == 2) {
			result.code = "-" + Integer.toString(digit);
			result.rate = -(double) digit;

		} else {
			// Whatever is in inputText is already in the right format, it just needs the new digit appended to it
			if(r.code.contains("˚")) {
				// The sign comes from the leading '-', not from the parsed degrees, because "-0"
				// parses to 0. "-0˚30'0" gives 0 - 30/60 - 0/3600 = -0.5, and "12˚30'36" gives 12
				// + 0.5 + 0.01 = 12.51.
				int startDegrees = Integer.parseInt(result.code.substring(0, result.code.indexOf("˚")));
				// Indices taken from r.code are valid in result.code, because result.code is
				// r.code with one digit appended.
				int startMinutes = Integer.parseInt(result.code.substring(r.code.indexOf("˚") + 1, result.code.indexOf("'")));

				float startSeconds;

				// do we use comma as a decimal? If yes, replace with period, parse, then replace back
				if(CurrencyRates.usesCommaDecimal() && r.code.contains(",")) {
					result.code = result.code.replace(",", ".");
					startSeconds = Float.parseFloat(result.code.substring(result.code.indexOf("'") + 1));
					result.code = result.code.replace(".", ",");
				} else {
					startSeconds = Float.parseFloat(result.code.substring(result.code.indexOf("'") + 1));
				}
				// if negative
				if(result.code.charAt(0) != '-') {
					// positive
					result.rate = startSeconds / 3600.0 + (startMinutes / 60.0 + startDegrees);
				} else {
					// negative
					result.rate = startDegrees - startMinutes / 60.0 - startSeconds / 3600.0;
				}
			} else if(r.code.contains(":")) {
				int startDegrees = Integer.parseInt(result.code.substring(0, result.code.indexOf(":")));
				int startMinutes = Integer.parseInt(result.code.substring(r.code.indexOf(":") + 1, result.code.lastIndexOf(":")));

				
				float startSeconds;

				// do we use comma as a decimal? If yes, replace with period, parse, then replace back
				if(CurrencyRates.usesCommaDecimal() && r.code.contains(",")) {
					result.code = result.code.replace(",", ".");
					startSeconds = Float.parseFloat(result.code.substring(result.code.lastIndexOf(":") + 1));
					result.code = result.code.replace(".", ",");
				} else {
					startSeconds = Float.parseFloat(result.code.substring(result.code.lastIndexOf(":") + 1));
				}
				// if negative
				if(result.code.charAt(0) != '-') {
					// positive
					result.rate = startSeconds / 3600.0 + (startMinutes / 60.0 + startDegrees);
				} else {
					// negative
					result.rate = startDegrees - startMinutes / 60.0 - startSeconds / 3600.0;
				}
			} else if(r.code.contains("'")) {
				if(r.code.contains("/")) {
					// "H'M N/D" gives H + (M + N/D) / 12. "5'3 1/2" gives 5 + 3.5/12 ≈ 5.2917.
					int startHours = Integer.parseInt(result.code.substring(0, result.code.indexOf("'")));
					int startMinutes = Integer.parseInt(result.code.substring(r.code.indexOf("'") + 1, result.code.indexOf(" ")));
					int startSeconds = Integer.parseInt(result.code.substring(r.code.indexOf(" ") + 1, result.code.indexOf("/")));
					int startSecondsDenom = Integer.parseInt(result.code.substring(result.code.indexOf("/") + 1));
					// if negative
					if(result.code.charAt(0) != '-') {
						// positive
						result.rate = startHours + (startMinutes + startSeconds*1.0/startSecondsDenom) / 12.0;
					} else {
						// negative
						result.rate = startHours - (startMinutes + startSeconds*1.0/startSecondsDenom) / 12.0;
					}
				} else {
					// "A'B" gives A + B/12. "5'6" gives 5.5.
					float startArcSeconds;

					// do we use comma as a decimal? If yes, replace with period, parse, then replace back
					if(r.code.contains(",")) {
						result.code = result.code.replace(",", ".");
						startArcSeconds = Float.parseFloat(result.code.substring(r.code.indexOf("'") + 1));
						result.code = result.code.replace(".", ",");
					} else {
						startArcSeconds = Float.parseFloat(result.code.substring(r.code.indexOf("'") + 1));
					}
					int startArcMinutes = Integer.parseInt(result.code.substring(0, result.code.indexOf("'")));

					// if negative
					if(result.code.charAt(0) != '-') {
						// positive
						result.rate = startArcMinutes + startArcSeconds / 12.0;
					} else {
						// negative
						result.rate = startArcMinutes - startArcSeconds / 12.0;
					}
				}
			} else if (r.code.contains("_")) {
				// "D_M" gives D + M/16. "3_8" gives 3.5.
				int startDegrees = Integer.parseInt(result.code.substring(0, result.code.indexOf("_")));
				float startMinutes = Float.parseFloat(normalizeNumber(result.code.substring(r.code.indexOf("_") + 1)));

				// if negative
				if(result.code.charAt(0) != '-') {
					// positive
					result.rate = startDegrees + startMinutes / 16.0;
				} else {
					// negative
					result.rate = startDegrees - startMinutes / 16.0;
				}
			} else if (r.code.contains("/")) {
				// A mixed fraction "W N/D" gives W ± N/D. "2 3/4" gives 2.75, and "-2 3/4" gives
				// -2.75.
				int startNum = Integer.parseInt(result.code.substring(0, result.code.indexOf(" ")));
				int startDenomNum = Integer.parseInt(result.code.substring(r.code.indexOf(" ") + 1, result.code.indexOf("/")));
				int startDenomDenom = Integer.parseInt(result.code.substring(result.code.indexOf("/") + 1));
				if(result.code.charAt(0) != '-') {
					// positive
					result.rate = startNum + startDenomNum*1.0 / startDenomDenom;
				} else {
					// negative
					result.rate = startNum - startDenomNum*1.0 / startDenomDenom;
				}
			} else if (r.code.contains(decimalSeparator)) {
				// working on the place values
				if (operatorIndex != -1) {
					// With an operator the whole text is reparsed. Otherwise the new digit is
					// added with weight 10^-(length - index). "1.2" followed by 5 gives 1.2 +
					// 5/100 = 1.25.
					result.rate = parseDecimal(result.code); // fallback

				} else {
					// adds that number to the place value
					if(r.code.charAt(0) != '-') {
						// positive
						result.rate = r.rate + 1 / Math.pow(10, r.code.length() - r.code.indexOf(decimalSeparator)) * digit;
					} else {
						// negative
						result.rate = r.rate - 1 / Math.pow(10, r.code.length() - r.code.indexOf(decimalSeparator)) * digit;
					}
				}

			} else {
				if (operatorIndex != -1) {
					result.rate = parseDecimal(result.code); // fallback
				} else {
					if(r.rate >= 0) {
						// The sign of the stored rate decides the direction, so -5 followed by 3
						// gives -53.
						result.rate = r.rate * 10 + digit;
					} else {
						result.rate = r.rate * 10 - digit;
					}
				}
			}
		}
		return result;
	}

	// converts an input string to a decimal, handles operators appropriately
	public static double parseDecimal(String in) {
		// Text with "E-" is parsed whole, because its '-' is part of the exponent and must not
		// split it into two operands.
		if (findOperatorIndex(in) == -1) {
			return Double.parseDouble(normalizeNumber(in));
		}
		// scientific notation handling
		if (in.contains("E-")) {
			return Double.parseDouble(normalizeNumber(in));
		}

		// A trailing operator such as "5+" leaves the second operand empty, and the first operand
		// is returned alone.
		double first = Double.parseDouble(normalizeNumber(in.substring(0, findOperatorIndex(in))));
		String second = in.substring(findOperatorIndex(in) + 1, in.length());
		if (second.length() == 0) {
			return first;
		}
		double secondDouble = Double.parseDouble(normalizeNumber(second));
		if (in.charAt(findOperatorIndex(in)) == '+') {
			return first + secondDouble;
		} else if (in.charAt(findOperatorIndex(in)) == '-') {
			return first - secondDouble;
		} else if (in.charAt(findOperatorIndex(in)) == '×') {
			return first * secondDouble;
		} else if (in.charAt(findOperatorIndex(in)) == '÷') {
			// Dividing by zero yields 0 rather than infinity or NaN.
			if(secondDouble == 0) {
				return 0;
			}
			return first / secondDouble;
		}
		return Double.parseDouble(in);
	}

	// replaces the decimal separator with a period and fixes odd ranges
	public static String normalizeNumber(String in) {
		// Also maps "" to "0", "-0" and "-0." to "0", and a bare separator to "0.", since
		// Double.parseDouble rejects "" and ".".
		String result = in.replace(",", ".");

		// a lone separator gets a leading 0; empty input and negative zero become "0"
		if (in.length() != 0) {
			if (result.equals(".")) {
				return "0.";
			}
			if (!result.equals("-0") && !result.equals("-0.")) {
				return result;
			}
		}
		return "0";
	}

	// returns it as a properly formatted number string, based off of the # of decimal places
	public static String formatNumber(double d) {

		String formattedOutput = "";
		// The code is read back by parseDecimal, so it takes the US digits and minus sign while
		// formatting, and decimalSeparator for the point, whatever the locale writes.
		Locale original = Locale.getDefault();
		Locale.setDefault(Locale.US);

		// In auto mode, fewer fractional places are kept as the integer part grows. 12345.678901
		// uses "####.####" and gives 12345.6789. '#' drops trailing zeros, so 2.50 gives 2.5 and
		// 3.0 gives 3. DecimalFormat's default HALF_EVEN rounding applies.
		if(decimalPlaces == 0) { //  Auto
			if(Math.abs(d) >= 1000) {
				if(Math.abs(d) >= 100000000) { // 9+ digits
					formattedOutput = new DecimalFormat("####").format(d);

				} else if(Math.abs(d) >= 10000000) { // 8 digits
					formattedOutput = new DecimalFormat("####.#").format(d);

				} else if(Math.abs(d) >= 1000000) { // 7 digits
					formattedOutput = new DecimalFormat("####.##").format(d);

				} else if(Math.abs(d) >= 100000) { // 6 digits
					formattedOutput = new DecimalFormat("####.###").format(d);

				} else if(Math.abs(d) >= 10000) { // 5 digits
					formattedOutput = new DecimalFormat("####.####").format(d);

				} else {
					formattedOutput = new DecimalFormat("####.#####").format(d);

				}
			} else if(Math.abs(d) >= 100) { // 3 digit
				formattedOutput = new DecimalFormat("###.######").format(d);

			} else if(Math.abs(d) >= 10) { // 2 digit
				formattedOutput = new DecimalFormat("##.#######").format(d);

			} else if(Math.abs(d) >= 1) { // 1 digit
				formattedOutput = new DecimalFormat("#.########").format(d);

			} else { // 1 digit with a 0  before it
				formattedOutput = new DecimalFormat("#.#########").format(d);
			}
		
		} else if (decimalPlaces <= 3) {
			// Every non-zero value up to 3, negatives included, formats with up to three places.
			formattedOutput = new DecimalFormat("####.###").format(d);
			
		} else if (decimalPlaces == 4) {
			formattedOutput = new DecimalFormat("####.####").format(d);
			
		} else if (decimalPlaces == 5) {
			formattedOutput = new DecimalFormat("####.#####").format(d);
			
		} else if (decimalPlaces == 6) {
			formattedOutput = new DecimalFormat("####.######").format(d);
			
		} else if (decimalPlaces == 7) {
			formattedOutput = new DecimalFormat("####.#######").format(d);

		} else if (decimalPlaces == 8) {
			formattedOutput = new DecimalFormat("####.########").format(d);

		} else if (decimalPlaces >= 9) {
			formattedOutput = new DecimalFormat("####.#########").format(d);
		}

		Locale.setDefault(original);
		return formattedOutput.replace(".", decimalSeparator);
	}



	// finds the operator index, ignoring that first character if it's a minus
	public static int findOperatorIndex(String in) {
		// Operators are looked for in the order +, -, ×, ÷, and the first kind found wins, so
		// "-3+2" gives 2 without the leading-minus step.
		int result = in.indexOf("+");
		if (result == -1) {
			result = in.indexOf("-");
		}
		if (result == -1) {
			result = in.indexOf("×");
		}
		if (result == -1) {
			result = in.indexOf("÷");
		}
		// A leading '-' is the number's own sign, not an operator. The search is repeated on the
		// rest of the text and shifted back by one, so "-5-3" gives 2, "5-3" gives 1 and "-5"
		// gives -1.
		if (result == 0 && in.substring(0, 1).equals("-")) {
			in = in.substring(1);
			// check to see if an operator is remaining
			result = in.indexOf("+");
			if (result == -1) {
				result = in.indexOf("-");
			}
			if (result == -1) {
				result = in.indexOf("×");
			}
			if (result == -1) {
				result = in.indexOf("÷");
			}
			// take into account the missing first character if an operator is remaining
			if (result != -1) {
				result++;
			}
		}
		return result;
	}

	// current code/value is the initial, this will return the new code/value after the button was pressed
	// the onscreen button numbers, '+', '-', et cetera are represented by their character, '0', '1', '+', '-', et cetera
	// extra buttons are represented by:
	// 'b' = backspace button
	// 'c' = clear button
	// 'k' = convert to decimal like '=', but leaves fraction and degree input unchanged
	// '=' = apply operators and convert everything to decimal
	// any other key gives an empty value

	public static Rate applyKey(Rate r, char key) {
		// Keys that are rejected return the same Rate object unchanged.
		Rate result = r;

		// Clear button
		if (key == 'c') {
			result = new Rate();
			result.code = "0";
			result.rate = 0;

			// backspace/delete button
		} else if (key == 'b') {
			result = new Rate();
			int operatorIndex = findOperatorIndex(r.code);

			// Expects a non-empty code.
			String lastCharacter = (String.valueOf(r.code.charAt(r.code.length() - 1)));

			result.code = r.code.substring(0, r.code.length() - 1);

			if (r.code.equals("0")) {
				result.code = "0"; // If its zero, just return zero, don't do anything
				result.rate = 0;
				return result;

			}
			// From here on the code has at least two characters, so the charAt(length - 2) checks
			// below cannot go out of range. A one-character code, or "-" plus one character,
			// always resets to "0" instead.
			if (r.code.length() == 1 || (r.code.charAt(0) == '-' && r.code.length() == 2)) {
				result.code = "0";
				result.rate = 0;
				return result;
			}

			// Removing '/' undoes the fraction key. The space before the numerator becomes the
			// separator again, so "2 3/" goes back to "2.3", and the rate is kept.
			if (lastCharacter.equals("/")) {
				result.code = result.code.replace(" ", decimalSeparator);
				result.rate = r.rate;

			} else if (lastCharacter.equals("+") || lastCharacter.equals("-") || lastCharacter.equals("×")
					|| lastCharacter.equals("÷")) {
				result.rate = r.rate;

			} else {
				if(r.code.contains("˚")) {
					if(lastCharacter.equals("'")) {
						// Removing the minutes mark undoes the arcsecond key. "12˚30'" goes back
						// to "12.30", and the rate is read as that decimal.
						int startDegrees = Integer.parseInt(result.code.substring(0, result.code.indexOf("˚")));
						int startMinutes = Integer.parseInt(result.code.substring(r.code.indexOf("˚") + 1));
						// replaces the degree character with the decimal separator to make it a float!
						result.code = result.code.replace("˚", decimalSeparator);
						
						// Prepends '-' explicitly, because the int parse of "-0" loses the sign.
						if(r.code.charAt(0) == '-' && startDegrees == 0) {
							result.rate = Double.parseDouble("-" + startDegrees + "." + startMinutes);
						} else {
							result.rate = Double.parseDouble(startDegrees + "." + startMinutes);
						}
					} else if(r.code.charAt(r.code.length() - 2) == '\'') {
						// Deleting the only seconds digit leaves D ± M/60.
						int startDegrees = Integer.parseInt(result.code.substring(0, result.code.indexOf("˚")));
						int startMinutes = Integer.parseInt(result.code.substring((result.code.indexOf("˚") + 1), result.code.indexOf("'")));
						if(r.code.charAt(0) != '-') {
							result.rate = startDegrees + startMinutes / 60.0;
						} else {
							result.rate = startDegrees - startMinutes / 60.0;
						}
					} else if(r.code.contains("'")) {
						int startDegrees = Integer.parseInt(result.code.substring(0, result.code.indexOf("˚")));
						int startMinutes = Integer.parseInt(result.code.substring(r.code.indexOf("˚") + 1, result.code.indexOf("'")));
						float startSeconds;
						
						// do we use comma as a decimal? If yes, replace with period, parse, then replace back
						if(r.code.contains(",")) {
							result.code = result.code.replace(",", ".");
							startSeconds = Float.parseFloat(result.code.substring(result.code.indexOf("'") + 1));
							result.code = result.code.replace(".", ",");
						} else {
							startSeconds = Float.parseFloat(result.code.substring(result.code.indexOf("'") + 1));
						}
						
						if(r.code.charAt(0) != '-') {
							result.rate = startDegrees + startMinutes / 60.0 + startSeconds / 3600.0;
						} else {
							result.rate = startDegrees - startMinutes / 60.0 - startSeconds / 3600.0;
						}
					}
				} else if(r.code.contains(":")) {
					if(lastCharacter.equals(":")) {
						int startDegrees = Integer.parseInt(result.code.substring(0, result.code.indexOf(":")));
						int startMinutes = Integer.parseInt(result.code.substring(r.code.indexOf(":") + 1));
						// replaces the separator with the decimal separator to make it a float!
						result.code = result.code.replace(":", decimalSeparator);
						
						if(r.code.charAt(0) == '-' && startDegrees == 0) {
							result.rate = Double.parseDouble("-" + startDegrees + "." + startMinutes);
						} else {
							result.rate = Double.parseDouble(startDegrees + "." + startMinutes);
						}
					} else if(r.code.charAt(r.code.length() - 2) == ':') {
						int startDegrees = Integer.parseInt(result.code.substring(0, result.code.indexOf(":")));
						int startMinutes = Integer.parseInt(result.code.substring((result.code.indexOf(":") + 1), result.code.lastIndexOf(":")));
						if(r.code.charAt(0) != '-') {
							result.rate = startDegrees + startMinutes / 60.0;
						} else {
							result.rate = startDegrees - startMinutes / 60.0;
						}
					} else if(r.code.contains(":")) {
						int startDegrees = Integer.parseInt(result.code.substring(0, result.code.indexOf(":")));
						int startMinutes = Integer.parseInt(result.code.substring(r.code.indexOf(":") + 1, result.code.lastIndexOf(":")));
						float startSeconds;
						
						// do we use comma as a decimal? If yes, replace with period, parse, then replace back
						if(r.code.contains(",")) {
							result.code = result.code.replace(",", ".");
							startSeconds = Float.parseFloat(result.code.substring(result.code.lastIndexOf(":") + 1));
							result.code = result.code.replace(".", ",");
						} else {
							startSeconds = Float.parseFloat(result.code.substring(result.code.lastIndexOf(":") + 1));
						}
						
						if(r.code.charAt(0) != '-') {
							result.rate = startDegrees + startMinutes / 60.0 + startSeconds / 3600.0;
						} else {
							result.rate = startDegrees - startMinutes / 60.0 - startSeconds / 3600.0;
						}
					}
				} else if(r.code.contains("'")) {
					// e.g. 15'4 1/12
					// if the penultimate character is a /, the denominator is being deleted
					if(r.code.contains("/") && r.code.charAt(r.code.length() - 2) == '/') {
						// Deleting the denominator reads "M N" as the decimal M.N. "5'3 1/2"
						// becomes "5'3 1/" with rate 5 + 3.1/12.
						int startDegrees = Integer.parseInt(result.code.substring(0, result.code.indexOf("'")));
						double newMinutes = Double.parseDouble(result.code.substring(result.code.indexOf("'") + 1, result.code.indexOf(" ")) + "." + result.code.substring(r.code.indexOf(" ") + 1, result.code.indexOf("/")));
						if(r.code.charAt(0) != '-') {
							result.rate = startDegrees + newMinutes / 12;
						} else {
							result.rate = startDegrees - newMinutes / 12;
						}
					} else if(r.code.contains("/")) {
						int startHours = Integer.parseInt(result.code.substring(0, result.code.indexOf("'")));
						int startMinutes = Integer.parseInt(result.code.substring(r.code.indexOf("'") + 1, result.code.indexOf(" ")));
						int startSeconds = Integer.parseInt(result.code.substring(r.code.indexOf(" ") + 1, result.code.indexOf("/")));
						int startSecondsDenom = Integer.parseInt(result.code.substring(result.code.indexOf("/") + 1));
						if(r.code.charAt(0) != '-') {
							// positive
							result.rate = startHours + (startMinutes + startSeconds*1.0/startSecondsDenom) / 12.0; 
						} else {
							// negative
							result.rate = startHours - (startMinutes + startSeconds*1.0/startSecondsDenom) / 12.0;
						}
					} else if(lastCharacter.equals("'")) {
						// Only the mark is removed, and the value is unchanged.
						result.rate = r.rate;
					} else if(r.code.charAt(r.code.length() - 2) == '\'') {
						// arcmin/arcsec separator
						result.rate = Integer.parseInt(result.code.substring(0, result.code.indexOf("'")));
					} else {
						float startArcSeconds;
						
						// do we use comma as a decimal? If yes, replace with period, parse, then replace back
						if(r.code.contains(",")) {
							result.code = result.code.replace(",", ".");
							startArcSeconds = Float.parseFloat(result.code.substring(r.code.indexOf("'") + 1));
							result.code = result.code.replace(".", ",");
						} else {
							startArcSeconds = Float.parseFloat(result.code.substring(r.code.indexOf("'") + 1));
						}
					
						int startArcMinutes = Integer.parseInt(result.code.substring(0, result.code.indexOf("'")));
						
						if(r.code.charAt(0) != '-') {
							result.rate = startArcMinutes + startArcSeconds / 12.0;
						} else {
							result.rate = startArcMinutes - startArcSeconds / 12.0;
						}
					}
				} else if (r.code.contains("_")) {
					if(lastCharacter.equals("_")) {
						// just remove the _
						result.rate = r.rate;
					} else if(r.code.charAt(r.code.length() - 2) == '_') {
						// deg separator
						result.rate = Integer.parseInt(result.code.substring(0, result.code.indexOf("_")));
					} else {
						// Remaining "D_M" is recomputed as D ± M/16.
						int startDeg = Integer.parseInt(result.code.substring(0, result.code.indexOf("_")));
						float startMin = Float.parseFloat(normalizeNumber(result.code.substring(r.code.indexOf("_") + 1)));
						if(r.code.charAt(0) != '-') {
							result.rate = startDeg + startMin / 16.0;
						} else {
							result.rate = startDeg - startMin / 16.0;
						}
					}
				} else if(r.code.charAt(r.code.length() - 2) == '/') {
					// penultimate character is a /
					String startNum = result.code.substring(0, result.code.indexOf(" "));
					// "2 3/4" becomes "2 3/", and the rate becomes the decimal reading 2.3.
					String startDenomNum = result.code.substring(r.code.indexOf(" ") + 1, result.code.indexOf("/"));
					result.rate = Double.parseDouble(startNum + "." + startDenomNum);
				} else if(r.code.contains("/")) {
					int startNum = Integer.parseInt(result.code.substring(0, result.code.indexOf(" ")));
					int startDenomNum = Integer.parseInt(result.code.substring(r.code.indexOf(" ") + 1, result.code.indexOf("/")));
					int startDenomDenom = Integer.parseInt(result.code.substring(result.code.indexOf("/") + 1));
					if(r.code.charAt(0) != '-') {
						// positive
						result.rate = startNum + startDenomNum*1.0 / startDenomDenom;
					} else {
						// negative
						result.rate = startNum - startDenomNum*1.0 / startDenomDenom;
					}
				} else if (r.code.contains(decimalSeparator)) {
					// fields with a decimal after it
					// working on the decimals, this makes sure it doesn't mess with it if an operator is included
					if (operatorIndex != -1) {
						result.rate = parseDecimal(result.code); // fallback

					} else {
						// removes the last decimal place
						if (lastCharacter.equals(",") || lastCharacter.equals(".")) {
							result.rate = r.rate; // just return it
						} else {
							if(r.code.charAt(0) != '-') {
								// Removing the last fractional digit subtracts its weight
								// 10^-(length - index - 1). For "1.25", that is 1.25 - 5 / 10^2 =
								// 1.2. On negative input the weight is added back.
								result.rate = r.rate - 1 / Math.pow(10, r.code.length() - r.code.indexOf(decimalSeparator) - 1) * (lastCharacter.charAt(0) - '0');
							} else {
								result.rate = r.rate + 1 / Math.pow(10, r.code.length() - r.code.indexOf(decimalSeparator) - 1) * (lastCharacter.charAt(0) - '0');
							}
						}
					}
					// Subtracting a digit's weight leaves floating-point residue. For "0.3", 0.3 -
					// 3 * (1 / 10.0) gives about -5.55e-17, not 0, so anything this small is
					// snapped to zero.
					if(Math.abs(result.rate) < 0.0000000001) {
						result.rate = 0; // prevents odd 1e-11 etc
					}

				} else {
					// Without an operator, the text left is read back, so 123 becomes 12 and -123
					// becomes -12, also when the rate after '=' is a hair below the text's value.
					if (operatorIndex != -1) {
						// fallback if there are operators present
						result.rate = parseDecimal(result.code);
						// fields without a decimal after it
					} else {

						// removes the last whole digit
						result.rate = parseDecimal(result.code);

					}
				}
			}

			// Apply the equals button
		} else if (key == '=') {
			result = toDecimal(r, true);

			// Apply the 'k' button
		} else if (key == 'k') {
			result = toDecimal(r, false);

			// Apply operator key presses

		} else if ((key == '+') || (key == '-') || (key == '×') || (key == '÷')) {
			result = appendOperator(r, String.valueOf(key));

			// Apply the 0-9 number key presses

		} else if (key == '0') {
			result = appendDigit(r, 0);
		} else if (key == '1') {
			result = appendDigit(r, 1);
		} else if (key == '2') {
			result = appendDigit(r, 2);
		} else if (key == '3') {
			result = appendDigit(r, 3);
		} else if (key == '4') {
			result = appendDigit(r, 4);
		} else if (key == '5') {
			result = appendDigit(r, 5);
		} else if (key == '6') {
			result = appendDigit(r, 6);
		} else if (key == '7') {
			result = appendDigit(r, 7);
		} else if (key == '8') {
			result = appendDigit(r, 8);
		} else if (key == '9') {
			result = appendDigit(r, 9);

			// Double zero button
		} else if (key == '*') {
			// Each zero passes appendDigit's limits separately. At 12 characters only one zero is
			// added.
			result = appendDigit(r, 0);
			result = appendDigit(result, 0);

			// Apply decimal button (includes an if statement to ensure there is only one decimal separator, and that its after an operator)
		} else if (key == '.') {
			int operatorIndex = findOperatorIndex(r.code);

			// Allows one separator per operand. "1.5+2" accepts one, giving "1.5+2.", while "1.5"
			// does not.
			if ((r.code.length() < 13) && (operatorIndex == -1 && !r.code.contains(decimalSeparator) || (operatorIndex > -1 && !r.code.substring(operatorIndex).contains(decimalSeparator)))) {
				result = new Rate();
				result.code = r.code + decimalSeparator;
				result.rate = r.rate;
			}

			// Fraction button
		} else if (key == '/') {
			Rate newFraction = new Rate();
			int operatorIndex = findOperatorIndex(r.code);

			if ((r.code.length() < 13) && !r.code.contains("/")) {
				if(operatorIndex == -1) {
					if(r.code.contains(decimalSeparator)) {
						int decimalIndex = r.code.indexOf(decimalSeparator);
						// A trailing separator becomes a fraction. "25." gives "0 25/" with rate
						// 25/10^2 = 0.25, and "-25." gives -0.25.
						if(r.code.length() - 1 == decimalIndex) {
							// the last character is the decimal
							if(r.rate != 0 && r.rate == (int) r.rate) {
								if(r.rate > 0) {
									newFraction.code = "0 " + (int) r.rate + "/";
									newFraction.rate = 1 / Math.pow(10, r.code.length() - 1) * r.rate;
								} else {
									newFraction.code = "-0 " + (int) -r.rate + "/";
									newFraction.rate = 1 / Math.pow(10, r.code.length() - 2) * r.rate;
								}
							} else {
								// A zero rate ("0.") becomes "0 1/" with 0.1 added to the rate.
								// This also rewrites the passed Rate's code.
								r.code = r.code.replace(decimalSeparator, " ");
								newFraction.code = r.code + "1/";
								newFraction.rate = r.rate + 0.1;
							}
						} else {
							// the text after the decimal becomes the numerator
							newFraction.code = r.code.substring(0, decimalIndex) + " " + r.code.substring(decimalIndex + 1) + "/";
							newFraction.rate = r.rate;
						}
					} else {
						// The first press on a plain integer only adds a separator, and a second
						// press turns it into a fraction. "2" becomes "2.", then "0 2/".
						newFraction.code = r.code + decimalSeparator;
						newFraction.rate = r.rate;
					}
					result = newFraction;
				} else {
					// there's an operator!
					if(!r.code.substring(operatorIndex + 1).contains(decimalSeparator)) {
						// only added if there isnt an existing decimal after the operator
						newFraction.code = r.code + decimalSeparator;
						newFraction.rate = r.rate;
						result = newFraction;
					}
				}
			}

			// ArcMinute Button
		} else if(key == '\'') {
			Rate newArcMinute = new Rate();
			int operatorIndex = findOperatorIndex(r.code);

			if ((r.code.length() < 13) && !(r.code.contains("'") && r.code.contains("/"))) {
				if(operatorIndex == -1) {
					// The first press adds the mark, and the second adds a separator after the
					// minutes. "5'03" becomes "5'3." through the int parse, and "5'" becomes
					// "5'0.".
					if(!r.code.contains("'") && !r.code.contains(decimalSeparator)) {
						newArcMinute.code = r.code + "'";
						newArcMinute.rate = r.rate;
						result = newArcMinute;
					} else {
						if(!r.code.contains(decimalSeparator)) {
							if(r.code.charAt(r.code.length() - 1) == '\'') {
								newArcMinute.code = r.code + "0" + decimalSeparator;
							} else {
								int start = r.code.indexOf("'");
								int startDegrees = Integer.parseInt(r.code.substring(0, start));
								int startMinutes = Integer.parseInt(r.code.substring(start + 1));
								if(r.code.charAt(0) == '-' && startDegrees == 0) {
									newArcMinute.code = "-" + startDegrees + "'" + startMinutes + decimalSeparator;
								} else {
									newArcMinute.code = startDegrees + "'" + startMinutes + decimalSeparator;
								}
							}
							newArcMinute.rate = r.rate;
							result = newArcMinute;
						} else {
							// textbox.text contains a decimal!
							if(r.code.contains("'") || !r.code.contains(decimalSeparator)) {
								// the actual, true "quick arcminute" button
								int decimalIndex = r.code.indexOf(decimalSeparator);
								// The third press turns the digits after the separator into a
								// numerator.
								if(r.code.length() - 1 == decimalIndex) {
									// if the last character is a decimal
									int startDegrees = Integer.parseInt(r.code.substring(0, r.code.indexOf("'")));
									// slices the string from after the ' to before the decimal
									// this should always work, because there will always be a ' when this is running
									int startMinutes = Integer.parseInt(r.code.substring(r.code.indexOf("'") + 1, r.code.length() - 1));
									// A negative value takes the fraction away: "-5'3." gives -5.025.
									double sign = r.code.charAt(0) == '-' ? -1 : 1;
									if(startMinutes != 0) {
										newArcMinute.code = (sign < 0 && startDegrees == 0 ? "-" : "") + startDegrees + "'0 " + startMinutes + "/";
										// The rate adds digits/10^n/12. "5'3." gives "5'0 3/" with
										// rate 5 + 0.3/12 = 5.025.
										newArcMinute.rate = sign / Math.pow(10, (r.code.length() - r.code.indexOf("'") - 2)) * startMinutes / 12.0 + startDegrees;
									} else {
										// if there's a zero(ish) minute value, that means the arcminutes are empty, so replace it with a 1/
										r.code = r.code.replace(decimalSeparator, " ");
										newArcMinute.code = r.code + "1/";
										// A zero minute value starts the numerator at 1, adding
										// 0.1/12.
										newArcMinute.rate = startDegrees + sign * 0.008333333333333333;
									}
								} else {
									// this just replaces the decimal in anything that wasn't typed manually, so this code will handle when something ends in a '
									int startOfArcMinutes = r.code.indexOf(decimalSeparator);
									// A separator in the middle of the text becomes a space.
									// "5'3.4" becomes "5'3 4/".
									newArcMinute.code = r.code.substring(0, startOfArcMinutes) + " " + r.code.substring(startOfArcMinutes + 1) + "/"; // the text after the decimal
									newArcMinute.rate = r.rate;
								}
								result = newArcMinute;
							}
						}
					}
				} else {
					// there's an operator!
					// you can't do 18+8.5'
					if(!r.code.substring(operatorIndex+1).contains(decimalSeparator)) {
						// only added if there isnt an existing decimal after the operator
						newArcMinute.code = r.code + decimalSeparator;
						newArcMinute.rate = r.rate;
						result = newArcMinute;
					}
				}
			}

			// ArcSecond Button
		} else if(key == '"') {
			Rate newArcSecond = new Rate();
			int operatorIndex = findOperatorIndex(r.code);
			if ((r.code.length() < 13)) {
				// only if there are not both an arcminute mark and a decimal yet
				if(!(r.code.contains("'") && r.code.contains(decimalSeparator))) {
					if(operatorIndex == -1) {
						if(r.code.contains("'")) {
							if(r.code.charAt(r.code.length() - 1) == '\'') {
								// Once a minutes mark is present, this key adds a separator after
								// the minutes.
								newArcSecond.code = r.code + "0" + decimalSeparator;
							} else {
								int start = r.code.indexOf("'");
								int startMinutes = Integer.parseInt(r.code.substring(start + 1));
								newArcSecond.code = r.code.substring(0, start + 1) + startMinutes + decimalSeparator;
							}
							newArcSecond.rate = r.rate;
						} else {
							if(!r.code.contains(decimalSeparator)) {
								newArcSecond.code = r.code + decimalSeparator;
								newArcSecond.rate = r.rate;
							} else {
								// decimal entered, arcsecs not. So need to change it to 'ed minutes and import it
								int indexOfPeriod = r.code.indexOf(decimalSeparator);
								// "12." becomes "12˚0'", and the rate is kept.
								if(r.code.length() - 1 == indexOfPeriod) {
									// conditions met! Apply it!
									r.code = r.code.replace(decimalSeparator, "˚");
									// we dont know how many arcseconds. so put a 0 + the seconds symbol
									newArcSecond.code = r.code + "0'";
									newArcSecond.rate = r.rate;
								} else {
									// a decimal exists somewhere in the middle of the number
									int startDegrees = Integer.parseInt(r.code.substring(0, indexOfPeriod));
									// The digits after the separator are read as whole minutes.
									// "12.30" gives "12˚30'" with rate 12 + 30/60 = 12.5, while
									// "12.5" gives 12 + 5/60 ≈ 12.083.
									int startMinutes = Integer.parseInt(r.code.substring(indexOfPeriod + 1));
									if(r.code.charAt(0) == '-' && startDegrees == 0) {
										// deals with -0.5 issues
										newArcSecond.code = "-" + startDegrees + "˚" + startMinutes + "'";
									} else {
										newArcSecond.code = startDegrees + "˚" + startMinutes + "'";
									}
									
									if(r.code.charAt(0) != '-') {
										newArcSecond.rate = startDegrees + (double) startMinutes / 60;
									} else {
										newArcSecond.rate = startDegrees - (double) startMinutes / 60;
									}
								}
							}
						}
						result = newArcSecond;
					} else {
						// there's an operator!
						// you can't do 18+8.5'
						if (!r.code.substring(operatorIndex + 1).contains(decimalSeparator)) {
							// only added if there isnt an existing decimal after the operator
							newArcSecond.code = r.code + decimalSeparator;
							newArcSecond.rate = r.rate;
							result = newArcSecond;
						}
					}
				}
			}
		} else if(key == ':') {
			// Same deal as the arcsecond button
			Rate newArcMinute = new Rate();
			int operatorIndex = findOperatorIndex(r.code);

			if ((r.code.length() < 13) && !(r.code.contains(":") && r.code.contains(decimalSeparator))) {
				if(operatorIndex == -1) {
					if(r.code.contains(":")) {
						if(r.code.charAt(r.code.length() - 1) == ':') {
							newArcMinute.code = r.code + "0" + decimalSeparator;
						} else {
							int start = r.code.lastIndexOf(":");
							int startMinutes = Integer.parseInt(r.code.substring(start + 1));
							newArcMinute.code = r.code.substring(0, start + 1) + startMinutes + decimalSeparator;
						}
						newArcMinute.rate = r.rate;
					} else {
						if(!r.code.contains(decimalSeparator)) {
							newArcMinute.code = r.code + decimalSeparator;
							newArcMinute.rate = r.rate;
						} else {
							// decimal entered, arcminutes not. So need to change it to 'ed minutes and import it
							int indexOfPeriod = r.code.indexOf(decimalSeparator);
							if(r.code.length() - 1 == indexOfPeriod) {
								// conditions met! Apply it!
								r.code = r.code.replace(decimalSeparator, ":");
								// we dont know how many arcseconds. so put a 0 + the seconds symbol
								newArcMinute.code = r.code + "0:";
								newArcMinute.rate = r.rate;
							} else {
								// a decimal exists somewhere in the middle of the number
								int startDegrees = Integer.parseInt(r.code.substring(0, indexOfPeriod));
								// The same conversion applies here. "12.30" becomes "12:30:" with
								// rate 12.5.
								int startMinutes = Integer.parseInt(r.code.substring(indexOfPeriod + 1));
								if(r.code.charAt(0) == '-' && startDegrees == 0) {
									// deals with -0.5 issues
									newArcMinute.code = "-" + startDegrees + ":" + startMinutes + ":";
								} else {
									newArcMinute.code = startDegrees + ":" + startMinutes + ":";
								}
								
								if(r.code.charAt(0) != '-') {
									newArcMinute.rate = startDegrees + (double) startMinutes / 60;
								} else {
									newArcMinute.rate = startDegrees - (double) startMinutes / 60;
								}
							}
							
						}
					}
					result = newArcMinute;
				} else {
					// there's an operator!
					// you can't do 18+8.5'
					if (!r.code.substring(operatorIndex + 1).contains(decimalSeparator)) {
						// only added if there isnt an existing decimal after the operator
						newArcMinute.code = r.code + decimalSeparator;
						newArcMinute.rate = r.rate;
						result = newArcMinute;
					}
				}
			}
		} else if(key == '_') {
			Rate newArcMinute = new Rate();
			int operatorIndex = findOperatorIndex(r.code);

			// A plain decimal takes no mark, as with the ' key: "5." stays "5.".
			if ((r.code.length() < 13) && !((r.code.contains("_") || operatorIndex == -1) && r.code.contains(decimalSeparator))) {
				if(operatorIndex == -1) {
					// The first press adds '_'. The second adds a separator, turning "3_" into
					// "3_0." and "3_8" into "3_8.".
					if(!r.code.contains("_")) {
						newArcMinute.code = r.code + "_";
						newArcMinute.rate = r.rate;
					} else {
						if(!r.code.contains(decimalSeparator)) {
							if(r.code.charAt(r.code.length() - 1) == '_') {
								newArcMinute.code = r.code + "0" + decimalSeparator;
							} else {
								int start = r.code.indexOf("_");
								int startDegrees = Integer.parseInt(r.code.substring(0, start));
								int startMinutes = Integer.parseInt(r.code.substring(start + 1));
								if(r.code.charAt(0) == '-' && startDegrees == 0) {
									newArcMinute.code = "-" + startDegrees + "_" + startMinutes + decimalSeparator;
								} else {
									newArcMinute.code = startDegrees + "_" + startMinutes + decimalSeparator;
								}
							}
							newArcMinute.rate = r.rate;
						}
					}
					result = newArcMinute;
				} else {
					// there's an operator!
					// you can't do 18+8.5'
					if(!r.code.substring(operatorIndex+1).contains(decimalSeparator)) {
						// only added if there isnt an existing decimal after the operator
						newArcMinute.code = r.code + decimalSeparator;
						newArcMinute.rate = r.rate;
						result = newArcMinute;
					}
				}
			}
		} else {
			// unknown key
			result = new Rate();
		}
		return result;
	}


}
