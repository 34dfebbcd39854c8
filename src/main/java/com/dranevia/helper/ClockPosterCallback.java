/*
 * Handles the clock-activity request made after share info arrives, then opens the share sheet
 * with the saved share-info response. It closes the loading view whether the request succeeds or
 * fails.
 */
package com.dranevia.helper;

import com.dranevia.base.ApiObserver;
import com.dranevia.base.BaseAppActivity;
import com.dranevia.base.BaseResponse;
import com.dranevia.bean.ClockActivityBean;

public class ClockPosterCallback extends ApiObserver<BaseResponse<ClockActivityBean>> {

  public final ShareDataCallback shareDataCallback;
  /**
   * The share-info response from the first request, kept so the sheet can be opened after this
   * second request ends.
   */
  public final BaseResponse response;

  public ClockPosterCallback(ShareDataCallback shareDataCallback, BaseResponse data) {
    this.shareDataCallback = shareDataCallback;
    this.response = data;
  }

  @Override
  public void onFail(Exception t) {
    if (shareDataCallback.context instanceof BaseAppActivity) {
      ((BaseAppActivity) shareDataCallback.context).closeLoadV();
    }

    // A failed request clears the poster, so the sheet still opens, just without one.
    shareDataCallback.params.posterUrl = "";
    ShareHelper.showShareSheet(
        response, shareDataCallback.context, shareDataCallback.params, shareDataCallback.listener);
  }

  @Override
  public void onSuccess(BaseResponse<ClockActivityBean> data) {
    if (shareDataCallback.context instanceof BaseAppActivity) {
      ((BaseAppActivity) shareDataCallback.context).closeLoadV();
    }
    // If the response is not a success, posterUrl keeps whatever value the params already had.
    if (data.isSuccess()) {
      ClockActivityBean clockActivityBean = data.getData();
      // When isHasPost is false the URL becomes empty, which makes ShareParams.hasPoster return
      // false.
      shareDataCallback.params.posterUrl =
          clockActivityBean.isHasPost() ? clockActivityBean.posterImg : "";
    }

    ShareHelper.showShareSheet(
        response, shareDataCallback.context, shareDataCallback.params, shareDataCallback.listener);
  }
}
