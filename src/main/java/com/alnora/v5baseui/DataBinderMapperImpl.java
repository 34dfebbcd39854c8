/*
 * Maps layout resource ids to binding classes for the data binding library. getDataBinder turns a
 * resource id into a local index from 1 to 13 through layoutIdSparseArray. The view's tag must
 * then equal the expected "layout/<name>_0" string before the matching BindingImpl is built.
 * getLayoutId runs the other way, from tag to resource id, through InnerLayoutIdLookup.
 * convertBrIdToString names variable ids through InnerBrLookup. collectDependencies adds the base
 * adapters mapper.
 */
package com.alnora.v5baseui;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alnora.v5baseui.databinding.DialogChatInputBindingImpl;
import com.alnora.v5baseui.databinding.DialogClickerBindingImpl;
import com.alnora.v5baseui.databinding.DialogCommonBindingImpl;
import com.alnora.v5baseui.databinding.DialogFeedbackBindingImpl;
import com.alnora.v5baseui.databinding.DialogHelpBindingImpl;
import com.alnora.v5baseui.databinding.DialogMoreBindingImpl;
import com.alnora.v5baseui.databinding.DialogProductRecommendBindingImpl;
import com.alnora.v5baseui.databinding.ErrorLayoutBindingImpl;
import com.alnora.v5baseui.databinding.FragmentChatBindingImpl;
import com.alnora.v5baseui.databinding.FragmentChatListBindingImpl;
import com.alnora.v5baseui.databinding.FragmentLoadingBindingImpl;
import com.alnora.v5baseui.databinding.ItemProductBindingImpl;
import com.alnora.v5baseui.databinding.ViewProductFloatBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indices start at 1 because SparseIntArray.get returns 0 for a missing key; 0 therefore
   * means the layout does not belong to this mapper.
   */
  public static final int LAYOUT_DIALOGCHATINPUT = 1;

  public static final int LAYOUT_DIALOGCLICKER = 2;

  public static final int LAYOUT_DIALOGCOMMON = 3;

  public static final int LAYOUT_DIALOGFEEDBACK = 4;

  public static final int LAYOUT_DIALOGHELP = 5;

  public static final int LAYOUT_DIALOGMORE = 6;

  public static final int LAYOUT_DIALOGPRODUCTRECOMMEND = 7;

  public static final int LAYOUT_ERRORLAYOUT = 8;

  public static final int LAYOUT_FRAGMENTCHAT = 9;

  public static final int LAYOUT_FRAGMENTCHATLIST = 10;

  public static final int LAYOUT_FRAGMENTLOADING = 11;

  public static final int LAYOUT_ITEMPRODUCT = 12;

  public static final int LAYOUT_VIEWPRODUCTFLOAT = 13;

  /**
   * The capacity of 13 matches the thirteen layouts put in the static block below; it is only the
   * starting size.
   */
  public static final SparseIntArray layoutIdSparseArray = new SparseIntArray(13);

  static {
    layoutIdSparseArray.put(R.layout.dialog_chat_input, LAYOUT_DIALOGCHATINPUT);
    layoutIdSparseArray.put(R.layout.dialog_clicker, LAYOUT_DIALOGCLICKER);
    layoutIdSparseArray.put(R.layout.dialog_common, LAYOUT_DIALOGCOMMON);
    layoutIdSparseArray.put(R.layout.dialog_feedback, LAYOUT_DIALOGFEEDBACK);
    layoutIdSparseArray.put(R.layout.dialog_help, LAYOUT_DIALOGHELP);
    layoutIdSparseArray.put(R.layout.dialog_more, LAYOUT_DIALOGMORE);
    layoutIdSparseArray.put(R.layout.dialog_product_recommend, LAYOUT_DIALOGPRODUCTRECOMMEND);
    layoutIdSparseArray.put(R.layout.error_layout, LAYOUT_ERRORLAYOUT);
    layoutIdSparseArray.put(R.layout.fragment_chat, LAYOUT_FRAGMENTCHAT);
    layoutIdSparseArray.put(R.layout.fragment_chat_list, LAYOUT_FRAGMENTCHATLIST);
    layoutIdSparseArray.put(R.layout.fragment_loading, LAYOUT_FRAGMENTLOADING);
    layoutIdSparseArray.put(R.layout.item_product, LAYOUT_ITEMPRODUCT);
    layoutIdSparseArray.put(R.layout.view_product_float, LAYOUT_VIEWPRODUCTFLOAT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.dialog_help maps to 5 and selects the dialog_help case; an id this mapper
    // does not know maps to 0 and falls through to the null return.
    int localizedLayoutId = layoutIdSparseArray.get(layoutId);
    if(localizedLayoutId > 0) {
      // A missing tag throws instead of returning null, because the tag is the only check that the
      // view came from the expected layout.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each value the array can hold, 1 to 13, has a case, and each case either returns or
      // throws, so a known layout never reaches the null return.
      switch(localizedLayoutId) {
        case  LAYOUT_DIALOGCHATINPUT: {
          // Exact string match: any other tag, even one naming another layout of this mapper,
          // throws IllegalArgumentException instead of building the wrong binding.
          if ("layout/dialog_chat_input_0".equals(tag)) {
            return new DialogChatInputBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_chat_input is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCLICKER: {
          if ("layout/dialog_clicker_0".equals(tag)) {
            return new DialogClickerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_clicker is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCOMMON: {
          if ("layout/dialog_common_0".equals(tag)) {
            return new DialogCommonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_common is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFEEDBACK: {
          if ("layout/dialog_feedback_0".equals(tag)) {
            return new DialogFeedbackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGHELP: {
          if ("layout/dialog_help_0".equals(tag)) {
            return new DialogHelpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_help is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGMORE: {
          if ("layout/dialog_more_0".equals(tag)) {
            return new DialogMoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_more is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPRODUCTRECOMMEND: {
          if ("layout/dialog_product_recommend_0".equals(tag)) {
            return new DialogProductRecommendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_product_recommend is invalid. Received: " + tag);
        }
        case  LAYOUT_ERRORLAYOUT: {
          if ("layout/error_layout_0".equals(tag)) {
            return new ErrorLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for error_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHAT: {
          if ("layout/fragment_chat_0".equals(tag)) {
            return new FragmentChatBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_chat is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHATLIST: {
          if ("layout/fragment_chat_list_0".equals(tag)) {
            return new FragmentChatListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_chat_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOADING: {
          if ("layout/fragment_loading_0".equals(tag)) {
            return new FragmentLoadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_loading is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPRODUCT: {
          if ("layout/item_product_0".equals(tag)) {
            return new ItemProductBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_product is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWPRODUCTFLOAT: {
          if ("layout/view_product_float_0".equals(tag)) {
            return new ViewProductFloatBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_product_float is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for a layoutId absent from layoutIdSparseArray; null tells the caller this
    // mapper does not know that layout.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty input returns null before any lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdSparseArray.get(layoutId);
    // For a known layout, an untagged first view throws; a tagged one still ends in null, because
    // no case here builds a binding from several root views.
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
    // A null tag gives 0, the same value as an unknown tag, so both read as a layout this mapper
    // does not know.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.layoutIds.get(tag);
    // A missing key yields null, which is turned into 0 before unboxing; for example
    // "layout/item_product_0" gives R.layout.item_product.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an unknown key, so only id 0 yields a name.
    String tmpVal = InnerBrLookup.brIds.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 fits the single dependency added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  public static class InnerBrLookup {
    /**
     * Holds only id 0, so convertBrIdToString knows no other variable id.
     */
    public static final SparseArray<String> brIds = new SparseArray<String>(1);

    static {
      brIds.put(0, "_all");
    }

    private InnerBrLookup() {
    }
  }

  public static class InnerLayoutIdLookup {
    /**
     * Each key must equal the tag string that the matching getDataBinder case compares against;
     * otherwise a tag could resolve to a layout whose binding then rejects it.
     */
    public static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(13);

    static {
      layoutIds.put("layout/dialog_chat_input_0", R.layout.dialog_chat_input);
      layoutIds.put("layout/dialog_clicker_0", R.layout.dialog_clicker);
      layoutIds.put("layout/dialog_common_0", R.layout.dialog_common);
      layoutIds.put("layout/dialog_feedback_0", R.layout.dialog_feedback);
      layoutIds.put("layout/dialog_help_0", R.layout.dialog_help);
      layoutIds.put("layout/dialog_more_0", R.layout.dialog_more);
      layoutIds.put("layout/dialog_product_recommend_0", R.layout.dialog_product_recommend);
      layoutIds.put("layout/error_layout_0", R.layout.error_layout);
      layoutIds.put("layout/fragment_chat_0", R.layout.fragment_chat);
      layoutIds.put("layout/fragment_chat_list_0", R.layout.fragment_chat_list);
      layoutIds.put("layout/fragment_loading_0", R.layout.fragment_loading);
      layoutIds.put("layout/item_product_0", R.layout.item_product);
      layoutIds.put("layout/view_product_float_0", R.layout.view_product_float);
    }

    private InnerLayoutIdLookup() {
    }
  }
}
