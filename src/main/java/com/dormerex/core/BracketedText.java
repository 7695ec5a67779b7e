/*
 * Holds one string; toString prints it as <value>, and a null value as <null>.
 */
package com.dormerex.core;

public final class BracketedText {
   public final String value;

   public BracketedText(String value) {
      this.value = value;
   }

   @Override
   public String toString() {
      return "<" + this.value + ">";
   }
}
