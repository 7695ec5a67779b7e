package com.dormerex.common;

import com.dormerex.core.Decryptor;

/** The protocol's payload cipher (see Decryptor) under the name the web pages' headers use. */
public class Encryptor extends Decryptor {
}
