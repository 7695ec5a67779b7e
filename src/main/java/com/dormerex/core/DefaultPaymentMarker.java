package com.dormerex.core;

/**
 * The PaymentMarker PlatformHelper starts with; like PaymentMarker it declares no members.
 */
public final class DefaultPaymentMarker implements PaymentMarker {
}
