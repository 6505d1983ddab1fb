/*
 * Gives the logged-in user, parsed from the JSON stored under user_info, only while the log_tag
 * flag is set.
 */
package com.telnono.main.baseplatform.user;

import com.telnono.main.baseplatform.database.PreferenceStore;
import com.telnono.main.baseplatform.util.ResponseParser;
import com.telnono.main.baseplatform.vo.TopsUsers;

public class UserManager {
    private static UserManager instance;
    private TopsUsers user;

    public static UserManager getInstance() {
        if (instance == null) {
            instance = new UserManager();
        }
        return instance;
    }

    public TopsUsers getUser() {
        if (PreferenceStore.getInstance().isLogTag()) {
            // Parses again on every call, replacing the cached field; returns null when the flag
            // is false.
            user = (TopsUsers) ResponseParser.fromJson(PreferenceStore.getInstance().getUserInfo(),
                    new UserTypeToken(this).getType());
            return user;
        }
        return null;
    }
}
