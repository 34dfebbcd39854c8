package com.alnora.v5livecore;

public final class R {
  private R() {
  }

  public static final class attr {
    public static final int aspect_ratio = 0x7f040047;

    public static final int render_type = 0x7f0404e7;

    private attr() {
    }
  }

  public static final class drawable {
    public static final int ic_loading = 0x7f08052c;

    public static final int ic_refresh = 0x7f08056b;

    public static final int loading_indeterminate_style = 0x7f08060f;

    private drawable() {
    }
  }

  public static final class id {
    public static final int base_message_send_btn = 0x7f090148;

    public static final int base_message_send_et = 0x7f090149;

    public static final int fill_parent = 0x7f090477;

    public static final int fit_parent = 0x7f090482;

    public static final int fit_parent_16_9 = 0x7f090483;

    public static final int fit_parent_4_3 = 0x7f090484;

    public static final int image_failed_tips = 0x7f09052a;

    public static final int loading_progressbar = 0x7f0906a2;

    public static final int match_parent = 0x7f0906d0;

    public static final int placeholder = 0x7f0907d3;

    public static final int placeholder_layout = 0x7f0907d5;

    public static final int surface_view = 0x7f090a00;

    public static final int texture_view = 0x7f090a3b;

    public static final int wrap_content = 0x7f090cec;

    public static final int whiteboard_view_item = 0x7f090c31;

    private id() {
    }
  }

  public static final class layout {
    public static final int item_static_ppt_viewpager = 0x7f0c01f3;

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
    public static final int V5VideoView_aspect_ratio = 0;

    public static final int V5VideoView_render_type = 1;

    public static final int[] V5VideoView = { 0x7f040047, 0x7f0404e7 };

    private styleable() {
    }
  }
}
