/*
 * Stand-in for the restaurant's backend that the app calls (api.php and its actions, notify.php,
 * sendmail/auth.php and song.php, the frames/*.php pages, the onlinePay page), for the push service
 * (OneSignal: it only records what it is sent) and for the DaData address-suggestion service.
 * Plain JDK HttpServer + Gson, all state in memory, built from the seed data below on every start.
 * Start alone: java -cp target/test-classes:$(cat target/cp.txt) stubserver.StubServer [--port 18080]
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.LocalTime;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import javax.imageio.ImageIO;

public class StubServer {
    static final String BASE = "/syan/", SECRET = "ORDER_SECRET_PLACEHOLDER", DJ_PASSWORD = "1234";
    static final double HELLO_BONUS = 100, INVITE_BONUS = 100, CASHBACK = 0.05, MAX_PERCENTS = 30, MINCOST = 500;
    static final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    static final Random random = new SecureRandom();

    /** Online payment switch: the onlinePay page answers unpaid unless test code sets this. */
    public static volatile boolean paid;
    /** Opening hours (HH:mm) that worktime and time report. */
    public static volatile String openFrom, openTo;
    /** Time an order spends in each status before the next one. */
    public static volatile long statusStepMillis;

    static HttpServer server;
    static ExecutorService executor;
    static int port;
    static Map<String, Object> menu;
    static List<Map<String, Object>> banners, locations, points, paymentTypes;
    static Map<String, JsonObject> menuItems, modItems;
    static Map<String, Map<String, Object>> users, coupons, orders;
    static Map<String, String[]> sessions; // token -> phone, code, verified flag, device id
    static Map<String, String> smsCodes;
    static Map<String, List<JsonObject>> store; // queryData/saveData/deleteData rows by class name
    static List<JsonObject> pushes;
    static int nextOrder;

    public static void main(String[] args) throws IOException {
        int p = 18080;
        for (int i = 0; i + 1 < args.length; i++) if (args[i].equals("--port")) p = Integer.parseInt(args[i + 1]);
        start(p);
        System.out.println("stub server: http://localhost:" + p + BASE + "api.php (Ctrl+C stops)");
    }

    public static synchronized void start(int port) throws IOException {
        if (server != null) return;
        StubServer.port = port;
        seed();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", StubServer::handle);
        executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
        server.start();
    }

    public static synchronized void stop() {
        if (server == null) return;
        server.stop(0);
        executor.shutdownNow();
        server = null;
    }

    /** The last SMS code sent to the phone (the SMS gateway is a device; the code is also printed). */
    public static synchronized String lastSmsCode(String phone) { return smsCodes.get(phone); }

    /** Push notifications received so far. */
    public static synchronized List<JsonObject> pushes() { return new ArrayList<>(pushes); }

    /** The order held under this id: id, phone, total, pickup, online, paid, time and the request it came in. */
    public static synchronized Map<String, Object> storedOrder(String id) { return orders.get(id); }

    // ---------------------------------------------------------------- seed data

    static void seed() {
        users = new LinkedHashMap<>(); coupons = new LinkedHashMap<>(); orders = new LinkedHashMap<>();
        sessions = new HashMap<>(); smsCodes = new HashMap<>(); store = new HashMap<>(); pushes = new ArrayList<>();
        nextOrder = 1001;
        paid = false; openFrom = "00:00"; openTo = "23:59"; statusStepMillis = 10 * 60 * 1000;
        Map<String, Object> sauce = mods("1", "single", "Соус", "11", "Томатный", "0", "12", "Сырный", "30");
        Map<String, Object> extra = mods("2", "multiple", "Добавки", "21", "Сыр", "60", "22", "Бекон", "80");
        Map<String, Object> more = mods("3", "default", "Дополнительно", "31", "Халапеньо", "40", "32", "Оливки", "35");
        Map<String, Object> margarita = item("101", "Маргарита", "450", "500 г", "Томаты, моцарелла, базилик");
        margarita.put("modificators", List.of(item("102", "Маргарита 40 см", "650", "800 г", "Большая"),
                item("104", "Маргарита 30 см", "450", "500 г", "Средняя")));
        menu = m("imageForFavorites", img("favorites"), "sections", List.of(section("1", "menu", "Меню", 0, List.of(), null,
                section("10", "pizza", "Пицца", 0, List.of(margarita,
                        item("103", "Пепперони", "520", "550 г", "Острая салями, моцарелла")), List.of(sauce, extra, more)),
                section("20", "hot", "Горячее", 0, List.of(), null,
                        section("21", "soups", "Супы", 0, List.of(item("201", "Борщ", "320", "300 г", "Со сметаной"),
                                item("202", "Солянка", "350", "300 г", "Мясная")), null),
                        section("22", "meat", "Мясо", 0, List.of(item("211", "Стейк", "890", "250 г", "Рибай"),
                                item("212", "Шашлык", "650", "200 г", "Свиной")), List.of(sauce))),
                section("30", "drinks", "Напитки", 0, List.of(item("301", "Морс", "150", "300 мл", "Клюквенный"),
                        item("302", "Лимонад", "180", "400 мл", "Домашний")), null),
                section("40", "gallery", "Наш зал", 1, List.of(image("401", "Основной зал"), image("402", "Веранда")), null),
                section("50", "gifts_coupon", "Подарки", 0, List.of(item("901", "Десерт в подарок", "0", "120 г", "По купону")), null))));
        menuItems = new HashMap<>(); modItems = new HashMap<>();
        index(gson.toJsonTree(menu).getAsJsonObject().getAsJsonArray("sections"));
        banners = List.of(m("filePath", img("banner2"), "sort", 2), m("filePath", img("banner1"), "sort", 1));
        locations = List.of(location("1", "Центр", 1500, 150), location("2", "Северный", 2000, 250), location("3", "Пригород", 3000, 400));
        points = List.of(m("id", "1", "name", "ул. Ленина, 10"), m("id", "2", "name", "пр. Мира, 25"));
        paymentTypes = List.of(m("name", "Наличными курьеру", "code", "CASH"), m("name", "Картой курьеру", "code", "CARD"),
                m("name", "Онлайн картой", "code", "ONLINE"));
        coupons.put("SALE10", m("type", "percent", "value", 0.1, "min", 0.0));
        coupons.put("MINUS150", m("type", "cash", "value", 150.0, "min", 1000.0));
        coupons.put("GIFT", m("type", "gift", "value", 901.0, "min", 800.0));
        Map<String, Object> ivan = newUser("89990000001", "Иван", 500, "IVAN01");
        for (int i = 0; i < 5; i++) countOrder(ivan);
    }

    static Map<String, Object> section(String id, String name, String title, int contentType, List<?> items, List<?> mods, Object... children) {
        return m("id", id, "name", name, "title", title, "sort", id, "contentType", contentType, "imgSrc", img("section" + id),
                "items", items, "mods", mods, "sections", List.of(children));
    }

    static Map<String, Object> item(String id, String title, String cost, String weight, String description) {
        return m("id", id, "externalId", "ext-" + id, "title", title, "description", description, "cost", cost, "weight", weight,
                "previewImgSrc", img("item" + id), "bigImgSrc", img("item" + id), "isImageOnly", false);
    }

    static Map<String, Object> image(String id, String title) {
        Map<String, Object> i = item(id, title, "0", "", title);
        i.put("isImageOnly", true);
        return i;
    }

    static Map<String, Object> mods(String id, String type, String title, String... idTitleCost) {
        List<Object> items = new ArrayList<>();
        for (int i = 0; i < idTitleCost.length; i += 3)
            items.add(m("id", idTitleCost[i], "externalId", "mod-" + idTitleCost[i], "groupId", id,
                    "title", idTitleCost[i + 1], "cost", idTitleCost[i + 2]));
        return m("id", id, "type", type, "title", title, "items", items);
    }

    static Map<String, Object> location(String id, String name, double free, double cost) {
        return m("id", id, "name", name, "terms", m("deliveryFree", free, "deliveryCost", cost,
                "deliveryInfo", "Доставка " + fmt(cost) + " ₽, от " + fmt(free) + " ₽ бесплатно"));
    }

    static void index(JsonArray sections) {
        for (JsonElement e : sections) {
            JsonObject s = e.getAsJsonObject();
            for (JsonElement i : s.getAsJsonArray("items")) {
                menuItems.put(i.getAsJsonObject().get("id").getAsString(), i.getAsJsonObject());
                if (i.getAsJsonObject().has("modificators"))
                    for (JsonElement v : i.getAsJsonObject().getAsJsonArray("modificators"))
                        menuItems.put(v.getAsJsonObject().get("id").getAsString(), v.getAsJsonObject());
            }
            if (s.has("mods"))
                for (JsonElement ms : s.getAsJsonArray("mods"))
                    for (JsonElement mi : ms.getAsJsonObject().getAsJsonArray("items"))
                        modItems.put(mi.getAsJsonObject().get("id").getAsString(), mi.getAsJsonObject());
            index(s.getAsJsonArray("sections"));
        }
    }

    static String img(String name) { return "http://localhost:" + (port == 0 ? 18080 : port) + "/img/" + name + ".png"; }

    // ---------------------------------------------------------------- HTTP

    static void handle(HttpExchange ex) throws IOException {
        int code = 200;
        String type = "application/json; charset=utf-8";
        byte[] out;
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> q = params(ex.getRequestURI().getRawQuery());
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (ct.startsWith("application/x-www-form-urlencoded")) q.putAll(params(body));
            Object reply;
            synchronized (StubServer.class) {
                if (path.equals(BASE) || path.equals(BASE + "api.php")) reply = api(q.getOrDefault("action", ""), q, body);
                else if (path.equals(BASE + "notify.php")) reply = alerts();
                else if (path.startsWith(BASE + "sendmail/")) reply = sendmail(path.substring(BASE.length() + 9), q);
                else if (path.startsWith(BASE + "frames/") || path.startsWith(BASE + "app/")) reply = page(path, q);
                else if (path.startsWith("/img/")) reply = png(path);
                else if (path.equals("/push/notifications")) reply = push(ex.getRequestMethod(), body);
                else if (path.equals("/suggestions/address")) reply = suggest(ex.getRequestHeaders().getFirst("Authorization"), body);
                else reply = new Reply(404, "text/plain; charset=utf-8", "not found");
            }
            if (reply instanceof Reply) {
                Reply r = (Reply) reply;
                code = r.code; type = r.type; out = r.body;
                if (r.location != null) ex.getResponseHeaders().set("Location", r.location);
            } else out = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            code = 500; type = "text/plain; charset=utf-8"; out = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
        if (out.length > 0) ex.getResponseBody().write(out);
        ex.close();
    }

    static class Reply {
        int code; String type; byte[] body; String location;
        Reply(int code, String type, Object body) {
            this.code = code; this.type = type;
            this.body = body instanceof byte[] ? (byte[]) body : String.valueOf(body).getBytes(StandardCharsets.UTF_8);
        }
    }

    static Object api(String action, Map<String, String> q, String body) {
        Map<String, Object> u = user(q.get("token"));
        switch (action) {
            case "menu": return menu;
            case "banners": return banners;
            case "share": return m("share_text", "Закажите в нашем приложении и получите " + fmt(HELLO_BONUS)
                    + " бонусов: http://localhost:" + port + BASE + "app/");
            case "user_info": return u == null ? error("Пользователь не найден") : m("user", u);
            case "delivery": return delivery(u);
            case "order_done": {
                if (u != null) {
                    addBonuses(u, -Math.min(num(q.get("off_bonuses")), balance(u)) + CASHBACK * num(q.get("amount")));
                    countOrder(u);
                }
                return delivery(u);
            }
            case "getUserOrders": {
                List<Object> items = new ArrayList<>();
                for (Map<String, Object> o : orders.values())
                    if (u != null && u.get("phone").equals(o.get("phone"))) items.add(m("id", o.get("id"), "status", status(o)));
                return m("items", items);
            }
            case "paymentTypes": return m("paymentTypes", paymentTypes);
            case "points": return points;
            case "alerts": return alerts();
            case "locations": return locations;
            case "time": return m("from", openFrom, "to", openTo);
            case "worktime": {
                String now = LocalTime.now().toString().substring(0, 5);
                boolean open = now.compareTo(openFrom) >= 0 && now.compareTo(openTo) <= 0;
                return open ? m("title", "", "desc", "") : m("title", "Сейчас мы закрыты",
                        "desc", "Заказы принимаются с " + openFrom + " до " + openTo);
            }
            case "request_sms_code": {
                String phone = q.getOrDefault("phone", "");
                if (!phone.matches("8\\d{10}")) return error("Неверный номер телефона");
                String token = UUID.randomUUID().toString(), code = String.format("%04d", random.nextInt(10000));
                sessions.put(token, new String[]{phone, code, "", q.get("device_id")});
                smsCodes.put(phone, code);
                System.out.println("[sms] " + phone + ": код " + code);
                return m("token", token);
            }
            case "check_sms_code": {
                String[] s = sessions.get(q.get("token"));
                if (s == null) return error("Запросите код заново");
                if (!s[1].equals(q.get("code"))) return error("Неверный код");
                s[2] = "ok";
                return m("user", users.get(s[0]));
            }
            case "register": return register(q);
            case "order_bonuses_info": return m("maxPercents", MAX_PERCENTS);
            case "coupon": return coupon(q.getOrDefault("name", ""), num(q.get("ammount")));
            case "getOrdersStatuses": {
                List<Object> items = new ArrayList<>();
                for (JsonElement id : JsonParser.parseString(body).getAsJsonObject().getAsJsonArray("ids")) {
                    Map<String, Object> o = orders.get(id.getAsString());
                    if (o != null) items.add(m("id", o.get("id"), "status", status(o)));
                }
                return m("items", items);
            }
            case "sendorder":
                return SECRET.equals(q.get("secret")) ? order(JsonParser.parseString(body).getAsJsonObject(), null) : error("Неверный ключ");
            case "sendorders2": {
                if (!SECRET.equals(q.get("secret"))) return error("Неверный ключ");
                JsonObject r = gson.toJsonTree(q).getAsJsonObject();
                r.addProperty("bonusesMinus", num(q.get("off_bonuses")));
                r.addProperty("pointId", q.get("pointID"));
                return order(r, num(q.get("orderCost")));
            }
            case "queryData": return query(JsonParser.parseString(q.get("query")).getAsJsonObject());
            case "saveData": return save(JsonParser.parseString(q.get("data")).getAsJsonObject().getAsJsonArray("items"));
            case "deleteData": {
                int n = 0;
                for (JsonElement e : JsonParser.parseString(q.get("data")).getAsJsonObject().getAsJsonArray("items")) {
                    JsonObject i = e.getAsJsonObject();
                    List<JsonObject> rows = store.getOrDefault(i.get("classname").getAsString(), new ArrayList<>());
                    if (rows.removeIf(r -> r.get("objectId").equals(i.get("objectId")))) n++;
                }
                return m("deleted", n);
            }
            case "garcon_tables_list": {
                List<JsonObject> staff = new ArrayList<>();
                for (JsonObject r : store.getOrDefault("Table", List.of()))
                    if (r.has("table_num") && (r.get("table_num").getAsInt() < 0 || r.get("table_num").getAsInt() >= 100)) staff.add(r);
                return m("items", staff);
            }
            case "change_table": {
                JsonObject row = tableRow(q.get("device_id"), true);
                row.addProperty("table_num", Integer.parseInt(q.get("table_num")));
                return m("table_num", row.get("table_num"));
            }
            case "get_table": {
                JsonObject row = tableRow(q.get("device_id"), false);
                return row == null ? error("Стол не выбран") : m("table_num", row.get("table_num"));
            }
            case "disconnect_device": {
                if (q.containsKey("dj_password") && !DJ_PASSWORD.equals(q.get("dj_password"))) return error("Неверный пароль");
                List<JsonObject> rows = store.getOrDefault("Table", new ArrayList<>());
                rows.removeIf(r -> str(r, "DeviceId").equals(q.get("device_id")));
                return m("items", rows);
            }
            case "songs_list": return songs(q);
            case "save_songs": {
                for (JsonElement e : JsonParser.parseString(body).getAsJsonObject().getAsJsonArray("items")) {
                    JsonObject s = e.getAsJsonObject();
                    List<JsonObject> rows = store.computeIfAbsent("Song", k -> new ArrayList<>());
                    if (s.has("objectId")) rows.removeIf(r -> r.get("objectId").equals(s.get("objectId")));
                    if (s.has("deleted") && s.get("deleted").getAsBoolean()) continue;
                    if (!s.has("objectId")) s.addProperty("objectId", UUID.randomUUID().toString());
                    if (!s.has("executed")) s.addProperty("executed", false);
                    s.addProperty("table_num", q.getOrDefault("table_num", ""));
                    rows.add(s);
                }
                return songs(q);
            }
            case "onlinePay": return onlinePay(q);
            default: return error("Неизвестное действие: " + action);
        }
    }

    static Map<String, Object> error(String message) { return m("error", m("message", message)); }

    static Map<String, Object> user(String token) {
        String[] s = token == null ? null : sessions.get(token);
        return s == null || s[2].isEmpty() ? null : users.get(s[0]);
    }

    static Map<String, Object> newUser(String phone, String name, double balance, String promocode) {
        Map<String, Object> u = m("id", String.valueOf(users.size() + 1), "name", name, "phone", phone, "discount", 0.0,
                "bonuses", m("balance", fmt(balance)), "promocode", m("code", promocode, "shareMessage",
                        "Мой промокод " + promocode + ": дарит " + fmt(INVITE_BONUS) + " бонусов на первый заказ"),
                "orders_count", "0", "text", "1 бонус = 1 ₽, бонусами можно оплатить до " + fmt(MAX_PERCENTS) + "% заказа");
        users.put(phone, u);
        return u;
    }

    static double balance(Map<String, Object> u) { return num((String) ((Map<?, ?>) u.get("bonuses")).get("balance")); }

    static void addBonuses(Map<String, Object> u, double d) {
        ((Map<String, Object>) u.get("bonuses")).put("balance", fmt(balance(u) + d));
    }

    /** 5 % discount from the third order on. */
    static double discount(Map<String, Object> u) {
        return u != null && Integer.parseInt((String) u.get("orders_count")) >= 3 ? 0.05 : 0.0;
    }

    static void countOrder(Map<String, Object> u) {
        u.put("orders_count", String.valueOf(Integer.parseInt((String) u.get("orders_count")) + 1));
        u.put("discount", discount(u));
    }

    static Object delivery(Map<String, Object> u) {
        return m("discount", discount(u), "mincost", MINCOST, "user", u);
    }

    static Object alerts() {
        return m("regSuccess", m("title", "Регистрация завершена", "desc", "С каждого заказа вам вернётся "
                + fmt(CASHBACK * 100) + "% бонусами"), "welcome", m("title", "Добро пожаловать!",
                "desc", "Вам начислено " + fmt(HELLO_BONUS) + " приветственных бонусов"));
    }

    static Object register(Map<String, String> q) {
        String[] s = sessions.get(q.get("token"));
        if (s == null || s[2].isEmpty()) return error("Подтвердите телефон кодом из СМС");
        String name = q.get("name"), promo = q.get("promocode");
        Map<String, Object> u = users.get(s[0]);
        if (u != null) {
            if (name != null && !name.isBlank()) u.put("name", name);
            return m("user", u);
        }
        if (name == null || name.isBlank()) return error("Укажите имя");
        Map<String, Object> inviter = null;
        if (promo != null && !promo.isBlank()) {
            for (Map<String, Object> o : users.values())
                if (promo.equalsIgnoreCase((String) ((Map<?, ?>) o.get("promocode")).get("code"))) inviter = o;
            if (inviter == null) return error("Промокод " + promo + " не найден");
            addBonuses(inviter, INVITE_BONUS);
        }
        double hello = HELLO_BONUS + (inviter != null ? INVITE_BONUS : 0);
        u = newUser(s[0], name, hello, "P" + (1000 + users.size()) + (char) ('A' + random.nextInt(26)));
        u.put("device_id", s[3]);
        return m("user", u, "hello_bonuses", hello);
    }

    static Object coupon(String name, double amount) {
        Map<String, Object> c = coupons.get(name.trim().toUpperCase());
        if (c == null) return m("text", "Купон " + name + " не найден");
        double value = (Double) c.get("value"), min = (Double) c.get("min");
        if (amount < min) return m("text", "Купон действует на заказ от " + fmt(min) + " ₽");
        switch ((String) c.get("type")) {
            case "percent": return m("type", "percent", "discount", value,
                    "text", "Скидка " + fmt(value * 100) + "%: −" + fmt(amount * value) + " ₽");
            case "cash": return m("type", "cash", "discount", value, "text", "Скидка " + fmt(value) + " ₽");
            default: return m("type", "gift", "discount", value,
                    "text", "Подарок: " + menuItems.get(fmt(value)).get("title").getAsString());
        }
    }

    /** Prices the order from the menu (or from givenSum for the old form call), stores and numbers it. */
    static Object order(JsonObject r, Double givenSum) {
        double sum = 0;
        if (givenSum != null) sum = givenSum;
        else for (JsonElement e : r.getAsJsonArray("items")) {
            JsonObject i = e.getAsJsonObject();
            JsonObject mi = menuItems.get(i.get("id").getAsString());
            if (mi == null) return error("Позиции " + i.get("id").getAsString() + " нет в меню");
            double unit = num(mi.get("cost").getAsString());
            for (JsonElement me : i.getAsJsonArray("mods")) {
                JsonObject mod = me.getAsJsonObject(), mm = modItems.get(mod.get("id").getAsString());
                if (mm == null) return error("Добавки " + mod.get("id").getAsString() + " нет в меню");
                unit += num(mm.get("cost").getAsString()) * Math.max(mod.get("amount").getAsInt(), 1);
            }
            sum += unit * i.get("amount").getAsInt();
        }
        if (sum <= 0) return error("Корзина пуста");
        if (str(r, "name").isBlank() || str(r, "phone").isBlank()) return error("Укажите имя и телефон");
        boolean pickup = r.has("type") && r.get("type").getAsInt() == 1;
        Map<String, Object> terms = null;
        if (pickup && points.stream().noneMatch(p -> p.get("id").equals(str(r, "pointId")))) return error("Выберите точку самовывоза");
        if (!pickup && str(r, "street").isBlank()) return error("Укажите адрес доставки");
        for (Map<String, Object> l : locations) if (l.get("name").equals(str(r, "location"))) terms = (Map<String, Object>) l.get("terms");
        Map<String, Object> u = user(str(r, "token"));
        double afterDiscount = sum - sum * discount(u);
        double bonuses = u == null ? 0 : Math.min(Math.min(num(str(r, "bonusesMinus")), balance(u)), Math.ceil(afterDiscount * MAX_PERCENTS / 100));
        double cost = Math.max(afterDiscount - bonuses, 0), delivery = 0;
        if (!pickup && terms != null && cost < (Double) terms.get("deliveryFree")) delivery = (Double) terms.get("deliveryCost");
        cost += delivery;
        if (!str(r, "couponName").isBlank()) {
            Map<String, Object> c = (Map<String, Object>) coupon(str(r, "couponName"), cost);
            if ("percent".equals(c.get("type"))) cost -= cost * (Double) c.get("discount");
            if ("cash".equals(c.get("type"))) cost -= (Double) c.get("discount");
        }
        cost = Math.round(Math.max(cost, 0) * 100) / 100.0;
        String id = String.valueOf(nextOrder++);
        boolean online = "ONLINE".equals(str(r, "paymentType"));
        orders.put(id, m("id", id, "phone", str(r, "phone"), "total", cost, "pickup", pickup, "online", online,
                "paid", false, "time", System.currentTimeMillis(), "request", r));
        if (u != null) {
            addBonuses(u, -bonuses + Math.floor(cost * CASHBACK));
            countOrder(u);
        }
        System.out.println("[order] " + id + ": " + fmt(cost) + " ₽ (" + (pickup ? "самовывоз" : "доставка " + fmt(delivery) + " ₽") + ")");
        return m("status", "success", "order", m("id", id, "totalCost", fmt(cost)), "timer", 30,
                "win", m("title", "Заказ №" + id + " принят", "text", online ? "Оплатите заказ на " + fmt(cost) + " ₽ на следующей странице"
                        : "Сумма заказа " + fmt(cost) + " ₽. Оператор скоро позвонит вам для подтверждения"));
    }

    static String status(Map<String, Object> o) {
        if ((Boolean) o.get("online") && !(Boolean) o.get("paid")) return "ожидает оплаты";
        long step = (System.currentTimeMillis() - (Long) o.get("time")) / Math.max(statusStepMillis, 1);
        String[] steps = {"принят", "готовится", (Boolean) o.get("pickup") ? "готов к выдаче" : "в пути", "выполнен"};
        return steps[(int) Math.min(step, 3)];
    }

    static Object onlinePay(Map<String, String> q) {
        if (q.containsKey("opResult")) return html("Оплата", "<p>Оплата заказа завершена.</p>");
        Map<String, Object> o = orders.get(q.get("orderNumber"));
        if (o == null) return html("Оплата", "<p>Заказ " + q.get("orderNumber") + " не найден.</p>");
        long amount = (long) num(q.get("amount")), due = (long) ((Double) o.get("total") * 100);
        if (amount != due) return html("Оплата", "<p>Сумма " + amount / 100.0 + " ₽ не совпадает с заказом (" + due / 100.0 + " ₽).</p>");
        if (!paid) return html("Оплата", "<p>Заказ №" + o.get("id") + " на " + fmt(due / 100.0) + " ₽ не оплачен.</p>");
        o.put("paid", true);
        o.put("time", System.currentTimeMillis());
        Reply r = new Reply(302, "text/html; charset=utf-8", "");
        r.location = "http://localhost:" + port + BASE + "api.php?action=onlinePay&opResult=1&orderId=bank-" + o.get("id");
        return r;
    }

    static Object query(JsonObject query) {
        String cls = query.get("classname").getAsString(), order = query.has("order") ? query.get("order").getAsString() : "";
        if (!store.containsKey(cls)) return new Reply(200, "text/plain; charset=utf-8", "Class " + cls + " doesn't exist");
        JsonObject cond = query.getAsJsonObject("condition");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject row : store.get(cls)) {
            boolean ok = true;
            for (String k : cond.keySet()) ok &= row.has(k) && row.get(k).getAsString().equals(cond.get(k).getAsString());
            if (ok) found.add(row);
        }
        if (!order.isEmpty()) {
            String key = order.replace("-", "");
            // numbers as numbers, the rest as text
            Comparator<JsonObject> c = (a, b) -> str(a, key).matches("-?[0-9.]+") && str(b, key).matches("-?[0-9.]+")
                    ? Double.compare(num(str(a, key)), num(str(b, key))) : str(a, key).compareTo(str(b, key));
            found.sort(order.startsWith("-") ? c.reversed() : c);
        }
        return m("items", found);
    }

    static Object save(JsonArray items) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("GMT"));
        String now = f.format(new Date());
        List<JsonObject> saved = new ArrayList<>();
        for (JsonElement e : items) {
            JsonObject i = e.getAsJsonObject();
            List<JsonObject> rows = store.computeIfAbsent(i.remove("classname").getAsString(), k -> new ArrayList<>());
            JsonObject row = null;
            for (JsonObject r : rows) if (i.has("objectId") && r.get("objectId").equals(i.get("objectId"))) row = r;
            if (row == null) {
                rows.add(row = new JsonObject());
                row.addProperty("objectId", Long.toString(random.nextLong() & Long.MAX_VALUE, 36));
                row.addProperty("createdAt", now);
            }
            for (String k : i.keySet()) if (!k.equals("objectId") && !k.equals("createdAt")) row.add(k, i.get(k));
            row.addProperty("updatedAt", now);
            saved.add(row);
        }
        return m("items", saved);
    }

    static JsonObject tableRow(String device, boolean create) {
        List<JsonObject> rows = store.computeIfAbsent("Table", k -> new ArrayList<>());
        for (JsonObject r : rows) if (str(r, "DeviceId").equals(device)) return r;
        if (!create) return null;
        JsonArray a = new JsonArray();
        JsonObject i = new JsonObject();
        i.addProperty("classname", "Table");
        i.addProperty("DeviceId", device);
        a.add(i);
        save(a);
        return tableRow(device, false);
    }

    static Object songs(Map<String, String> q) {
        boolean dj = DJ_PASSWORD.equals(q.get("dj_password"));
        if (q.containsKey("dj_password") && !dj) return error("Неверный пароль");
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject s : store.getOrDefault("Song", List.of()))
            if ((dj || s.get("table_num").getAsString().equals(q.getOrDefault("table_num", "")))
                    && (!q.containsKey("executed") || s.get("executed").getAsString().equals(q.get("executed")))) items.add(s);
        return m("items", items);
    }

    static Object sendmail(String script, Map<String, String> q) {
        String text = script.equals("song.php") ? "песня «" + q.get("song") + "»" : "вход";
        System.out.println("[mail] заявка: " + text + " от " + q.get("client") + ", " + q.get("phone"));
        if (script.equals("song.php")) {
            JsonObject s = new JsonObject();
            s.addProperty("song", q.get("song"));
            s.addProperty("client", q.get("client"));
            store.computeIfAbsent("SongRequest", k -> new ArrayList<>()).add(s);
        }
        return m("status", "sent", "text", "Заявка (" + text + ") отправлена");
    }

    static Object page(String path, Map<String, String> q) {
        String name = path.substring(path.lastIndexOf('/') + 1).replace(".php", "");
        String title = Map.of("about", "Наши контакты", "delivery", "Доставка и оплата", "feedback", "Обратная связь",
                "policy", "Политика конфиденциальности", "win-bonuses", "Бонусная программа", "win-info", "Как работают бонусы")
                .getOrDefault(name, name);
        String who = q.get("name") == null || q.get("name").isEmpty() ? "" : "<p>Здравствуйте, " + q.get("name") + "!</p>";
        String text = name.equals("feedback") ? (q.containsKey("message") ? "<p>Спасибо, сообщение отправлено.</p>"
                : "<form method=post><input name=name value='" + q.getOrDefault("name", "") + "'><input name=phone value='"
                + q.getOrDefault("phone", "") + "'><textarea name=message></textarea><button>Отправить</button></form>")
                : name.startsWith("win") ? "<p>С каждого заказа возвращаем " + fmt(CASHBACK * 100) + "% бонусами, ими можно оплатить до "
                + fmt(MAX_PERCENTS) + "% заказа.</p>" : "<p>Тел.: <a href='tel:+79990000000'>+7 999 000-00-00</a>, "
                + "<a href='mailto:info@example.com'>info@example.com</a></p>";
        return html(title, who + text);
    }

    static Reply html(String title, String body) {
        return new Reply(200, "text/html; charset=utf-8", "<!DOCTYPE html><html><head><meta charset='utf-8'><title>" + title
                + "</title></head><body><h1>" + title + "</h1>" + body + "</body></html>");
    }

    static Object png(String path) throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((path.hashCode() & 0xff) / 255f, 0.5f, 0.9f);
        for (int x = 0; x < 64; x++) for (int y = 0; y < 64; y++) image.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return new Reply(200, "image/png", out.toByteArray());
    }

    static Object push(String method, String body) {
        if (method.equals("GET")) return pushes;
        JsonObject p = JsonParser.parseString(body).getAsJsonObject();
        pushes.add(p);
        System.out.println("[push] " + p);
        // recipients here counts the entries of included_segments, not the devices that OneSignal
        // reports as reached. A request without included_segments fails here, and handle answers
        // it with HTTP 500.
        return m("id", UUID.randomUUID().toString(), "recipients", p.getAsJsonArray("included_segments").size());
    }

    static Object suggest(String auth, String body) {
        // Any value after "Token " passes here, while DaData refuses API keys it does not know.
        if (auth == null || !auth.startsWith("Token ")) return new Reply(401, "text/plain", "no token");
        String[] words = JsonParser.parseString(body).getAsJsonObject().get("query").getAsString().toLowerCase().trim().split("\\s+");
        List<Object> found = new ArrayList<>();
        for (String s : List.of("Ленина", "Ленинградская", "Лесная", "Мира", "Гагарина", "Садовая", "Советская", "Победы", "Пушкина"))
            if (s.toLowerCase().contains(words[words.length - 1])) found.add(m("value", "ул " + s, "data", m("street", s)));
        return m("suggestions", found);
    }

    // ---------------------------------------------------------------- helpers

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    static Map<String, String> params(String raw) {
        Map<String, String> p = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return p;
        for (String kv : raw.split("&")) {
            String[] a = kv.split("=", 2);
            String k = URLDecoder.decode(a[0], StandardCharsets.UTF_8), v = a.length > 1 ? URLDecoder.decode(a[1], StandardCharsets.UTF_8) : "";
            p.merge(k, v, (x, y) -> x + "\n" + y);
        }
        return p;
    }

    static String str(JsonObject o, String key) { return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : ""; }

    static double num(String s) {
        try { return s == null ? 0 : Double.parseDouble(s); } catch (NumberFormatException e) { return 0; }
    }

    static String fmt(double d) { return d == Math.rint(d) ? String.valueOf((long) d) : String.format(Locale.US, "%.2f", d); }
}
