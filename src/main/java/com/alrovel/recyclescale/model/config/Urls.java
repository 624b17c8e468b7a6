/*
 * Collects the default server root and the relative endpoint paths that ApiService annotations
 * reference. None of the paths has a leading slash, so Retrofit resolves each one beneath the path
 * of the base URL the Retrofit instance was built with. The same constants therefore work with the
 * default root or with a base URL taken from settings.
 */
package com.alrovel.recyclescale.model.config;

public class Urls {
    /**
     * Retrofit requires a base URL ending in "/"; without the trailing slash, building the default
     * Retrofit instance throws.
     */
    public static final String BASEURL = "https://scale-server.example/";
    public static final String FACE_URL = "proto/WeighAuthentication/getCustomerByFace";//人脸识别接口地址
    public static final String CODE_URL = "proto/WeighAuthentication/getCustomerByCode";//二维码识别接口地址
    public static final String GARBAGETYPE_URL = "proto/WeighGarbageType/getIntegralByIntegralRuleId";//通过小区获取垃圾类型
    public static final String PLOTNAMES_URL = "proto/WeighGarbageType/getUnitByUserId";//小区名称
    public static final String INIT_DEVICE_URL = "proto/WeighLogin/getDeviceFunction";//获取设备功能
    public static final String SETDEVICEFUNCTION_URL = "proto/WeighLogin/updateDeviceFunction";//设置设备功能
    public static final String BAIDU_GET_TOKEN_URL = "oauth/2.0/token";//百度生成token
    public static final String BAIDU_SOLUTION_IMAGE = "api/v1/solution/direct/imagerecognition/combination"; //百度识别图片
    public static final String SETTLEMENT_URL = "proto/WeighGarbageType/getSettlementInformation";//获取结算信息接口地址
    public static final String USERINTEGRAL_URL = "proto/WeighGarbageType/getCustomerIntegralByCustomerId";//用户剩余积分
    public static final String END = "proto/WeighGarbageType/getFinishDelivery";//结束接口地址
    public static final String LOGIN_URL = "proto/WeighLogin/login";//登录接口地址
    public static final String SCANLOGIN_URL = "proto/WeighLogin/scanCodeLogin";//扫码登录接口地址
    public static final String RATINGS_URL = "proto/WeighGarbageType/getScaleRulesDetail";//等级详情接口地址
    public static final String UPDATE_URL = "proto/WeighLogin/updateAndroidApk";//app更新地址
}
