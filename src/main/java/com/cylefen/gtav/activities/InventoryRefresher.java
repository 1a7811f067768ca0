/*
 * When a billing call reports success, this callback asks GoPro's billing helper to query the
 * inventory and passes GoPro's inventory listener to receive the result; on failure it only logs.
 */
package com.cylefen.gtav.activities;

import com.cylefen.gtav.util.Logger;
import com.cylefen.gtav.util.billing.ApiException;
import com.cylefen.gtav.util.billing.ApiResult;
import com.cylefen.gtav.util.billing.InventoryCallback;

class InventoryRefresher implements InventoryCallback {

    final GoPro goPro;

    InventoryRefresher(GoPro goPro) {
        this.goPro = goPro;
    }

    @Override
    public void onResult(ApiResult result) {

        if(result.isSuccess()) {
            // A NullPointerException raised here, such as when billingHelper is null, is caught
            // inside this callback.
            try {
                goPro.billingHelper.queryInventory(goPro.inventoryListener);
            } catch(NullPointerException e) {
                new ApiException(-1008, "NullPointer while refreshing inventory.", e);
            }

        } else {
            Logger.log("Something went wrong");
        }
    }
}
