/*
 * Gson TypeToken that captures TopsUsers as the target type for ResponseParser.fromJson in
 * UserManager.
 */
package com.telnono.main.baseplatform.user;

import com.google.gson.reflect.TypeToken;
import com.telnono.main.baseplatform.vo.TopsUsers;

class UserTypeToken extends TypeToken<TopsUsers> {
    final UserManager owner;

    UserTypeToken(UserManager userManager) {
        owner = userManager;
    }
}
