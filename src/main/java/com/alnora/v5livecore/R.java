package com.alnora.v5livecore;

public final class R {
  private R() {
  }

  public static final class attr {
    /**
     * Specify a desired aspect ratio.
     */
    public static final int aspect_ratio = 0x7f040047;

    /**
     * This view's surface type.
     */
    public static final int render_type = 0x7f0404e7;

    private attr() {
    }
  }

  public static final class drawable {
    public static final int ic_loading = 0x7f08052c;

    public static final int ic_refresh = 0x7f08056b;

    /**
     * page loading 进度条
     */
    public static final int loading_indeterminate_style = 0x7f08060f;

    private drawable() {
    }
  }

  public static final class id {
    /**
     * 底部消息的发送按钮
     */
    public static final int base_message_send_btn = 0x7f090148;

    /**
     * 底部消息的输入框
     */
    public static final int base_message_send_et = 0x7f090149;

    /**
     * V5VideoView 填充控件
     */
    public static final int fill_parent = 0x7f090477;

    /**
     * V5VideoView 适应控件
     */
    public static final int fit_parent = 0x7f090482;

    /**
     * 宽高比 16： 9 ,
     */
    public static final int fit_parent_16_9 = 0x7f090483;

    /**
     * 宽高比 4: 3
     */
    public static final int fit_parent_4_3 = 0x7f090484;

    /**
     * 图片加载失败的图标
     */
    public static final int image_failed_tips = 0x7f09052a;

    /**
     * 默认 page 加载框
     */
    public static final int loading_progressbar = 0x7f0906a2;

    public static final int match_parent = 0x7f0906d0;

    /**
     * 图片默认占位图
     */
    public static final int placeholder = 0x7f0907d3;

    /**
     * 占位图容器
     */
    public static final int placeholder_layout = 0x7f0907d5;

    public static final int surface_view = 0x7f090a00;

    public static final int texture_view = 0x7f090a3b;

    public static final int wrap_content = 0x7f090cec;

    /**
     * 画笔显示View
     */
    public static final int whiteboard_view_item = 0x7f090c31;

    private id() {
    }
  }

  public static final class layout {
    /**
     * 普通图片
     */
    public static final int item_static_ppt_viewpager = 0x7f0c01f3;

    /**
     * 输入框的布局
     */
    public static final int text_shape_input_layout = 0x7f0c02b7;

    private layout() {
    }
  }

  public static final class string {
    public static final int cancel = 0x7f12041f;

    public static final int ok = 0x7f120684;

    public static final int rtc_connect_error = 0x7f120735;

    public static final int rtc_join_error = 0x7f120738;

    public static final int rtc_open_camera_error = 0x7f12073a;

    public static final int rtc_kick_out_error = 0x7f120739;

    public static final int rtc_open_device_error = 0x7f12073b;

    public static final int rtc_open_mic_error = 0x7f12073c;

    public static final int rtc_token_expired_error = 0x7f12073d;

    public static final int static_ppt_load_fail = 0x7f1207ea;

    private string() {
    }
  }

  public static final class styleable {
    /**
     * <p>This symbol is the offset where the {@link com.alnora.v5livecore.R.attr#aspect_ratio}
     * attribute's value can be found in the {@link #V5VideoView} array.
     *
     * @attr name com.alnora.v5livecore:aspect_ratio
     */
    public static final int V5VideoView_aspect_ratio = 0;

    /**
     * <p>This symbol is the offset where the {@link com.alnora.v5livecore.R.attr#render_type}
     * attribute's value can be found in the {@link #V5VideoView} array.
     *
     * @attr name com.alnora.v5livecore:render_type
     */
    public static final int V5VideoView_render_type = 1;

    /**
     * Attributes that can be used with a V5VideoView.
     * <p>Includes the following attributes:</p>
     * <table>
     * <colgroup align="left" />
     * <colgroup align="left" />
     * <tr><th>Attribute</th><th>Description</th></tr>
     * <tr><td>{@link #V5VideoView_aspect_ratio com.alnora.v5livecore:aspect_ratio}</td><td> Specify a desired aspect ratio.</td></tr>
     * <tr><td>{@link #V5VideoView_render_type com.alnora.v5livecore:render_type}</td><td> This view's surface type.</td></tr>
     * </table>
     *
     * @see #V5VideoView_aspect_ratio
     * @see #V5VideoView_render_type
     */
    public static final int[] V5VideoView = { 0x7f040047, 0x7f0404e7 };

    private styleable() {
    }
  }
}
