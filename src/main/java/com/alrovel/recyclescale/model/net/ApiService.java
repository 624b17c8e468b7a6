/*
 * Declares the scale's HTTP calls for Retrofit. These cover identifying a customer by face or
 * code, and loading communities, waste categories and rating rules. They also cover reading and
 * updating device features, logging in, settling a weighing, ending a delivery, reading a user's
 * remaining integral and checking the app version. Two further calls go to an outside token
 * service and an image recognition service. Every call is a POST that returns an RxJava
 * Observable, so nothing is sent until something subscribes. All calls except the two outside ones
 * wrap their results in BaseEntity, which is the type BaseObserver consumes.
 */
package com.alrovel.recyclescale.model.net;

import com.alrovel.recyclescale.model.config.Urls;
import com.alrovel.recyclescale.model.entity.AppVersionInfo;
import com.alrovel.recyclescale.model.entity.AuthBean;
import com.alrovel.recyclescale.model.entity.BaiduSolutionResult;
import com.alrovel.recyclescale.model.entity.BaiduTokenInfo;
import com.alrovel.recyclescale.model.entity.DeviceInfo;
import com.alrovel.recyclescale.model.entity.End;
import com.alrovel.recyclescale.model.entity.GarbageTypeBean;
import com.alrovel.recyclescale.model.entity.LoginBean;
import com.alrovel.recyclescale.model.entity.PlotBean;
import com.alrovel.recyclescale.model.entity.RatingsDataBean;
import com.alrovel.recyclescale.model.entity.SettlementBean;
import com.alrovel.recyclescale.model.entity.UserIntegralBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

public interface ApiService {
    /**
     * 人脸识别接口
     * /proto/WeighAuthentication/getCustomerByFace
     * image 必填 图片
     * orgId 必填 登录管理端返回的id
     * 主板地址 必填
     */


    @FormUrlEncoded
    @POST(Urls.FACE_URL)
    Observable<BaseEntity<AuthBean>> getFaceData(@Field("image") String image, @Field("orgId") int orgId, @Field("mainboardId") String mainboardId);

    /**
     * This overload of getFaceData posts to the same path as multipart. Each map key becomes a
     * part name and each RequestBody becomes that part's content, so an image can be sent as
     * binary instead of an encoded string.
     */
    @Multipart
    @POST(Urls.FACE_URL)
    Observable<BaseEntity<AuthBean>> getFaceData(@PartMap Map<String, RequestBody> params);


    /**
     * This third overload sends one prebuilt body with explicit JSON Content-Type and Accept
     * headers. The caller must build a RequestBody whose bytes already hold the JSON.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @POST(Urls.FACE_URL)
    Observable<BaseEntity<AuthBean>> getFaceData(@Body RequestBody body);//@Body 可以传实体类

    /**
     * 二维码识别接口
     * /proto/WeighAuthentication/getCustomerByCode
     * code 必填 唯一标识
     * orgId 管理端返回的id
     * 主板地址
     */
    @FormUrlEncoded
    @POST(Urls.CODE_URL)
    Observable<BaseEntity<AuthBean>> getCodeData(@Field("code") String code, @Field("orgId") int orgId, @Field("mainboardId") String mainboardId);

    /**
     * 通过小区名称获取垃圾名称
     * /proto/WeighGarbageType/getIntegralByIntegralRuleId
     * integralRuleId 必填 小区id
     */
    @FormUrlEncoded
    @POST(Urls.GARBAGETYPE_URL)
    Observable<BaseEntity<GarbageTypeBean>> getGarbageTypeData(@Field("integralRuleId") int integralRuleId);

    /**
     * 获取小区名称
     * /proto/WeighGarbageType/getUnitByUserId
     * userId 必填 登录管理端返回的id
     */

    @FormUrlEncoded
    @POST(Urls.PLOTNAMES_URL)
    Observable<BaseEntity<PlotBean>> getPlotData(@Field("userId") int userId);


    /**
     * 获取设备功能
     * /proto/WeighLogin/getDeviceFunction
     * mainboardId 必填 主板号
     * sim 必填 sim卡号
     * version 版本号
     */

