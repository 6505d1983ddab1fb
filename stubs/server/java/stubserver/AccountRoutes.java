// Stand-in for the company's API server: account paths (OAuth login, the logged-in user).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import stubserver.StubServer.Reply;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;

/**
 * Login: POST SERVER_OAUTH + "/Authorization/Login" with form fields loginName and password (the
 * lowercase hex MD5 of the typed password), as BLoginActivity sends them. Answers LoginInfo.
 * User info: POST TopSales host + "/Profile/GetAdminInfoV1" with the access token in the
 * Authorization header (or the "ak" param). Answers TopsUsers with its BuildingList.
 */
final class AccountRoutes {
    static final String LOGIN = "/oauth/Authorization/Login";
    static final String USER_INFO = "/topsales/Profile/GetAdminInfoV1";

    static final int EMPTY_LOGIN = 1001;      // loginName or password missing
    static final int BAD_LOGIN = 1002;        // unknown login name or wrong password
    static final int NOT_LOGGED_IN = 3001;    // missing or unknown token (the app toasts and logs out)
    static final int OFFLINE_TOO_LONG = 6001; // account dormant; Message is the service phone the app dials

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    static void register(StubServer server) {
        server.route(LOGIN, AccountRoutes::login);
        server.route(USER_INFO, AccountRoutes::userInfo);
    }

    static Reply login(Req req) {
        String name = req.param("loginName").trim();
        String md5 = req.param("password").trim();
        if (name.isEmpty() || md5.isEmpty()) return Reply.fail(EMPTY_LOGIN, "用户名或密码为空");
        JsonObject user = req.store.find("users", "F_LoginName", name);
        if (user == null || !md5.equalsIgnoreCase(user.get("_password").getAsString())) {
            return Reply.fail(BAD_LOGIN, "用户名或密码错误");
        }
        String kid = user.get("Kid").getAsString();
        JsonObject info = new JsonObject();
        info.addProperty("AccessToken", req.store.newSession(user));
        info.addProperty("UserToken", req.store.newSession(user));
        info.addProperty("LoginToken", req.store.newSession(user));
        info.addProperty("CrmUserID", kid);
        info.addProperty("BrokerID", kid);
        info.addProperty("LoginFlag", "1");
        info.addProperty("ExpirationTime", LocalDateTime.now().plusDays(30).format(TIME));
        info.addProperty("UserLastUpdated", LocalDateTime.now().format(TIME));
        return Reply.ok(info);
    }

    static Reply userInfo(Req req) {
        JsonObject user = req.user();
        if (user == null) return Reply.fail(NOT_LOGGED_IN, "登录已失效，请重新登录");
        if (user.has("_dormant") && user.get("_dormant").getAsBoolean()) {
            return Reply.fail(OFFLINE_TOO_LONG, req.store.setting("servicePhone"));
        }
        JsonObject view = Store.view(user);
        List<JsonObject> buildings = req.store.linked(user, "_buildings", "buildings");
        JsonArray list = new JsonArray();
        for (JsonObject b : buildings) list.add(Store.view(b));
        view.add("BuildingList", list);
        if (!buildings.isEmpty()) {
            view.addProperty("UsersBuilding_Kid", buildings.get(0).get("Kid").getAsInt());
            view.addProperty("UsersBuilding_Name", buildings.get(0).get("F_Title").getAsString());
        }
        return Reply.ok(view);
    }
}
