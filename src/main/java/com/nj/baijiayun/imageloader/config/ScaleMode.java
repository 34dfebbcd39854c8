package com.nj.baijiayun.imageloader.config;

/**
 * 缩放模式
 */
public interface ScaleMode {
  /**
   * 拉伸
   */
  int FIT_XY = 1;

  /**
   * 居中显示
   */
  int FIT_CENTER = 2;

  /**
   * 居中裁剪
   */
  int CENTER_CROP = 3;

  /**
   * 按左（顶）裁剪
   */
  int FIT_START = 4;
}
