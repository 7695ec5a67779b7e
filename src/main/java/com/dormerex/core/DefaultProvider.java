package com.dormerex.core;

// The project's copy of androidx.emoji2.text.flatbuffer.Utf8Safe, the default SharedProvider (Utf8)
// that SharedProvider.getInstance creates; SharedProvider declares no methods, so it has none.
public final class DefaultProvider extends SharedProvider {
}
