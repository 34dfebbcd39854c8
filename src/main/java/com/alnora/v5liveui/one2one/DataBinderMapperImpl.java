/*
 * Maps data-binding layout resource ids and root-view tags to binding classes for four layouts.
 * getDataBinder first translates the resource id through INTERNAL_LAYOUT_ID_LOOKUP into a local
 * constant from 1 to 4. It then checks the root view's tag string before building the matching
 * binding. getLayoutId goes the other way, from tag to resource id. collectDependencies supplies
 * the base adapters mapper alongside this one.
 */
package com.alnora.v5liveui.one2one;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alnora.v5liveui.one2one.databinding.ActivityLiveOne2OneBindingImpl;
import com.alnora.v5liveui.one2one.databinding.O2oErrorLayoutBindingImpl;
import com.alnora.v5liveui.one2one.databinding.One2oneFragmentLoadingBindingImpl;
import com.alnora.v5liveui.one2one.databinding.VideoPanelLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  public static final int LAYOUT_ACTIVITYLIVEONE2ONE = 1;

  public static final int LAYOUT_O2OERRORLAYOUT = 2;

  public static final int LAYOUT_ONE2ONEFRAGMENTLOADING = 3;

  public static final int LAYOUT_VIDEOPANELLAYOUT = 4;

  /**
   * SparseIntArray.get returns 0 for an absent key, which is why the local constants start at 1: 0
   * is left to mean a layout not listed here.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnora.v5liveui.one2one.R.layout.activity_live_one2_one, LAYOUT_ACTIVITYLIVEONE2ONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnora.v5liveui.one2one.R.layout.o2o_error_layout, LAYOUT_O2OERRORLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnora.v5liveui.one2one.R.layout.one2one_fragment_loading, LAYOUT_ONE2ONEFRAGMENTLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnora.v5liveui.one2one.R.layout.video_panel_layout, LAYOUT_VIDEOPANELLAYOUT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A result of 0 means layoutId is none of the four layouts here, so the method skips the tag
    // checks and returns null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The tag is the only thing that picks the binding class, so a missing tag throws instead of
      // returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYLIVEONE2ONE: {
          // Example: inflating activity_live_one2_one gives local id 1, and only the exact tag
          // "layout/activity_live_one2_one_0" builds ActivityLiveOne2OneBindingImpl. Any other tag
          // throws IllegalArgumentException with the received value.
          if ("layout/activity_live_one2_one_0".equals(tag)) {
            return new ActivityLiveOne2OneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_live_one2_one is invalid. Received: " + tag);
        }
        case  LAYOUT_O2OERRORLAYOUT: {
          if ("layout/o2o_error_layout_0".equals(tag)) {
            return new O2oErrorLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for o2o_error_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ONE2ONEFRAGMENTLOADING: {
          if ("layout/one2one_fragment_loading_0".equals(tag)) {
            return new One2oneFragmentLoadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for one2one_fragment_loading is invalid. Received: " + tag);
        }
        case  LAYOUT_VIDEOPANELLAYOUT: {
          if ("layout/video_panel_layout_0".equals(tag)) {
            return new VideoPanelLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for video_panel_layout is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Returns null for every input. For a known layout it still requires views[0] to carry a tag,
    // and it throws if the tag is missing.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same value as an unknown tag, so the caller cannot tell the two
    // apart.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is registered, as "_all"; SparseArray.get returns null for any other id.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // com.alnora.v5baseui's and com.alnora.v5live.baseui's mappers: the app-level mapper adds them by name.
    return result;
  }

  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }

    private InnerBrLookup() {}
  }

  /**
   * Keys must match the tags compared in getDataBinder exactly, including the _0 suffix, or
   * getLayoutId and getDataBinder will disagree on which layouts exist.
   */
  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/activity_live_one2_one_0", com.alnora.v5liveui.one2one.R.layout.activity_live_one2_one);
      sKeys.put("layout/o2o_error_layout_0", com.alnora.v5liveui.one2one.R.layout.o2o_error_layout);
      sKeys.put("layout/one2one_fragment_loading_0", com.alnora.v5liveui.one2one.R.layout.one2one_fragment_loading);
      sKeys.put("layout/video_panel_layout_0", com.alnora.v5liveui.one2one.R.layout.video_panel_layout);
    }

    private InnerLayoutIdLookup() {}
  }
}
