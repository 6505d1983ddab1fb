// Stand-in for the company's API server: customer paths (lists, search, register, details, follow-ups, allot, claim).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import stubserver.StubServer.Reply;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Customers are rows of "customers" (Customer vo fields, F_CustomStatus P while in the public pool
 * and T once someone's; server fields: _pool = in the public pool, _online = an online report, _chanceItems = the Kids of the chosen opportunity items).
 * Other areas read the table too (the home counts by _building and _owner), and rows they seed may
 * carry only _building, _owner and F_TypeCode 来访/来电: both forms are read, and changes write both.
 * A customer's type as the list screens ask for it: 1 visit (F_FirstComeTime set), 2 call
 * (F_FirstPhoneTime set), 3 public pool, 4 online report, 0 all but the pool. A consultant (role
 * 3) sees only their own customers outside the pool; other roles see the whole building.
 * "chanceInfos" holds the opportunity categories (ChanceInfo with its chanceItemList),
 * "customerLevels" (CustomerLevel), "followTypes" (ChanceItem), "regionCodes" (CountryCode),
 * "follows" (FollowInfromation; the home counts today's 来电/来访 ones). The customer sources
 * ("customerSources", TicketChannel) are served by TradeRoutes' ticketList, which the register
 * screen shares with the ticket screens.
 */
public final class CustomerRoutes {
    static final String T = "/topsales/";
    static final int NOT_LOGGED_IN = AccountRoutes.NOT_LOGGED_IN;
    static final int REFUSED = 2001;
    /** A refusal the screen shows with its message (the register dialog, the claim toast). */
    static final int REFUSED_WITH_MESSAGE = 6001;

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final Set<String> DEAL_LOCKED = new HashSet<>(Arrays.asList("toBusiness", "business", "ticket", "preordain", "lease", "toLease"));

    public static void register(StubServer server) {
        server.route(T + "get_all_custom_list", CustomerRoutes::list);
        server.route(T + "customerList", CustomerRoutes::list);
        server.route(T + "get_success_channel_info", CustomerRoutes::screening);
        server.route(T + "chanceInfo", CustomerRoutes::chanceInfo);
        server.route(T + "changeChanceInfo", CustomerRoutes::changeChanceInfo);
        server.route(T + "customerLevel", CustomerRoutes::levels);
        server.route(T + "followType", req -> Reply.ok(rows(req, "followTypes")));
        server.route(T + "regionCode", req -> Reply.ok(rows(req, "regionCodes")));
        server.route(T + "existPhone", CustomerRoutes::existPhone);
        server.route(T + "addCustomer", CustomerRoutes::addCustomer);
        server.route(T + "customerDetail", CustomerRoutes::detail);
        server.route(T + "changeCustomer", CustomerRoutes::changeCustomer);
        server.route(T + "updateCustomerLevel", CustomerRoutes::updateLevel);
        server.route(T + "customer_state", CustomerRoutes::state);
        server.route(T + "followCustomer", CustomerRoutes::follow);
        server.route(T + "customFollowList", CustomerRoutes::followList);
        server.route(T + "customerFollowList", CustomerRoutes::waitFollowList);
        server.route(T + "get_consultant_list", CustomerRoutes::consultants);
        server.route(T + "consultantList", CustomerRoutes::consultants);
        server.route(T + "allot_customer", CustomerRoutes::allot);
        server.route(T + "allotCustomer", CustomerRoutes::allot);
        server.route(T + "customer_claim_more", CustomerRoutes::claim);
        server.route(T + "claimCustomer", CustomerRoutes::claim);
        server.route(T + "claimMoreCustomer", CustomerRoutes::claim);
        server.route(T + "transferCustomerPublic", CustomerRoutes::toPool);
    }

    // ---- helpers

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }

    private static String str(JsonObject row, String field) {
        JsonElement v = row.get(field);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }

    private static boolean flag(JsonObject row, String field) {
        JsonElement v = row.get(field);
        return v != null && !v.isJsonNull() && v.getAsBoolean();
    }

    /** A phone number as stored: the app sends "+" and the region code before it; +86 is dropped. */
    private static String phone(String number) {
        String p = number.trim().replace("-", "");
        return p.startsWith("+86") ? p.substring(3) : p;
    }

    /** A customer's building: F_BuildingKid, or _building in rows other areas seeded. */
    private static int buildingOf(JsonObject c) {
        JsonElement v = c.has("F_BuildingKid") ? c.get("F_BuildingKid") : c.get("_building");
        return v == null || v.isJsonNull() ? 0 : v.getAsInt();
    }

    /** A customer's consultant: F_OwnAdminKid, or _owner in rows other areas seeded. */
    private static int ownerOf(JsonObject c) {
        JsonElement v = c.has("F_OwnAdminKid") ? c.get("F_OwnAdminKid") : c.get("_owner");
        return v == null || v.isJsonNull() ? 0 : v.getAsInt();
    }

    /** Gives a customer to a consultant (0: nobody), under both names the areas read. */
    private static void setOwner(JsonObject c, int kid, String name) {
        c.addProperty("F_OwnAdminKid", kid);
        c.addProperty("_owner", kid);
        c.addProperty("OwnAdminName", name);
    }

    private static int building(Req req) {
        int kid = req.intParam("buildingKid", 0);
        return kid != 0 ? kid : req.intParam("buildingId", 0);
    }

    /** The rows of a reference table for the request's building (rows without F_BuildingKid serve all). */
    private static JsonArray rows(Req req, String table) {
        JsonArray out = new JsonArray();
        int building = building(req);
        for (JsonObject row : req.store.table(table)) {
            if (row.has("_building") && row.get("_building").getAsInt() != building) continue;
            out.add(Store.view(row));
        }
        return out;
    }

    private static JsonObject customer(Req req, String kidParam) {
        int kid = req.intParam(kidParam, -1);
        JsonObject c = req.store.byKid("customers", kid);
        return c != null && buildingOf(c) == building(req) ? c : null;
    }

    private static List<Integer> kids(String list) {
        List<Integer> out = new ArrayList<>();
        for (String s : list.split("[,;]")) {
            try {
                if (!s.trim().isEmpty()) out.add(Integer.parseInt(s.trim()));
            } catch (NumberFormatException ignored) {
                // not a Kid
            }
        }
        return out;
    }

    private static boolean hasType(JsonObject c, int type) {
        boolean pool = flag(c, "_pool");
        switch (type) {
            case 1: return !pool && (!str(c, "F_FirstComeTime").isEmpty() || "来访".equals(str(c, "F_TypeCode")));
            case 2: return !pool && (!str(c, "F_FirstPhoneTime").isEmpty() || "来电".equals(str(c, "F_TypeCode")));
            case 3: return pool;
            case 4: return !pool && flag(c, "_online");
            default: return !pool;
        }
    }

    /** The opportunity category a chance item belongs to, or 0. */
    private static int categoryOf(Req req, int itemKid) {
        for (JsonObject info : req.store.table("chanceInfos")) {
            for (JsonElement item : info.getAsJsonArray("chanceItemList")) {
                if (item.getAsJsonObject().get("Kid").getAsInt() == itemKid) return info.get("Kid").getAsInt();
            }
        }
        return 0;
    }

    /** A customer row as sent: its vo fields without the server's own. */
    private static JsonObject view(JsonObject c) {
        return Store.view(c);
    }

    /**
     * The customer levels: a list of CustomerLevel (ReferenceDataLoader, buildingId); asked for one
     * customer (customerKid, the follow-up screen) a ChanceInfo whose items are the levels, the
     * customer's own level marked default.
     */
    static Reply levels(Req req) {
        if (req.param("customerKid").isEmpty()) return Reply.ok(rows(req, "customerLevels"));
        JsonObject c = customer(req, "customerKid");
        if (c == null) return Reply.fail(REFUSED, "客户不存在");
        JsonObject info = new JsonObject();
        info.addProperty("F_Title", "客户等级");
        info.addProperty("F_IsAppShow", true);
        JsonArray items = new JsonArray();
        for (JsonObject level : req.store.table("customerLevels")) {
            JsonObject item = new JsonObject();
            item.addProperty("Kid", level.get("customerLevelId").getAsInt());
            item.addProperty("F_Title", str(level, "customerLevelName"));
            item.addProperty("F_IsDefault", str(level, "customerLevelName").equals(str(c, "F_Level")));
            items.add(item);
        }
        info.add("chanceItemList", items);
        return Reply.ok(info);
    }

    /** A y-M-d date (the app sends it without zero padding) as yyyy-MM-dd; other text as it is. */
    static String day(String date) {
        String[] p = date.trim().split("-");
        if (p.length != 3) return date.trim();
        try {
            return LocalDate.of(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2].substring(0, Math.min(2, p[2].length())).trim())).toString();
        } catch (RuntimeException e) {
            return date.trim();
        }
    }

    // ---- lists

    /**
     * get_all_custom_list (the list screen) and customerList (search, allot, remove): filtered by
     * type, name/phone/keywords, opportunity items (one of the chosen items of each category),
     * consultants (ownKids), deal state (statusRoom), add-time range; sorted by orderBy (newest
     * first; Level: A first); paged. cmdType "allocation" lists the customers that may be allotted.
     */
    static Reply list(Req req) {
        JsonObject user = req.user();
        if (user == null) return Reply.fail(NOT_LOGGED_IN, "登录已失效，请重新登录");
        int type = req.intParam("type", 0);
        int role = user.get("F_RoleModuleFlag").getAsInt();
        String keywords = req.param("keywords").trim();
        String name = req.param("customerName").trim();
        String phone = req.param("phone").trim();
        List<Integer> items = kids(req.param("chanceInfo"));
        List<Integer> owners = kids(req.param("ownKids"));
        Set<String> states = new HashSet<>();
        for (String s : req.param("statusRoom").split(",")) if (!s.isEmpty()) states.add(s);
        String begin = day(req.param("beginTime"));
        String end = day(req.param("endTime"));
        boolean allocation = "allocation".equals(req.param("cmdType"));

        List<JsonObject> found = new ArrayList<>();
        for (JsonObject c : req.store.table("customers")) {
            if (buildingOf(c) != building(req) || !hasType(c, type)) continue;
            if (role == 3 && type != 3 && ownerOf(c) != user.get("Kid").getAsInt()) continue;
            String phones = str(c, "F_Phone") + " " + str(c, "F_Phone2") + " " + str(c, "F_Phone3");
            if (!keywords.isEmpty() && !str(c, "F_Title").contains(keywords) && !phones.contains(keywords)) continue;
            if (!name.isEmpty() && !str(c, "F_Title").contains(name)) continue;
            if (!phone.isEmpty() && !phones.contains(phone)) continue;
            if (!owners.isEmpty() && !owners.contains(ownerOf(c))) continue;
            if (!states.isEmpty() && !states.contains(str(c, "DealStatus"))) continue;
            String added = str(c, "F_AddTime");
            if (!begin.isEmpty() && added.compareTo(begin) < 0) continue;
            if (!end.isEmpty() && added.substring(0, Math.min(10, added.length())).compareTo(end) > 0) continue;
            if (allocation && flag(c, "ConsultantEnabled") && DEAL_LOCKED.contains(str(c, "DealStatus"))) continue;
            if (!items.isEmpty()) {
                Set<Integer> held = new HashSet<>(kids(c.has("_chanceItems") ? c.get("_chanceItems").toString().replaceAll("[\\[\\]]", "") : ""));
                Set<Integer> asked = new HashSet<>(), met = new HashSet<>();
                for (int item : items) {
                    int category = categoryOf(req, item);
                    asked.add(category);
                    if (held.contains(item)) met.add(category);
                }
                if (!met.containsAll(asked)) continue;
            }
            found.add(c);
        }
        String orderBy = req.param("orderBy");
        if (orderBy.equals("Level")) {
            found.sort(Comparator.comparing((JsonObject c) -> str(c, "F_Level").isEmpty() ? "~" : str(c, "F_Level")));
        } else if (!orderBy.isEmpty()) {
            String field = orderBy.equals("FollowLastTime") ? "F_FollowLastTime" : "F_" + orderBy;
            found.sort(Comparator.comparing((JsonObject c) -> str(c, field)).reversed());
        } else {
            found.sort(Comparator.comparing((JsonObject c) -> str(c, "F_AddTime")).reversed());
        }
        return Reply.ok(page(req, found));
    }

    /** A WrapList page: {"Records": [...], "RecordsNumber": total}. */
    private static JsonObject page(Req req, List<JsonObject> rows) {
        int size = Math.max(1, req.intParam("pageSize", 20));
        int index = Math.max(1, req.intParam("pageIndex", 1));
        JsonArray records = new JsonArray();
        for (int i = (index - 1) * size; i < rows.size() && i < index * size; i++) records.add(view(rows.get(i)));
        JsonObject wrap = new JsonObject();
        wrap.add("Records", records);
        wrap.addProperty("RecordsNumber", rows.size());
        return wrap;
    }

    /** The filter panel's data: the opportunity categories and the building's consultants (Screening). */
    static Reply screening(Req req) {
        JsonObject screening = new JsonObject();
        screening.add("channelList", rows(req, "chanceInfos"));
        JsonArray consultants = new JsonArray();
        for (JsonObject u : consultantUsers(req)) {
            JsonObject c = new JsonObject();
            c.addProperty("Kid", u.get("Kid").getAsInt());
            c.addProperty("F_Title", str(u, "F_RealName"));
            consultants.add(c);
        }
        screening.add("consultantList", consultants);
        return Reply.ok(screening);
    }

    private static List<JsonObject> consultantUsers(Req req) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : req.store.table("users")) {
            if (u.get("F_RoleModuleFlag").getAsInt() != 3 || !u.has("_buildings")) continue;
            for (JsonElement b : u.getAsJsonArray("_buildings")) {
                if (b.getAsInt() == building(req)) out.add(u);
            }
        }
        return out;
    }

    /** The building's consultants (Consultant). */
    static Reply consultants(Req req) {
        JsonArray out = new JsonArray();
        for (JsonObject u : consultantUsers(req)) {
            JsonObject c = new JsonObject();
            c.addProperty("Kid", u.get("Kid").getAsInt());
            c.addProperty("F_BuildingKid", building(req));
            c.addProperty("F_RealName", str(u, "F_RealName"));
            c.addProperty("F_CellPhone", str(u, "F_LoginName"));
            out.add(c);
        }
        return Reply.ok(out);
    }

    /**
     * The opportunity categories; for a customer (customerKid) its chosen items are marked
     * (isSelect) and the categories holding one are checked (isCheck 1).
     */
    static Reply chanceInfo(Req req) {
        JsonArray infos = rows(req, "chanceInfos");
        JsonObject c = req.param("customerKid").isEmpty() ? null : customer(req, "customerKid");
        if (c != null) {
            Set<Integer> held = new HashSet<>();
            if (c.has("_chanceItems")) for (JsonElement k : c.getAsJsonArray("_chanceItems")) held.add(k.getAsInt());
            for (JsonElement e : infos) {
                JsonObject info = e.getAsJsonObject();
                for (JsonElement i : info.getAsJsonArray("chanceItemList")) {
                    JsonObject item = i.getAsJsonObject();
                    boolean chosen = held.contains(item.get("Kid").getAsInt());
                    item.addProperty("isSelect", chosen);
                    item.addProperty("F_IsDefault", false);
                    if (chosen) info.addProperty("isCheck", 1);
                }
            }
        }
        return Reply.ok(infos);
    }

    /** Replaces a customer's opportunity items: chanceInfos = JSON list of {chanceKid, itemKid} pairs or ChanceInfo rows. */
    static Reply changeChanceInfo(Req req) {
        JsonObject c = customer(req, "customerKid");
        if (c == null) return Reply.fail(REFUSED, "客户不存在");
        c.add("_chanceItems", chosenItems(req.param("chanceInfos")));
        return Reply.ok(true);
    }

    /** The item Kids of a submitted opportunity list: pairs with an item Kid, or ChanceInfo rows with selected items. */
    private static JsonArray chosenItems(String json) {
        JsonArray out = new JsonArray();
        if (json.trim().isEmpty()) return out;
        for (JsonElement e : JsonParser.parseString(json).getAsJsonArray()) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("chanceItemList")) {
                for (JsonElement i : o.getAsJsonArray("chanceItemList")) {
                    JsonObject item = i.getAsJsonObject();
                    if (flag(item, "isSelect")) out.add(item.get("Kid").getAsInt());
                }
            } else {
                for (String key : new String[] {"ChanceItemKid", "chanceItemKid", "itemKid", "F_ChanceItemKid"}) {
                    if (o.has(key)) out.add(Integer.parseInt(o.get(key).getAsString()));
                }
            }
        }
        return out;
    }

    // ---- register, details, edit

    /** CustomerExist for the first phone: the customer of the building holding any of the numbers. */
    static Reply existPhone(Req req) {
        JsonObject exist = new JsonObject();
        exist.addProperty("F_IsExist", false);
        Set<String> asked = new HashSet<>();
        for (String p : new String[] {"phoneFirst", "phoneSecond", "phoneThird"}) if (!req.param(p).trim().isEmpty()) asked.add(phone(req.param(p)));
        for (JsonObject c : req.store.table("customers")) {
            if (buildingOf(c) != building(req)) continue;
            for (String f : new String[] {"F_Phone", "F_Phone2", "F_Phone3"}) {
                if (!str(c, f).isEmpty() && asked.contains(str(c, f))) {
                    exist.addProperty("F_IsExist", true);
                    exist.addProperty("Kid", c.get("Kid").getAsInt());
                    exist.addProperty("F_Name", str(c, "F_Title"));
                    exist.addProperty("F_Phone", str(c, "F_Phone"));
                    exist.addProperty("F_Phone2", str(c, "F_Phone2"));
                    exist.addProperty("F_Phone3", str(c, "F_Phone3"));
                    exist.addProperty("F_AddTime", str(c, "F_AddTime"));
                    exist.addProperty("F_ConsultantName", str(c, "OwnAdminName"));
                    exist.addProperty("F_OwnAdminKid", ownerOf(c));
                    exist.addProperty("F_CustomTypeName", flag(c, "_pool") ? "公共池客户" : str(c, "F_FirstComeTime").isEmpty() ? "来电客户" : "来访客户");
                    exist.addProperty("FollowLastTime", str(c, "F_FollowLastTime"));
                    exist.addProperty("F_Message", "客户已存在");
                    return Reply.ok(exist);
                }
            }
        }
        return Reply.ok(exist);
    }

    /**
     * Registers a customer (visit F_DataType 1, call 0) for the logged-in consultant. A number that
     * is no phone number is refused (2001); a number a customer of the building holds too (6001,
     * naming that customer).
     */
    static Reply addCustomer(Req req) {
        JsonObject user = req.user();
        if (user == null) return Reply.fail(NOT_LOGGED_IN, "登录已失效，请重新登录");
        String title = req.param("F_Title").trim();
        String phone = phone(req.param("F_Phone"));
        if (title.isEmpty() || phone.isEmpty()) return Reply.fail(REFUSED, "客户姓名和电话不能为空");
        for (String p : new String[] {phone, phone(req.param("F_Phone2")), phone(req.param("F_Phone3"))}) {
            // a mainland mobile number has 11 digits; other regions keep their +code
            if (!p.isEmpty() && !p.matches(p.startsWith("+") ? "\\+\\d{6,15}" : "1\\d{10}")) return Reply.fail(REFUSED, "电话号码格式不正确");
        }
        JsonObject known = holderOf(req, phone);
        if (known != null) return Reply.fail(REFUSED_WITH_MESSAGE, "号码" + phone + "已是客户" + str(known, "F_Title") + "的号码，不能重复登记");
        String time = now();
        JsonObject c = new JsonObject();
        c.addProperty("Kid", req.store.nextKid("customers"));
        c.addProperty("F_BuildingKid", building(req));
        c.addProperty("_building", building(req));
        c.addProperty("F_Title", title);
        c.addProperty("F_Sex", req.param("F_Sex"));
        c.addProperty("F_Phone", phone);
        c.addProperty("F_Phone2", phone(req.param("F_Phone2")));
        c.addProperty("F_Phone3", phone(req.param("F_Phone3")));
        c.addProperty("F_Remark", req.param("F_Remark"));
        c.addProperty("birthday", req.param("birthday"));
        c.addProperty("F_CustomStatus", "T");
        boolean visit = "1".equals(req.param("F_DataType"));
        c.addProperty("F_TypeCode", visit ? "A" : "R");
        c.addProperty("F_FirstComeTime", visit ? time : "");
        c.addProperty("F_FirstPhoneTime", visit ? "" : time);
        c.addProperty("F_AddTime", time);
        c.addProperty("F_EditTime", time);
        c.addProperty("F_FollowLastTime", "");
        JsonObject level = req.store.find("customerLevels", "customerLevelId", req.param("customerLevelId"));
        c.addProperty("customerLevelId", req.param("customerLevelId"));
        c.addProperty("F_Level", level == null ? "" : str(level, "customerLevelName"));
        c.addProperty("secretkey", req.param("secretkey"));
        JsonObject source = req.store.find("customerSources", "secretKey", req.param("secretkey"));
        c.addProperty("buildingChannelName", source == null ? "" : str(source, "channelName"));
        setOwner(c, user.get("Kid").getAsInt(), str(user, "F_RealName"));
        c.addProperty("ConsultantEnabled", true);
        c.addProperty("DealStatus", "");
        c.addProperty("DealStatusTxt", "");
        c.addProperty("F_IsNewCustom", true);
        c.add("_chanceItems", req.param("ChanceInfoModules").isEmpty() ? new JsonArray() : chosenItems(req.param("ChanceInfoModules")));
        req.store.table("customers").add(c);
        return Reply.ok(view(c));
    }

    /** The building's customer holding the phone number, or null. */
    private static JsonObject holderOf(Req req, String phone) {
        for (JsonObject c : req.store.table("customers")) {
            if (buildingOf(c) != building(req)) continue;
            for (String f : new String[] {"F_Phone", "F_Phone2", "F_Phone3"}) {
                if (phone.equals(str(c, f))) return c;
            }
        }
        return null;
    }

    static Reply detail(Req req) {
        if (req.user() == null) return Reply.fail(NOT_LOGGED_IN, "登录已失效，请重新登录");
        JsonObject c = customer(req, "customerKid");
        if (c == null) return Reply.fail(REFUSED, "客户不存在");
        return Reply.ok(view(c));
    }

    /** Edits name, phones, remark, gender (1 先生, 2 女士), birthday; the screen keeps its own copy. */
    static Reply changeCustomer(Req req) {
        JsonObject c = customer(req, "customerKid");
        if (c == null) return Reply.fail(REFUSED, "客户不存在");
        c.addProperty("F_Title", req.param("customerName"));
        c.addProperty("F_Phone", phone(req.param("phoneFirst")));
        c.addProperty("F_Phone2", phone(req.param("phoneSecond")));
        c.addProperty("F_Phone3", phone(req.param("phoneThird")));
        c.addProperty("F_Remark", req.param("remark"));
        if ("1".equals(req.param("gender"))) c.addProperty("F_Sex", "先生");
        if ("2".equals(req.param("gender"))) c.addProperty("F_Sex", "女士");
        c.addProperty("birthday", req.param("birthday"));
        c.addProperty("F_EditTime", now());
        return Reply.ok("");
    }

    /** Changes a customer's level (customerId; the details screen sends no building). */
    static Reply updateLevel(Req req) {
        JsonObject c = req.store.byKid("customers", req.intParam("customerId", -1));
        JsonObject level = req.store.find("customerLevels", "customerLevelId", req.param("customerLevelId"));
        if (c == null || level == null) return Reply.fail(REFUSED, "客户或等级不存在");
        c.addProperty("customerLevelId", req.param("customerLevelId"));
        c.addProperty("F_Level", str(level, "customerLevelName"));
        return Reply.ok(view(c));
    }

    /** Marks a new customer as seen. */
    static Reply state(Req req) {
        JsonObject c = customer(req, "customerKid");
        if (c == null) return Reply.fail(REFUSED, "客户不存在");
        c.addProperty("F_IsNewCustom", false);
        return Reply.ok(view(c));
    }

    // ---- follow-ups

    /** Records a follow-up: a "follows" row; the customer's level, last and next follow time change. */
    static Reply follow(Req req) {
        JsonObject user = req.user();
        if (user == null) return Reply.fail(NOT_LOGGED_IN, "登录已失效，请重新登录");
        JsonObject c = customer(req, "customerKid");
        if (c == null) return Reply.fail(REFUSED, "客户不存在");
        JsonObject level = req.store.find("customerLevels", "customerLevelId", req.param("customerLevelKid"));
        String time = req.param("followTime").isEmpty() ? now() : req.param("followTime");
        JsonObject f = new JsonObject();
        f.addProperty("kid", req.store.table("follows").size() + 1);
        f.addProperty("F_BuildingKid", building(req));
        f.addProperty("_building", building(req));
        f.addProperty("F_CustomerKid", c.get("Kid").getAsInt());
        f.addProperty("F_CustomerFollowTypeKid", req.intParam("customerFollowTypeKid", 0));
        f.addProperty("F_CustomerFollowTypeName", req.param("customerFollowTypeName"));
        f.addProperty("F_FollowAdminKid", user.get("Kid").getAsInt());
        f.addProperty("F_FollowAdminName", str(user, "F_RealName"));
        f.addProperty("F_Level", level == null ? str(c, "F_Level") : str(level, "customerLevelName"));
        f.addProperty("F_TypeCode", str(c, "F_TypeCode"));
        f.addProperty("F_Remark", req.param("remark"));
        f.addProperty("F_Time", time);
        f.addProperty("F_AddTime", now());
        String next = day(req.param("followNextTime"));
        f.addProperty("A".equals(str(c, "F_TypeCode")) ? "F_ComeFollowNextTime" : "F_PhoneFollowNextTime", next);
        req.store.table("follows").add(f);
        c.addProperty("F_FollowLastTime", time);
        c.addProperty("F_FollowLastRemark", req.param("remark"));
        c.addProperty("F_NextFollowLastTime", next);
        if (level != null) {
            c.addProperty("F_Level", str(level, "customerLevelName"));
            c.addProperty("customerLevelId", req.param("customerLevelKid"));
        }
        return Reply.ok(null);
    }

    /** A customer's follow-ups, newest first (FollowList). */
    static Reply followList(Req req) {
        JsonObject c = customer(req, "customerKid");
        if (c == null) return Reply.fail(REFUSED, "客户不存在");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject f : req.store.table("follows")) {
            if (f.get("F_CustomerKid").getAsInt() == c.get("Kid").getAsInt()) found.add(f);
        }
        found.sort(Comparator.comparing((JsonObject f) -> str(f, "F_Time")).reversed());
        return Reply.ok(page(req, found));
    }

    /**
     * The logged-in consultant's customers due for a follow-up (next follow time today or before),
     * code A visits / R calls, sorted by next follow time (sort asc/desc): FollowCustomer.
     */
    static Reply waitFollowList(Req req) {
        JsonObject user = req.user();
        if (user == null) return Reply.fail(NOT_LOGGED_IN, "登录已失效，请重新登录");
        String today = LocalDate.now().toString();
        List<JsonObject> come = new ArrayList<>(), phone = new ArrayList<>();
        for (JsonObject c : req.store.table("customers")) {
            if (buildingOf(c) != building(req) || flag(c, "_pool")) continue;
            if (ownerOf(c) != user.get("Kid").getAsInt()) continue;
            String next = str(c, "F_NextFollowLastTime");
            if (next.isEmpty() || next.substring(0, Math.min(10, next.length())).compareTo(today) > 0) continue;
            (hasType(c, 1) ? come : phone).add(c);
        }
        List<JsonObject> asked = "A".equals(req.param("code")) ? come : phone;
        Comparator<JsonObject> byNext = Comparator.comparing((JsonObject c) -> str(c, "F_NextFollowLastTime"));
        asked.sort("asc".equals(req.param("sort")) ? byNext : byNext.reversed());
        JsonObject paged = page(req, asked);
        JsonObject out = new JsonObject();
        out.addProperty("comeCount", come.size());
        out.addProperty("phoneCount", phone.size());
        out.addProperty("allCount", come.size() + phone.size());
        out.add("list", paged.get("Records"));
        return Reply.ok(out);
    }

    // ---- allot, claim, pool

    /** Allots customers (customerKid or customerKids) to a consultant; a customer in a locked deal state is refused. */
    static Reply allot(Req req) {
        int role = req.user() == null ? 0 : req.user().get("F_RoleModuleFlag").getAsInt();
        if (role != 2 && role != 6) return Reply.fail(REFUSED, "无分配权限");
        JsonObject owner = req.store.byKid("users", req.intParam("ownKid", -1));
        if (owner == null) return Reply.fail(REFUSED, "未获取到置业顾问信息");
        List<JsonObject> targets = new ArrayList<>();
        for (int kid : kids(req.param("customerKid") + "," + req.param("customerKids"))) {
            JsonObject c = req.store.byKid("customers", kid);
            if (c == null || buildingOf(c) != building(req)) return Reply.fail(REFUSED, "客户不存在");
            if (flag(c, "ConsultantEnabled") && DEAL_LOCKED.contains(str(c, "DealStatus"))) return Reply.fail(REFUSED, "客户已在交易中，不能分配");
            targets.add(c);
        }
        if (targets.isEmpty()) return Reply.fail(REFUSED, "请选中一个客户");
        for (JsonObject c : targets) {
            setOwner(c, owner.get("Kid").getAsInt(), str(owner, "F_RealName"));
            c.addProperty("ConsultantEnabled", true);
            c.addProperty("_pool", false);
            c.addProperty("F_CustomStatus", "T");
        }
        return Reply.ok(true);
    }

    /** A consultant claims pool customers (customerKids); they become theirs. */
    static Reply claim(Req req) {
        JsonObject user = req.user();
        if (user == null) return Reply.fail(NOT_LOGGED_IN, "登录已失效，请重新登录");
        List<JsonObject> targets = new ArrayList<>();
        for (int kid : kids(req.param("customerKids"))) {
            JsonObject c = req.store.byKid("customers", kid);
            if (c == null || buildingOf(c) != building(req)) return Reply.fail(REFUSED, "客户不存在");
            if (!flag(c, "_pool")) return Reply.fail(REFUSED_WITH_MESSAGE, "客户已被认领");
            targets.add(c);
        }
        if (targets.isEmpty()) return Reply.fail(REFUSED, "请选择认领的客户");
        for (JsonObject c : targets) {
            c.addProperty("_pool", false);
            c.addProperty("F_CustomStatus", "T");
            setOwner(c, user.get("Kid").getAsInt(), str(user, "F_RealName"));
            c.addProperty("ConsultantEnabled", true);
            c.addProperty("F_EditTime", now());
        }
        return Reply.ok(targets.size() == 1 ? view(targets.get(0)) : null);
    }

    /** A consultant moves their customers (customerKids) to the public pool. */
    static Reply toPool(Req req) {
        JsonObject user = req.user();
        if (user == null) return Reply.fail(NOT_LOGGED_IN, "登录已失效，请重新登录");
        List<JsonObject> targets = new ArrayList<>();
        for (int kid : kids(req.param("customerKids"))) {
            JsonObject c = req.store.byKid("customers", kid);
            if (c == null || buildingOf(c) != building(req)) return Reply.fail(REFUSED, "客户不存在");
            if (ownerOf(c) != user.get("Kid").getAsInt()) return Reply.fail(REFUSED, "只能移除自己的客户");
            targets.add(c);
        }
        if (targets.isEmpty()) return Reply.fail(REFUSED, "请选择移除的客户");
        for (JsonObject c : targets) {
            c.addProperty("_pool", true);
            c.addProperty("F_CustomStatus", "P");
            setOwner(c, 0, "");
            c.addProperty("ConsultantEnabled", false);
            c.addProperty("F_EditTime", now());
        }
        return Reply.ok("");
    }
}
