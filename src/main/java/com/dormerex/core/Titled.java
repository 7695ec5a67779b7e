package com.dormerex.core;

/** Something listed by a title (ProductDetail: the text the product search matches). */
public interface Titled {
    String getTitle();
}
