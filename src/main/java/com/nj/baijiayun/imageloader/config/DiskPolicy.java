package com.nj.baijiayun.imageloader.config;

/**
 * 缓存策略
 */
public interface DiskPolicy {
  /**
   * 不缓存
   */
  int NONE = 0;

  /**
   * 缓存原始尺寸
   */
  int SOURCE = 1;

  /**
   * 缓存转换过的结果
   */
  int RESULT = 2;

  /**
   * 缓存原始尺寸和转换后的结果
   */
  int ALL = 3;
}
