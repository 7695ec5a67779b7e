package com.dormerex.core;

/**
 * One product type of a vendor (the vendor lookup's "listProductCode", or the type of a scanned
 * promotion): the type code, and the product code with its description, which the pickers list.
 */
public class ProductType implements Titled {
    public final String productTypeCode;
    public final String productCodeCode;
    public final String productCodeDesc;

    public ProductType(JsonWrapper json) {
        this.productTypeCode = json.getString("productTypeCode", "");
        this.productCodeCode = json.getString("productCodeCode", "");
        this.productCodeDesc = json.getString("productCodeDesc", "");
    }

    public ProductType(ProductDetail product) {
        this.productTypeCode = product.getProductTypeCode();
        this.productCodeCode = product.getProductCodeCode();
        this.productCodeDesc = product.getProductCodeDesc();
    }

    @Override
    public String getTitle() {
        return productCodeDesc;
    }

    public final String getProductTypeCode() {
        return productTypeCode;
    }

    public final String getProductCode() {
        return productCodeCode;
    }
}
