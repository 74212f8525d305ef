/*
 * Carries one public flag saying whether CRM is enabled for the shop.
 */
package com.torlanix.data.model.shopapp;

public class ShopContractSettingData {
    public boolean IsCRMEnabled;
}
