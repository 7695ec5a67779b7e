package com.dormerex.core;

/** One model (product item) of a brand ("listProductItem", or the item of a scanned promotion). */
public class ProductModel implements Titled {
    public final String productBrandCode;
    public final String productItemCode;
    public final String productItemDesc;

    public ProductModel(JsonWrapper json) {
        this.productBrandCode = json.getString("productBrandCode", "");
        this.productItemCode = json.getString("productItemCode", "");
        this.productItemDesc = json.getString("productItemDesc", "");
    }

    public ProductModel(ProductDetail product) {
        this.productBrandCode = product.getProductBrandCode();
        this.productItemCode = product.getProductItemCode();
        this.productItemDesc = product.getProductItemDesc();
    }

    @Override
    public String getTitle() {
        return productItemDesc;
    }

    public final String getProductBrandCode() {
        return productBrandCode;
    }

    public final String getProductItemCode() {
        return productItemCode;
    }
}
