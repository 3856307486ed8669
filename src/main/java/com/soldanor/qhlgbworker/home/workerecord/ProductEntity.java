/*
 * Reply wrapper for the product list request, holding BaseEntity's status, success and text plus
 * the page data in code.
 */
package com.soldanor.qhlgbworker.home.workerecord;

import com.soldanor.qhlgbworker.network.BaseEntity;

public class ProductEntity extends BaseEntity {

    private ProductListEntity code;

    public ProductListEntity getCode() {
        return code;
    }

    public void setCode(ProductListEntity code) {
        this.code = code;
    }
}
