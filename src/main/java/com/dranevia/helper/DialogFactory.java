/*
 * Static factories that each construct a new dialog of one type for the given context, without
 * showing it.
 */
package com.dranevia.helper;

import android.content.Context;

import com.dranevia.widget.dialog.BaseDialog;
import com.dranevia.widget.dialog.BottomDialog;
import com.dranevia.widget.dialog.CommonShareDialog;
import com.dranevia.widget.dialog.LoadingDialog;
import com.nj.baijiayun.basic.widget.dialog.CommonDialog2;

public class DialogFactory {

  public static BaseDialog createBaseDialog(Context context) {
    return new BaseDialog(context);
  }

  /**
   * Returns a CommonDialog2; the LoadingDialog type comes from createMessageDialog, which
   * LoadingDialogHelper uses.
   */
  public static CommonDialog2 createLoadingDialog(Context context) {
    return new CommonDialog2(context);
  }

  public static LoadingDialog createMessageDialog(Context context) {
    return new LoadingDialog(context);
  }

  public static BottomDialog createBottomDialog(Context context) {
    return new BottomDialog(context);
  }

  public static CommonShareDialog createShareDialog(Context context) {
    return new CommonShareDialog(context);
  }
}
