/*
 * Declares the server's POST endpoints for Retrofit, which builds an implementation through
 * retrofit.create. Each method returns a Call that callers enqueue, and the Gson converter parses
 * the answer into the named model. Paths have no leading slash, so they resolve under BASE_URL's
 * directory, as in BASE_URL + "task"; a leading slash would drop that directory.
 */
package dordefen.sipconcepts.vdr.hrdk.com.comhrdkvdrsipconceptsmoneymarketfunds.Model;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The server's calls. Every field but id_token is ciphered by MMF_Decrypt_Encrypt.
 */
public interface MMF_Url {
    @FormUrlEncoded
    @POST("login")
    Call<MMF_Login> postLogin(@Field("id_token") String idToken, @Field("email") String email, @Field("imei") String imei);

    @FormUrlEncoded
    @POST("register")
    Call<MMF_Register> postRegister(@Field("id_token") String idToken, @Field("name") String name, @Field("refer") String refer,
                                    @Field("email") String email, @Field("imei") String imei, @Field("device") String device);

    @FormUrlEncoded
    @POST("alert")
    Call<MMF_Noti> postALert(@Field("id_token") String idToken, @Field("token") String token);

    @FormUrlEncoded
    @POST("history")
    Call<MMF_Statement> postHistory(@Field("id_token") String idToken, @Field("token") String token);

    @FormUrlEncoded
    @POST("request")
    Call<MMF_Paytm> postRequest(@Field("id_token") String idToken, @Field("token") String token, @Field("mobile") String mobile,
                                @Field("amount") String amount, @Field("date") String date, @Field("package") String pkg);

    @FormUrlEncoded
    @POST("telegram")
    Call<MMF_Teli> postTelegram(@Field("id_token") String idToken, @Field("token") String token);

    /**
     * Returns the model MMF_Ads, not the Utils class of the same name, which is why that class
     * writes this type out in full.
     */
    @FormUrlEncoded
    @POST("ads")
    Call<MMF_Ads> postAds(@Field("id_token") String idToken, @Field("token") String token);

    @FormUrlEncoded
    @POST("task")
    Call<MMF_MyJob> postTask(@Field("id_token") String idToken, @Field("token") String token);

    @FormUrlEncoded
    @POST("click")
    Call<MMF_Click> postClick(@Field("id_token") String idToken, @Field("token") String token);
}
