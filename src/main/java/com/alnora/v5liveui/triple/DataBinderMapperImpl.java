/*
 * Maps layout resource ids and view tags to binding classes for eighteen layouts of this module. A
 * layout resource id is first turned into a small local constant from 1 to 18 through
 * INTERNAL_LAYOUT_ID_LOOKUP. getDataBinder then switches on that constant and, once the root
 * view's tag names the same layout, builds the matching binding class. getLayoutId goes the other
 * way, from a tag string back to a resource id through InnerLayoutIdLookup, and
 * convertBrIdToString turns a variable id into its name through InnerBrLookup. collectDependencies
 * lists further mappers that the data binding runtime also consults.
 */
package com.alnora.v5liveui.triple;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alnora.v5liveui.triple.databinding.ActivityLiveStudentTripleBindingImpl;
import com.alnora.v5liveui.triple.databinding.ActivityLiveTripleBindingImpl;
import com.alnora.v5liveui.triple.databinding.ActivityMenuLayoutBindingImpl;
import com.alnora.v5liveui.triple.databinding.DialogPreRegistrationBindingImpl;
import com.alnora.v5liveui.triple.databinding.FragmentMainAreaBindingImpl;
import com.alnora.v5liveui.triple.databinding.FragmentMainVideoBindingImpl;
import com.alnora.v5liveui.triple.databinding.FragmentStudentActiveControlBindingImpl;
import com.alnora.v5liveui.triple.databinding.FragmentWaitClassBindingImpl;
import com.alnora.v5liveui.triple.databinding.LayoutCommonFloatHintBindingImpl;
import com.alnora.v5liveui.triple.databinding.LayoutLocalUserMediaStatusBindingImpl;
import com.alnora.v5liveui.triple.databinding.LayoutRemoteUserMediaStatusBindingImpl;
import com.alnora.v5liveui.triple.databinding.LocalVideoPanelLayoutTripleBindingImpl;
import com.alnora.v5liveui.triple.databinding.RemoteVideoPanelLayoutTripleBindingImpl;
import com.alnora.v5liveui.triple.databinding.VideoPanelRemoteLayoutTripleBindingImpl;
import com.alnora.v5liveui.triple.databinding.ViewLiveVideoBindingImpl;
import com.alnora.v5liveui.triple.databinding.ViewMediaDocPlaceholderBindingImpl;
import com.alnora.v5liveui.triple.databinding.ViewMicStatusBindingImpl;
import com.alnora.v5liveui.triple.databinding.ViewRecessBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every table here is static, filled once when the class loads and only read after that, so one
 * shared set of lookups serves all instances.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * The LAYOUT_ constants are switch keys numbered 1 to 18 with no gaps. They start at 1 because
     * SparseIntArray.get returns 0 for a missing key, so 0 must stay free to mean "not one of this
     * module's layouts". Adding a layout needs a new constant, a put in the static block, a case
     * in getDataBinder and a tag entry in InnerLayoutIdLookup.
     */
    public static final int LAYOUT_ACTIVITYLIVESTUDENTTRIPLE = 1;

    public static final int LAYOUT_ACTIVITYLIVETRIPLE = 2;

    public static final int LAYOUT_ACTIVITYMENULAYOUT = 3;

    public static final int LAYOUT_DIALOGPREREGISTRATION = 4;

    public static final int LAYOUT_FRAGMENTMAINAREA = 5;

    public static final int LAYOUT_FRAGMENTMAINVIDEO = 6;

    public static final int LAYOUT_FRAGMENTSTUDENTACTIVECONTROL = 7;

    public static final int LAYOUT_FRAGMENTWAITCLASS = 8;

    public static final int LAYOUT_LAYOUTCOMMONFLOATHINT = 9;

    public static final int LAYOUT_LAYOUTLOCALUSERMEDIASTATUS = 10;

    public static final int LAYOUT_LAYOUTREMOTEUSERMEDIASTATUS = 11;

    public static final int LAYOUT_LOCALVIDEOPANELLAYOUTTRIPLE = 12;

    public static final int LAYOUT_REMOTEVIDEOPANELLAYOUTTRIPLE = 13;

    public static final int LAYOUT_VIDEOPANELREMOTELAYOUTTRIPLE = 14;

    public static final int LAYOUT_VIEWLIVEVIDEO = 15;

    public static final int LAYOUT_VIEWMEDIADOCPLACEHOLDER = 16;

    public static final int LAYOUT_VIEWMICSTATUS = 17;

    public static final int LAYOUT_VIEWRECESS = 18;

    /**
     * The keys are R.layout ids and the values are the LAYOUT_ constants. The capacity of 18
     * matches the number of puts below; it is only a starting size, and the array grows if more
     * entries are added.
     */
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(18);

    static {
        // A layout left out of these puts makes getDataBinder return null for it, even when its
        // switch case exists.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_live_student_triple, LAYOUT_ACTIVITYLIVESTUDENTTRIPLE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_live_triple, LAYOUT_ACTIVITYLIVETRIPLE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_menu_layout, LAYOUT_ACTIVITYMENULAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_pre_registration, LAYOUT_DIALOGPREREGISTRATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_area, LAYOUT_FRAGMENTMAINAREA);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_video, LAYOUT_FRAGMENTMAINVIDEO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_student_active_control, LAYOUT_FRAGMENTSTUDENTACTIVECONTROL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wait_class, LAYOUT_FRAGMENTWAITCLASS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_common_float_hint, LAYOUT_LAYOUTCOMMONFLOATHINT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_local_user_media_status, LAYOUT_LAYOUTLOCALUSERMEDIASTATUS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_remote_user_media_status, LAYOUT_LAYOUTREMOTEUSERMEDIASTATUS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.local_video_panel_layout_triple, LAYOUT_LOCALVIDEOPANELLAYOUTTRIPLE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.remote_video_panel_layout_triple, LAYOUT_REMOTEVIDEOPANELLAYOUTTRIPLE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_panel_remote_layout_triple, LAYOUT_VIDEOPANELREMOTELAYOUTTRIPLE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_live_video, LAYOUT_VIEWLIVEVIDEO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_media_doc_placeholder, LAYOUT_VIEWMEDIADOCPLACEHOLDER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_mic_status, LAYOUT_VIEWMICSTATUS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_recess, LAYOUT_VIEWRECESS);
    }

    /**
     * The runtime merges this list with this mapper, so ids that this mapper does not know can
     * still be resolved by the listed ones.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Only one mapper is added; the capacity of 3 is just an initial size and does not cap the
        // list.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        // com.alnora.v5baseui's and com.alnora.v5live.baseui's mappers: the app-level mapper adds them by name.
        return result;
    }

    /**
     * A new binding object is constructed on every successful call and nothing is cached, so two
     * calls for the same view give two separate bindings.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
        int layoutId) {
        // An unknown layoutId gives 0, the test 0 > 0 fails, and the method returns null so
        // another mapper can handle that layout.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // The tag is read once before the switch. A known layout whose root view has no tag is
            // treated as an error and throws, rather than returning null.
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  LAYOUT_ACTIVITYLIVESTUDENTTRIPLE: {
                    // Each layout accepts only its own "_0" tag. For example, the id of
                    // activity_live_student_triple paired with the tag "layout/view_recess_0"
                    // throws IllegalArgumentException, naming the expected layout and the tag
                    // received, instead of building the wrong binding.
                    if ("layout/activity_live_student_triple_0".equals(tag)) {
                        return new ActivityLiveStudentTripleBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_live_student_triple is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYLIVETRIPLE: {
                    if ("layout/activity_live_triple_0".equals(tag)) {
                        return new ActivityLiveTripleBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_live_triple is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYMENULAYOUT: {
                    if ("layout/activity_menu_layout_0".equals(tag)) {
                        return new ActivityMenuLayoutBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_menu_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGPREREGISTRATION: {
                    if ("layout/dialog_pre_registration_0".equals(tag)) {
                        return new DialogPreRegistrationBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_pre_registration is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTMAINAREA: {
                    if ("layout/fragment_main_area_0".equals(tag)) {
                        return new FragmentMainAreaBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_main_area is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTMAINVIDEO: {
                    if ("layout/fragment_main_video_0".equals(tag)) {
                        return new FragmentMainVideoBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_main_video is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTSTUDENTACTIVECONTROL: {
                    if ("layout/fragment_student_active_control_0".equals(tag)) {
                        return new FragmentStudentActiveControlBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_student_active_control is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTWAITCLASS: {
                    if ("layout/fragment_wait_class_0".equals(tag)) {
                        return new FragmentWaitClassBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_wait_class is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTCOMMONFLOATHINT: {
                    if ("layout/layout_common_float_hint_0".equals(tag)) {
                        return new LayoutCommonFloatHintBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_common_float_hint is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTLOCALUSERMEDIASTATUS: {
                    if ("layout/layout_local_user_media_status_0".equals(tag)) {
                        return new LayoutLocalUserMediaStatusBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_local_user_media_status is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTREMOTEUSERMEDIASTATUS: {
                    if ("layout/layout_remote_user_media_status_0".equals(tag)) {
                        return new LayoutRemoteUserMediaStatusBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_remote_user_media_status is invalid. Received: " + tag);
                }
                case  LAYOUT_LOCALVIDEOPANELLAYOUTTRIPLE: {
                    if ("layout/local_video_panel_layout_triple_0".equals(tag)) {
                        return new LocalVideoPanelLayoutTripleBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for local_video_panel_layout_triple is invalid. Received: " + tag);
                }
                case  LAYOUT_REMOTEVIDEOPANELLAYOUTTRIPLE: {
                    if ("layout/remote_video_panel_layout_triple_0".equals(tag)) {
                        return new RemoteVideoPanelLayoutTripleBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for remote_video_panel_layout_triple is invalid. Received: " + tag);
                }
                case  LAYOUT_VIDEOPANELREMOTELAYOUTTRIPLE: {
                    if ("layout/video_panel_remote_layout_triple_0".equals(tag)) {
                        return new VideoPanelRemoteLayoutTripleBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for video_panel_remote_layout_triple is invalid. Received: " + tag);
                }
                case  LAYOUT_VIEWLIVEVIDEO: {
                    if ("layout/view_live_video_0".equals(tag)) {
                        return new ViewLiveVideoBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for view_live_video is invalid. Received: " + tag);
                }
                case  LAYOUT_VIEWMEDIADOCPLACEHOLDER: {
                    if ("layout/view_media_doc_placeholder_0".equals(tag)) {
                        return new ViewMediaDocPlaceholderBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for view_media_doc_placeholder is invalid. Received: " + tag);
                }
                case  LAYOUT_VIEWMICSTATUS: {
                    if ("layout/view_mic_status_0".equals(tag)) {
                        return new ViewMicStatusBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for view_mic_status is invalid. Received: " + tag);
                }
                case  LAYOUT_VIEWRECESS: {
                    if ("layout/view_recess_0".equals(tag)) {
                        return new ViewRecessBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for view_recess is invalid. Received: " + tag);
                }
            }
        }
        // This is reached only for ids missing from INTERNAL_LAYOUT_ID_LOOKUP, because every one
        // of the 18 constants has a case that either returns or throws.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
        int layoutId) {
        // A null or empty array returns null before any lookup, so views[0] below is never read
        // out of range.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is checked, and only for a known layout; no binding is
            // built on this path, so the method returns null unless that check throws.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag and an unknown tag both give 0, so a caller cannot tell the two apart from
        // the result.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // HashMap.get returns null for a missing key, and mapping that to 0 avoids a
        // NullPointerException on unboxing. For example, "layout/view_recess_0" gives
        // R.layout.view_recess, while "layout/other_0" gives 0.
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for any id not in the table, so only id 0 yields a name.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    /**
     * The table sits in a nested holder with a private constructor, so it is filled only when the
     * class is first used and can never be instantiated.
     */
    public static class InnerBrLookup {
        public static final SparseArray<String> sKeys = new SparseArray<String>(1);

        static {
            sKeys.put(0, "_all");
        }

        private InnerBrLookup() {}
    }

    /**
     * These are the reverse of the tag checks in getDataBinder, so each key must equal the string
     * compared in the matching case there. A HashMap created with 18 rounds up to 32 buckets,
     * which gives a threshold of 24, so all 18 entries fit without a resize.
     */
    public static class InnerLayoutIdLookup {
        public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(18);

        static {
            sKeys.put("layout/activity_live_student_triple_0", R.layout.activity_live_student_triple);
            sKeys.put("layout/activity_live_triple_0", R.layout.activity_live_triple);
            sKeys.put("layout/activity_menu_layout_0", R.layout.activity_menu_layout);
            sKeys.put("layout/dialog_pre_registration_0", R.layout.dialog_pre_registration);
            sKeys.put("layout/fragment_main_area_0", R.layout.fragment_main_area);
            sKeys.put("layout/fragment_main_video_0", R.layout.fragment_main_video);
            sKeys.put("layout/fragment_student_active_control_0", R.layout.fragment_student_active_control);
            sKeys.put("layout/fragment_wait_class_0", R.layout.fragment_wait_class);
            sKeys.put("layout/layout_common_float_hint_0", R.layout.layout_common_float_hint);
            sKeys.put("layout/layout_local_user_media_status_0", R.layout.layout_local_user_media_status);
            sKeys.put("layout/layout_remote_user_media_status_0", R.layout.layout_remote_user_media_status);
            sKeys.put("layout/local_video_panel_layout_triple_0", R.layout.local_video_panel_layout_triple);
            sKeys.put("layout/remote_video_panel_layout_triple_0", R.layout.remote_video_panel_layout_triple);
            sKeys.put("layout/video_panel_remote_layout_triple_0", R.layout.video_panel_remote_layout_triple);
            sKeys.put("layout/view_live_video_0", R.layout.view_live_video);
            sKeys.put("layout/view_media_doc_placeholder_0", R.layout.view_media_doc_placeholder);
            sKeys.put("layout/view_mic_status_0", R.layout.view_mic_status);
            sKeys.put("layout/view_recess_0", R.layout.view_recess);
        }

        private InnerLayoutIdLookup() {}
    }
}
