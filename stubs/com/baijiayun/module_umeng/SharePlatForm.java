// Stand-in for the share module's SharePlatForm (its module is not in this tree): the platform number JS
// sends (0 WeChat chat, 1 WeChat moments, 2 WeChat favourite, 3 QQ, 4 QZone, 5 Weibo) as Umeng's platform.
package com.baijiayun.module_umeng;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class SharePlatForm {
    public static SHARE_MEDIA getSharePlatForm(int platform) {
        SHARE_MEDIA[] all = SHARE_MEDIA.values();
        return platform >= 0 && platform < all.length ? all[platform] : SHARE_MEDIA.WEIXIN;
    }
}
