/*
 * Holds the logged-in user, their id and the last chosen building, persisted as JSON through
 * PreferencesUtil. saveUser stores the user JSON, then sets the login tag, then saves the id and
 * the first building. Getters read preferences again whenever the login tag is set and return
 * null, empty or zero when it is not. clear only resets memory and the tag, so stored JSON stays
 * but is ignored until the next login.
 */
package com.kakao.topsales.config;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.kakao.topsales.vo.Building;
import com.kakao.topsales.vo.TopsUsers;
import com.telnono.main.baseplatform.Application.AppProfile;
import com.telnono.main.baseplatform.config.PreferencesUtil;
import com.telnono.main.baseplatform.util.ResponseParser;

import java.util.ArrayList;
import java.util.List;

public class UserCache {
    private static UserCache instance = null;
    private TopsUsers user;
    private String Kid = "";

    public UserCache() {

    }

    /**
     * Returns 0 when logged out or when no building is stored.
     */
    public int getBuildingKid() {
        Building building = getBuilding();
        if (building != null)
            return building.getKid();
        else
            return 0;
    }

    /**
     * Parses the stored last-building JSON only while the login tag is true.
     */
    public Building getBuilding() {
        Building building = null;
        if (PreferencesUtil.getInstance(AppProfile.getContext()).getLoginTag()) {
            building = ResponseParser.fromJson(PreferencesUtil.getInstance(AppProfile.getContext()).getLastBuild(), new TypeToken<Building>() {
            }.getType());
        }
        return building;
    }

    public void saveBuilding(Context context, Building building) {
        if (building != null) {
            PreferencesUtil.getInstance(context).setLastBuild(ResponseParser.toJson(building));
        }
    }

    /**
     * Falls back to an empty list when getUser returns null. getUser also refreshes the cached
     * user field.
     */
    public List<Building> getBuildingList() {
        List<Building> buildings = new ArrayList<Building>();
        if (getUser() != null)
            buildings = user.getBuildingList();
        return buildings;
    }

    /**
     * Created lazily on first call, then shared by every caller.
     */
    public static UserCache getInstance() {
        if (instance == null) {
            instance = new UserCache();
        }
        return instance;
    }

    public void saveUser(Context context, TopsUsers top) {
        if (top != null) {
            user = top;
            PreferencesUtil.getInstance(context).setUserInfo(ResponseParser.toJson(top));
            PreferencesUtil.getInstance(context).setLoginTag(true);
            saveKid(context, "" + user.getKid());
            if (top.getBuildingList() != null && top.getBuildingList().size() > 0) {
                Building building = top.getBuildingList().get(0);
                saveBuilding(context, building);
            }
        }
    }

    /**
     * Parses the stored user JSON again on each call and overwrites the in-memory user. It returns
     * null while logged out.
     */
    public TopsUsers getUser() {

        if (PreferencesUtil.getInstance(null).getLoginTag()) {
            user = ResponseParser.fromJson(PreferencesUtil.getInstance(null).getUserInfo(), new TypeToken<TopsUsers>() {
            }.getType());
        } else return null;
        return user;
    }

    /**
     * The id comes from preferences and also refreshes the field. It is an empty string while
     * logged out.
     */
    public String getKid() {
        String s = "";
        if (PreferencesUtil.getInstance(null).getLoginTag()) {
            Kid = PreferencesUtil.getInstance(null).getKid();
            return Kid;
        } else
            return s;
    }

    public void saveKid(Context context, String Kid) {
        this.Kid = Kid;
        PreferencesUtil.getInstance(context).setKid(Kid);
    }

    /**
     * Works only on the in-memory user, which is set by saveUser or getUser. It returns false when
     * neither has run or the user is null.
     */
    public boolean savePic(Context context, String url) {
        boolean result = false;
        if (user != null) {
            user.setF_PicUrl(url);
            result = true;
            PreferencesUtil.getInstance(context).setUserInfo(ResponseParser.toJson(user));
        } else {
            result = false;
        }
        return result;
    }


    /**
     * The login tag is cleared so that the getters treat stored data as absent.
     */
    public void clear() {
        user = null;
        Kid = "";
        PreferencesUtil.getInstance(AppProfile.getContext()).setLoginTag(false);
    }


}
