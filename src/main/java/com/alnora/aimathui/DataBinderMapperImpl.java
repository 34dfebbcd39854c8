/*
 * Resolves Android Data Binding classes for the 18 layouts of this module. getDataBinder turns a
 * layout resource id into a local constant through INTERNAL_LAYOUT_ID_LOOKUP. It then checks the
 * root view's tag against the one string expected for that layout and, on a match, constructs the
 * matching BindingImpl. getLayoutId runs the other way, from tag to resource id, through
 * InnerLayoutIdLookup. Ids and tags that are not listed give null or 0, and collectDependencies
 * returns two further mappers. The constants, both lookup tables and the switch must list the same
 * layouts, or a layout becomes unreachable or fails its tag check.
 */
package com.alnora.aimathui;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alnora.aimathui.databinding.ActivityAimathBindingImpl;
import com.alnora.aimathui.databinding.AiMathDialogMicNotGrantedBindingImpl;
import com.alnora.aimathui.databinding.AiMathDialogTipsBindingImpl;
import com.alnora.aimathui.databinding.AiMathFragmentChatBindingImpl;
import com.alnora.aimathui.databinding.KzActivityAiBindingImpl;
import com.alnora.aimathui.databinding.KzAiDialogMicNotGrantedBindingImpl;
import com.alnora.aimathui.databinding.KzAiMathDialogTipsBindingImpl;
import com.alnora.aimathui.databinding.KzLayoutMathCommonDialogBindingImpl;
import com.alnora.aimathui.databinding.LayoutBubblePopupWindowBindingImpl;
import com.alnora.aimathui.databinding.LayoutInputBindingImpl;
import com.alnora.aimathui.databinding.LayoutMathCommonDialogBindingImpl;
import com.alnora.aimathui.databinding.LayoutMenuBindingImpl;
import com.alnora.aimathui.databinding.LayoutPermissionDialogContentBindingImpl;
import com.alnora.aimathui.databinding.LayoutResponseWaittingBindingImpl;
import com.alnora.aimathui.databinding.YjyActivityAiBindingImpl;
import com.alnora.aimathui.databinding.YjyAiDialogMicNotGrantedBindingImpl;
import com.alnora.aimathui.databinding.YjyAiDialogTipsBindingImpl;
import com.alnora.aimathui.databinding.YjyLayoutCommonDialogBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1, never 0, because SparseIntArray.get returns 0 for a missing key and
   * getDataBinder treats only a value above 0 as a listed layout.
   */
  public static final int LAYOUT_ACTIVITYAIMATH = 1;

  public static final int LAYOUT_AIMATHDIALOGMICNOTGRANTED = 2;

  public static final int LAYOUT_AIMATHDIALOGTIPS = 3;

  public static final int LAYOUT_AIMATHFRAGMENTCHAT = 4;

  public static final int LAYOUT_KZACTIVITYAI = 5;

  public static final int LAYOUT_KZAIDIALOGMICNOTGRANTED = 6;

  public static final int LAYOUT_KZAIMATHDIALOGTIPS = 7;

  public static final int LAYOUT_KZLAYOUTMATHCOMMONDIALOG = 8;

  public static final int LAYOUT_LAYOUTBUBBLEPOPUPWINDOW = 9;

  public static final int LAYOUT_LAYOUTINPUT = 10;

  public static final int LAYOUT_LAYOUTMATHCOMMONDIALOG = 11;

  public static final int LAYOUT_LAYOUTMENU = 12;

  public static final int LAYOUT_LAYOUTPERMISSIONDIALOGCONTENT = 13;

  public static final int LAYOUT_LAYOUTRESPONSEWAITTING = 14;

  public static final int LAYOUT_YJYACTIVITYAI = 15;

  public static final int LAYOUT_YJYAIDIALOGMICNOTGRANTED = 16;

  public static final int LAYOUT_YJYAIDIALOGTIPS = 17;

  public static final int LAYOUT_YJYLAYOUTCOMMONDIALOG = 18;

  /**
   * Keyed by R.layout resource id and valued by the local constants above; the initial capacity of
   * 18 equals the number of entries put in the static block.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(18);

  static {
    // Example: R.layout.activity_aimath is stored with value 1, so a later getDataBinder call with
    // that id reaches the LAYOUT_ACTIVITYAIMATH case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_aimath, LAYOUT_ACTIVITYAIMATH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ai_math_dialog_mic_not_granted, LAYOUT_AIMATHDIALOGMICNOTGRANTED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ai_math_dialog_tips, LAYOUT_AIMATHDIALOGTIPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ai_math_fragment_chat, LAYOUT_AIMATHFRAGMENTCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.kz_activity_ai, LAYOUT_KZACTIVITYAI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.kz_ai_dialog_mic_not_granted, LAYOUT_KZAIDIALOGMICNOTGRANTED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.kz_ai_math_dialog_tips, LAYOUT_KZAIMATHDIALOGTIPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.kz_layout_math_common_dialog, LAYOUT_KZLAYOUTMATHCOMMONDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_bubble_popup_window, LAYOUT_LAYOUTBUBBLEPOPUPWINDOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_input, LAYOUT_LAYOUTINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_math_common_dialog, LAYOUT_LAYOUTMATHCOMMONDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_menu, LAYOUT_LAYOUTMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_permission_dialog_content, LAYOUT_LAYOUTPERMISSIONDIALOGCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_response_waitting, LAYOUT_LAYOUTRESPONSEWAITTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.yjy_activity_ai, LAYOUT_YJYACTIVITYAI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.yjy_ai_dialog_mic_not_granted, LAYOUT_YJYAIDIALOGMICNOTGRANTED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.yjy_ai_dialog_tips, LAYOUT_YJYAIDIALOGTIPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.yjy_layout_common_dialog, LAYOUT_YJYLAYOUTCOMMONDIALOG);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id missing from the table comes back as 0, skips the whole block and ends at the null
    // return at the bottom, without the view's tag ever being read.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // For a listed layout the view must carry a tag; a null tag throws here instead of falling
      // through to the null return.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag string. Any other tag, such as the root of a different
      // layout passed with this id, raises IllegalArgumentException naming the tag received.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYAIMATH: {
          // equals is called on the constant string, so a tag of any type can be compared; a
          // non-String tag never matches and reaches the throw below.
          if ("layout/activity_aimath_0".equals(tag)) {
            return new ActivityAimathBindingImpl(component, view);
          }
          // The message names both the expected layout and the actual tag, so a mismatch shows
          // which side differs.
          throw new IllegalArgumentException("The tag for activity_aimath is invalid. Received: " + tag);
        }
        case  LAYOUT_AIMATHDIALOGMICNOTGRANTED: {
          if ("layout/ai_math_dialog_mic_not_granted_0".equals(tag)) {
            return new AiMathDialogMicNotGrantedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ai_math_dialog_mic_not_granted is invalid. Received: " + tag);
        }
        case  LAYOUT_AIMATHDIALOGTIPS: {
          if ("layout/ai_math_dialog_tips_0".equals(tag)) {
            return new AiMathDialogTipsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ai_math_dialog_tips is invalid. Received: " + tag);
        }
        case  LAYOUT_AIMATHFRAGMENTCHAT: {
          if ("layout/ai_math_fragment_chat_0".equals(tag)) {
            return new AiMathFragmentChatBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ai_math_fragment_chat is invalid. Received: " + tag);
        }
        case  LAYOUT_KZACTIVITYAI: {
          if ("layout/kz_activity_ai_0".equals(tag)) {
            return new KzActivityAiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for kz_activity_ai is invalid. Received: " + tag);
        }
        case  LAYOUT_KZAIDIALOGMICNOTGRANTED: {
          if ("layout/kz_ai_dialog_mic_not_granted_0".equals(tag)) {
            return new KzAiDialogMicNotGrantedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for kz_ai_dialog_mic_not_granted is invalid. Received: " + tag);
        }
        case  LAYOUT_KZAIMATHDIALOGTIPS: {
          if ("layout/kz_ai_math_dialog_tips_0".equals(tag)) {
            return new KzAiMathDialogTipsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for kz_ai_math_dialog_tips is invalid. Received: " + tag);
        }
        case  LAYOUT_KZLAYOUTMATHCOMMONDIALOG: {
          if ("layout/kz_layout_math_common_dialog_0".equals(tag)) {
            return new KzLayoutMathCommonDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for kz_layout_math_common_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTBUBBLEPOPUPWINDOW: {
          if ("layout/layout_bubble_popup_window_0".equals(tag)) {
            return new LayoutBubblePopupWindowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_bubble_popup_window is invalid. Received: " + tag);
        }
        // Every case follows the same pattern: the expected tag is "layout/", then the layout
        // name, then "_0".
        case  LAYOUT_LAYOUTINPUT: {
          if ("layout/layout_input_0".equals(tag)) {
            return new LayoutInputBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_input is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMATHCOMMONDIALOG: {
          if ("layout/layout_math_common_dialog_0".equals(tag)) {
            return new LayoutMathCommonDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_math_common_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMENU: {
          if ("layout/layout_menu_0".equals(tag)) {
            return new LayoutMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPERMISSIONDIALOGCONTENT: {
          if ("layout/layout_permission_dialog_content_0".equals(tag)) {
            return new LayoutPermissionDialogContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_permission_dialog_content is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTRESPONSEWAITTING: {
          if ("layout/layout_response_waitting_0".equals(tag)) {
            return new LayoutResponseWaittingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_response_waitting is invalid. Received: " + tag);
        }
        case  LAYOUT_YJYACTIVITYAI: {
          if ("layout/yjy_activity_ai_0".equals(tag)) {
            return new YjyActivityAiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for yjy_activity_ai is invalid. Received: " + tag);
        }
        case  LAYOUT_YJYAIDIALOGMICNOTGRANTED: {
          if ("layout/yjy_ai_dialog_mic_not_granted_0".equals(tag)) {
            return new YjyAiDialogMicNotGrantedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for yjy_ai_dialog_mic_not_granted is invalid. Received: " + tag);
        }
        case  LAYOUT_YJYAIDIALOGTIPS: {
          if ("layout/yjy_ai_dialog_tips_0".equals(tag)) {
            return new YjyAiDialogTipsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for yjy_ai_dialog_tips is invalid. Received: " + tag);
        }
        case  LAYOUT_YJYLAYOUTCOMMONDIALOG: {
          if ("layout/yjy_layout_common_dialog_0".equals(tag)) {
            return new YjyLayoutCommonDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for yjy_layout_common_dialog is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids not in INTERNAL_LAYOUT_ID_LOOKUP: every stored value is one of the 18
    // cases, and every case either returns a binding or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and only for null. No layout here has a multi-view
      // case, so every call that does not throw returns null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0 without a map lookup, the same result as a tag missing from the map.
    if (tag == null) {
      return 0;
    }
    // Example: "layout/layout_menu_0" yields R.layout.layout_menu. The Integer is unboxed only
    // when the lookup found an entry, so a miss returns 0 instead of throwing.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // InnerBrLookup holds only id 0, so any other id returns null from SparseArray.get.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two mappers added below; the list keeps them in the order they are
    // added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // Both dependency mappers are created fresh on every call; nothing is cached here.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.alnora.v5baseui.DataBinderMapperImpl());
    return result;
  }

  /**
   * Table from binding variable id to name; 0 maps to "_all" and no other id is registered.
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }

    private InnerBrLookup() {
    }
  }

  /**
   * Mirror of the tag checks in getDataBinder. Every key is the exact string its switch case
   * expects, mapped to that layout's resource id, so a tag accepted there is also resolved here.
   */
  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(18);

    static {
      sKeys.put("layout/activity_aimath_0", com.alnora.aimathui.R.layout.activity_aimath);
      sKeys.put("layout/ai_math_dialog_mic_not_granted_0", com.alnora.aimathui.R.layout.ai_math_dialog_mic_not_granted);
      sKeys.put("layout/ai_math_dialog_tips_0", com.alnora.aimathui.R.layout.ai_math_dialog_tips);
      sKeys.put("layout/ai_math_fragment_chat_0", com.alnora.aimathui.R.layout.ai_math_fragment_chat);
      sKeys.put("layout/kz_activity_ai_0", com.alnora.aimathui.R.layout.kz_activity_ai);
      sKeys.put("layout/kz_ai_dialog_mic_not_granted_0", com.alnora.aimathui.R.layout.kz_ai_dialog_mic_not_granted);
      sKeys.put("layout/kz_ai_math_dialog_tips_0", com.alnora.aimathui.R.layout.kz_ai_math_dialog_tips);
      sKeys.put("layout/kz_layout_math_common_dialog_0", com.alnora.aimathui.R.layout.kz_layout_math_common_dialog);
      sKeys.put("layout/layout_bubble_popup_window_0", com.alnora.aimathui.R.layout.layout_bubble_popup_window);
      sKeys.put("layout/layout_input_0", com.alnora.aimathui.R.layout.layout_input);
      sKeys.put("layout/layout_math_common_dialog_0", com.alnora.aimathui.R.layout.layout_math_common_dialog);
      sKeys.put("layout/layout_menu_0", com.alnora.aimathui.R.layout.layout_menu);
      sKeys.put("layout/layout_permission_dialog_content_0", com.alnora.aimathui.R.layout.layout_permission_dialog_content);
      sKeys.put("layout/layout_response_waitting_0", com.alnora.aimathui.R.layout.layout_response_waitting);
      sKeys.put("layout/yjy_activity_ai_0", com.alnora.aimathui.R.layout.yjy_activity_ai);
      sKeys.put("layout/yjy_ai_dialog_mic_not_granted_0", com.alnora.aimathui.R.layout.yjy_ai_dialog_mic_not_granted);
      sKeys.put("layout/yjy_ai_dialog_tips_0", com.alnora.aimathui.R.layout.yjy_ai_dialog_tips);
      sKeys.put("layout/yjy_layout_common_dialog_0", com.alnora.aimathui.R.layout.yjy_layout_common_dialog);
    }

    /**
     * Private constructors on both inner classes mean they are never instantiated and serve only
     * to hold their static tables.
     */
    private InnerLayoutIdLookup() {
    }
  }
}
