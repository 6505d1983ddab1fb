// Stand-in for the company's API server: report-area paths (sell-control table, room detail,
// statistics, building address book).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import stubserver.StubServer.Reply;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Sell control (销控): a building's parts (table "sellParts": region 1, sub-region 2, period 3,
 * building 6, linked by _parent) and the rooms of each building part (table "rooms", _buildPart).
 * buildingMenu / buildingMenuInfo answer RegionTermBuildingInfo for the chosen ids (buildPartId1,
 * buildPartId2, periodId; a level not chosen takes its first entry); a level with nothing to choose
 * has id 0.
 * sellControlTable answers SellControlTableInfo of a building part, sellControlRoomInfo the
 * RoomInfoDetail of a sold / reserved room, sellControlStatistics the room count per sell status.
 * The report pages (…Channel, …Report) are H5 pages built from the trades in the store.
 * consultantDetail / customerBuyroomList answer a consultant's totals and trades (the report's kk: link).
 * bidInfo answers the competitors' sales per period. contact answers the TelBooks of a building. commissionTeam / consultant / commissionList /
 * commissionStat answer the commission tabs, a tab's members, and the filtered rows and totals. A room's sell status comes from the trades in the
 * store (a deal: sold, a subscription: reserved), so a trade made on a room shows in the next table.
 */
public final class ReportRoutes {
    static final String T = "/topsales/";
    static final int NOT_LOGGED_IN = AccountRoutes.NOT_LOGGED_IN;
    static final int NOT_FOUND = 2001;
    /** The trade tables: this area's own rows (roomDeals, roomPreDeals) and the trade area's. */
    static final String[] TICKETS = {"tradeVouchers"};
    static final String[] SUBSCRIPTIONS = {"roomPreDeals", "tradePreDeals"};
    static final String[] DEALS = {"roomDeals", "tradeDeals"};

    private ReportRoutes() {
    }

    public static void register(StubServer server) {
        server.route(T + "buildingMenu", ReportRoutes::buildingMenu);
        server.route(T + "buildingMenuInfo", ReportRoutes::buildingMenu);
        server.route(T + "sellControlTable", ReportRoutes::sellControlTable);
        server.route(T + "sellControlRoomInfo", ReportRoutes::roomInfo);
        server.route(T + "sellControlStatistics", ReportRoutes::statistics);
        server.route(T + "contact", ReportRoutes::contact);
        server.route(T + "directorChannel", req -> report(req, false));
        server.route(T + "commUserChannel", req -> report(req, false));
        server.route(T + "commercialDirectorChannel", req -> report(req, false));
        server.route(T + "agentChannel", req -> report(req, false));
        server.route(T + "directorReport", req -> report(req, true));
        server.route(T + "commUserReport", req -> report(req, true));
        server.route(T + "consultantDetail", ReportRoutes::consultantDetail);
        server.route(T + "customerBuyroomList", ReportRoutes::buyroomList);
        server.route(T + "bidInfo", ReportRoutes::bidInfo);
        server.route(T + "commissionTeam", ReportRoutes::commissionTeams);
        server.route(T + "consultant", ReportRoutes::consultants);
        server.route(T + "commissionList", ReportRoutes::commissionList);
        server.route(T + "commissionStat", ReportRoutes::commissionStat);
    }

    private static Reply notLoggedIn() {
        return Reply.fail(NOT_LOGGED_IN, "登录已失效，请重新登录");
    }

    // ---- sell control

