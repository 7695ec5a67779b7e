package com.dormerex.core;

/** One brand of a product type ("listProductBrand", or the brand of a scanned promotion). */
public class ProductBrand implements Titled {
    public final String productTypeCode;
    public final String productBrandCode;
    public final String productBrandDesc;

    public ProductBrand(JsonWrapper json) {
        this.productTypeCode = json.getString("productTypeCode", "");
        this.productBrandCode = json.getString("productBrandCode", "");
        this.productBrandDesc = json.getString("productBrandDesc", "");
    }

    public ProductBrand(ProductDetail product) {
        this.productTypeCode = product.getProductTypeCode();
        this.productBrandCode = product.getProductBrandCode();
        this.productBrandDesc = product.getProductBrandDesc();
    }

    @Override
    public String getTitle() {
        return productBrandDesc;
    }

    public final String getProductTypeCode() {
        return productTypeCode;
    }

    public final String getProductBrandCode() {
        return productBrandCode;
    }
}
