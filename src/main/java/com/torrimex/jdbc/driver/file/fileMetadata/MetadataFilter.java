/*
 * Decides whether one row of text passes a filter. The row's line number is checked first, with
 * bounds counted from the start or, when negative, from the end. Then a window of the row is
 * compared with the test text by an operator, optionally ignoring case and inverting the result.
 */
package com.torrimex.jdbc.driver.file.fileMetadata;

public class MetadataFilter {

	
	public boolean isNot() {
		return not;
	}

	public void setNot(boolean not) {
		this.not = not;
	}

	public String getTest() {
		return test;
	}

	public void setTest(String test) {
		this.test = test;
	}

	public Operator getOperator() {
		return operator;
	}

	public void setOperator(Operator operator) {
		this.operator = operator;
	}

	public void setLastLinePosition(int lastLinePosition) {
		this.lastLinePosition = lastLinePosition;
	}

	public void setFirstLinePosition(int firstLinePosition) {
		this.firstLinePosition = firstLinePosition;
	}

	public static enum Operator {
		Equals, StartsWith, EndsWith, Matches
	}

	int startsAt = 0;

	/**
	 * Turns a 1-based start column into a 0-based offset and clamps anything below 1 to 0; e.g. 5
	 * stores 4.
	 */
	public void setStartsAt(int startPosition) {
		if (startPosition < 1)
			startsAt = 0;
		else
			startsAt = startPosition - 1;
	}

	int length = 0;
	boolean not;
	private int lastLinePosition = 0;
	private int firstLinePosition = 0;

	int ancestorLevel = 0;

	public int getAncestorLevel() {
		return ancestorLevel;
	}

	public void setAncestorLevel(int ancestorLevel) {
		this.ancestorLevel = ancestorLevel;
	}

	public void setLength(int newLength) {
		if (newLength == -1)
			length = -1;
		else
			length = newLength;
	}

	boolean ignoreCase;

	/**
	 * Positive bounds are 1-based line numbers compared with linePosition + 1. Negative bounds are
	 * compared with -(endPosition + 1), so endPosition 0 counts as -1. E.g. firstLinePosition -3
	 * keeps endPosition 1, which maps to -2, and drops endPosition 3, which maps to -4.
	 */
	public boolean test(String row, int linePosition, int endPosition) {

		//position line check
		if (firstLinePosition > 0) {
			if (linePosition + 1 < firstLinePosition)
				return false;
		} else if (firstLinePosition < 0) {
			if (endPosition == -1 || -1 * (endPosition + 1) < firstLinePosition)
				return false;
		}

		if (lastLinePosition > 0) {
			if (linePosition + 1 > lastLinePosition)
				return false;
		} else if (lastLinePosition < 0) {
			// When endPosition is -1 and this negative upper bound applies, the row is rejected if
			// the lower bound is also negative and passes otherwise.
			if (firstLinePosition >= 0) {
				if ((!(endPosition == -1)) && -1 * (endPosition + 1) > lastLinePosition)
					return false;
			} else {
				if (endPosition == -1 || -1 * (endPosition + 1) > lastLinePosition)
					return false;
			}
		}

		return test1(row);
	}

	String test;

	Operator operator;

	public boolean test1(String row) {
		// A null row never passes, even when not is set.
		if (row != null) {
			boolean test = matchesValue(row);
			if (this.not) {
				return !test;
			} else
				return test;
		}
		return false;
	}

	private boolean matchesValue(String row) {
		// With no test text, every non-null row matches, or fails when not is set.
		if (this.test != null) {
			String target;
			switch (operator) {
			case EndsWith:
			case StartsWith:
			case Matches:

				// Equals skips this window and uses regionMatches at startsAt over the test's own
				// length. Length -1 takes the row from startsAt on. A window running past the end
				// falls back to the rest of the row, and a startsAt at or past the end gives no
				// match. E.g. startsAt 2 and length 4 on "ABCDEFG" give "CDEF".
				if (this.startsAt <= 0 && this.length == -1)
					target = row;
				else {
					if (this.length != -1 && (this.startsAt + this.length <= row.length())) {
						target = row.substring(this.startsAt, this.startsAt + this.length);
					} else {
						if (this.startsAt < row.length())
							target = row.substring(this.startsAt);
						else
							target = null;
					}
				}
				break;
			default:
				target = row;
			}
			if (target == null)
				return false;

			switch (operator) {
			case EndsWith:
				if (ignoreCase)
					return target.toLowerCase().endsWith(this.test.toLowerCase());
				else
					return target.endsWith(test);
			case StartsWith:
				if (ignoreCase)
					return target.toLowerCase().startsWith(this.test.toLowerCase());
				else
					return target.startsWith(test);
			case Matches:
				// String.matches needs the whole window to match the regex and takes no account of
				// ignoreCase.
				return target.matches(this.test);
			case Equals:
				return row.regionMatches(this.ignoreCase, this.startsAt, test, 0, test.length());
			default:
				return false;
			}
		}
		return true;
	}

	@Override
	public String toString() {
		return "MetadataFilter [ancestorLevel=" + ancestorLevel + ", ignoreCase=" + ignoreCase + ", length=" + length
				+ ", not=" + not + ", operator=" + operator + ", startsAt=" + startsAt + ", test="
				+ test + "]";
	}

	public int getLastLinePosition() {
		return this.lastLinePosition;
		
	}

	public int getFirstLinePosition() {
		return this.firstLinePosition;
	}
	

}
