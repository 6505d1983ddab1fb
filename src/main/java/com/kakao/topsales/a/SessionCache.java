/*
 * Holds the logged-in user, token and selected building, persisting each to PreferenceStore and
 * reading them back on demand. getUser and getBuilding re-parse stored JSON on every call, so
 * preferences are the source of truth and the user field is only a cache. saveUser writes the
 * user, sets the login tag, stores the user's kid as token and re-selects a building from the
 * user's list; clear resets only the fields and the login tag.
 */
package com.kakao.topsales.a;

import android.content.Context;

import com.kakao.topsales.vo.Building;
import com.kakao.topsales.vo.TopsUsers;
import com.lidroid.xutils.XApplication;
import com.telnono.main.baseplatform.database.PreferenceStore;
import com.telnono.main.baseplatform.util.ResponseParser;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SessionCache {
    // instance of this class
    private static SessionCache instance;
    // user's info
    private TopsUsers user;
    // 用户Token
    private String token = "";

    // 获取当前实例
    public static SessionCache getInstance() {
        // The instance is created on the first call, and every later call returns that same
        // instance.
        if (instance == null) {
            instance = new SessionCache();
            return instance;
        }
        return instance;
    }

    // 保存当前用户选择的楼盘
    public void saveBuilding(Context ctx, Building building) {
        // A null building is ignored, so the previous selection stays stored.
        if (building != null) {
            PreferenceStore.initInstance(ctx).setLastBuilding(
                    ResponseParser.toJson(building));
        }
    }

    // 获取当前用户保存的楼盘
    public Building getBuilding() {
        String buildlingJson = PreferenceStore.initInstance(XApplication.getContext()).getLastBuilding();
        // The building is parsed fresh from preferences on each call, using the application
        // context.
        Building building = (Building) ResponseParser.fromJson(buildlingJson,new BuildingTypeToken(this).getType());
        return building;
    }

    /**
     * 用于获取当前用户选择楼盘的Kid
     *
     * @return 当前楼盘的Kid
     */
    public int getBuildingKid() {
        Building building = getBuilding();
        if (building != null) {
            return building.getKid();
        } else {
            // When no building is stored, the result is 0.
            return 0;
        }
    }

    // 获取楼盘列表
    public List<Building> getBuildingList() {
        List<Building> buildingList = new ArrayList<Building>();
        // getUser() reloads the user field from preferences, so the list comes from stored data;
        // the new empty list is returned only when no user parses.
        if (getUser() != null) {
            buildingList = user.getBuildingList();
        }
        return buildingList;
    }

    /* 获取TOKEN */
    public String getToken() {
        // The stored kid counts as the token only while the login tag is set; otherwise an empty
        // string is returned and the field is left unchanged.
        if (PreferenceStore.initInstance(null).isLogTag()) {
            token = PreferenceStore.initInstance(null).getKid();
            return token;
        }
        return "";
    }

    public TopsUsers getUser() {
        String userJson = PreferenceStore.initInstance(null).getUserInfo();
        Type type = new UsersTypeToken(this).getType();
        user = (TopsUsers) ResponseParser.fromJson(userJson, type);
        return user;
    }

    public void saveUser(Context ctx, TopsUsers user) {
        if (user == null) {
            return;
        } else {
            this.user = user;
        }

        final String json = ResponseParser.toJson(user);
        PreferenceStore.initInstance(ctx).setUserInfo(json);
        PreferenceStore.initInstance(ctx).setLogTag(true);
        saveToken(ctx, user.getKid() + "");
        // Example: a saved building with kid 7 and a list with kids [3, 7] re-saves the list's
        // entry for 7; with [3, 5] it saves 3. A null or empty list leaves the saved building
        // alone.
        if (user.getBuildingList() != null) {
            if (user.getBuildingList().size() > 0) {
                // 首先先取现在的楼盘，不在列表中时选第一个
                Building bd = getBuilding();
                if (bd != null) {
                    boolean hasBuilding = false;
                    for (int i = 0; i < user.getBuildingList().size(); i++) {
                        if (user.getBuildingList().get(i).getKid() == bd.getKid()) {
                            hasBuilding = true;
                            saveBuilding(ctx, user.getBuildingList().get(i));
                            break;
                        }
                    }
                    if (!hasBuilding) {
                        saveBuilding(ctx, user.getBuildingList().get(0));
                    }
                } else {
                    saveBuilding(ctx, user.getBuildingList().get(0));
                }

            }
        }
    }

    // 修改用户头像路径。并保存用户信息
    public boolean updatePicUrl(Context ctx, String picUrl) {
        // Works on the in-memory user, which is set only by getUser or saveUser; before either
        // runs, it returns false and stores nothing.
        if (user != null) {
            user.setF_PicUrl(picUrl);
            final String json = ResponseParser.toJson(user);
            PreferenceStore.initInstance(ctx).setUserInfo(json);
            return true;
        } else {
            return false;
        }
    }

    public void saveToken(Context ctx, String kid) {
        this.token = kid;
        PreferenceStore.initInstance(ctx).setKid(this.token);
    }

    // 清空所有
    public void clear() {
        // The stored user JSON and kid stay in preferences; getToken returns an empty string while
        // the tag is false, but getUser can still parse the old user.
        user = null;
        token = "";
        // 清除登录标记
        PreferenceStore.initInstance(XApplication.getContext()).setLogTag(false);
    }
}
