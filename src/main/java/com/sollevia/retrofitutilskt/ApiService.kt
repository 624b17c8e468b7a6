/*
 * Declares the weighing server's HTTP API for Retrofit: each method is a form-encoded POST to a
 * path relative to the base URL, and each returns an RxJava Observable that parses the reply into
 * the named type. Nothing is sent until the Observable is subscribed. HttpServiceKT builds the
 * implementation with its converters and client, and URL_SERVER_FORMAL is the base URL it falls
 * back on.
 */
package com.sollevia.retrofitutilskt

import com.sollevia.retrofitutilskt.parcelable.AdminUserInfo
import com.sollevia.retrofitutilskt.parcelable.AppVersionInfo
import com.sollevia.retrofitutilskt.parcelable.CommunityInfo
import com.sollevia.retrofitutilskt.parcelable.DeviceInfo
import com.sollevia.retrofitutilskt.parcelable.GarbageTypeInfo
import com.sollevia.retrofitutilskt.parcelable.MyScoresInfo
import com.sollevia.retrofitutilskt.parcelable.RatingsInfo
import com.sollevia.retrofitutilskt.parcelable.SettlementInfo
import com.sollevia.retrofitutilskt.parcelable.UserInfo

import io.reactivex.Observable

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * API
 * Location：com.sollevia.retrofitutilskt
 */
interface ApiService {

    /**
     * Default base URL, used by HttpServiceKT when no stored or given URL applies; it ends with
     * "/", which Retrofit requires of a base URL.
     */
    companion object {
        val URL_SERVER_FORMAL = "https://weighing-server.example/"
    }

    @FormUrlEncoded
    @POST("proto/WeighLogin/getDeviceFunction")
    fun initDevice(@Field("mainboardId") boardId: String): Observable<DeviceInfo>

    @FormUrlEncoded
    @POST("proto/WeighLogin/updateApk")
    fun checkAPPVersion(@Field("deviceId") deviceId: String): Observable<AppVersionInfo>

    @FormUrlEncoded
    @POST("proto/WeighAuthentication/getCustomerByCode")
    fun checkScanCode(@Field("orgId") orgId: String, @Field("code") code: String,
                      @Field("mainboardId") mainboardId: String?): Observable<UserInfo>

    @FormUrlEncoded
    @POST("proto/WeighLogin/scanCodeLogin")
    fun checkAdminScanCode(@Field("mainboardId") mainboardId: String,
                           @Field("userName") userName: String): Observable<AdminUserInfo>

    @FormUrlEncoded
    @POST("proto/WeighLogin/login")
    fun doAdminLogin(@Field("mainboardId") mainboardId: String,
                     @Field("userName") userName: String, @Field("passWord") passWord: String): Observable<AdminUserInfo>

    /**
     * The image goes as a plain form string, so the caller must already have turned the picture
     * into text.
     */
    @FormUrlEncoded
    @POST("proto/WeighAuthentication/getCustomerByFace")
    fun doFaceVerification(@Field("orgId") orgId: String, @Field("image") image: String): Observable<UserInfo>

    @FormUrlEncoded
    @POST("proto/WeighGarbageType/getUnitByUserId")
    fun getCommunityList(@Field("userId") userId: Int): Observable<CommunityInfo>

    @FormUrlEncoded
    @POST("proto/WeighGarbageType/getIntegralByIntegralRuleId")
    fun getGarbageTypeList(@Field("integralRuleId") integralRuleId: Int): Observable<GarbageTypeInfo>

    /**
     * Sends eight fields in one form body; the reply is parsed as SettlementInfo, the same type
     * calculationLevelScore returns.
     */
    @FormUrlEncoded
    @POST("proto/WeighGarbageType/getSettlementInformation")
    fun getSettlementData(@Field("mainboardId") mainboardId: String, @Field("customerId") customerId: String,
                          @Field("integralId") integralId: Int, @Field("title") title: String,
                          @Field("unitId") unitId: Int, @Field("userId") userId: Int,
                          @Field("weight") weight: Double, @Field("image") image: String): Observable<SettlementInfo>

    @FormUrlEncoded
    @POST("proto/WeighGarbageType/getScaleRulesDetail")
    fun getRatings(@Field("orgId") orgId: String): Observable<RatingsInfo>

    @FormUrlEncoded
    @POST("proto/WeighGarbageType/calculationLevelScore")
    fun calculationLevelScore(@Field("logSweepId") logSweepId: Int, @Field("percent") percent: Int,
                              @Field("status") status: Int, @Field("userId") userId: Int): Observable<SettlementInfo>

    @FormUrlEncoded
    @POST("proto/WeighGarbageType/getCustomerIntegralByCustomerId")
    fun getMyScores(@Field("customerId") customerId: String): Observable<MyScoresInfo>


}
