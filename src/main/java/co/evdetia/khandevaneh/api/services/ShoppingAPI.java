/*
 * Retrofit interface for the shop: page through products with limit and offset, buy one by id, and
 * list past purchases.
 */
package co.evdetia.khandevaneh.api.services;

import co.evdetia.khandevaneh.api.apiobjects.shop.PurchasedItem;
import co.evdetia.khandevaneh.api.apiobjects.shop.PurchasedItems;
import co.evdetia.khandevaneh.api.apiobjects.shop.ShoppingItems;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ShoppingAPI {

    @GET("shop/product_list/")
    Call<ShoppingItems> getItems(@Query("limit") int limit, @Query("offset") int offset);

    /**
     * A purchase returns the PurchasedItem directly, so its details arrive without reloading the
     * purchased list.
     */
    @FormUrlEncoded
    @POST("shop/product/purchase/")
    Call<PurchasedItem> purchaseItem(@Field("itemID") int itemId);

    @GET("shop/purchased_items_list/")
    Call<PurchasedItems> getPurchasedItems();
}
