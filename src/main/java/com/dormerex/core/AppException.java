/*
 * Unchecked exception type with no message or fields of its own.
 */
package com.dormerex.core;

public class AppException extends RuntimeException {
}
