/*
 * Declares the load, login and signup operations of an agent. Every method returns void, so a
 * result cannot come back through the call itself.
 */
package com.rentera.arakantune.data.network;

public interface Tune4uAgent {

    void loadSongs();

    void loadAlbums();

    void loadCategory();

    void loadOperator();

    void loadSongItem();

    void loadCity();

    void loadSinger();

    void loadSongSingerItem();

    void loadMusicStore();

    void login(String username, String password);

    void sendUserInfo(String username, String password, String fullname, String gender, String email);

    void checkFacebookUser(String username, String password, String fullname, String gender, String phone, String email);

    /**
     * Takes no usertype, photo or token, unlike ApiService.signup.
     */
    void signup(String username, String password, String fullname, String gender, String phone, String email, int cityid);

    void loadRecommend();

    void loadRecommendItem();

    void loadTopten();

    void loadToptenItem();
}
