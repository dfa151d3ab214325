package com.app.filmywood.retrofit;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ApiInterface {
    @FormUrlEncoded
    @POST("user_profile_update")
    Call<ResponseBody> user_profile_update(@Field("name") String name, @Field("mobile") String mobile,
                                           @Field("email") String email, @Field("password") String password,
                                           @Field("ticket_bookd") String ticket_bookd, @Field("id") String id);
}
