package com.obrotra.gps.navigation.tools.speedometer.AppBilling.billingrepo.localdb;

import com.android.billingclient.api.Purchase;

import java.util.List;

/**
 * Data access for purchase_table; PurchaseDaoImpl is its Room implementation.
 */
public interface PurchaseDao {
    List<PurchaseEntity> getAll();

    /**
     * Runs "DELETE FROM purchase_table WHERE data = ?" with the purchase's stored text.
     */
    void savePurchase(Purchase purchase);

    void saveEntity(PurchaseEntity entity);

    void saveAll(Purchase... purchases);

    /**
     * The body of saveAll, shared by implementations: each purchase is saved as a new entity.
     */
    final class DefaultImpls {
        public static void saveAll(PurchaseDao dao, Purchase... purchases) {
            for (Purchase purchase : purchases) {
                dao.saveEntity(new PurchaseEntity(purchase));
            }
        }
    }
}
