package com.swmansion.rnscreens;

public final class R {

    public static final class anim {

    public static final int rns_default_enter_in = 2130772079;

    public static final int rns_default_enter_out = 2130772080;

    public static final int rns_default_exit_in = 2130772081;

    public static final int rns_default_exit_out = 2130772082;

    public static final int rns_fade_from_bottom = 2130772083;

    public static final int rns_fade_in = 2130772084;

    public static final int rns_fade_out = 2130772085;

    public static final int rns_fade_to_bottom = 2130772086;

    public static final int rns_no_animation_20 = 2130772087;

    public static final int rns_no_animation_250 = 2130772088;

    public static final int rns_no_animation_350 = 2130772089;

    public static final int rns_no_animation_medium = 2130772090;

    public static final int rns_slide_in_from_bottom = 2130772091;

    public static final int rns_slide_in_from_left = 2130772092;

    public static final int rns_slide_in_from_left_ios = 2130772093;

    public static final int rns_slide_in_from_right = 2130772094;

    public static final int rns_slide_in_from_right_ios = 2130772095;

    public static final int rns_slide_out_to_bottom = 2130772096;

    public static final int rns_slide_out_to_left = 2130772097;

    public static final int rns_slide_out_to_left_ios = 2130772098;

    public static final int rns_slide_out_to_right = 2130772099;

    public static final int rns_slide_out_to_right_ios = 2130772100;

    public static final int rns_standard_accelerate_interpolator = 2130772101;

    private anim() {}
  }
}
