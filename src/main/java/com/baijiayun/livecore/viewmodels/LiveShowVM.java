/*
 * Declares the live-show commerce and interaction contract: selling products, product explain,
 * likes, gifts and rewards, recharge and phone checks, and recommend cards. Most state is offered
 * twice, as an RxJava Observable to follow changes and as a plain getter for the current value.
 * Commands return void or a stream of their own. The only lifecycle methods are start and destroy,
 * and the interface itself sets no order for the other calls.
 */
package com.baijiayun.livecore.viewmodels;

import com.baijiayun.livecore.models.LPLiveProductModel;
import com.baijiayun.livecore.models.LPProductLinkClickEventModel;
import com.baijiayun.livecore.models.httpresponse.LPLiveCardModel;
import com.baijiayun.livecore.models.livereward.LPLiveRewardConfigModel;
import com.baijiayun.livecore.models.livereward.LPRechargeParamsModel;
import com.baijiayun.livecore.models.livereward.LPRewardConfigResponse;
import com.baijiayun.livecore.models.livereward.LPRewardModel;
import com.baijiayun.livecore.models.livereward.LPRewardResultModel;
import com.baijiayun.livecore.models.roomresponse.LPResActiveModel;
import com.baijiayun.livecore.models.roomresponse.LPResRecommendCardModel;
import com.baijiayun.livecore.models.roomresponse.LPResSellProductModel;
import com.baijiayun.livecore.models.roomresponse.LPResVirtualGoodsModel;

import io.reactivex.Observable;

import java.util.List;

public interface LiveShowVM {

    void start();

    /**
     * The product list comes as a whole-list stream here, while the three getters below return the
     * full list and its on-sale and not-on-sale subsets.
     */
    Observable<List<LPLiveProductModel>> getObservableOfSellProducts();

    /**
     * Search hands back a single LPResSellProductModel per emission rather than a list of
     * products.
     */
    Observable<LPResSellProductModel> getObservableOfSearchResults(String searchKeyword);

    List<LPLiveProductModel> getSellProductsAll();

    List<LPLiveProductModel> getProductsOnSale();

    List<LPLiveProductModel> getProductsNotSale();

    Observable<Integer> getObservableOfProductCount();

    int getProductCount();

    Observable<Boolean> getObservableOfProductPriceVisible();

    boolean isProductPriceVisible();

    Observable<Boolean> getObservableOfProductVisible();

    boolean isProductVisible();

    Observable<Boolean> getObservableOfSpeakApplyVisible();

    boolean isSpeakApplyVisible();

    /**
     * Takes the caller's reordered list and, unlike most request methods here, answers through a
     * Boolean stream.
     */
    Observable<Boolean> requestSortOnSellProducts(List<LPLiveProductModel> list);

    /**
     * Returns nothing, so the refreshed list is read back through getObservableOfSellProducts or
     * the list getters.
     */
    void refreshProductList();

    void setProductVisible(boolean b);

    void setProductPriceVisible(boolean b);

    void setSpeakApplyVisible(boolean visible);

    Observable<LPResActiveModel> getObservableOfActivePublish();

    void requestChangeSaleState(String liveId, boolean isShow);

    void uploadProductLinkClickEvent(LPProductLinkClickEventModel model);

    /**
     * Takes an int result code and a JSON string and yields LPRechargeParamsModel values.
     */
    Observable<LPRechargeParamsModel> getObservableOfStartRecharge(int resultCode, String wechatJson);

    /**
     * The order check and the two phone-code calls each answer through their own single-type
     * stream instead of a shared event.
     */
    Observable<Boolean> checkLastOrderStatus(String orderNo, String token);

    Observable<String> checkPhoneCode(String code, String phoneNum);

    Observable<Boolean> getVerificationCode(String phoneNumber);

    Observable<LPResRecommendCardModel> getObservableOfRecommendCard();

    void requestNextPage();

    Observable<LPLiveCardModel> requestRecommendCardInfo(String liveId);

    /**
     * Has no return value; getObservableOfRewardConfigUpdate is the only member typed to carry
     * LPRewardConfigResponse.
     */
    void triggerUpdateRewardConfig();

    Observable<LPRewardConfigResponse> getObservableOfRewardConfigUpdate();

    Observable<LPRewardResultModel> startReward(LPRewardModel rewardModel);

    void destroy();

    /**
     * Both like requests return void; the count is read through getLiveLikeCount or
     * getObservableOfLiveLikeCountChange.
     */
    void requestLiveLikeCount();

    void requestSendLiveLike(int count);

    Observable<LPResVirtualGoodsModel> getObservableOfActiveInfoChange();

    LPLiveProductModel getExplainProduct();

    /**
     * Returns nothing; the explained product is read through getExplainProduct or
     * getObservableOfProductExplain.
     */
    void requestExplainProduct(String liveId);

    Observable<LPLiveProductModel> getObservableOfProductExplain();

    int getLiveLikeCount();

    Observable<Integer> getObservableOfLiveLikeCountChange();

    int getLiveShowType();

    Observable<LPLiveRewardConfigModel> getObservableOfSpecialEffectsDisplay();

    Observable<Integer> getObservableOfGiftCountChange();

    /**
     * Takes a token and yields the balance as an Integer stream, not a plain int.
     */
    Observable<Integer> getAccountBalance(String token);

}
