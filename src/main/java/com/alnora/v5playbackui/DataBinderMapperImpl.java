/*
 * Maps this module's layouts to their data-binding classes, covering five layouts. getLayoutId
 * turns a root view tag such as "layout/item_video_0" into an R.layout id through
 * InnerLayoutIdLookup. getDataBinder turns that R.layout id into a small local constant through
 * INTERNAL_LAYOUT_ID_LOOKUP and builds the matching binding only when the view's tag equals the
 * expected string. Both tables and the switch must list the same layouts: a layout missing from
 * one gets either no id or no binding. collectDependencies returns the base adapters mapper so it
 * is consulted alongside this one.
 */
package com.alnora.v5playbackui;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alnora.v5playbackui.databinding.ActivityPlayBackBindingImpl;
import com.alnora.v5playbackui.databinding.ActivityVideoPlayerBindingImpl;
import com.alnora.v5playbackui.databinding.ItemKeyMarkBindingImpl;
import com.alnora.v5playbackui.databinding.ItemVideoBindingImpl;
import com.alnora.v5playbackui.databinding.ViewMediaPlayerBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can
   * only mean a layout this mapper does not know.
   */
  public static final int LAYOUT_ACTIVITYPLAYBACK = 1;

  public static final int LAYOUT_ACTIVITYVIDEOPLAYER = 2;

  public static final int LAYOUT_ITEMKEYMARK = 3;

  public static final int LAYOUT_VIEWMEDIAPLAYER = 4;

  // item_video: PlaybackVideoListDialog's rows (ItemVideoBinding.inflate gets its binding through this entry)
  public static final int LAYOUT_ITEMVIDEO = 5;

  /**
   * Keyed by R.layout id, with the LAYOUT_* constant as the value; the switch in getDataBinder
   * works on these values.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnora.v5playbackui.R.layout.activity_play_back, LAYOUT_ACTIVITYPLAYBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnora.v5playbackui.R.layout.activity_video_player, LAYOUT_ACTIVITYVIDEOPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnora.v5playbackui.R.layout.item_key_mark, LAYOUT_ITEMKEYMARK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnora.v5playbackui.R.layout.view_media_player, LAYOUT_VIEWMEDIAPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnora.v5playbackui.R.layout.item_video, LAYOUT_ITEMVIDEO);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.item_video gives 5, which selects the item_video case, while an id
    // from another module gives 0 and falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root view's tag names the layout variant, so a missing tag leaves nothing to check
      // against and is an error rather than a null result.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYPLAYBACK: {
          // Each layout has only the "_0" variant, so any other tag, even for the right layout id,
          // throws instead of returning a binding.
          if ("layout/activity_play_back_0".equals(tag)) {
            return new ActivityPlayBackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_play_back is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIDEOPLAYER: {
          if ("layout/activity_video_player_0".equals(tag)) {
            return new ActivityVideoPlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_player is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMKEYMARK: {
          if ("layout/item_key_mark_0".equals(tag)) {
            return new ItemKeyMarkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_key_mark is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWMEDIAPLAYER: {
          if ("layout/view_media_player_0".equals(tag)) {
            return new ViewMediaPlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_media_player is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVIDEO: {
          if ("layout/item_video_0".equals(tag)) {
            return new ItemVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_video is invalid. Received: " + tag);
        }
      }
    }
    // A null result means the layout id is not handled by this mapper.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is always present.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // After the tag check, every layout gives null here, because none of these layouts is bound
    // from several root views.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag is treated like an unknown tag, and 0 is the "not found" value.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check guards the unboxing, so a missing key returns 0 instead of throwing.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 ("_all") is registered; SparseArray.get returns null for any other id.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Holds the mappers whose layouts and ids these bindings depend on.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // com.alnora.v5baseui's and com.alnora.v5live.baseui's mappers are not needed by these layouts; the app-level
    // mapper adds them by name.
    return result;
  }

  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }

    private InnerBrLookup() {
    }
  }

  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/activity_play_back_0", com.alnora.v5playbackui.R.layout.activity_play_back);
      sKeys.put("layout/activity_video_player_0", com.alnora.v5playbackui.R.layout.activity_video_player);
      sKeys.put("layout/item_key_mark_0", com.alnora.v5playbackui.R.layout.item_key_mark);
      sKeys.put("layout/view_media_player_0", com.alnora.v5playbackui.R.layout.view_media_player);
      sKeys.put("layout/item_video_0", com.alnora.v5playbackui.R.layout.item_video);
    }

    private InnerLayoutIdLookup() {
    }
  }
}
