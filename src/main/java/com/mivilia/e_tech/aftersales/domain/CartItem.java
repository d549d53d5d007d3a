package com.mivilia.e_tech.aftersales.domain;

/** The cart's goods of one brand, their list price, the price to pay, and the buyer's comment. */
public class CartItem {
    Brands.BrandBrief brand;
    CartGood[] goods;
    float goodsPrice;
    float total;
    String comment;

    public Brands.BrandBrief getBrand() {
        return brand;
    }

    public CartGood[] getGoods() {
        return goods;
    }

    public float getGoodsPrice() {
        return goodsPrice;
    }

    public float getTotal() {
        return total;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }
}
