/*
 * Keeps at most one loading dialog in a static field: showing dismisses the previous one, then
 * builds and shows a LoadingDialog on the top activity.
 */
package com.dranevia.helper;

import android.annotation.SuppressLint;

import com.dranevia.manager.ActivityStack;
import com.dranevia.widget.dialog.LoadingDialog;

public class LoadingDialogHelper {

  @SuppressLint("StaticFieldLeak")
  public static LoadingDialog dialog;

  public static void dismissDialog() {
    if (dialog != null) {
      dialog.dismiss();
      dialog = null;
    }
  }

  public static void showDialog(String tips) {
    try {
      dismissDialog();
      dialog = DialogFactory.createMessageDialog(ActivityStack.getInstance().getTopActivity());
      dialog.setTips(tips);
      dialog.show();
    } catch (Exception e) {
      // Any failure while building or showing leaves the field null, so a later dismissDialog does
      // nothing.
      dialog = null;
    }
  }

}
