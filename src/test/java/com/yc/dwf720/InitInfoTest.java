/*
 * Parses init JSON with fastjson into InitInfo and checks what its ad config, ad-node lookup, ip
 * and user id give, first from a filled object and then from an empty one.
 */
package com.yc.dwf720;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.alibaba.fastjson.JSON;
import com.yc.dwf720.ad.core.AdConfigInfo;
import com.yc.dwf720.model.bean.InitInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The init JSON read by its @JSONField names, with the placeholders and fallbacks.
 */
@RunWith(RobolectricTestRunner.class)
public class InitInfoTest {

    @Test
    public void initJsonGivesTheAdSlotsNodesIpAndUserOrTheirFallbacks() {
        // Only three positions are given, with no interstitial or full-video entry.
        InitInfo info = JSON.parseObject("{\"csj_media_id\":\"5001\",\"csj_ad_list\":["
                + "{\"position\":\"spa_ad\",\"code\":\"s1\"},{\"position\":\"hb_video_ad\",\"code\":\"v1\"},"
                + "{\"position\":\"reward_code_ad\",\"code\":\"f1\"}],"
                + "\"ad_report\":{\"ip\":\"127.0.0.1\"},\"user_id\":\"u9\"}", InitInfo.class);
        AdConfigInfo config = info.getAdConfigInfo();
        // Slots with a node take its code: splash s1, reward v1, feed f1 from reward_code_ad. The
        // two slots without one keep their placeholders, and the app name is fixed.
        assertEquals("5001 画质配置助手 s1 v1 YOUR_INTERSTITIAL_CODE_ID YOUR_FULL_VIDEO_CODE_ID f1",
                slots(config));
        // Lookup matches a position or a code: hb_video_ad finds its node, s1 finds the spa_ad
        // node, and the absent switch_ad gives null.
        assertEquals("v1", info.getAdNode("hb_video_ad").getCode());
        assertEquals("spa_ad", info.getAdNode("s1").getPosition());
        assertNull(info.getAdNode("switch_ad"));
        assertEquals("127.0.0.1", info.getIp());
        assertEquals("u9", info.getUserId());

        InitInfo empty = JSON.parseObject("{}", InitInfo.class);
        assertEquals("YOUR_CSJ_APP_ID 画质配置助手 YOUR_SPLASH_CODE_ID YOUR_REWARD_VIDEO_CODE_ID "
                + "YOUR_INTERSTITIAL_CODE_ID YOUR_FULL_VIDEO_CODE_ID YOUR_FEED_CODE_ID", slots(empty.getAdConfigInfo()));
        assertNull(empty.getAdNode("spa_ad"));
        assertEquals("203.0.113.10", empty.getIp());
        assertEquals("", empty.getUserId());
    }

    /**
     * Joins the seven config values with spaces in a fixed order, so one string comparison checks
     * them all.
     */
    private static String slots(AdConfigInfo config) {
        return String.join(" ", config.getAppId(), config.getAppName(), config.getSplash(), config.getVideoReward(),
                config.getInster(), config.getVideoVertical(), config.getFeed());
    }
}
