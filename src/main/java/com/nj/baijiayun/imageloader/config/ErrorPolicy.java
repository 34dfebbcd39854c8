package com.nj.baijiayun.imageloader.config;

/**
 * 错误处理
 */
public interface ErrorPolicy {
  /**
   * 不处理
   */
  int LOW = 1;

  /**
   * 本地图片
   */
  int MEDIUM = 2;

  /**
   * 拉取默认的 url
   */
  int HIGH = 3;
}
