/*
 * Wraps the shop contract setting data in one public field, Data.
 */
package com.torlanix.data.model.shopapp;

public class ShopContractSetting {
    public ShopContractSettingData Data;
}
