/* Stand-in for the ad SDK's in-app purchase detail (an ad service, not rebuilt here). */
package com.pokkt.sdk.models;

import com.pokkt.sdk.enums.IAPStoreType;

public class InAppPurchaseDetail {

	private String productId;
	private int price;
	private String currencyCode;
	private String title;
	private String description;
	private String purchaseData;
	private String purchaseSignature;
	private IAPStoreType purchaseStore;

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getProductId() {
		return productId;
	}

	public void setPrice(int price) {
		this.price = price;
	}

	public int getPrice() {
		return price;
	}

	public void setCurrencyCode(String currencyCode) {
		this.currencyCode = currencyCode;
	}

	public String getCurrencyCode() {
		return currencyCode;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDescription() {
		return description;
	}

	public void setPurchaseData(String purchaseData) {
		this.purchaseData = purchaseData;
	}

	public String getPurchaseData() {
		return purchaseData;
	}

	public void setPurchaseSignature(String purchaseSignature) {
		this.purchaseSignature = purchaseSignature;
	}

	public String getPurchaseSignature() {
		return purchaseSignature;
	}

	public void setPurchaseStore(IAPStoreType purchaseStore) {
		this.purchaseStore = purchaseStore;
	}

	public IAPStoreType getPurchaseStore() {
		return purchaseStore;
	}
}
