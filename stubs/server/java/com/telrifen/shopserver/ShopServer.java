/*
 * Stand-in for the shop's server. The app (com.telrifen.youxuan) talks to it instead of the real
 * shop backend: a small HTTP server on 127.0.0.1 built on the JDK's com.sun.net.httpserver and Gson,
 * answering the endpoints the app calls with state kept in memory and seeded
 * from shop-seed.json on the class path. It draws its own placeholder images and captchas, keeps
 * uploaded images in memory, and prints the captcha texts and SMS codes it issues instead of sending
 * them anywhere. Payments through a charge never complete here; only the wallet pays an order.
 */
package com.telrifen.shopserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ShopServer implements HttpHandler {

    static {
        System.setProperty("java.awt.headless", "true");
    }

    private static final int PAGE_SIZE = 4;
    private static final String SEED = "/shop-seed.json";
    private static final String CAPTCHA_CHARS = "ABCDEFHKMNPRSTUWXY345678";
    /** 5x7 glyphs of CAPTCHA_CHARS, one string of 7 rows of 5 cells each. */
    private static final String[] GLYPHS = {
            ".###.#...##...#######...##...##...#", "####.#...##...#####.#...##...#####.",
            ".###.#...##....#....#....#...#.###.", "####.#...##...##...##...##...#####.",
            "######....#....####.#....#....#####", "######....#....####.#....#....#....",
            "#...##...##...#######...##...##...#", "#...##..#.#.#..##...#.#..#..#.#...#",
            "#...###.###.#.##.#.##...##...##...#", "#...###..##.#.##..###...##...##...#",
            "####.#...##...#####.#....#....#....", "####.#...##...#####.#.#..#..#.#...#",
            ".#####....#.....###.....#....#####.", "#####..#....#....#....#....#....#..",
            "#...##...##...##...##...##...#.###.", "#...##...##...##.#.##.#.###.###...#",
            "#...##...#.#.#...#...#.#.#...##...#", "#...##...#.#.#...#....#....#....#..",
            "####.....#....#.###.....#....#####.", "#...##...##...######....#....#....#",
            "######....####.....#....##...#.###.", ".###.#....#....####.#...##...#.###.",
            "#####....#...#...#...#....#....#...", ".###.#...##...#.###.#...##...#.###."
    };
    private static final Pattern NAME_PATTERN = Pattern.compile("(?:^|[;\\s])name=\"([^\"]*)\"");
    private static final Pattern FILENAME_PATTERN = Pattern.compile("filename=\"([^\"]*)\"");
    private static final Pattern IMG_PATTERN = Pattern.compile("/img/([A-Za-z0-9_-]{1,64})\\.png");
    private static final Pattern UPLOAD_PATTERN = Pattern.compile("/upload/([0-9]{1,9})\\.jpg");
    private static final Set<String> TOKEN_PATHS = new HashSet<String>(Arrays.asList(
            "/api/user/logout", "/api/user/change/aliases", "/api/user/resetpwd", "/api/user/imageUpload",
            "/api/user/address", "/api/user/address/add", "/api/user/address/update",
            "/api/jx/pay", "/api/user/account/money", "/api/mywallet/pay", "/api/live/charge",
            "/api/live/recharge", "/api/jx/my/buy/list", "/api/recharge/list",
            "/api/jx/product/share/item", "/api/jx/product/share/add", "/api/image/upload/jx/share"));

    private final Gson gson = new Gson();
    private final Random random = new SecureRandom();
    private HttpServer server;
    private ExecutorService executor;
    private String baseUrl;

    private final List<Category> categories = new ArrayList<Category>();
    private final Map<String, Product> products = new LinkedHashMap<String, Product>();
    private final List<Nav> navs = new ArrayList<Nav>();
    private final List<Msg> msgs = new ArrayList<Msg>();
    private final List<Pop> pops = new ArrayList<Pop>();
    private final List<Region> regions = new ArrayList<Region>();
    private final Map<String, User> users = new LinkedHashMap<String, User>();
    private final List<Order> orders = new ArrayList<Order>();
    private final List<Recharge> recharges = new ArrayList<Recharge>();
    private final List<Share> shares = new ArrayList<Share>();

    private final Map<String, User> tokens = new HashMap<String, User>();
    private final Map<String, String> bindings = new HashMap<String, String>();
    private final Map<String, String> smsCodes = new HashMap<String, String>();
    private final Map<String, byte[]> uploads = new HashMap<String, byte[]>();
    private final Map<String, byte[]> placeholders = new HashMap<String, byte[]>();
    private volatile String lastCaptcha;
    private int nextUserId, nextOrderId, nextShareId, nextAddressId, nextUploadId, nextSerial;

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        ShopServer shopServer = start(port);
        System.out.println("ShopServer running at " + shopServer.getBaseUrl());
    }

    public static ShopServer start(int port) throws IOException {
        ShopServer shopServer = new ShopServer();
        shopServer.load();
        shopServer.listen(port);
        return shopServer;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getLastCaptcha() {
        return lastCaptcha;
    }

    public synchronized String getSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    private void listen(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "shop-server");
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(executor);
        server.createContext("/", this);
        server.start();
        baseUrl = "http://127.0.0.1:" + getPort();
    }

    // ---------------------------------------------------------------- seed

    private void load() throws IOException {
        InputStream in = ShopServer.class.getResourceAsStream(SEED);
        if (in == null) {
            throw new IOException(SEED + " is not on the class path");
        }
        Seed seed;
        try {
            seed = gson.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Seed.class);
        } finally {
            in.close();
        }
        for (Category category : seed.categories) {
            categories.add(category);
            for (Product product : category.products) {
                product.typeno = category.typeno;
                products.put(product.productid, product);
            }
        }
        navs.addAll(seed.navs);
        msgs.addAll(seed.msg);
        for (Pop pop : seed.pops) {
            for (String id : pop.list) {
                BigDecimal price = product(id).saleprice;
                if (price.stripTrailingZeros().scale() > 0) {
                    throw new IllegalStateException("featured product " + id + " needs a whole-number price");
                }
            }
            pops.add(pop);
        }
        regions.addAll(seed.regions);
        nextUserId = 10001;
        nextAddressId = 1;
        for (User user : seed.users) {
            users.put(user.uuid, user);
            nextUserId = Math.max(nextUserId, Integer.parseInt(user.uuid) + 1);
            if (user.address != null) {
                nextAddressId = Math.max(nextAddressId, Integer.parseInt(user.address.id) + 1);
            }
        }
        nextOrderId = 1;
        for (Order order : seed.orders) {
            Product product = product(order.productid);
            User user = users.get(order.userid);
            order.sum = product.saleprice;
            order.address = addressLine(user.address);
            orders.add(order);
            nextOrderId = Math.max(nextOrderId, Integer.parseInt(order.id) + 1);
        }
        recharges.addAll(seed.recharges);
        nextShareId = 1;
        for (Share share : seed.shares) {
            if (share.images == null) {
                share.images = new ArrayList<String>();
            }
            shares.add(share);
            nextShareId = Math.max(nextShareId, Integer.parseInt(share.id) + 1);
        }
        nextUploadId = 1;
    }

    private Product product(String id) {
        Product product = products.get(id);
        if (product == null) {
            throw new IllegalStateException("unknown product " + id);
        }
        return product;
    }

    // ---------------------------------------------------------------- http

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Matcher img = IMG_PATTERN.matcher(path);
            Matcher upload = UPLOAD_PATTERN.matcher(path);
            if (img.matches()) {
                sendImage(exchange, "image/png", placeholder(img.group(1)));
            } else if (upload.matches()) {
                byte[] data;
                synchronized (this) {
                    data = uploads.get(upload.group(1));
                }
                sendImage(exchange, "image/jpeg", data);
            } else if (path.equals("/api/auth/image")) {
                sendImage(exchange, "image/png", captcha());
            } else {
                Req req = parse(exchange);
                Object reply;
                synchronized (this) {
                    reply = route(req);
                }
                sendJson(exchange, reply);
            }
        } catch (Exception e) {
            e.printStackTrace();
            sendJson(exchange, map("result", false));
        } finally {
            exchange.close();
        }
    }

    private Object route(Req r) {
        User u = r.token == null ? null : tokens.get(r.token);
        if (TOKEN_PATHS.contains(r.path) && u == null) {
            return map("result", false, "statusCode", 401);
        }
        switch (r.path) {
            case "/api/user/phone/code":
                return phoneCode(r, false);
            case "/api/user/third/phone/code":
                return phoneCode(r, true);
            case "/api/user/password/reset/code":
                return passwordCode(r);
            case "/api/user/register":
                return register(r);
            case "/api/user/login":
                return login(r);
            case "/api/user/jx/third/login":
                return thirdLogin(r);
            case "/api/user/jx/third/register":
                return thirdRegister(r);
            case "/api/user/password/reset":
                return resetPassword(r);
            case "/api/user/resetpwd":
                return changePassword(r, u);
            case "/api/user/change/aliases":
                return changeNick(r, u);
            case "/api/user/imageUpload":
                return uploadAvatar(r, u);
            case "/api/user/logout":
                tokens.remove(r.token);
                return map("result", true);
            case "/api/jx/product/type/list":
                return typeList();
            case "/api/jx/product/list":
                return productList(r);
            case "/api/jx/product/search/list":
                return search(r);
            case "/api/jx/product/item":
                return productItem(r);
            case "/api/sale/item/image":
                return productImages(r);
            case "/api/jx/top/nav":
                return topNav();
            case "/api/jx/product/share/list":
                return shareList(r.get("productid"), r.page());
            case "/api/jx/share/list":
                return shareList(null, r.page());
            case "/api/jx/product/share/item":
                return myShare(r, u);
            case "/api/jx/product/share/add":
                return addShare(r, u);
            case "/api/image/upload/jx/share":
                return uploadShareImage(r, u);
            case "/api/user/address":
                return u.address == null ? map("result", false) : map("result", true, "item", addressJson(u.address));
            case "/api/user/address/add":
                return saveAddress(r, u, false);
            case "/api/user/address/update":
                return saveAddress(r, u, true);
            case "/api/cityinfo/province":
                return regionList(regions);
            case "/api/cityinfo/city":
                return regionList(children(regions, r.get("code")));
            case "/api/cityinfo/district":
                List<Region> districts = new ArrayList<Region>();
                for (Region province : regions) {
                    districts.addAll(children(province.children, r.get("code")));
                }
                return regionList(districts);
            case "/api/jx/pay":
                return buy(r, u);
            case "/api/user/account/money":
                return map("result", true, "money", money(u.money), "points", u.points);
            case "/api/mywallet/pay":
                return walletPay(r, u);
            case "/api/live/charge":
                return orderCharge(r, u);
            case "/api/live/recharge":
                return rechargeCharge(r);
            case "/api/jx/my/buy/list":
                return myOrders(r, u);
            case "/api/recharge/list":
                return rechargeList(r, u);
            default:
                return map("result", false, "statusCode", 404);
        }
    }

    // ---------------------------------------------------------------- accounts

    private Object phoneCode(Req r, boolean third) {
        String phone = r.get("phone");
        if (phone.length() != 11) {
            return map("result", false, "code", 0);
        }
        if (!captchaOk(r.get("auth"))) {
            return map("result", false, "code", 3);
        }
        User owner = userByPhone(phone);
        // 绑定第三方时, 已注册的手机号可以绑定, 已绑定过第三方账号的不行
        if (owner != null && (!third || bindings.containsValue(owner.uuid))) {
            return map("result", false, "code", 2);
        }
        issueSms(phone);
        return map("result", true, "code", 1);
    }

    private Object passwordCode(Req r) {
        String phone = r.get("phone");
        if (!captchaOk(r.get("auth"))) {
            return map("result", false, "code", 3);
        }
        if (userByPhone(phone) == null) {
            return map("result", false, "code", 2);
        }
        issueSms(phone);
        return map("result", true, "code", 1);
    }

    private void issueSms(String phone) {
        String code = String.format("%04d", random.nextInt(10000));
        smsCodes.put(phone, code);
        System.out.println("phone " + phone + " code " + code);
    }

    private boolean captchaOk(String auth) {
        return lastCaptcha != null && lastCaptcha.equalsIgnoreCase(auth);
    }

    private boolean smsOk(String phone, String code) {
        String issued = smsCodes.get(phone);
        return issued != null && issued.equals(code);
    }

    private Object register(Req r) {
        String phone = r.get("name");
        String pwd = r.get("pwd");
        if (userByPhone(phone) != null) {
            return map("result", false, "statusCode", 3);
        }
        if (phone.length() != 11 || pwd.isEmpty() || !smsOk(phone, r.get("code"))) {
            return map("result", false);
        }
        smsCodes.remove(phone);
        User user = newUser(phone, phone, "用户" + phone.substring(7), null);
        user.password = pwd;
        return map("result", true);
    }

    private Object login(Req r) {
        String name = r.get("name");
        for (User user : users.values()) {
            if ((name.equals(user.name) || name.equals(user.phone)) && user.password != null
                    && user.password.equals(r.get("password"))) {
                return loginReply(user);
            }
        }
        return map("result", false);
    }

    private Object thirdLogin(Req r) {
        String uuid = bindings.get(r.get("type") + "|" + r.get("openid"));
        return uuid == null ? map("result", false) : loginReply(users.get(uuid));
    }

    private Object thirdRegister(Req r) {
        String phone = r.get("phone");
        String openid = r.get("name");
        if (openid.isEmpty() || phone.length() != 11 || !smsOk(phone, r.get("code"))) {
            return map("result", false);
        }
        smsCodes.remove(phone);
        String key = r.get("type") + "|" + openid;
        User user = bindings.containsKey(key) ? users.get(bindings.get(key)) : userByPhone(phone);
        if (user == null) {
            String nickname = r.get("nickname").isEmpty() ? "用户" + phone.substring(7) : r.get("nickname");
            user = newUser(openid, phone, nickname, r.get("headImage").isEmpty() ? null : r.get("headImage"));
        }
        bindings.put(key, user.uuid);
        return loginReply(user);
    }

    private User newUser(String name, String phone, String aliases, String image) {
        User user = new User();
        user.uuid = String.valueOf(nextUserId++);
        user.name = name;
        user.phone = phone;
        user.aliases = aliases;
        user.image = image;
        user.money = new BigDecimal("0.00");
        user.points = "0";
        users.put(user.uuid, user);
        return user;
    }

    private Object loginReply(User user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user);
        return map("result", true, "token", token, "uuid", user.uuid, "name", user.name, "phone", user.phone,
                "aliases", user.aliases, "image", abs(user.image));
    }

    private Object resetPassword(Req r) {
        String phone = r.get("phone");
        User user = userByPhone(phone);
        if (user == null || r.get("password").isEmpty() || !smsOk(phone, r.get("code"))) {
            return map("result", false);
        }
        smsCodes.remove(phone);
        user.password = r.get("password");
        return map("result", true);
    }

    private Object changePassword(Req r, User u) {
        if (u.password == null || !u.password.equals(r.get("pwd")) || r.get("pwd2").isEmpty()) {
            return map("result", false);
        }
        u.password = r.get("pwd2");
        return map("result", true);
    }

    private Object changeNick(Req r, User u) {
        String aliases = r.get("aliases").trim();
        if (aliases.isEmpty()) {
            return map("result", false);
        }
        u.aliases = aliases;
        return map("result", true);
    }

    private Object uploadAvatar(Req r, User u) {
        String path = store(r.parts.get("file"));
        if (path == null) {
            return map("result", false);
        }
        u.image = path;
        return map("result", true, "image", map("path", abs(path)));
    }

    private String store(Part part) {
        if (part == null || part.data.length == 0) {
            return null;
        }
        String id = String.valueOf(nextUploadId++);
        uploads.put(id, part.data);
        return "upload/" + id + ".jpg";
    }

    private User userByPhone(String phone) {
        for (User user : users.values()) {
            if (phone.equals(user.phone)) {
                return user;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- catalogue

    private Object typeList() {
        List<Object> items = new ArrayList<Object>();
        for (Category c : categories) {
            items.add(map("id", c.id, "typeno", c.typeno, "status", c.status, "description", c.description,
                    "typename", c.typename, "ordernum", c.ordernum));
        }
        return map("result", true, "items", items);
    }

    private Object productList(Req r) {
        List<Product> all = new ArrayList<Product>(products.values());
        List<Object> items = new ArrayList<Object>();
        for (Product p : page(all, r.page())) {
            items.add(goodsJson(p, false));
        }
        List<Object> popItems = new ArrayList<Object>();
        for (Pop pop : pops) {
            List<Object> list = new ArrayList<Object>();
            for (String id : pop.list) {
                Product p = products.get(id);
                Map<String, Object> item = goodsJson(p, false);
                item.put("saleprice", p.saleprice.intValue());
                list.add(item);
            }
            popItems.add(map("productid", pop.productid, "path", abs(pop.path), "productname", pop.productname,
                    "list", list));
        }
        List<Object> msgItems = new ArrayList<Object>();
        for (Msg msg : msgs) {
            msgItems.add(map("id", msg.id, "context", msg.context));
        }
        return map("result", true, "pageCount", pageCount(all.size()), "count", all.size(), "items", items,
                "msg", msgItems, "pops", popItems, "navs", navsJson());
    }

    private Object search(Req r) {
        String type = r.get("type");
        String keyword = r.get("search").trim().toLowerCase();
        List<Product> found = new ArrayList<Product>();
        for (Product p : products.values()) {
            if ((type.isEmpty() || type.equals(p.typeno))
                    && (keyword.isEmpty() || p.productname.toLowerCase().contains(keyword))) {
                found.add(p);
            }
        }
        List<Object> items = new ArrayList<Object>();
        for (Product p : page(found, r.page())) {
            items.add(goodsJson(p, false));
        }
        return map("result", true, "pageCount", pageCount(found.size()), "count", found.size(), "items", items);
    }

    private Object productItem(Req r) {
        Product p = products.get(r.get("id"));
        return p == null ? map("result", false) : map("result", true, "item", goodsJson(p, true));
    }

    private Object productImages(Req r) {
        Product p = products.get(r.get("id"));
        if (p == null) {
            return map("result", false, "count", 0, "items", new ArrayList<Object>());
        }
        List<String> paths = "detail".equals(r.get("type")) ? p.details : p.images;
        return map("result", true, "count", paths.size(), "items", imagesJson(paths));
    }

    private Object topNav() {
        List<Object> items = navsJson();
        return map("result", true, "count", items.size(), "items", items);
    }

    private List<Object> navsJson() {
        List<Object> items = new ArrayList<Object>();
        for (Nav nav : navs) {
            items.add(map("icon", abs(nav.icon), "title", nav.title, "description", nav.description,
                    "path", abs(nav.path)));
        }
        return items;
    }

    private Map<String, Object> goodsJson(Product p, boolean withShares) {
        Map<String, Object> item = map("id", p.productid, "productid", p.productid, "producttype", p.typeno,
                "productname", p.productname, "saleprice", p.saleprice.doubleValue(), "stock", p.stock,
                "images", imagesJson(p.images));
        if (withShares) {
            List<Object> list = new ArrayList<Object>();
            for (Share share : page(sharesOf(p.productid), 0)) {
                list.add(shareJson(share));
            }
            item.put("shares", list);
        }
        return item;
    }

    private List<Object> imagesJson(List<String> paths) {
        List<Object> images = new ArrayList<Object>();
        for (String path : paths) {
            images.add(map("path", abs(path)));
        }
        return images;
    }

    // ---------------------------------------------------------------- shares

    private List<Share> sharesOf(String productid) {
        List<Share> list = new ArrayList<Share>();
        for (Share share : shares) {
            if (productid == null || productid.equals(share.productid)) {
                list.add(share);
            }
        }
        Collections.sort(list, new Comparator<Share>() {
            @Override
            public int compare(Share a, Share b) {
                return b.createtime.compareTo(a.createtime);
            }
        });
        return list;
    }

    private Object shareList(String productid, int page) {
        List<Share> list = sharesOf(productid);
        List<Object> items = new ArrayList<Object>();
        for (Share share : page(list, page)) {
            items.add(shareJson(share));
        }
        return map("result", true, "pageCount", pageCount(list.size()), "count", list.size(), "items", items);
    }

    private Map<String, Object> shareJson(Share share) {
        String username = share.username;
        String avatar = share.avatar;
        if (share.userid != null) {
            User user = users.get(share.userid);
            username = user.aliases != null ? user.aliases : user.name;
            avatar = user.image;
        }
        return map("id", share.id, "productid", share.productid, "avatar", abs(avatar), "username", username,
                "createtime", share.createtime, "description", share.description, "images", imagesJson(share.images));
    }

    private Share shareOfOrder(String buyorderid, User u) {
        for (Share share : shares) {
            if (u.uuid.equals(share.userid) && buyorderid.equals(share.buyorderid)) {
                return share;
            }
        }
        return null;
    }

    private Object myShare(Req r, User u) {
        Share share = shareOfOrder(r.get("buyorderid"), u);
        if (share == null) {
            return map("result", false);
        }
        List<Object> images = imagesJson(share.images);
        return map("result", true, "item", map("id", share.id, "description", share.description, "images", images));
    }

    private Object addShare(Req r, User u) {
        Order order = orderOf(r.get("buyorderid"), u);
        if (order == null || order.type != 3) {
            return map("result", false);
        }
        Share share = shareOfOrder(order.id, u);
        if (!r.get("id").isEmpty() && (share == null || !share.id.equals(r.get("id")))) {
            return map("result", false);
        }
        if (share == null) {
            share = new Share();
            share.id = String.valueOf(nextShareId++);
            share.productid = order.productid;
            share.userid = u.uuid;
            share.buyorderid = order.id;
            share.createtime = now();
            share.images = new ArrayList<String>();
            shares.add(share);
        }
        share.description = r.get("desc");
        return map("result", true, "id", share.id);
    }

    private Object uploadShareImage(Req r, User u) {
        Share share = null;
        for (Share s : shares) {
            if (s.id.equals(r.get("ownerid")) && u.uuid.equals(s.userid)) {
                share = s;
            }
        }
        String path = share == null ? null : store(r.parts.get("file"));
        if (path == null) {
            return map("result", false);
        }
        share.images.add(path);
        return map("result", true, "image", map("path", abs(path)));
    }

    // ---------------------------------------------------------------- addresses

    private Object saveAddress(Req r, User u, boolean update) {
        // A user has one address: an update without an id changes it.
        if (update && (u.address == null || !r.get("id").isEmpty() && !u.address.id.equals(r.get("id")))) {
            return map("result", false);
        }
        Region province = find(regions, r.get("province"));
        Region city = province == null ? null : find(province.children, r.get("city"));
        Region district = city == null || r.get("district").isEmpty() ? null : find(city.children, r.get("district"));
        if (r.get("fullname").trim().isEmpty() || r.get("phone").trim().isEmpty() || r.get("address").trim().isEmpty()
                || city == null || (district == null && !r.get("district").isEmpty())) {
            return map("result", false);
        }
        Address address = new Address();
        address.id = update ? u.address.id : String.valueOf(nextAddressId++);
        address.fullname = r.get("fullname").trim();
        address.phone = r.get("phone").trim();
        address.province = province.code;
        address.city = city.code;
        address.district = district == null ? "" : district.code;
        address.address = r.get("address").trim();
        u.address = address;
        return map("result", true);
    }

    private Map<String, Object> addressJson(Address a) {
        Region province = find(regions, a.province);
        Region city = find(province.children, a.city);
        Region district = a.district.isEmpty() ? null : find(city.children, a.district);
        return map("id", a.id, "fullname", a.fullname, "phone", a.phone, "province", a.province, "city", a.city,
                "district", a.district, "provinceValue", province.value, "cityValue", city.value,
                "districtValue", district == null ? "" : district.value, "address", a.address, "country", "");
    }

    private String addressLine(Address a) {
        Map<String, Object> json = addressJson(a);
        return a.fullname + "||" + a.phone + "||" + json.get("provinceValue") + json.get("cityValue")
                + json.get("districtValue") + a.address;
    }

    private Region find(List<Region> list, String code) {
        if (list != null) {
            for (Region region : list) {
                if (region.code.equals(code)) {
                    return region;
                }
            }
        }
        return null;
    }

    private List<Region> children(List<Region> list, String code) {
        Region region = find(list, code);
        return region == null || region.children == null ? new ArrayList<Region>() : region.children;
    }

    private Object regionList(List<Region> list) {
        List<Object> items = new ArrayList<Object>();
        for (Region region : list) {
            items.add(map("code", region.code, "value", region.value));
        }
        return map("result", true, "items", items);
    }

    // ---------------------------------------------------------------- orders and payment

    private Object buy(Req r, User u) {
        if (u.address == null) {
            return map("result", false);
        }
        JsonElement data;
        try {
            data = JsonParser.parseString(r.get("data"));
        } catch (RuntimeException e) {
            return map("result", false);
        }
        JsonArray items = data.isJsonObject() && data.getAsJsonObject().get("items") != null
                && data.getAsJsonObject().get("items").isJsonArray()
                ? data.getAsJsonObject().getAsJsonArray("items") : new JsonArray();
        List<Order> created = new ArrayList<Order>();
        String payno = "YX" + serial();
        String createat = now();
        BigDecimal total = BigDecimal.ZERO;
        for (JsonElement element : items) {
            JsonObject item = element.getAsJsonObject();
            Product p = item.has("productid") ? products.get(item.get("productid").getAsString()) : null;
            int count = item.has("count") ? item.get("count").getAsInt() : 0;
            if (p == null || count < 1 || count > p.stock) {
                return map("result", false);
            }
            Order order = new Order();
            order.userid = u.uuid;
            order.productid = p.productid;
            order.payno = payno;
            order.count = count;
            order.sum = p.saleprice;
            order.type = 0;
            order.address = addressLine(u.address);
            order.createat = createat;
            created.add(order);
            total = total.add(p.saleprice.multiply(BigDecimal.valueOf(count)));
        }
        if (created.isEmpty()) {
            return map("result", false);
        }
        for (Order order : created) {
            order.id = String.valueOf(nextOrderId++);
            orders.add(order);
        }
        return map("result", true, "orderno", payno, "paycount", total.doubleValue(), "timeout", 1800);
    }

    private List<Order> unpaid(String payno, User u) {
        List<Order> list = new ArrayList<Order>();
        for (Order order : orders) {
            if (order.type == 0 && order.userid.equals(u.uuid) && order.payno.equals(payno)) {
                list.add(order);
            }
        }
        return list;
    }

    private BigDecimal total(List<Order> list) {
        BigDecimal total = BigDecimal.ZERO;
        for (Order order : list) {
            total = total.add(order.sum.multiply(BigDecimal.valueOf(order.count)));
        }
        return total;
    }

    private Order orderOf(String id, User u) {
        for (Order order : orders) {
            if (order.id.equals(id) && order.userid.equals(u.uuid)) {
                return order;
            }
        }
        return null;
    }

    private Object walletPay(Req r, User u) {
        List<Order> list = unpaid(r.get("orderno"), u);
        BigDecimal total = total(list);
        if (list.isEmpty() || u.money.compareTo(total) < 0) {
            return map("result", false, "money", money(u.money), "points", u.points);
        }
        u.money = u.money.subtract(total);
        String paytime = now();
        for (Order order : list) {
            order.type = 1;
            order.paytime = paytime;
        }
        return map("result", true, "money", money(u.money), "points", u.points);
    }

    private Object orderCharge(Req r, User u) {
        List<Order> list = unpaid(r.get("order_no"), u);
        if (list.isEmpty() || r.get("channel").isEmpty()) {
            return map("result", false);
        }
        return charge(r.get("order_no"), total(list), r.get("channel"), r.get("subject"));
    }

    private Object rechargeCharge(Req r) {
        BigDecimal sum;
        try {
            sum = new BigDecimal(r.get("sum").trim());
        } catch (NumberFormatException e) {
            return map("result", false);
        }
        if (sum.signum() <= 0 || sum.scale() > 2 || r.get("channel").isEmpty()) {
            return map("result", false);
        }
        return charge("RC" + serial(), sum, r.get("channel"), "余额充值");
    }

    private Object charge(String orderNo, BigDecimal yuan, String channel, String subject) {
        int amount = yuan.multiply(BigDecimal.valueOf(100)).setScale(0, RoundingMode.HALF_UP).intValue();
        return map("id", "ch_" + UUID.randomUUID().toString().replace("-", "").substring(0, 24),
                "object", "charge", "livemode", false, "paid", false, "channel", channel, "order_no", orderNo,
                "amount", amount, "currency", "cny", "subject", subject, "created", System.currentTimeMillis() / 1000);
    }

    private Object myOrders(Req r, User u) {
        String type = r.get("type");
        List<Order> mine = new ArrayList<Order>();
        for (Order order : orders) {
            if (order.userid.equals(u.uuid) && String.valueOf(order.type).equals(type)) {
                mine.add(order);
            }
        }
        Collections.sort(mine, new Comparator<Order>() {
            @Override
            public int compare(Order a, Order b) {
                return Integer.parseInt(b.id) - Integer.parseInt(a.id);
            }
        });
        List<Object> items = new ArrayList<Object>();
        if ("0".equals(type)) {
            Map<String, List<Order>> groups = new LinkedHashMap<String, List<Order>>();
            for (Order order : mine) {
                if (!groups.containsKey(order.payno)) {
                    groups.put(order.payno, new ArrayList<Order>());
                }
                groups.get(order.payno).add(0, order);
            }
            List<String> paynos = new ArrayList<String>(groups.keySet());
            for (String payno : page(paynos, r.page())) {
                List<Object> group = new ArrayList<Object>();
                for (Order order : groups.get(payno)) {
                    group.add(orderJson(order));
                }
                items.add(map("payno", payno, "createat", groups.get(payno).get(0).createat, "items", group));
            }
            return map("result", true, "pageCount", pageCount(paynos.size()), "items", items);
        }
        for (Order order : page(mine, r.page())) {
            items.add(orderJson(order));
        }
        return map("result", true, "pageCount", pageCount(mine.size()), "items", items);
    }

    private Map<String, Object> orderJson(Order o) {
        Product p = products.get(o.productid);
        Map<String, Object> delivery = o.delivery == null ? null : map("delivery", o.delivery.delivery,
                "deliveryno", o.delivery.deliveryno, "deliverytime", o.delivery.deliverytime);
        return map("id", o.id, "productid", o.productid, "payno", o.payno, "count", o.count,
                "sum", o.sum.doubleValue(), "awardstatus", 0, "userid", o.userid, "productname", p.productname,
                "address", o.address, "path", abs(p.images.get(0)), "delivery", delivery, "createat", o.createat,
                "sendtime", o.sendtime, "paytime", o.paytime);
    }

    private Object rechargeList(Req r, User u) {
        List<Recharge> mine = new ArrayList<Recharge>();
        for (Recharge recharge : recharges) {
            if (recharge.userid.equals(u.uuid)) {
                mine.add(0, recharge);
            }
        }
        List<Object> items = new ArrayList<Object>();
        for (Recharge recharge : page(mine, r.page())) {
            items.add(map("createat", recharge.createat, "money", recharge.money.doubleValue(),
                    "payno", recharge.payno, "handsel", recharge.handsel));
        }
        return map("result", true, "pageCount", pageCount(mine.size()), "items", items);
    }

    // ---------------------------------------------------------------- helpers

    private static <T> List<T> page(List<T> all, int page) {
        int from = page * PAGE_SIZE;
        if (from >= all.size()) {
            return new ArrayList<T>();
        }
        return new ArrayList<T>(all.subList(from, Math.min(all.size(), from + PAGE_SIZE)));
    }

    private static int pageCount(int size) {
        return (size + PAGE_SIZE - 1) / PAGE_SIZE;
    }

    private static Map<String, Object> map(Object... keyValues) {
        Map<String, Object> map = new LinkedHashMap<String, Object>();
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put((String) keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    private String abs(String path) {
        if (path == null || path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        return baseUrl + "/" + path;
    }

    private static String money(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private String serial() {
        nextSerial = (nextSerial + 1) % 1000;
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%03d", nextSerial);
    }

    // ---------------------------------------------------------------- images

    private byte[] placeholder(String name) throws IOException {
        synchronized (placeholders) {
            byte[] png = placeholders.get(name);
            if (png == null) {
                BufferedImage image = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
                Graphics2D g = image.createGraphics();
                g.setColor(Color.getHSBColor((name.hashCode() & 0xffff) / 65536f, 0.45f, 0.9f));
                g.fillRect(0, 0, 240, 240);
                g.dispose();
                png = png(image);
                placeholders.put(name, png);
            }
            return png;
        }
    }

    private byte[] captcha() throws IOException {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            text.append(CAPTCHA_CHARS.charAt(random.nextInt(CAPTCHA_CHARS.length())));
        }
        int cell = 4;
        BufferedImage image = new BufferedImage(120, 44, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(235, 240, 245));
        g.fillRect(0, 0, 120, 44);
        for (int i = 0; i < 6; i++) {
            g.setColor(new Color(150 + random.nextInt(80), 150 + random.nextInt(80), 150 + random.nextInt(80)));
            g.drawLine(random.nextInt(120), random.nextInt(44), random.nextInt(120), random.nextInt(44));
        }
        for (int i = 0; i < 4; i++) {
            String glyph = GLYPHS[CAPTCHA_CHARS.indexOf(text.charAt(i))];
            int x0 = 8 + i * 28;
            int y0 = 4 + random.nextInt(9);
            g.setColor(new Color(random.nextInt(120), random.nextInt(120), random.nextInt(120)));
            for (int k = 0; k < 35; k++) {
                if (glyph.charAt(k) == '#') {
                    g.fillRect(x0 + (k % 5) * cell, y0 + (k / 5) * cell, cell, cell);
                }
            }
        }
        g.dispose();
        lastCaptcha = text.toString();
        System.out.println("captcha " + lastCaptcha);
        return png(image);
    }

    private static byte[] png(BufferedImage image) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    // ---------------------------------------------------------------- request and reply

    private static Req parse(HttpExchange exchange) throws IOException {
        Req req = new Req();
        req.path = exchange.getRequestURI().getPath();
        String token = exchange.getRequestHeaders().getFirst("token");
        req.token = token == null || token.isEmpty() ? null : token;
        parseForm(exchange.getRequestURI().getRawQuery(), req.params);
        byte[] body = readAll(exchange.getRequestBody());
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        if (contentType != null && contentType.toLowerCase().startsWith("multipart/form-data")) {
            Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType);
            if (m.find()) {
                for (Part part : parseMultipart(body, m.group(1))) {
                    req.parts.put(part.name, part);
                    if (part.filename == null) {
                        req.params.put(part.name, new String(part.data, StandardCharsets.UTF_8));
                    }
                }
            }
        } else if (body.length > 0) {
            parseForm(new String(body, StandardCharsets.UTF_8), req.params);
        }
        return req;
    }

    private static void parseForm(String text, Map<String, String> params) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(decode(key), decode(value));
        }
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (Exception e) {
            return text;
        }
    }

    private static List<Part> parseMultipart(byte[] body, String boundary) {
        List<Part> parts = new ArrayList<Part>();
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2;
            int next = indexOf(body, delimiter, start);
            if (next < 0) {
                break;
            }
            int headerEnd = indexOf(body, blank, start);
            if (headerEnd >= 0 && headerEnd + 4 <= next - 2) {
                String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
                Matcher name = NAME_PATTERN.matcher(headers);
                if (name.find()) {
                    Part part = new Part();
                    part.name = name.group(1);
                    Matcher filename = FILENAME_PATTERN.matcher(headers);
                    part.filename = filename.find() ? filename.group(1) : null;
                    part.data = Arrays.copyOfRange(body, headerEnd + 4, next - 2);
                    parts.add(part);
                }
            }
            pos = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private void sendJson(HttpExchange exchange, Object reply) throws IOException {
        send(exchange, 200, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    private void sendImage(HttpExchange exchange, String type, byte[] data) throws IOException {
        if (data == null) {
            send(exchange, 404, "application/json; charset=utf-8",
                    gson.toJson(map("result", false, "statusCode", 404)).getBytes(StandardCharsets.UTF_8));
        } else {
            exchange.getResponseHeaders().set("Cache-Control", "no-cache");
            send(exchange, 200, type, data);
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] data) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, data.length);
        OutputStream out = exchange.getResponseBody();
        out.write(data);
        out.close();
    }

    private static class Req {
        String path;
        String token;
        final Map<String, String> params = new HashMap<String, String>();
        final Map<String, Part> parts = new HashMap<String, Part>();

        /** A missing parameter reads as "". */
        String get(String key) {
            String value = params.get(key);
            return value == null ? "" : value;
        }

        int page() {
            try {
                return Math.max(0, Integer.parseInt(get("page").trim()));
            } catch (NumberFormatException e) {
                return 0;
            }
        }
    }

    private static class Part {
        String name;
        String filename;
        byte[] data;
    }

    // ---------------------------------------------------------------- state (names as in shop-seed.json)

    private static class Seed {
        List<Category> categories;
        List<Nav> navs;
        List<Msg> msg;
        List<Pop> pops;
        List<Region> regions;
        List<User> users;
        List<Order> orders;
        List<Recharge> recharges;
        List<Share> shares;
    }

    private static class Category {
        int id;
        String typeno;
        String typename;
        String description;
        String status;
        int ordernum;
        List<Product> products;
    }

    private static class Product {
        String productid;
        String productname;
        BigDecimal saleprice;
        int stock;
        List<String> images;
        List<String> details;
        transient String typeno;
    }

    private static class Nav {
        String icon;
        String title;
        String description;
        String path;
    }

    private static class Msg {
        String id;
        String context;
    }

    private static class Pop {
        String productid;
        String path;
        String productname;
        List<String> list;
    }

    private static class Region {
        String code;
        String value;
        List<Region> children;
    }

    private static class User {
        String uuid;
        String name;
        String phone;
        /** MD5 hex as the app sends it; null for a third-party account that never set one. */
        String password;
        String aliases;
        String image;
        BigDecimal money;
        String points;
        Address address;
    }

    private static class Address {
        String id;
        String fullname;
        String phone;
        String province;
        String city;
        String district;
        String address;
    }

    private static class Order {
        String id;
        String userid;
        String productid;
        String payno;
        int count;
        /** 0 unpaid, 1 paid, 2 shipped, 3 to review */
        int type;
        String createat;
        String paytime;
        String sendtime;
        Delivery delivery;
        transient BigDecimal sum;
        transient String address;
    }

    private static class Delivery {
        String delivery;
        String deliveryno;
        String deliverytime;
    }

    private static class Recharge {
        String userid;
        String createat;
        BigDecimal money;
        String payno;
        String handsel;
    }

    private static class Share {
        String id;
        String productid;
        String userid;
        String buyorderid;
        String username;
        String avatar;
        String createtime;
        String description;
        List<String> images;
    }
}
