/*
 * Receives the share-info response and opens the share sheet. For clock-in shares it first makes a
 * second request for the clock activity and passes itself and the first response to
 * ClockPosterCallback, which closes the loading view and opens the sheet with a poster URL. Other
 * types close the loading view and open the sheet at once. On failure the loading view is closed
 * and the error message is shown as a toast.
 */
package com.dranevia.helper;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.dranevia.base.ApiObserver;
import com.dranevia.base.BaseAppActivity;
import com.dranevia.base.BaseResponse;
import com.dranevia.bean.share.ShareInfo;
import com.dranevia.widget.dialog.CommonShareDialog;
import com.nj.baijiayun.basic.rxlife.RxLifeHelper;
import com.nj.baijiayun.basic.utils.ToastUtils;

public class ShareDataCallback extends ApiObserver<BaseResponse<ShareInfo>> {

  /**
   * Shared with ClockPosterCallback, which overwrites posterUrl on this object.
   */
  public final ShareHelper.ShareParams params;
  public final Context context;

  public final CommonShareDialog.ShareAdapter.OnItemClickListener listener;

  public ShareDataCallback(
      ShareHelper.ShareParams params, Context context, CommonShareDialog.ShareAdapter.OnItemClickListener listener) {
    this.params = params;
    this.context = context;
    this.listener = listener;
  }

  @Override
  public void onPrepare() {}

  @Override
  public void onSuccess(BaseResponse<ShareInfo> data) {

    if (ShareHelper.TYPE_CLOCKIN.equals(params.shareType)) {
      // Here the context must also be a LifecycleOwner. The loading view stays open until
      // ClockPosterCallback closes it.
      ApiServiceHolder.getApiService()
          .getClockActivity(params.resourceId)
          .compose(RxSchedulers.ioToMainTransformer())
          .as(RxLifeHelper.bindLifecycleOnMain((LifecycleOwner) context))
          .subscribe(new ClockPosterCallback(this, data));
    } else {
      if (context instanceof BaseAppActivity) {
        ((BaseAppActivity) context).closeLoadV();
      }
      ShareHelper.showShareSheet(data, context, params, listener);
    }
  }

  @Override
  public void onFail(Exception t) {
    if (context instanceof BaseAppActivity) {
      ((BaseAppActivity) context).closeLoadV();
    }
    ToastUtils.show(context, t.getMessage());
  }
}
