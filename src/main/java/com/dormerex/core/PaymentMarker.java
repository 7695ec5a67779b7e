/*
 * Declares no methods or constants; implementing it adds no behaviour.
 */
package com.dormerex.core;

public interface PaymentMarker {
}
