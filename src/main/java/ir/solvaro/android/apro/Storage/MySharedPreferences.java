/*
 * Keeps small session values and a cached profile in one private SharedPreferences file named
 * My_preference. getInstance creates the only instance on first use. The preferences and their
 * single Editor are static fields set only by the constructor, so getInstance must run before
 * anything else. Each put writes one key and calls apply(), and each get returns null when its key
 * was never stored.
 */
package ir.solvaro.android.apro.Storage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import ir.solvaro.android.apro.Services.Authentication.server.model.Lists.Response.ProfileResponse;

public class MySharedPreferences {

    @SuppressLint("StaticFieldLeak")
    private static MySharedPreferences instance;
    private static SharedPreferences sharedPreferences;
    private static SharedPreferences.Editor editor;

    @SuppressLint("CommitPrefEdits")
    private MySharedPreferences(Context context) {
        sharedPreferences = context.getSharedPreferences("My_preference", Context.MODE_PRIVATE);
        // All puts share this one Editor, so each apply() also commits anything else staged on it
        // so far.
        editor = sharedPreferences.edit();
    }

    public static MySharedPreferences getInstance(Context context) {
        // Only the Context from the first call is used; once the instance exists, later contexts
        // are ignored.
        if (instance == null)
            instance = new MySharedPreferences(context);
        return instance;
    }

    public String getToken() {
        return sharedPreferences.getString("token", null);
    }

    public void putToken(String token) {
        editor.putString("token", token);
        editor.apply();
    }

    public String getRefId() {
        return sharedPreferences.getString("ref_id", null);
    }

    public void putRefId(String refId) {
        editor.putString("ref_id", refId);
        editor.apply();
    }

    public String getTitle() {
        return sharedPreferences.getString("headerTitle", null);
    }

    public void putTitle(String title) {
        editor.putString("headerTitle", title);
        editor.apply();
    }

    public String getSearchId() {
        return sharedPreferences.getString("search_id", null);
    }

    public void putSearchId(String searchId) {
        editor.putString("search_id", searchId);
        editor.apply();
    }

    public ProfileResponse getProfile() {
        String json = sharedPreferences.getString("profile", null);
        // With no stored profile, json is null, and Gson returns null for null input, so callers
        // get null rather than an empty profile.
        return new Gson().fromJson(json, ProfileResponse.class);
    }

    public void putProfile(ProfileResponse profileResponse) {
        // The profile is stored as a JSON string, so only the fields Gson serializes come back
        // through getProfile.
        String json = new Gson().toJson(profileResponse, ProfileResponse.class);
        editor.putString("profile", json);
        editor.apply();
    }

    public String getPurchase() {
        return sharedPreferences.getString("purchase_id", null);
    }

    public void putPurchase(String purchase_id) {
        editor.putString("purchase_id", purchase_id);
        editor.apply();
    }

    public String getServiceName() {
        return sharedPreferences.getString("service_name", null);
    }

    public void putServiceName(String service_name) {
        editor.putString("service_name", service_name);
        editor.apply();
    }
}
