package com.dormerex.core;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.text.DecimalFormat;
import java.text.ParseException;

/**
 * Thousands Text Watcher
 * Formats numbers as you type them, it allows you to type decimal values too.
 */
public class ThousandsTextWatcher implements TextWatcher {

    public EditText editText;
    public boolean hasDecimal;

    /** Formats numbers, whether they have decimals or not */
    public DecimalFormat decimalFormat = new DecimalFormat("#,###.##");

    /** Formats numbers without decimals */
    public DecimalFormat integerFormat = new DecimalFormat("#,###");

    public ThousandsTextWatcher(EditText editText) {
        // The separator is always shown, so a typed trailing separator such as "12." survives
        // reformatting.
        this.decimalFormat.setDecimalSeparatorAlwaysShown(true);
        this.editText = editText;
        this.hasDecimal = false;
    }

    /**
     * Used to monitor whether the new text introduces a decimal separator.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Checks the whole text for the locale's decimal separator. The result picks which format
        // afterTextChanged uses.
        this.hasDecimal = s.toString().contains(String.valueOf(this.decimalFormat.getDecimalFormatSymbols().getDecimalSeparator()));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Everytime we change the text, we need to remove the call from the watcher
        // to avoid infinite recursion.
        this.editText.removeTextChangedListener(this);

        try {
            int inilen, endlen;
            // The length before reformatting lets the caret shift by the number of separators
            // added or removed.
            inilen = this.editText.getText().length();
            //Remove all the grouping separators
            String str = s.toString().replace(String.valueOf(this.decimalFormat.getDecimalFormatSymbols().getGroupingSeparator()), "");

            //Keep the fraction digits typed so far, including trailing zeros
            if (hasDecimal) {
                String sep = String.valueOf(this.decimalFormat.getDecimalFormatSymbols().getDecimalSeparator());
                int typed = str.length() - str.indexOf(sep) - 1;
                this.decimalFormat.setMinimumFractionDigits(Math.min(typed, this.decimalFormat.getMaximumFractionDigits()));
            }

            //Parse the new number according to the decimal format
            Number n = this.decimalFormat.parse(str);

            //Update the text field
            int cp = this.editText.getSelectionStart();
            //Set the text according to whether the parsed number has decimals or not
            this.editText.setText(hasDecimal ? this.decimalFormat.format(n) : this.integerFormat.format(n));

            //Not the actual cursor position but a delta that is used to adjust the position
            //when re-printing the number.
            endlen = this.editText.getText().length();
            // For example, "1234" with the caret at 4 becomes "1,234" of length 5, so the caret
            // moves to 5.
            int sel = cp + (endlen - inilen);

            //Set the cursor to the caret place or last character
            if (sel > 0 && sel <= this.editText.getText().length()) {
                // Any other result places the caret before the last character. If parsing fails,
                // the text stays as typed, and the listener is re-added on every path.
                this.editText.setSelection(sel);
            } else {
                //Set the cursor to the caret place or last character
                this.editText.setSelection(this.editText.getText().length() - 1);
            }
        } catch (NumberFormatException nfe) {

        } catch (ParseException e) {

        }

        // Add the call from the watcher again.
        this.editText.addTextChangedListener(this);
    }
}
