/*
 * Declares the backend calls for Retrofit. ApiClient builds the implementation with a Gson
 * converter and an RxJava2 adapter, so each method returns an Observable that sends a new request
 * on each subscription and emits one BaseEntity, which ResponseObserver splits on status 1. Paths
 * are relative to ApiClient's base URL, so "user/login" resolves under it. Retrofit requires
 * @FormUrlEncoded on methods that carry @Field. getMainModules and getUpdateInfo send a POST with
 * no fields, and uploadFile sends a multipart body.
 */
package com.lanmetec.app.data.api;

import com.lanmetec.app.data.entity.AboutEntity;
import com.lanmetec.app.data.entity.AdImageEntity;
import com.lanmetec.app.data.entity.CollectEntity;
import com.lanmetec.app.data.entity.DetailEntity;
import com.lanmetec.app.data.entity.HistoryEntity;
import com.lanmetec.app.data.entity.ListItemEntity;
import com.lanmetec.app.data.entity.MainModuleEntity;
import com.lanmetec.app.data.entity.MsgEntity;
import com.lanmetec.app.data.entity.UpdateEntity;
import com.lanmetec.app.data.entity.UserInfoEntity;

import java.util.List;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import xuqk.github.zlibrary.basenet.BaseEntity;

/**
 * The backend's endpoints. Every call is a form POST; a null argument is left out of the form.
 */
public interface ApiService {

    /**
     * The account and password go as plain form fields, and the user info comes back in the
     * entity's data.
     */
    @FormUrlEncoded
    @POST("user/login")
    Observable<BaseEntity<UserInfoEntity>> login(@Field("account") String account, @Field("password") String password,
                                                 @Field("devicetype") String deviceType);

    /**
     * Uses openid and accesstoken in place of account and password, with thirdtype alongside. The
     * result has the same UserInfoEntity shape as login.
     */
    @FormUrlEncoded
    @POST("user/thirdLogin")
    Observable<BaseEntity<UserInfoEntity>> thirdPartyLogin(@Field("openid") String openId, @Field("accesstoken") String accessToken,
                                                           @Field("thirdtype") String thirdType, @Field("devicetype") String deviceType);

    /**
     * type "1" for register, "2" for find password; data holds the code.
     */
    @FormUrlEncoded
    @POST("user/verifyCode")
    Observable<BaseEntity<String>> sendVerifyCode(@Field("mobile") String mobile, @Field("type") String type);

    /**
     * passwordconfirm is sent as a field of its own, so the form carries both password entries.
     * verifycode is the code that sendVerifyCode with type "1" requests.
     */
    @FormUrlEncoded
    @POST("user/register")
    Observable<BaseEntity<UserInfoEntity>> register(@Field("mobile") String mobile, @Field("password") String password,
                                                    @Field("verifycode") String verifyCode, @Field("username") String userName,
                                                    @Field("city") String city, @Field("passwordconfirm") String passwordConfirm,
                                                    @Field("devicetype") String deviceType);

    /**
     * Joins the third-party fields of thirdPartyLogin with every register field except
     * passwordconfirm.
     */
    @FormUrlEncoded
    @POST("user/thirdRegister")
    Observable<BaseEntity<UserInfoEntity>> thirdRegister(@Field("openid") String openId, @Field("accesstoken") String accessToken,
                                                         @Field("mobile") String mobile, @Field("password") String password,
                                                         @Field("verifycode") String verifyCode, @Field("username") String userName,
                                                         @Field("city") String city, @Field("thirdtype") String thirdType,
                                                         @Field("devicetype") String deviceType);

    /**
     * Changes only the fields sent and returns the user info.
     */
    @FormUrlEncoded
    @POST("user/updateInfo")
    Observable<BaseEntity<UserInfoEntity>> updateUserInfo(@Field("token") String token, @Field("userispush") String isPush,
                                                          @Field("userpic") String userPic, @Field("usernick") String userNick,
                                                          @Field("usersex") String userSex, @Field("userbirthday") String userBirthday,
                                                          @Field("useraddressname") String userAddressName);

    /**
     * The data type is Object, so Gson accepts any payload, and callers can rely only on status
     * and message.
     */
    @FormUrlEncoded
    @POST("user/resetPassword")
    Observable<BaseEntity<Object>> resetPassword(@Field("mobile") String mobile, @Field("verifycode") String verifyCode,
                                                 @Field("password") String password, @Field("username") String userName,
                                                 @Field("passwordconfirm") String passwordConfirm);