    /** The parts of a building at a level under a parent part (any parent when parent is null). */
    private static List<JsonObject> parts(Store store, long building, int level, Long parent) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : store.table("sellParts")) {
            if (p.get("_building").getAsLong() == building && p.get("_level").getAsInt() == level
                    && (parent == null || p.get("_parent").getAsLong() == parent)) {
                out.add(p);
            }
        }
        return out;
    }

    private static List<JsonObject> roomsOf(Store store, long buildPart) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : store.table("rooms")) {
            if (r.get("_buildPart").getAsLong() == buildPart) out.add(r);
        }
        return out;
    }

    /** Rooms under a part: its own for a building, else those of the buildings below it. */
    private static int roomCount(Store store, JsonObject part) {
        if (part.get("_level").getAsInt() == 6) return roomsOf(store, part.get("Kid").getAsLong()).size();
        int n = 0;
        for (JsonObject p : store.table("sellParts")) {
            if (p.get("_parent").getAsLong() == part.get("Kid").getAsLong()) n += roomCount(store, p);
        }
        return n;
    }

    /**
     * One level of the menu: the chosen part (the requested id when it is in the list, else the
     * first) and the list to choose from. Returns the chosen id.
     */
    private static long level(Store store, JsonObject info, String name, List<JsonObject> list, long requested) {
        JsonObject chosen = null;
        JsonArray items = new JsonArray();
        for (JsonObject p : list) {
            if (chosen == null || p.get("Kid").getAsLong() == requested) chosen = p;
            JsonObject item = new JsonObject();
            item.addProperty("buildPartId", p.get("Kid").getAsLong());
            item.addProperty("buildPartName", p.get("buildPartName").getAsString());
            item.addProperty("buildPartCount", roomCount(store, p));
            items.add(item);
        }
        JsonObject level = new JsonObject();
        level.addProperty("buildPartId", chosen == null ? 0 : chosen.get("Kid").getAsLong());
        level.addProperty("buildPartName", chosen == null ? "" : chosen.get("buildPartName").getAsString());
        level.add("list", items);
        info.add(name, level);
        return chosen == null ? 0 : chosen.get("Kid").getAsLong();
    }

    static Reply buildingMenu(Req req) {
        if (req.user() == null) return notLoggedIn();
        long building = req.intParam("buildingId", 0);
        JsonObject info = new JsonObject();
        long r1 = level(req.store, info, "buildPartListAppRegion1", parts(req.store, building, 1, null), req.intParam("buildPartId1", -1));
        long r2 = level(req.store, info, "buildPartListAppRegion2", r1 == 0 ? new ArrayList<>() : parts(req.store, building, 2, r1), req.intParam("buildPartId2", -1));
        long periodParent = r2 != 0 ? r2 : r1;
        long period = level(req.store, info, "buildPartListAppPeriod", periodParent == 0 ? new ArrayList<>() : parts(req.store, building, 3, periodParent), req.intParam("periodId", -1));
        level(req.store, info, "buildPartListAppRegion6", period == 0 ? new ArrayList<>() : parts(req.store, building, 6, period), -1);
        return Reply.ok(info);
    }

    /** A room as RoomItemInfo, its sell status read from the store's trades. */
    private static JsonObject roomView(Store store, JsonObject room) {
        JsonObject view = Store.view(room);
        view.addProperty("sellStatus", sellStatus(store, room));
        return view;
    }

    /**
     * The deal (roomDeals here, tradeDeals of the trade area) or the subscription (roomPreDeals
     * here, tradePreDeals of the trade area) made on a room and not refused (auditStatus 1), or null.
     */
    static JsonObject trade(Store store, long roomId, boolean deal) {
        for (String table : deal ? DEALS : SUBSCRIPTIONS) {
            for (JsonObject row : store.table(table)) {
                if (row.has("roomId") && row.get("roomId").getAsLong() == roomId
                        && !(row.has("auditStatus") && row.get("auditStatus").getAsInt() == 1)) {
                    return row;
                }
            }
        }
        return null;
    }

    /** The room's sell status: 已售 (1) with a deal, 预定 (2) with a subscription, else the room row's. */
    static int sellStatus(Store store, JsonObject room) {
        long id = room.get("roomId").getAsLong();
        if (trade(store, id, true) != null) return 1;
        if (trade(store, id, false) != null) return 2;
        return room.get("sellStatus").getAsInt();
    }

    static Reply sellControlTable(Req req) {
        if (req.user() == null) return notLoggedIn();
        List<JsonObject> rooms = roomsOf(req.store, req.intParam("buildPartId", 0));
        rooms.sort(Comparator.comparingInt((JsonObject r) -> r.get("floorSort").getAsInt())
                .thenComparingDouble(r -> r.get("roomsSort").getAsDouble()));
        JsonArray roomList = new JsonArray();
        Map<Integer, JsonObject> floors = new LinkedHashMap<>();
        Map<String, Integer> unitRooms = new LinkedHashMap<>();
        int firstFloor = rooms.isEmpty() ? 0 : rooms.get(0).get("floorSort").getAsInt();
        for (JsonObject r : rooms) {
            roomList.add(roomView(req.store, r));
            int sort = r.get("floorSort").getAsInt();
            if (!floors.containsKey(sort)) {
                JsonObject floor = new JsonObject();
                floor.addProperty("buildPartId", r.get("_buildPart").getAsLong());
                floor.addProperty("floorId", r.get("floorId").getAsLong());
                floor.addProperty("floorName", sort + "层");
                floor.addProperty("floorSort", sort);
                floor.addProperty("localHeight", 1);
                floor.addProperty("propertyId", r.get("propertyId").getAsInt());
                floor.addProperty("propertyName", r.get("propertyName").getAsString());
                floors.put(sort, floor);
            }
            if (sort == firstFloor) unitRooms.merge(r.get("_unitName").getAsString(), 1, Integer::sum);
        }
        JsonArray unitList = new JsonArray();
        for (Map.Entry<String, Integer> u : unitRooms.entrySet()) {
            JsonObject unit = new JsonObject();
            unit.addProperty("unitName", u.getKey());
            unit.addProperty("unitRooms", u.getValue());
            unitList.add(unit);
        }
        JsonArray floorList = new JsonArray();
        for (JsonObject f : floors.values()) floorList.add(f);
        JsonObject table = new JsonObject();
        table.add("floorList", floorList);
        table.add("roomList", roomList);
        table.add("unitList", unitList);
        return Reply.ok(table);
    }

    static Reply roomInfo(Req req) {
        if (req.user() == null) return notLoggedIn();
        long id = req.intParam("roomId", 0);
        JsonObject room = req.store.find("rooms", "roomId", id);
        if (room == null) return Reply.fail(NOT_FOUND, "房间不存在");
        JsonObject detail = new JsonObject();
        JsonObject deal = trade(req.store, id, true);
        JsonObject preDeal = trade(req.store, id, false);
        if (deal != null) {
            JsonObject d = Store.view(deal);
            d.addProperty("roomFullName", room.get("roomFullName").getAsString());
            detail.add("dealInfo", d);
        }
        if (preDeal != null) {
            JsonObject p = Store.view(preDeal);
            p.addProperty("roomFullName", room.get("roomFullName").getAsString());
            detail.add("preDealInfo", p);
        }
        return Reply.ok(detail);
    }

    static Reply statistics(Req req) {
        if (req.user() == null) return notLoggedIn();
        List<JsonObject> rooms = roomsOf(req.store, req.intParam("buildPartId", 0));
        int[] counts = new int[7];
        for (JsonObject r : rooms) {
            int s = sellStatus(req.store, r);
            if (s >= 0 && s < counts.length) counts[s]++;
        }
        JsonArray items = new JsonArray();
        for (int s = 0; s < counts.length; s++) {
            JsonObject item = new JsonObject();
            item.addProperty("sellStatus", s);
            item.addProperty("salesRoomNum", counts[s]);
            item.addProperty("totalRoom", rooms.size());
            item.addProperty("percentage", rooms.isEmpty() ? 0 : Math.round(counts[s] * 10000.0 / rooms.size()) / 100.0);
            items.add(item);
        }
        JsonObject info = new JsonObject();
        info.add("outputGetSalesRoomCountList", items);
        return Reply.ok(info);
    }

    // ---- address book

    static Reply contact(Req req) {
        if (req.user() == null) return notLoggedIn();
        String building = req.param("buildingKid");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : req.store.table("contacts")) {
            if (c.get("F_BuildingKid").getAsString().equals(building)) rows.add(c);
        }
        rows.sort(Comparator.comparing((JsonObject c) -> c.get("F_PinYin").getAsString()));
        JsonArray list = new JsonArray();
        for (JsonObject c : rows) list.add(Store.view(c));
        return Reply.ok(list);
    }

    // ---- commission

    static Reply commissionTeams(Req req) {
        JsonObject user = req.user();
        if (user == null) return notLoggedIn();
        String building = req.param("buildingKid");
        List<JsonObject> teams = new ArrayList<>();
        for (JsonObject t : req.store.table("commissionTeams")) {
            if (t.get("_building").getAsString().equals(building)) teams.add(t);
        }
        teams.sort(Comparator.comparingInt((JsonObject t) -> t.get("Order").getAsInt()));
        JsonArray list = new JsonArray();
        for (JsonObject t : teams) {
            JsonObject team = Store.view(t);
            team.addProperty("IsSelfRole", t.get("Value").getAsInt() == user.get("F_RoleKid").getAsInt());
            list.add(team);
        }
        return Reply.ok(list);
    }

    /** The users of the building whose role is roleId, as Admin. */
    static Reply consultants(Req req) {
        if (req.user() == null) return notLoggedIn();
        int building = req.intParam("buildingKid", 0);
        int role = req.intParam("roleId", 0);
        JsonArray list = new JsonArray();
        for (JsonObject u : req.store.table("users")) {
            boolean inBuilding = false;
            for (JsonObject b : req.store.linked(u, "_buildings", "buildings")) inBuilding |= b.get("Kid").getAsInt() == building;
            if (!inBuilding || u.get("F_RoleKid").getAsInt() != role) continue;
            JsonObject admin = new JsonObject();
            admin.addProperty("AdminKid", u.get("Kid").getAsInt());
            admin.addProperty("AdminRealName", u.get("F_RealName").getAsString());
            admin.addProperty("Phone", u.get("F_LoginName").getAsString());
            admin.addProperty("RoleKid", role);
            admin.addProperty("RoleName", u.get("F_RoleModelFlagName").getAsString());
            list.add(admin);
        }
        return Reply.ok(list);
    }

    /** A filter value; the filter sends a bound it has no input for as empty or "null". */
    private static String bound(Req req, String name) {
        String v = req.param(name).trim();
        return v.equals("null") ? "" : v;
    }

    private static boolean inSpan(Req req, String span, String value) {
        String begin = bound(req, "query." + span + ".Begin");
        String end = bound(req, "query." + span + ".End");
        // the filter sends unpadded dates ("2026-11-5"); CustomerRoutes.day pads them to compare
        if (!begin.isEmpty() && CustomerRoutes.day(value).compareTo(CustomerRoutes.day(begin)) < 0) return false;
        return end.isEmpty() || CustomerRoutes.day(value).compareTo(CustomerRoutes.day(end)) <= 0;
    }

    private static boolean inSpan(Req req, String span, double value) {
        try {
            String begin = bound(req, "query." + span + ".Begin");
            String end = bound(req, "query." + span + ".End");
            if (!begin.isEmpty() && value < Double.parseDouble(begin)) return false;
            return end.isEmpty() || value <= Double.parseDouble(end);
        } catch (NumberFormatException e) {
            return true;
        }
    }

    /**
     * The commissions of a building and tab (tab.Value = the team's RoleKid) that the user may see
     * (a 置业顾问 only his own), matching keyWords (customer, phone, room) and the filter's
     * query.* spans: SignDateSpan on the arrival date (ToTheTime, the date the list shows),
     * TotalPriceSpan, CommissionSpan (base commission), and query.ConsultantKid. Newest first.
     */
    private static List<JsonObject> commissions(Req req, JsonObject user) {
        String building = req.param("buildingKid");
        int team = req.intParam("tab.Value", 0);
        String key = req.param("keyWords").trim();
        int consultant = req.intParam("query.ConsultantKid", 0);
        boolean own = user.get("F_RoleModuleFlag").getAsInt() == 3;
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : req.store.table("commissions")) {
            if (!c.get("_building").getAsString().equals(building) || c.get("RoleKid").getAsInt() != team) continue;
            if (own && c.get("ConsultantKid").getAsInt() != user.get("Kid").getAsInt()) continue;
            if (consultant != 0 && c.get("ConsultantKid").getAsInt() != consultant) continue;
            if (!key.isEmpty() && !(c.get("CustomerName").getAsString().contains(key) || c.get("CustomerPhone").getAsString().contains(key)
                    || c.get("RoomTitle").getAsString().contains(key))) continue;
            if (!inSpan(req, "SignDateSpan", c.get("ToTheTime").getAsString())) continue;
            if (!inSpan(req, "TotalPriceSpan", c.get("TotalPrice").getAsDouble())) continue;
            if (!inSpan(req, "CommissionSpan", c.get("BaseCommission").getAsDouble())) continue;
            rows.add(c);
        }
        rows.sort(Comparator.comparing((JsonObject c) -> c.get("ToTheTime").getAsString()).reversed());
        return rows;
    }

    static Reply commissionList(Req req) {
        JsonObject user = req.user();
        if (user == null) return notLoggedIn();
        List<JsonObject> rows = commissions(req, user);
        int size = Math.max(1, req.intParam("pageSize", 20));
        int page = Math.max(1, req.intParam("pageIndex", 1));
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(rows.size(), page * size); i++) items.add(Store.view(rows.get(i)));
        JsonObject wrap = new JsonObject();
        wrap.addProperty("Count", rows.size());
        wrap.add("Items", items);
        return Reply.ok(wrap);
    }

    static Reply commissionStat(Req req) {
        JsonObject user = req.user();
        if (user == null) return notLoggedIn();
        List<JsonObject> rows = commissions(req, user);
        String[][] fields = {{"TotalPrice", "成交总额"}, {"BaseCommission", "基础佣金"}, {"WaitGrantCommission", "待发佣金"}, {"ReversedCommission", "预留佣金"}};
        JsonArray stats = new JsonArray();
        for (String[] f : fields) {
            double total = 0;
            for (JsonObject c : rows) total += c.get(f[0]).getAsDouble();
            JsonObject stat = new JsonObject();
            stat.addProperty("Name", f[0]);
            stat.addProperty("Title", f[1]);
            stat.addProperty("ShowName", f[1]);
            stat.addProperty("Total", total);
            stat.addProperty("TotalText", String.format("%.2f", total));
            stats.add(stat);
        }
        return Reply.ok(stats);
    }

    // ---- report pages (H5, shown in ActivityReportform's WebView)

    /** The date a trade row counts from: a ticket's specDate, a subscription's specDate, a deal's dealDate. */
    private static String tradeDate(JsonObject row) {
        for (String f : new String[] {"dealDate", "specDate"}) {
            if (row.has(f) && !row.get(f).isJsonNull()) return row.get(f).getAsString();
        }
        return "";
    }

    /** The not-refused trades of a kind in a building dated up to end (yyyy-MM-dd). */
    private static List<JsonObject> trades(Store store, String[] tables, String building, String end) {
        List<JsonObject> out = new ArrayList<>();
        for (String table : tables) {
            for (JsonObject row : store.table(table)) {
                if (!row.has("_building") || !row.get("_building").getAsString().equals(building)) continue;
                if (row.has("auditStatus") && row.get("auditStatus").getAsInt() == 1) continue;
                String date = tradeDate(row);
                if (date.isEmpty() || date.substring(0, Math.min(10, date.length())).compareTo(end) > 0) continue;
                out.add(row);
            }
        }
        return out;
    }

    private static double amount(JsonObject row) {
        if (row.has("totalPrice")) return row.get("totalPrice").getAsDouble();
        return row.has("money") ? row.get("money").getAsDouble() : 0;
    }

    static String html(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /**
     * The report page of the token's user (accesstoken, as UrlUtil adds it) for buildingKid, with
     * the trades dated up to enddate (default today). Performance (业绩): one row a consultant,
     * ranked by deal amount, each a kk: link to the consultant's detail ({"kid","rank"} after "?",
     * the rank counted from 0, as ReportformWebViewClient reads it). Channel (渠道): tickets,
     * subscriptions and deals per channel (the trade's brokerName; none is 自然来访).
     */
    static Reply report(Req req, boolean performance) {
        if (req.store.sessionUser(req.param("accesstoken")) == null && req.user() == null) return notLoggedIn();
        String building = req.param("buildingKid");
        String end = req.param("enddate").trim();
        if (end.isEmpty()) end = LocalDate.now().toString();
        List<JsonObject> tickets = trades(req.store, TICKETS, building, end);
        List<JsonObject> subs = trades(req.store, SUBSCRIPTIONS, building, end);
        List<JsonObject> deals = trades(req.store, DEALS, building, end);
        StringBuilder page = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(performance ? "业绩报表" : "渠道报表").append("</title><script>function initialize(){}</script></head><body>")
                .append("<h3>截至 ").append(end).append("</h3><table><tr><th>")
                .append(performance ? "排名</th><th>置业顾问" : "渠道")
                .append("</th><th>认筹</th><th>认购</th><th>成交</th><th>成交金额(元)</th></tr>");
        // key -> {tickets, subscriptions, deals, amount}
        Map<String, double[]> rows = new LinkedHashMap<>();
        Map<String, Integer> kids = new LinkedHashMap<>();
        if (performance) {
            for (JsonObject u : req.store.table("users")) {
                if (u.get("F_RoleModuleFlag").getAsInt() != 3) continue;
                for (JsonObject b : req.store.linked(u, "_buildings", "buildings")) {
                    if (b.get("Kid").getAsString().equals(building)) {
                        rows.put(u.get("F_RealName").getAsString(), new double[4]);
                        kids.put(u.get("F_RealName").getAsString(), u.get("Kid").getAsInt());
                    }
                }
            }
        }
        List<List<JsonObject>> kinds = List.of(tickets, subs, deals);
        for (int k = 0; k < 3; k++) {
            for (JsonObject t : kinds.get(k)) {
                String key;
                if (performance) {
                    JsonObject u = t.has("_consultant") ? req.store.byKid("users", t.get("_consultant").getAsInt()) : null;
                    if (u == null) continue;
                    key = u.get("F_RealName").getAsString();
                    kids.putIfAbsent(key, u.get("Kid").getAsInt());
                } else {
                    String broker = t.has("brokerName") ? t.get("brokerName").getAsString() : "";
                    key = broker.isEmpty() ? "自然来访" : broker;
                }
                double[] r = rows.computeIfAbsent(key, x -> new double[4]);
                r[k]++;
                if (k == 2) r[3] += amount(t);
            }
        }
        List<Map.Entry<String, double[]>> ranked = new ArrayList<>(rows.entrySet());
        ranked.sort((a, b) -> Double.compare(b.getValue()[3], a.getValue()[3]));
        int rank = 0;
        for (Map.Entry<String, double[]> e : ranked) {
            double[] r = e.getValue();
            page.append("<tr><td>");
            if (performance) {
                rank++;
                String param = "{\"kid\":" + kids.get(e.getKey()) + ",\"rank\":" + (rank - 1) + "}";
                page.append(rank).append("</td><td><a href=\"kk://consultant?")
                        .append(URLEncoder.encode(param, StandardCharsets.UTF_8)).append("\">")
                        .append(html(e.getKey())).append("</a>");
            } else {
                page.append(html(e.getKey()));
            }
            page.append("</td><td>").append((int) r[0]).append("</td><td>").append((int) r[1]).append("</td><td>")
                    .append((int) r[2]).append("</td><td>").append(String.format("%.2f", r[3])).append("</td></tr>");
        }
        page.append("</table></body></html>");
        return Reply.page(page.toString());
    }

    // ---- consultant performance detail

    private static final Map<String, String[]> TRADE_TABLES = Map.of(
            "ticket", TICKETS,
            "preordain", SUBSCRIPTIONS,
            "business", DEALS);

    /** A consultant's not-refused trades of a type (ticket, preordain, business) up to a date, newest first. */
    private static List<JsonObject> consultantTrades(Req req, String type, int consultant, String end) {
        List<JsonObject> out = new ArrayList<>();
        String[] tables = TRADE_TABLES.get(type);
        if (tables == null) return out;
        for (JsonObject t : trades(req.store, tables, req.param("buildingKid"), end)) {
            if (t.has("_consultant") && t.get("_consultant").getAsInt() == consultant) out.add(t);
        }
        out.sort(Comparator.comparing(ReportRoutes::tradeDate).reversed());
        return out;
    }

    static Reply consultantDetail(Req req) {
        if (req.user() == null) return notLoggedIn();
        int kid = req.intParam("consultantKid", 0);
        JsonObject user = req.store.byKid("users", kid);
        if (user == null) return Reply.ok(new JsonArray());
        String today = LocalDate.now().toString();
        List<JsonObject> deals = consultantTrades(req, "business", kid, today);
        double amount = 0;
        for (JsonObject d : deals) amount += amount(d);
        JsonObject detail = new JsonObject();
        detail.addProperty("Kid", kid);
        detail.addProperty("F_Title", user.get("F_RealName").getAsString());
        detail.addProperty("F_FacePic", user.get("F_PicUrl").getAsString());
        detail.addProperty("F_Phone", user.get("F_LoginName").getAsString());
        detail.addProperty("AllTicketCount", consultantTrades(req, "ticket", kid, today).size());
        detail.addProperty("AllPreordainCount", consultantTrades(req, "preordain", kid, today).size());
        detail.addProperty("AllBusinessCount", deals.size());
        detail.addProperty("AllBusiness", amount);
        detail.addProperty("AllCheckfundsCount", 0);
        detail.addProperty("AllVisitorsLogCount", 0);
        JsonArray list = new JsonArray();
        list.add(detail);
        return Reply.ok(list);
    }

    private static String str(JsonObject row, String... fields) {
        for (String f : fields) {
            if (row.has(f) && !row.get(f).isJsonNull() && !row.get(f).getAsString().isEmpty()) return row.get(f).getAsString();
        }
        return "";
    }

    /** A consultant's (specifiedAdminKid) trades of a type up to todate, paged, as WrapBuyroomInfo. */
    static Reply buyroomList(Req req) {
        if (req.user() == null) return notLoggedIn();
        String end = req.param("todate").trim();
        if (end.isEmpty()) end = LocalDate.now().toString();
        String type = req.param("type");
        List<JsonObject> rows = consultantTrades(req, type, req.intParam("specifiedAdminKid", 0), end);
        int size = Math.max(1, req.intParam("pageSize", 40));
        int page = Math.max(1, req.intParam("pageIndex", 1));
        JsonArray records = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(rows.size(), page * size); i++) {
            JsonObject t = rows.get(i);
            JsonObject buyer = t.has("otherBuyerList") && t.getAsJsonArray("otherBuyerList").size() > 0
                    ? t.getAsJsonArray("otherBuyerList").get(0).getAsJsonObject() : new JsonObject();
            JsonObject r = new JsonObject();
            r.addProperty("Kid", t.has("Kid") ? t.get("Kid").getAsInt() : 0);
            r.addProperty("CustomerKid", t.has("buildingCustomerId") ? t.get("buildingCustomerId").getAsInt() : 0);
            r.addProperty("CustomerName", str(t, "customerName", "buildingCustomerName").isEmpty() ? str(buyer, "buyersName") : str(t, "customerName", "buildingCustomerName"));
            r.addProperty("F_Phone", str(t, "customerPhone", "customerPhone1").isEmpty() ? str(buyer, "phone1") : str(t, "customerPhone", "customerPhone1"));
            r.addProperty("F_Time", tradeDate(t));
            r.addProperty("F_Type", type);
            r.addProperty("Room", str(t, "roomFullName"));
            r.addProperty("RoomNumber", str(t, "roomFullName"));
            r.addProperty("RoomPrice", amount(t));
            r.addProperty("F_EarnestMoney", t.has("money") ? t.get("money").getAsDouble() : 0);
            r.addProperty("F_ConsultantKid", t.get("_consultant").getAsInt());
            r.addProperty("ConsultantName", str(t, "consultantName"));
            r.addProperty("F_Address", str(t, "address"));
            records.add(r);
        }
        JsonObject pageInfo = new JsonObject();
        pageInfo.add("Records", records);
        pageInfo.addProperty("RecordsNumber", rows.size());
        JsonObject wrap = new JsonObject();
        wrap.add("Page", pageInfo);
        wrap.addProperty("Percent", 0);
        return Reply.ok(wrap);
    }

    // ---- competitor data

    /**
     * The competitors of buildingKid, each with one CompeteItem a period, oldest first: dateCount
     * periods before the one holding baseDate, and that one; paged by pageIndex / pageSize. dateType 1 is a day, 2 a week (the
     * seven days ending on the period's day), 3 a calendar month.
     */
    static Reply bidInfo(Req req) {
        if (req.user() == null) return notLoggedIn();
        LocalDate base;
        try {
            base = LocalDate.parse(req.param("baseDate").trim());
        } catch (RuntimeException e) {
            base = LocalDate.now();
        }
        int type = req.intParam("dateType", 1);
        int count = Math.max(0, req.intParam("dateCount", 0));
        JsonArray list = new JsonArray();
        for (JsonObject c : req.store.table("competitors")) {
            if (!c.get("_building").getAsString().equals(req.param("buildingKid"))) continue;
            JsonArray items = new JsonArray();
            for (int i = count; i >= 0; i--) {
                LocalDate to;
                LocalDate from;
                String label;
                if (type == 3) {
                    from = base.minusMonths(i).withDayOfMonth(1);
                    to = from.plusMonths(1).minusDays(1);
                    label = from.getMonthValue() + "月";
                } else if (type == 2) {
                    to = base.minusWeeks(i);
                    from = to.minusDays(6);
                    label = from.getMonthValue() + "." + from.getDayOfMonth() + "-" + to.getMonthValue() + "." + to.getDayOfMonth();
                } else {
                    from = to = base.minusDays(i);
                    label = to.getMonthValue() + "." + to.getDayOfMonth();
                }
                int deals = 0;
                int subs = 0;
                double price = 0;
                double area = 0;
                for (JsonObject r : req.store.table("competeRecords")) {
                    if (r.get("_competitor").getAsInt() != c.get("Kid").getAsInt()) continue;
                    LocalDate day = LocalDate.parse(r.get("_date").getAsString());
                    if (day.isBefore(from) || day.isAfter(to)) continue;
                    deals += r.get("BusinessCountSum").getAsInt();
                    subs += r.get("PreordainCountSum").getAsInt();
                    price += r.get("BusinessAllPriceSum").getAsDouble();
                    area += r.get("BusinessAreaSum").getAsDouble();
                }
                JsonObject item = new JsonObject();
                item.addProperty("Kid", c.get("Kid").getAsInt());
                item.addProperty("BuildingCompeteTitle", c.get("BuildingCompeteTitle").getAsString());
                item.addProperty("DateDisplay", label);
                item.addProperty("BusinessCountSum", deals);
                item.addProperty("PreordainCountSum", subs);
                item.addProperty("BusinessAllPriceSum", price);
                item.addProperty("BusinessAreaSum", area);
                items.add(item);
            }
            JsonObject collection = new JsonObject();
            collection.add("ListData", items);
            list.add(collection);
        }
        int size = Math.max(1, req.intParam("pageSize", 40));
        int page = Math.max(1, req.intParam("pageIndex", 1));
        JsonArray paged = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(list.size(), page * size); i++) paged.add(list.get(i));
        return Reply.ok(paged);
    }
}
