/*
 * Lazily creates one shared StudyTimeService from the Retrofit client using double-checked
 * locking; the volatile field lets other threads see the fully assigned reference.
 */
package com.dranevia.helper;

import com.dranevia.api.service.StudyTimeService;
import com.nj.baijiayun.lib_http.retrofit.RetrofitClient;

public class ApiServiceHolder {

  public static final Object LOCK = new Object();
  public static volatile StudyTimeService apiService;

  public static StudyTimeService getApiService() {
    if (apiService == null) {
      synchronized (LOCK) {
        if (apiService == null) {
          apiService =
              RetrofitClient.getInstance().getRetrofit().create(StudyTimeService.class);
        }
      }
    }
    return apiService;
  }
}
