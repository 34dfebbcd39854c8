package com.alnora.v5livecore.viewmodels.impl;

import kotlin.Metadata;

import org.jetbrains.annotations.NotNull;

@Metadata(d1 = {"\0\b\n\u0002\u0010\u000e\n\u0002\b\u0010\"\u0014\u0010\u0003\u001a\u00020\08\u0002X\u0082T\u00a2\u0006\u0006\n\u0004\b\u0001\u0010\u0002\"\u0014\u0010\u0005\u001a\u00020\08\u0002X\u0082T\u00a2\u0006\u0006\n\u0004\b\u0004\u0010\u0002\"\u0014\u0010\u0007\u001a\u00020\08\u0002X\u0082T\u00a2\u0006\u0006\n\u0004\b\u0006\u0010\u0002\"\u0014\u0010\t\u001a\u00020\08\u0002X\u0082T\u00a2\u0006\u0006\n\u0004\b\b\u0010\u0002\"\u0014\u0010\u000b\u001a\u00020\08\u0002X\u0082T\u00a2\u0006\u0006\n\u0004\b\n\u0010\u0002\"\u0014\u0010\r\u001a\u00020\08\u0002X\u0082T\u00a2\u0006\u0006\n\u0004\b\f\u0010\u0002\"\u0014\u0010\u000f\u001a\u00020\08\u0002X\u0082T\u00a2\u0006\u0006\n\u0004\b\u000e\u0010\u0002\u00a8\u0006\u0010"}, d2 = {"", "a", "Ljava/lang/String;", "POPUP_PRODUCT", "b", "ADD_PRODUCT", "c", "REMOVE_PRODUCT", "d", "PRODUCT_BUSINESS_DATA_PARAMS", "e", "PRODUCT_BUSINESS_DATA_PRODUCTS", "f", "PRODUCT_BUSINESS_DATA_POPUP_PRODUCTS", "g", "VIEW_PRODUCT_METHOD", "v5livecore_release"}, k = 2, mv = {2, 0, 0})
public final class ProductViewModelKt {

    @NotNull
    public static final String POPUP_PRODUCT = "popupProduct";

    @NotNull
    public static final String ADD_PRODUCT = "addProduct";

    @NotNull
    public static final String REMOVE_PRODUCT = "removeProduct";

    @NotNull
    public static final String PRODUCT_BUSINESS_DATA_PARAMS = "products";

    @NotNull
    public static final String PRODUCT_BUSINESS_DATA_PRODUCTS = "publishProducts";

    @NotNull
    public static final String PRODUCT_BUSINESS_DATA_POPUP_PRODUCTS = "popupProducts";

    @NotNull
    public static final String VIEW_PRODUCT_METHOD = "viewProduct";
}
