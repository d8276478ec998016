/*
 * Wraps a Retrofit ApiService and turns every request into EventBus events, so callers never
 * receive return values. Each load method enqueues an asynchronous call. A non-empty successful
 * body clears that type's local store and posts a DataEvent carrying the list, which Tune4uModel
 * saves. An empty list posts OnNoDataEvent, and a transport failure posts OnErrorLoadedEvent. Some
 * loaders start the next request only after their own success: albums lead through category,
 * operator, song item, city and singer to song-singer item; recommend leads to recommend item, and
 * topten to topten item. Login and signup methods report through UserEvent instead.
 */
package com.rentera.arakantune.data.network;

import android.util.Log;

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
import com.rentera.arakantune.data.vos.Album;
import com.rentera.arakantune.data.vos.Category;
import com.rentera.arakantune.data.vos.City;
import com.rentera.arakantune.data.vos.Operator;
import com.rentera.arakantune.data.vos.Recommend;
import com.rentera.arakantune.data.vos.RecommendItem;
import com.rentera.arakantune.data.vos.Singer;
import com.rentera.arakantune.data.vos.Song;
import com.rentera.arakantune.data.vos.SongItem;
import com.rentera.arakantune.data.vos.SongSingerItem;
import com.rentera.arakantune.data.vos.Topten;
import com.rentera.arakantune.data.vos.ToptenItem;
import com.rentera.arakantune.data.vos.User;
import com.rentera.arakantune.events.DataEvent;
import com.rentera.arakantune.events.UserEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiRetrofit implements Tune4uAgent {

    /**
     * Lazily created by getInstance and shared by every caller, including Tune4uModel.
     */
    private static ApiRetrofit objInstance;

    /**
     * Retrofit-generated implementation of ApiService, built once in the constructor; every
     * request in this class goes through it.
     */
    private ApiService mService;

    private ApiRetrofit() {

        // The base URL comes from the tune4u.api.url system property, falling back to the built-in
        // default when the property is unset. The Gson converter parses each JSON body into the
        // response classes read in the callbacks.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("tune4u.api.url", "http://203.0.113.10:4000"))
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        mService = retrofit.create(ApiService.class);

    }

    /**
     * Returns the single lazily built instance, so the Retrofit client and service proxy are
     * created only once.
     */
    public static ApiRetrofit getInstance(){

        if (objInstance == null){
            objInstance = new ApiRetrofit();
        }
        return objInstance;
    }

    /**
     * Exposes the service so callers can issue requests that this class does not wrap.
     */
    public ApiService getmService() {
        return mService;
    }

    /**
     * Starting at albums runs the whole album-to-song-singer-item chain. Songs, recommend, topten
     * and music store are not part of it.
     */
    public void initDataLoad(){
        loadAlbums();
    }

    @Override
    public void loadSongs() {

        // Songs pass the filter in its "song."-qualified form, while the other filtered loaders
        // pass it unqualified.
        Call<SongResponse> call = mService.loadSongs("song.categoryid=4");

        call.enqueue(new Callback<SongResponse>() {
            @Override
            public void onResponse(Call<SongResponse> call, Response<SongResponse> response) {
                // A non-successful HTTP status matches neither branch, so no event at all is
                // posted for it.
                if (response.isSuccessful()){
                    List<Song> songList = response.body().getSongList();
                    Log.i("songlist >>> ", "" +songList.size());
                    if (songList.size() > 0){
                        // The store is cleared before the event is posted, so the background save
                        // in Tune4uModel writes into an empty store. On an empty list the old
                        // songs stay because this step is skipped.
                        Song.clearSong();
                        EventBus.getDefault().post(new DataEvent.OnSongDataLoadedEvent(songList));
                    }else {
                        EventBus.getDefault().post(new DataEvent.OnNoDataEvent("Songs is not avaliable in this time!"));
                    }
                }
            }

            @Override
            public void onFailure(Call<SongResponse> call, Throwable t) {
                // Retrofit calls onFailure for network errors and for failures while building the
                // request or converting the body, so every such case shows the same message.
                EventBus.getDefault().post(new DataEvent.OnErrorLoadedEvent("Please turn on the internet"));
            }
        });
    }

    @Override
    public void loadAlbums() {

        Call<AlbumResponse> call = mService.loadAlbums("categoryid=4");

        call.enqueue(new Callback<AlbumResponse>() {
            @Override
            public void onResponse(Call<AlbumResponse> call, Response<AlbumResponse> response) {
                if (response.isSuccessful()){
                    List<Album> albumList = response.body().getAlbumList();
                    if (albumList.size() > 0){
                        Log.i("albumlist ===> " , "" + albumList.size());
                        Album.clearAlbum();
                        EventBus.getDefault().post(new DataEvent.OnAlbumDataLoadedEvent(albumList));
                        // The category request starts only after albums succeed with at least one
                        // item. An empty list or failure here stops every later link in the chain.
                        loadCategory();
                    }else {
                        EventBus.getDefault().post(new DataEvent.OnNoDataEvent("Album is not avaliable in this time!"));
                    }
                }
            }

            @Override
            public void onFailure(Call<AlbumResponse> call, Throwable t) {
                EventBus.getDefault().post(new DataEvent.OnErrorLoadedEvent("Please turn on the internet"));
            }
        });
    }

    @Override
    public void loadCategory(){
        Call<CategoryResponse> call = mService.loadCategories();
        call.enqueue(new Callback<CategoryResponse>() {
            @Override
            public void onResponse(Call<CategoryResponse> call, Response<CategoryResponse> response) {
                if (response.isSuccessful()){
                    List<Category> categoryList = response.body().getCategoryList();
                    if (categoryList.size() > 0){
                        Category.clearCategory();
                        EventBus.getDefault().post(new DataEvent.OnCategoryDataLoadedEvent(categoryList));
                        // Next link: operators load only after at least one category arrived.
                        loadOperator();
                    }else {
                        EventBus.getDefault().post(new DataEvent.OnNoDataEvent("Category is not avaliable in this time!"));
                    }
                }
            }

            @Override
            public void onFailure(Call<CategoryResponse> call, Throwable t) {
                EventBus.getDefault().post(new DataEvent.OnErrorLoadedEvent("Please turn on the internet"));
            }
        });
    }

    @Override
    public void loadOperator(){
        Call<OperatorResponse> call = mService.loadOperator();
        call.enqueue(new Callback<OperatorResponse>() {
            @Override
            public void onResponse(Call<OperatorResponse> call, Response<OperatorResponse> response) {
                if (response.isSuccessful()){
                    List<Operator> operatorList = response.body().getOperatorList();
                    if (operatorList.size() > 0){
                        Operator.clearOperator();
                        EventBus.getDefault().post(new DataEvent.OnOperatorDataLoadedEvent(operatorList));
                        // Next link: song items load only after at least one operator arrived.
                        loadSongItem();
                    }else {
                        EventBus.getDefault().post(new DataEvent.OnNoDataEvent("Operator is not avaliable in this time!"));
                    }
                }
            }

            @Override
            public void onFailure(Call<OperatorResponse> call, Throwable t) {
                EventBus.getDefault().post(new DataEvent.OnErrorLoadedEvent("Please turn on the internet"));
            }
        });
    }


    @Override
    public void loadSongItem(){
        Call<SongItemResponse> call = mService.loadSongItem();
        call.enqueue(new Callback<SongItemResponse>() {
            @Override
            public void onResponse(Call<SongItemResponse> call, Response<SongItemResponse> response) {
                if (response.isSuccessful()){
                    List<SongItem> songItemList = response.body().getSongItemList();
                    if (songItemList.size() > 0){
                        SongItem.clearSongItem();
                        EventBus.getDefault().post(new DataEvent.OnSongItemDataLoadedEvent(songItemList));
                        // Next link: cities load only after at least one song item arrived.
                        loadCity();
                    }else {
                        EventBus.getDefault().post(new DataEvent.OnNoDataEvent("Song Item is not avaliable in this time!"));
                    }
                }
            }

            @Override
            public void onFailure(Call<SongItemResponse> call, Throwable t) {
                EventBus.getDefault().post(new DataEvent.OnErrorLoadedEvent("Please turn on the internet"));
            }
        });
    }

    @Override
    public void loadCity(){
        Call<CityResponse> call = mService.loadCities();
        call.enqueue(new Callback<CityResponse>() {
            @Override
            public void onResponse(Call<CityResponse> call, Response<CityResponse> response) {
                if (response.isSuccessful()){
                    List<City> cityList = response.body().getCityList();
                    if (cityList.size() > 0){
                        City.clearCity();
                        EventBus.getDefault().post(new DataEvent.OnCityDataLoadedEvent(cityList));
                        // Next link: singers load only after at least one city arrived.
                        loadSinger();
                    }else {
                        EventBus.getDefault().post(new DataEvent.OnNoDataEvent("City is not avaliable in this time!"));
                    }
                }
            }

            @Override
            public void onFailure(Call<CityResponse> call, Throwable t) {
                EventBus.getDefault().post(new DataEvent.OnErrorLoadedEvent("Please turn on the internet"));
            }
        });
    }

    @Override
    public void loadSinger() {

        Call<SingerResponse> call = mService.loadSingers("categoryid=4");

        call.enqueue(new Callback<SingerResponse>() {
            @Override
            public void onResponse(Call<SingerResponse> call, Response<SingerResponse> response) {
                if (response.isSuccessful()){
                    List<Singer> singerList= response.body().getSingerList();
                    if (singerList.size() > 0){
                        Singer.clearSinger();
                        EventBus.getDefault().post(new DataEvent.OnSingerDataLoadedEvent(singerList));
                        // Next link: song-singer items load only after at least one singer
                        // arrived.
                        loadSongSingerItem();
                    }else {
                        EventBus.getDefault().post(new DataEvent.OnNoDataEvent("Singer is not avaliable in this time!"));
                    }
                }
            }

            @Override
            public void onFailure(Call<SingerResponse> call, Throwable t) {
                EventBus.getDefault().post(new DataEvent.OnErrorLoadedEvent("Please turn on the internet"));
            }
        });
    }

    @Override
    public void loadSongSingerItem(){
        Call<SongSingerItemResponse> call = mService.loadSongSingerItem();
        call.enqueue(new Callback<SongSingerItemResponse>() {
            @Override
            public void onResponse(Call<SongSingerItemResponse> call, Response<SongSingerItemResponse> response) {
                if (response.isSuccessful()){
                    List<SongSingerItem> songSingerItemList = response.body().getSongSingerItemList();
                    if (songSingerItemList.size() > 0){
                        SongSingerItem.clearSongSingerItem();
                        // Last link of the album chain; nothing is started after this post.
                        EventBus.getDefault().post(new DataEvent.OnSongSingerItemDataLoadedEvent(songSingerItemList));
                    }else {
                        EventBus.getDefault().post(new DataEvent.OnNoDataEvent("Singer is not avaliable in this time!"));
                    }
                }
            }

            @Override
            public void onFailure(Call<SongSingerItemResponse> call, Throwable t) {
                EventBus.getDefault().post(new DataEvent.OnErrorLoadedEvent("Please turn on the internet"));
            }
        });
    }

    @Override
    public void loadMusicStore() {
        Call<MusicStoreResponse> call = mService.loadMusicStores("categoryid=4");
        call.enqueue(new Callback<MusicStoreResponse>() {
            @Override
            public void onResponse(Call<MusicStoreResponse> call, Response<MusicStoreResponse> response) {
                // The store is not cleared before posting, and an empty list is reported as
                // OnErrorLoadedEvent rather than OnNoDataEvent.
                if (response.isSuccessful()) {
                    if (response.body().getMusicStoreList().size() >0) {
                        EventBus.getDefault().post(new DataEvent.OnMusicStoreDataLoadedEvent(response.body().getMusicStoreList()));
                    }else {
                        EventBus.getDefault().post(new DataEvent.OnErrorLoadedEvent("Not Found Music Store!"));
                    }
                }
            }

            @Override
            public void onFailure(Call<MusicStoreResponse> call, Throwable t) {
                EventBus.getDefault().post(new DataEvent.OnErrorLoadedEvent("Please turn on the internet"));
            }
        });
    }

    @Override
    public void login(String username, String password) {

        // Credentials go to the login endpoint, and the matching users come back as a list.
        Call<UserResponse> call = mService.login(username, password);
        call.enqueue(new Callback<UserResponse>() {
            @Override
            public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                if (response.isSuccessful()){
                    List<User> userList = response.body().getUserList();
                    // A non-empty list counts as a successful login, and only its first user is
                    // posted; an empty list means no matching account.
                    if (userList.size() > 0){
                        EventBus.getDefault().post(new UserEvent.SuccessLoginEvent(userList.get(0)));
                    }else {
                        EventBus.getDefault().post(new UserEvent.FailedLoginEvent("Please Sign Up..."));
                    }
                }
            }

            @Override
            public void onFailure(Call<UserResponse> call, Throwable t) {
                // A transport failure is posted as a DataEvent, not a UserEvent, so a login screen
                // sees it only if it also subscribes to DataEvent.OnErrorLoadedEvent.
                EventBus.getDefault().post(new DataEvent.OnErrorLoadedEvent("Please turn on the internet"));
            }
        });
    }

    @Override
    public void sendUserInfo(final String username, String password, String fullname, String gender, final String email) {
        // Registers as a "facebookuser" with an empty phone, city id 0 and empty trailing strings.
        Call<ResponseID> call = mService.signup(username, password, fullname, gender, "", email, 0, "facebookuser", "", "");
        call.enqueue(new Callback<ResponseID>() {
            @Override
            public void onResponse(Call<ResponseID> call, Response<ResponseID> response) {
                // Only an id above zero counts as success; a non-successful status lands in the
                // else branch too. For example, id 12 posts the username with 12, while id 0 or -1
                // posts FailedLoginEvent.
                if (response.isSuccessful() && response.body().getId() > 0){
                    EventBus.getDefault().post(new UserEvent.SuccessFacebookLoginEvent(username, response.body().getId()));
                }else {
                    EventBus.getDefault().post(new UserEvent.FailedLoginEvent("Please Sign Up..."));
                }
            }

            @Override
            public void onFailure(Call<ResponseID> call, Throwable t) {
                EventBus.getDefault().post(new DataEvent.OnErrorLoadedEvent("Please turn on the internet"));
            }
        });
    }

    @Override
    public void checkFacebookUser(final String username, final String password, final String fullname, final String gender, String phone, final String email) {

        // Sends the same signup request as sendUserInfo, but with the given phone number.
        Call<ResponseID> call = mService.signup(username, password, fullname, gender, phone, email, 0, "facebookuser", "", "");
        call.enqueue(new Callback<ResponseID>() {
            @Override
            public void onResponse(Call<ResponseID> call, Response<ResponseID> response) {
                // Any non-zero id, negative ones included, triggers a second signup request
                // through sendUserInfo, whose own id > 0 check then decides the event. For
                // example, -1 here leads to that second call, while 0 posts FailedLoginEvent
                // directly.
                if (response.isSuccessful() && response.body().getId() != 0){
                    sendUserInfo(username, password, fullname, gender, email);
                }else {
                    EventBus.getDefault().post(new UserEvent.FailedLoginEvent("Please Sign Up..."));
                }
            }

            @Override
            public void onFailure(Call<ResponseID> call, Throwable t) {
                EventBus.getDefault().post(new DataEvent.OnErrorLoadedEvent("Please turn on the internet"));
            }
        });
    }

    @Override
    public void signup(String username, String password, String fullname, String gender, String phone, String email, int cityid) {

        // A "normaluser" signup carries the chosen city id; the two trailing strings are sent
        // empty.
        Call<ResponseID> call = mService.signup(username, password, fullname, gender, phone, email, cityid, "normaluser", "", "");
        call.enqueue(new Callback<ResponseID>() {
            @Override
            public void onResponse(Call<ResponseID> call, Response<ResponseID> response) {
                if (response.isSuccessful()){
                    int id = response.body().getId();
                    // The returned id picks the outcome: -1 posts "user_exist", 0 posts "failed",
                    // and any other value such as 57 posts SuccessRegisterEvent. A non-successful
                    // status posts nothing.
                    if (id == -1) {
                        EventBus.getDefault().post(new UserEvent.FailedRegistrationEvent("user_exist"));
                    } else if (id == 0){
                        EventBus.getDefault().post(new UserEvent.FailedRegistrationEvent("failed"));
                    }else {
                        EventBus.getDefault().post(new UserEvent.SuccessRegisterEvent("success"));
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseID> call, Throwable t) {
                EventBus.getDefault().post(new DataEvent.OnErrorLoadedEvent("Please turn on the internet"));
            }
        });
    }

    @Override
    public void loadRecommend() {

        Call<RecommendResponse> call = mService.loadRecommend("categoryid=4");

        call.enqueue(new Callback<RecommendResponse>() {
            @Override
            public void onResponse(Call<RecommendResponse> call, Response<RecommendResponse> response) {
                if (response.isSuccessful()){
                    List<Recommend> recommendList = response.body().getRecommendList();
                    if (recommendList.size() > 0) {
                        Recommend.clearRecommend();
                        EventBus.getDefault().post(new DataEvent.OnRecommendDataLoadedEvent(recommendList));
                        // The recommend items request starts only after at least one recommend row
                        // arrived; an empty list or failure stops it.
                        loadRecommendItem();
                    } else {
                        EventBus.getDefault().post(new DataEvent.OnNoDataEvent("Recommend is not avaliable in this time!"));
                    }
                }
            }

            @Override
            public void onFailure(Call<RecommendResponse> call, Throwable t) {
                EventBus.getDefault().post(new DataEvent.OnErrorLoadedEvent("Please turn on the internet"));
            }
        });
    }

    @Override
    public void loadRecommendItem() {
        Call<RecommendItemResponse> call = mService.loadRecommendItem();

        call.enqueue(new Callback<RecommendItemResponse>() {
            @Override
            public void onResponse(Call<RecommendItemResponse> call, Response<RecommendItemResponse> response) {
                if (response.isSuccessful()){
                    List<RecommendItem> recommendItemList = response.body().getRecommendItemList();
                    if (recommendItemList.size() > 0){
                        RecommendItem.clearRecommendItem();
                        // Last step of the recommend chain, saved by the priority-1 handler in
                        // Tune4uModel.
                        EventBus.getDefault().post(new DataEvent.OnRecommendItemDataLoadedEvent(recommendItemList));
                    }else {
                        EventBus.getDefault().post(new DataEvent.OnNoDataEvent("Recommend Item is not avaliable in this time!"));
                    }
                }
            }

            @Override
            public void onFailure(Call<RecommendItemResponse> call, Throwable t) {
                EventBus.getDefault().post(new DataEvent.OnErrorLoadedEvent("Please turn on the internet"));
            }
        });
    }

    @Override
    public void loadTopten() {

        Call<ToptenResponse> call = mService.loadTopten("categoryid=4");

        call.enqueue(new Callback<ToptenResponse>() {
            @Override
            public void onResponse(Call<ToptenResponse> call, Response<ToptenResponse> response) {
                if (response.isSuccessful()){
                    List<Topten> toptenList = response.body().getToptenList();
                    if (toptenList.size() > 0) {
                        Topten.clearTopten();
                        EventBus.getDefault().post(new DataEvent.OnToptenDataLoadedEvent(toptenList));
                        // The topten items request starts only after at least one topten row
                        // arrived; an empty list or failure stops it.
                        loadToptenItem();
                    } else {
                        EventBus.getDefault().post(new DataEvent.OnNoDataEvent("Topten is not avaliable in this time!"));
                    }
                }
            }

            @Override
            public void onFailure(Call<ToptenResponse> call, Throwable t) {
                EventBus.getDefault().post(new DataEvent.OnErrorLoadedEvent("Please turn on the internet"));
            }
        });
    }

    @Override
    public void loadToptenItem() {
        Call<ToptenItemResponse> call = mService.loadToptenItem();

        call.enqueue(new Callback<ToptenItemResponse>() {
            @Override
            public void onResponse(Call<ToptenItemResponse> call, Response<ToptenItemResponse> response) {
                if (response.isSuccessful()){
                    List<ToptenItem> toptenItemList = response.body().getToptenItemList();
                    if (toptenItemList.size() > 0){
                        ToptenItem.clearToptenItem();
                        // Last step of the topten chain; the store is cleared just before the
                        // event so the save starts from empty.
                        EventBus.getDefault().post(new DataEvent.OnToptenItemDataLoadedEvent(toptenItemList));
                    }else {
                        EventBus.getDefault().post(new DataEvent.OnNoDataEvent("Topten Item is not avaliable in this time!"));
                    }
                }
            }

            @Override
            public void onFailure(Call<ToptenItemResponse> call, Throwable t) {
                EventBus.getDefault().post(new DataEvent.OnErrorLoadedEvent("Please turn on the internet"));
            }
        });
    }
}
