/*
 * Holds one private constant, MAX_TRY_COUNT, set to 3.
 */
package com.alnora.v5livecore.utils.upload;

/**
 * 上传工具类
 */
public final class UploadUtilsKt {
    private static final int MAX_TRY_COUNT = 3;
}