    @FormUrlEncoded
    @POST(Urls.INIT_DEVICE_URL)
    Observable<BaseEntity<DeviceInfo>> initDevice(@Field("mainboardId") String mainboardId, @Field("sim") String sim, @Field("version") String version);

    /**
     * 设置设备功能
     * /proto/WeighLogin/updateDeviceFunction
     * deviceId 必填 设备id
     * 其它字段调用getDeviceFunction返回
     */
    @FormUrlEncoded
    @POST(Urls.SETDEVICEFUNCTION_URL)
    Observable<BaseEntity<AuthBean>> setDeviceFunction(@Field("deviceId") int deviceId, @Field("cardReader") int cardReader, @Field("faceAuthentication") int faceAuthentication, @Field("phoneIsOpen") int phoneIsOpen, @Field("printer") int printer, @Field("qrcodeDistinguish") int qrcodeDistinguish, @Field("takingPictures") int takingPictures, @Field("tourist") int tourist);


    /**
     * 百度生成token
     */
    @FormUrlEncoded
    @POST(Urls.BAIDU_GET_TOKEN_URL)
    Observable<BaiduTokenInfo> getBaiduToken(@Field("grant_type") String grant_type, @Field("client_id") String client_id, @Field("client_secret") String client_secret);

    /**
     * 百度识别
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST(Urls.BAIDU_SOLUTION_IMAGE)
    Observable<BaiduSolutionResult> doBaiduSolutionImage(@Query("access_token") String access_token, @Body JSONObject jsonObject);

    /**
     * 获取结算信息
     * /proto/WeighGarbageType/getSettlementInformation
     * customerId 必填 用户id
     * integralId 必填 垃圾id
     * mainboardId 必填 主板id
     * title 必填 垃圾名称
     * unitId 必填 小区id
     * userId 必填 登录管理端用户名
     * weight 必填 称重垃圾重量
     * numerical 是否超限(0,正常  1，超限)
     */
    @FormUrlEncoded
    @POST(Urls.SETTLEMENT_URL)
    Observable<BaseEntity<SettlementBean>> getSettlementData(@Field("customerId") String customerId, @Field("integralId") int integralId, @Field("mainboardId") String mainboardId, @Field("title") String title, @Field("unitId") int unitId, @Field("userId") int userId, @Field("weight") double weight, @Field("image") String image, @Field("numerical") int numerical);

    /**
     * 获取用户剩余积分
     * 字段 customerId 必填 用户ID
     */
    @FormUrlEncoded
    @POST(Urls.USERINTEGRAL_URL)
    Observable<BaseEntity<UserIntegralBean>> getUserIntegralData(@Field("customerId") String customerId);

    /**
     * 完成投递
     * 字段 customerId 必填 用户ID
     * deviceId 必填 设备ID
     */
    @FormUrlEncoded
    @POST(Urls.END)
    Observable<BaseEntity<End>> end(@Field("customerId") String customerId, @Field("deviceId") String deviceId);

    /**
     * 登录
     * 字段 mainboardId 必填 设备主板ID
     * userName 必填 用户名
     * passWord 必填 密码
     */
    @FormUrlEncoded
    @POST(Urls.LOGIN_URL)
    Observable<BaseEntity<LoginBean>> getLoginData(@Field("mainboardId") String mainboardId, @Field("userName") String userName, @Field("passWord") String passWord);

    /**
     * 扫码登录
     * 字段 mainboardId 必填 设备主板号
     * userName 必填 用户名
     */
    @FormUrlEncoded
    @POST(Urls.SCANLOGIN_URL)
    Observable<BaseEntity<LoginBean>> scanLogin(@Field("mainboardId") String mainboardId, @Field("userName") String userName);

    /**
     * 等级详情接口
     * /proto/WeighGarbageType/getScaleRulesDetail
     * orgId 必填 机构id
     */
    @FormUrlEncoded
    @POST(Urls.RATINGS_URL)
    Observable<BaseEntity<List<RatingsDataBean>>> getRatings(@Field("orgId") String organizationId);

    /**
     * 检查app是否更新
     */
    @FormUrlEncoded
    @POST(Urls.UPDATE_URL)
    Observable<BaseEntity<AppVersionInfo>> checkAPPVersion(@Field("deviceId") String deviceId);
}
