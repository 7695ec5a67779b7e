/*
 * Subclass of kb3 that adds no members of its own.
 */
package com.dormerex.core;

import com.dormerex.core.kb3;

public class BaseSpec extends kb3 {
}
