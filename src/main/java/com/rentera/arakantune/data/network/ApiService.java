/*
 * Declares the Retrofit calls of the remote API. Each GET call returns one table, wrapped in a
 * response class whose list field carries the rows, and two form-encoded POST calls log in and
 * sign up. Each method returns an unexecuted Call, which the caller runs with execute or enqueue.
 */
package com.rentera.arakantune.data.network;

import com.rentera.arakantune.data.response.AlbumResponse;
import com.rentera.arakantune.data.response.CategoryResponse;
import com.rentera.arakantune.data.response.CityResponse;
import com.rentera.arakantune.data.response.MusicStoreResponse;
import com.rentera.arakantune.data.response.OperatorResponse;
import com.rentera.arakantune.data.response.RecommendItemResponse;
import com.rentera.arakantune.data.response.RecommendResponse;
import com.rentera.arakantune.data.response.ResponseID;
import com.rentera.arakantune.data.response.SingerResponse;
import com.rentera.arakantune.data.response.SongItemResponse;
import com.rentera.arakantune.data.response.SongResponse;
import com.rentera.arakantune.data.response.SongSingerItemResponse;
import com.rentera.arakantune.data.response.ToptenItemResponse;
import com.rentera.arakantune.data.response.ToptenResponse;
import com.rentera.arakantune.data.response.UserResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The API's calls. A list loader that takes a String passes it as the condition that filters the
 * table, such as "categoryid=4" or "song.categoryid=4".
 */
public interface ApiService {

    @GET("song")
    Call<SongResponse> loadSongs(@Query("where") String where);

    @GET("album")
    Call<AlbumResponse> loadAlbums(@Query("where") String where);

    /**
     * Loaders without a where argument fetch the whole table.
     */
    @GET("category")
    Call<CategoryResponse> loadCategories();

    @GET("operator")
    Call<OperatorResponse> loadOperator();

    @GET("songitem")
    Call<SongItemResponse> loadSongItem();

    @GET("city")
    Call<CityResponse> loadCities();

    @GET("singer")
    Call<SingerResponse> loadSingers(@Query("where") String where);

    @GET("songsingeritem")
    Call<SongSingerItemResponse> loadSongSingerItem();

    @GET("musicstore")
    Call<MusicStoreResponse> loadMusicStores(@Query("where") String where);

    @GET("recommend")
    Call<RecommendResponse> loadRecommend(@Query("where") String where);

    @GET("recommenditem")
    Call<RecommendItemResponse> loadRecommendItem();

    @GET("topten")
    Call<ToptenResponse> loadTopten(@Query("where") String where);

    @GET("toptenitem")
    Call<ToptenItemResponse> loadToptenItem();

    /**
     * Sends username and password as form fields, and the reply is read as a UserResponse, whose
     * user list holds the result.
     */
    @FormUrlEncoded
    @POST("login")
    Call<UserResponse> login(@Field("username") String username, @Field("password") String password);

    /**
     * Every argument goes out as a form field with the name shown. Retrofit leaves out null String
     * fields, while cityid is always sent. The reply carries only an id.
     */
    @FormUrlEncoded
    @POST("signup")
    Call<ResponseID> signup(@Field("username") String username, @Field("password") String password,
                            @Field("fullname") String fullname, @Field("gender") String gender,
                            @Field("phone") String phone, @Field("email") String email,
                            @Field("cityid") int cityid, @Field("usertype") String usertype,
                            @Field("photo") String photo, @Field("token") String token);
}
