/*
 * Keeps one shared observable holder for the signed-in User and an HTTP token, writing the token
 * through to Arad.preferences under "http_token".
 */
package com.aldenia.common.livedate;

import androidx.lifecycle.LiveData;

import com.aldenia.common.Arad;
import com.aldenia.common.model.User;

public class AccountLiveData extends LiveData<User> {

    private static AccountLiveData instance;
    private String token;

    /**
     * Created lazily without locking; the first call loads the saved token, or an empty string if
     * none is stored.
     */
    public static AccountLiveData getInstance() {
        if (instance == null) {
            instance = new AccountLiveData();
            instance.token = Arad.preferences.getString("http_token", "");
        }

        return instance;
    }

    public void setToken(String token){
        this.token = token;
        Arad.preferences.putString("http_token", token).flush();
    }

    public String getToken(){
        return token;
    }

    /**
     * Also drops the stored user id, but leaves the current User value in place.
     */
    public void clearToken(){
        token = null;
        Arad.preferences.remove("http_token").remove("key_user_id").flush();
    }

    public void setUser(User user){
        super.setValue(user);
    }

    public User getUser(){
        return super.getValue();
    }
}