    /**
     * Has no form annotation and no parameters, so the POST goes out with an empty body and no
     * token.
     */
    @POST("content/modules")
    Observable<BaseEntity<List<MainModuleEntity>>> getMainModules();

    /**
     * Filters by search when given, else by type when given; page starts at 1.
     */
    @FormUrlEncoded
    @POST("content/list")
    Observable<BaseEntity<List<ListItemEntity>>> getQuestionList(@Field("search") String search, @Field("token") String token,
                                                                 @Field("pnstype") Integer type, @Field("page") int page,
                                                                 @Field("size") int size);

    /**
     * pnsid is a String here, but collect takes it as an int, so a caller holding one form must
     * convert it, for example 42 to "42".
     */
    @FormUrlEncoded
    @POST("content/detail")
    Observable<BaseEntity<DetailEntity>> getDetail(@Field("token") String token, @Field("pnsid") String pnsId);

    /**
     * operation "add" or "del".
     */
    @FormUrlEncoded
    @POST("content/collect")
    Observable<BaseEntity<Object>> collect(@Field("pnsid") int pnsId, @Field("token") String token,
                                           @Field("operation") String operation);

    @FormUrlEncoded
    @POST("content/share")
    Observable<BaseEntity<Object>> shareSuccess(@Field("pnsid") String pnsId, @Field("token") String token);

    @FormUrlEncoded
    @POST("content/ad")
    Observable<BaseEntity<List<AdImageEntity>>> getAdImage(@Field("token") String token);

    /**
     * Returns the whole list at once; unlike getMessageList, it has no page or size fields.
     */
    @FormUrlEncoded
    @POST("mine/history")
    Observable<BaseEntity<List<HistoryEntity>>> getHistoryList(@Field("token") String token);

    /**
     * ids: record ids joined by commas.
     */
    @FormUrlEncoded
    @POST("mine/deleteHistory")
    Observable<BaseEntity<Object>> deleteHistory(@Field("token") String token, @Field("ids") String ids);

    /**
     * Also unpaged. Each CollectEntity's collectionid is what deleteCollect expects in ids.
     */
    @FormUrlEncoded
    @POST("mine/collect")
    Observable<BaseEntity<List<CollectEntity>>> getCollectList(@Field("token") String token);

    /**
     * ids: collection ids joined by commas.
     */
    @FormUrlEncoded
    @POST("mine/deleteCollect")
    Observable<BaseEntity<Object>> deleteCollect(@Field("token") String token, @Field("ids") String ids);

    /**
     * count holds the number of unread messages.
     */
    @FormUrlEncoded
    @POST("mine/messages")
    Observable<BaseEntity<List<MsgEntity>>> getMessageList(@Field("token") String token, @Field("page") int page,
                                                           @Field("size") int size);

    @FormUrlEncoded
    @POST("mine/readMessage")
    Observable<BaseEntity<Object>> readMsg(@Field("token") String token, @Field("msgid") String msgId);

    /**
     * Takes one msgid, rather than a comma-joined list like deleteHistory and deleteCollect.
     */
    @FormUrlEncoded
    @POST("mine/deleteMessage")
    Observable<BaseEntity<Object>> deleteMsg(@Field("token") String token, @Field("msgid") String msgId);

    @FormUrlEncoded
    @POST("mine/feedback")
    Observable<BaseEntity<Object>> submitFeedback(@Field("connection") String connection, @Field("content") String content,
                                                  @Field("token") String token);

    /**
     * type 1 about us, 2 help.
     */
    @FormUrlEncoded
    @POST("mine/about")
    Observable<BaseEntity<List<AboutEntity>>> getAboutInfo(@Field("type") int type);

    /**
     * data holds the uploaded file's address.
     */
    @Multipart
    @POST("file/upload")
    Observable<BaseEntity<String>> uploadFile(@Part MultipartBody.Part file);

    /**
     * Like getMainModules, sends no fields. The result arrives in the entity's data as an
     * UpdateEntity.
     */
    @POST("app/update")
    Observable<BaseEntity<UpdateEntity>> getUpdateInfo();
}
