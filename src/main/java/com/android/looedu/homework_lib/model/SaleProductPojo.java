/*
 * Carries one product offered under a sale policy: the policy and price-policy ids, product id and
 * name, original and discounted prices as floats, an image address and whether it has already been
 * bought. No serialVersionUID is declared, so Java serialization derives one from the class shape,
 * and changing the class can stop older serialized forms from loading.
 */
package com.android.looedu.homework_lib.model;

import java.io.Serializable;

public class SaleProductPojo implements Serializable {
	private String salePolicyId;//销售策略ID
	private String salePolicyName;//销售策略名称
	private String productId;//产品ID
	private String productName;//产品名称
	private float originalPrice;//原价
	private float price;//优惠价格
	private String imgUrl; //图片地址
	private String salePolicyPriceId;//销售策略价格ID
	private boolean alreadyBuy;
	public String getSalePolicyId() {
		return salePolicyId;
	}
	public void setSalePolicyId(String salePolicyId) {
		this.salePolicyId = salePolicyId;
	}
	public String getSalePolicyName() {
		return salePolicyName;
	}
	public void setSalePolicyName(String salePolicyName) {
		this.salePolicyName = salePolicyName;
	}
	public String getProductId() {
		return productId;
	}
	public void setProductId(String productId) {
		this.productId = productId;
	}
	public String getProductName() {
		return productName;
	}
	public void setProductName(String productName) {
		this.productName = productName;
	}
	public float getOriginalPrice() {
		return originalPrice;
	}
	/**
	 * Takes an int and widens it to float. The float overload further down sets the same field,
	 * and Java picks this one for int arguments.
	 */
	public void setOriginalPrice(int originalPrice) {
		this.originalPrice = originalPrice;
	}
	public float getPrice() {
		return price;
	}
	/**
	 * Same pattern as setOriginalPrice: an int argument lands here, and setPrice(float) sets the
	 * same field for fractional prices.
	 */
	public void setPrice(int price) {
		this.price = price;
	}
	public String getSalePolicyPriceId() {
		return salePolicyPriceId;
	}
	public void setSalePolicyPriceId(String salePolicyPriceId) {
		this.salePolicyPriceId = salePolicyPriceId;
	}
	public boolean isAlreadyBuy() {
		return alreadyBuy;
	}
	public void setAlreadyBuy(boolean alreadyBuy) {
		this.alreadyBuy = alreadyBuy;
	}
	public String getImgUrl() {
		return imgUrl;
	}
	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}
	public void setOriginalPrice(float originalPrice) {
		this.originalPrice = originalPrice;
	}
	public void setPrice(float price) {
		this.price = price;
	}

}
