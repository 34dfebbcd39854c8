/*
 * Fills the videoUrl and videoName fields of a VideoPlayActivity from the extras of the intent
 * that started it; inject casts its target to VideoPlayActivity, so it must only be given one.
 */
package com.dranevia.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class VideoPlayActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    VideoPlayActivity substitute = (VideoPlayActivity) target;
    // If the intent has no extras, or the key is missing, the field keeps its current value, so an
    // absent extra leaves it null.
    substitute.videoUrl = substitute.getIntent().getExtras() == null ? substitute.videoUrl : substitute.getIntent().getExtras().getString("videoUrl", substitute.videoUrl);
    substitute.videoName = substitute.getIntent().getExtras() == null ? substitute.videoName : substitute.getIntent().getExtras().getString("videoName", substitute.videoName);
  }
}
