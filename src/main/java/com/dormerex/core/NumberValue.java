/*
 * Wraps a Double as a script value that converts to a boolean, copies itself, compares by value
 * and prints numbers the way JavaScript turns a number into a string; toString is the only method
 * name it answers.
 */
package com.dormerex.core;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.Iterator;
import java.util.List;

public final class NumberValue implements CachedItem {
    public final Double value;

    public NumberValue(Double number) {
        // A null number is stored as NaN, so value is never null and every later method can unbox
        // it.
        if (number == null) {
            this.value = Double.valueOf(Double.NaN);
        } else {
            this.value = number;
        }
    }

    @Override // com.dormerex.core.CachedItem
    public final Boolean toBoolean() {
        // NaN, 0.0 and -0.0 all give false, since -0.0 != 0.0 is false; any other value,
        // infinities included, gives true.
        if (!Double.isNaN(this.value.doubleValue()) && this.value.doubleValue() != 0.0d) {
            return Boolean.TRUE;
        }
        return Boolean.FALSE;
    }

    @Override // com.dormerex.core.CachedItem
    public final Iterator iterator() {
        return null;
    }

    @Override // com.dormerex.core.CachedItem
    public final CachedItem copy() {
        return new NumberValue(this.value);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof NumberValue)) {
            return false;
        }
        NumberValue numberValue = (NumberValue) obj;
        // Double.equals treats NaN as equal to NaN and 0.0 as different from -0.0, consistent with
        // hashCode.
        return this.value.equals(numberValue.value);
    }

    @Override // com.dormerex.core.CachedItem
    public final Double getValue() {
        return this.value;
    }

    @Override
    public final int hashCode() {
        return this.value.hashCode();
    }

    // Renders the number like JavaScript does: plain notation for exponents in (-7, 21), otherwise e-notation.
    @Override // com.dormerex.core.CachedItem
    public final String format() {
        BigDecimal decimal;
        if (Double.isNaN(this.value.doubleValue())) {
            return "NaN";
        }
        if (Double.isInfinite(this.value.doubleValue())) {
            return this.value.doubleValue() > 0.0d ? "Infinity" : "-Infinity";
        }
        decimal = BigDecimal.valueOf(this.value.doubleValue()).stripTrailingZeros();
        DecimalFormat decimalFormat = new DecimalFormat("0E0");
        decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
        // Stripping trailing zeros and then asking for precision minus one fraction digits makes
        // the 0E0 pattern print every significant digit: 1234.5 has precision 5 and formats as
        // 1.2345E3.
        decimalFormat.setMinimumFractionDigits(decimal.precision() - 1);
        String format = decimalFormat.format(decimal);
        int indexOf = format.indexOf("E");
        if (indexOf > 0) {
            String substring = format.substring(indexOf + 1);
            int parseInt = Integer.parseInt(substring);
            // E-notation is used only for exponents <= -7 or >= 21: 1234.5 has exponent 3 and
            // prints as 1234.5, while 1.0E21 strips to 1E21 and prints as 1e+21.
            if ((parseInt >= 0 || parseInt <= -7) && (parseInt < 0 || parseInt >= 21)) {
                format = format.replace("E-", "e-").replace("E", "e+");
            } else {
                format = decimal.toPlainString();
            }
        }
        return format;
    }

    @Override // com.dormerex.core.CachedItem
    public final CachedItem call(String name, CallContext call, List args) {
        // Any other name throws; for the value 5 and the name foo the message reads "5.foo is not
        // a function."
        if (!"toString".equals(name)) {
            throw new IllegalArgumentException(String.format("%s.%s is not a function.", format(), name));
        }
        return new CharString(format());
    }

    @Override
    public final String toString() {
        return format();
    }
}
