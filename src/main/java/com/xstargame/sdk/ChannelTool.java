package com.xstargame.sdk;

/**
 * This build's channel settings. The game may set them before the activity reads them.
 */
public class ChannelTool {
    public static String AppId = "9401";
    public static String companyName = "游戏工作室";
    /** 新样式用户协议弹框 */
    public static boolean isUseNewStyle = false;
    /** 是否显示用户协议和隐私政策 */
    public static boolean showYS = true;
    public static boolean isOverseas = false;
    /** 新样式用户协议弹框是否可取消 */
    public static boolean isCancelable = false;
    /** 游戏Activity自己初始化SDK */
    public static boolean orInit = true;
    /** 切回前台开屏开关 */
    public static boolean kpSwitch = true;
    /** 开屏是否展示成功过，由游戏设置 */
    public static boolean isSuccessKP = false;
    /** 是否为Cocos项目 */
    public static boolean isCocos = false;
}
