/*
 * Keeps the signed-in user's email, session id, role and a login flag, plus an FCM token, in the
 * private LoginPref preferences. createLoginSession writes the four login values in one commit and
 * clearSession removes them, leaving the token, so getToken still returns it after logout.
 */
package com.obbetor.app.session;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

public class SessionManager {

    private static final String prefName = "LoginPref";
    private static final String keyToken = "token";
    private SharedPreferences sharedPreferences;
    /**
     * Created once in the constructor and shared by every write; each commit applies whatever this
     * editor holds.
     */
    private SharedPreferences.Editor editor;
    private Context mContext;

    private static final String isLogin = "IsLoggedIn";
    public static final String keyEmail = "email";
    public static final String keyRole = "role";
    public static final String keySessionId = "sessionId";


    public SessionManager(Context context) {
        this.mContext = context;
        sharedPreferences = mContext.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();

    }

    public void createLoginSession(String Email, String sessionId,String role) {
        editor.putBoolean(isLogin, true);
        editor.putString(keyEmail, Email);
        editor.putString(keySessionId, sessionId);
        editor.putString(keyRole, role);
        // commit writes synchronously, so isLoggedIn returns true as soon as this method returns.
        editor.commit();
    }

    public void insertFcmToken(String token) {
        editor.putString(keyToken,token);
        editor.commit();
    }

    public String getToken(){
        return sharedPreferences.getString(keyToken, null);
    }

    public HashMap<String, String> getUserSession() {
        HashMap<String, String> user = new HashMap<String, String>();
        // Missing keys give null, so after clearSession all three map values are null.
        user.put(keyEmail, sharedPreferences.getString(keyEmail, null));
        user.put(keySessionId, sharedPreferences.getString(keySessionId, null));
        user.put(keyRole, sharedPreferences.getString(keyRole, null));
        return user;
    }


    /**
     * Removes the login flag and the user fields; the FCM token stays.
     */
    public void clearSession() {
        editor.remove(isLogin);
        editor.remove(keyEmail);
        editor.remove(keySessionId);
        editor.remove(keyRole);
        editor.commit();
    }


    public boolean isLoggedIn() {
        // Defaults to false when no session has been stored.
        return sharedPreferences.getBoolean(isLogin, false);
    }

}
