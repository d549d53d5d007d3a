/*
 * Collects the deductions of an order through setters only; it has no getters and goes inside the
 * order body that ASApi.generateOrder sends, so only its field values matter.
 */
package com.mivilia.e_tech.aftersales.domain;

/** What an order deducts: the VIP discount and the gift cards used ("12,15"). */
public class DeductionInfo {
    String vipGrade;
    float vipDeduction;
    float giftCardDeductionPrice;
    float giftCardRefundAmount;
    /**
     * Kept as one string rather than an array, so several cards travel in a single value.
     */
    String giftCardId;

    public void setVipGrade(String vipGrade) {
        this.vipGrade = vipGrade;
    }

    public void setVipDeduction(float vipDeduction) {
        this.vipDeduction = vipDeduction;
    }

    public void setGiftCardDeductionPrice(float giftCardDeductionPrice) {
        this.giftCardDeductionPrice = giftCardDeductionPrice;
    }

    public void setGiftCardRefundAmount(float giftCardRefundAmount) {
        this.giftCardRefundAmount = giftCardRefundAmount;
    }

    public void setGiftCardId(String giftCardId) {
        this.giftCardId = giftCardId;
    }
}
