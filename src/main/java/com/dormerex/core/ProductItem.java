package com.dormerex.core;

/** A product type as the vendor lookup lists it (ILSelectVendorActivity's products). */
public class ProductItem extends ProductType {
    public ProductItem(JsonWrapper json) {
        super(json);
    }
}
