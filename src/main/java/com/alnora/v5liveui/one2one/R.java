package com.alnora.v5liveui.one2one;

public final class R {
  private R() {}

  public static final class color {
    public static final int black = 0x7f0600d9;

    public static final int gray = 0x7f0601e9;

    public static final int gray2 = 0x7f0601ea;

    public static final int md_disabled_text_light_theme = 0x7f060477;

    public static final int positive_btn_color = 0x7f0604cc;

    public static final int room_background_color = 0x7f060536;

    public static final int student_placeholder_bg = 0x7f060545;

    public static final int teacher_placeholder_bg = 0x7f06054d;

    public static final int white = 0x7f06056e;

    private color() {}
  }

  public static final class dimen {
    public static final int video_container_width = 0x7f070520;

    private dimen() {}
  }

  public static final class drawable {
    public static final int ai_ic_exit = 0x7f0800b8;

    public static final int ic_mic_close = 0x7f080540;

    public static final int ic_mic_on = 0x7f080542;

    public static final int ic_video_close = 0x7f08059f;

    public static final int ic_video_on = 0x7f0805a9;

    public static final int placehoder_teacher = 0x7f080680;

    public static final int placeholder_student = 0x7f080681;

    private drawable() {}
  }

  public static final class id {
    public static final int back_btn = 0x7f090100;

    public static final int camera_status_iv = 0x7f0902c7;

    public static final int cocos_webview = 0x7f09033f;

    public static final int content_tv = 0x7f090366;

    public static final int loading_container = 0x7f09069d;

    public static final int loading_tv = 0x7f0906a5;

    public static final int local_video_panel = 0x7f0906ae;

    public static final int mic_status_iv = 0x7f090729;

    public static final int negative_btn = 0x7f090765;

    public static final int o2o_error_layout = 0x7f09077e;

    public static final int place_holder_iv = 0x7f0907d0;

    public static final int positive_btn = 0x7f0907e9;

    public static final int remote_video_panel = 0x7f090869;

    public static final int title_tv = 0x7f090a52;

    public static final int user_name_tv = 0x7f090bc1;

    public static final int video_frame_stub = 0x7f090bd9;

    public static final int video_surface_view = 0x7f090bf0;

    private id() {}
  }

  public static final class layout {
    public static final int activity_live_one2_one = 0x7f0c0021;

    public static final int o2o_error_layout = 0x7f0c0271;

    public static final int o2o_loading_error_view_stub = 0x7f0c0272;

    public static final int one2one_fragment_loading = 0x7f0c0273;

    public static final int one2one_video_panel_layout = 0x7f0c0274;

    public static final int video_panel_layout = 0x7f0c0301;

    private layout() {}
  }

  public static final class style {
    public static final int Theme_V5LiveUI1V1 = 0x7f130318;

    private style() {}
  }
}
