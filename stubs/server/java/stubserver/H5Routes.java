// The stub backend's endpoints for the H5 pages (src/main/h5/dist_1) and the native detail screens
// (AdWebActivity): the product index, product, brand, category and channel lists, product and
// article details, hot searches and search, the try-makeup and topic details, and the web pages
// their WebUrl names. Each answers from the store in the {"IsSuccess","Data"} envelope, but the
// hot searches in the {"isSuccess","data"} one of StubServer.ok.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Predicate;

import stubserver.StubServer.Reply;
import stubserver.StubServer.Request;

final class H5Routes {

    private H5Routes() {
    }

    static void register(final StubServer server) {
        final Store db = server.store();

        // The beauty tab (#/productindex/): categories, hot brands, top tags, channels and the newest
        // products.
        server.route("*", "/MeiDeNi/Product/FetchProductIndex", r -> {
            JsonObject index = new JsonObject();
            index.add("Categories", StubServer.GSON.toJsonTree(db.list("categories")));
            index.add("HotBrands", StubServer.GSON.toJsonTree(db.list("brands", b -> "1".equals(Store.text(b, "Hot")))));
            index.add("Tags", StubServer.GSON.toJsonTree(db.list("infoTags", t -> "1".equals(Store.text(t, "Top")))));
            index.add("Channels", StubServer.GSON.toJsonTree(db.list("channels")));
            List<JsonObject> newest = Store.sortDescending(db.list("products"), "PublishTime");
            index.add("NewProducts", StubServer.GSON.toJsonTree(newest.subList(0, Math.min(6, newest.size()))));
            return StubServer.capitalised(index);
        });

        // #/Product/ProductID=: the product with the articles that name it.
        server.route("*", "/MeiDeNi/Product/FetchProductDetail", r -> {
            JsonObject product = db.find("products", "ID", r.param("ProductID"));
            if (product == null) return fail("no such product");
            final String id = Store.text(product, "ID");
            JsonObject detail = product.deepCopy();
            List<JsonObject> infos = new ArrayList<>();
            for (JsonObject more : db.list("infoDetails", d -> ids(d, "Products").contains(id))) {
                JsonObject info = db.find("infos", "ID", Store.text(more, "InfoID"));
                if (info != null) infos.add(info);
            }
            detail.add("Infos", StubServer.GSON.toJsonTree(infos));
            detail.addProperty("WebUrl", server.getBaseUrl() + "/web/products/" + id);
            return StubServer.capitalised(detail);
        });

        // #/infodetail/InfoID= and AdWebActivity's type 2 (WebUrl): the article with its text,
        // tags and products.
        server.route("*", "/MeiDeNi/Information/FetchInformationDetail/", r -> {
            JsonObject info = infoDetail(db, r.param("InfoID"));
            return info == null ? fail("no such information") : StubServer.capitalised(info);
        });
        server.route("*", "/MeiDeNi/Information/ViewInformation/", r -> view(db, "infoDetails", "InfoID", r.param("InfoID")));

        // #/branddetail/id=: the brand; its products come from ProductFilter.
        server.route("*", "/MeiDeNi/Product/FetchBrand", r -> {
            JsonObject brand = db.find("brands", "ID", r.param("BrandID"));
            return brand == null ? fail("no such brand") : StubServer.capitalised(brand);
        });

        // Products by BrandID and CategoryID; type 1 the most liked, type 2 the newest, paged.
        server.route("*", "/MeiDeNi/Product/ProductFilter", r -> {
            List<JsonObject> products = Store.filter(db.list("products"), r, "BrandID", "CategoryID");
            if ("1".equals(r.param("type"))) products = Store.sortDescending(products, "LikeCount");
            if ("2".equals(r.param("type"))) products = Store.sortDescending(products, "PublishTime");
            return StubServer.capitalised(Store.page(products, r, 20));
        });

        // #/allbrands: every brand, grouped by its Letter in alphabetical order.
        server.route("*", "/MeiDeNi/Product/FetchFullBrandByGroup", r -> {
            Map<String, JsonArray> groups = new TreeMap<>();
            for (JsonObject brand : db.list("brands")) {
                groups.computeIfAbsent(Store.text(brand, "Letter"), k -> new JsonArray()).add(brand);
            }
            JsonArray answer = new JsonArray();
            for (Map.Entry<String, JsonArray> g : groups.entrySet()) {
                JsonObject group = new JsonObject();
                group.addProperty("Letter", g.getKey());
                group.add("Brands", g.getValue());
                answer.add(group);
            }
            return StubServer.capitalised(answer);
        });

        // #/channel/<ID>/: the channel's name and the articles of its tag, newest first.
        server.route("*", "/MeiDeNiV4/HomePage/FetchIndexDataByType", r -> {
            JsonObject channel = db.find("channels", "ID", r.param("TypeID"));
            if (channel == null) return fail("no such channel");
            final String tag = Store.text(channel, "TagID");
            JsonObject data = new JsonObject();
            data.addProperty("Name", Store.text(channel, "Name"));
            data.add("Infos", StubServer.GSON.toJsonTree(Store.sortDescending(db.list("infos",
                    info -> StartRoutes.hasTag(info, tag)), "PublishTime")));
            return StubServer.capitalised(data);
        });

        // #/search: the hot words in their order.
        server.route("GET", "/Product/Api/HotSearches", r -> {
            List<JsonObject> words = Store.sortDescending(db.list("hotSearches"), "Sort");
            Collections.reverse(words);
            return StubServer.ok(words);
        });

        // #productsearchlist?MainWord=: products by name, brand or category, articles by title.
        server.route("*", "/MeiDeNi/Product/SearchProduct", r -> StubServer.capitalised(db.list("products",
                matches(r, "ProductCName", "ProductEName", "BrandCName", "BrandEName", "CategoryName"))));
        server.route("*", "/MeiDeNi/Homepage/SearchIndexInfoData", r -> StubServer.capitalised(db.list("infos", matches(r, "Title"))));

        // AdWebActivity type 3: the try-makeup look's detail (WebUrl); the view report.
        server.route("*", "/MeiDeNi/TryMakeup/FetchDetail/", r -> {
            JsonObject look = db.find("tryMakeups", "TryMakeupID", r.param("TryMakeupID"));
            return look == null ? fail("no such try-makeup") : StubServer.capitalised(look);
        });
        server.route("*", "/MeiDeNi/TryMakeup/TryMakeup", r -> StubServer.capitalised(new JsonObject()));

        // AdWebActivity type 5: the topic (WebUrl, Products), its products, the view report.
        server.route("*", "/MeiDeNiV4/Topic/FetchTopDetail", r -> {
            JsonObject topic = db.find("topics", "ID", r.param("TopicID"));
            return topic == null ? fail("no such topic") : StubServer.capitalised(topic(db, topic));
        });
        server.route("*", "/MeiDeNi/Product/FetchTopProductDetail", r -> {
            JsonObject topic = db.find("topics", "ID", r.param("TopProudctTopicID"));
            JsonArray answer = new JsonArray();
            if (topic != null) answer.add(topic(db, topic));
            return StubServer.capitalised(answer);
        });
        server.route("*", "/MeiDeNi/Product/ViewTopProductTopic", r -> view(db, "topics", "ID", r.param("TopProudctTopicID")));

        // The web page a WebUrl names: /web/<collection>/<ID>, the record's title and text (a product's
        // name and description).
        server.route("GET", "/web/*", r -> {
            String[] parts = r.path.split("/");
            JsonObject record = "infos".equals(parts[2]) ? infoDetail(db, parts[3]) : db.find(parts[2], "ID", parts[3]);
            if (record == null) return new Reply(404, "text/plain", new byte[0]);
            String title = record.has("Title") ? Store.text(record, "Title") : Store.text(record, "ProductCName");
            String text = record.has("Content") ? Store.text(record, "Content") : Store.text(record, "Description");
            String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title
                    + "</title></head><body><h3>" + title + "</h3><p>" + text + "</p></body></html>";
            return new Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        });
    }

    /** The article with its detail record (Content, WebUrl, ViewCount) and its products. */
    private static JsonObject infoDetail(Store db, String infoId) {
        JsonObject info = db.find("infos", "ID", infoId);
        if (info == null) return null;
        JsonObject detail = info.deepCopy();
        JsonObject more = db.find("infoDetails", "InfoID", infoId);
        if (more != null) {
            for (Map.Entry<String, JsonElement> e : more.entrySet()) {
                if (!e.getKey().equals("Products")) detail.add(e.getKey(), e.getValue());
            }
            detail.add("Products", StubServer.GSON.toJsonTree(products(db, more)));
        }
        return detail;
    }

    /** The topic with its products in the shape of TopInfoBean (ProductID, names, image). */
    private static JsonObject topic(Store db, JsonObject topic) {
        JsonObject answer = topic.deepCopy();
        JsonArray items = new JsonArray();
        for (JsonObject product : products(db, topic)) {
            JsonObject item = product.deepCopy();
            item.add("ProductID", product.get("ID"));
            items.add(item);
        }
        answer.add("Products", items);
        return answer;
    }

    private static List<JsonObject> products(Store db, JsonObject record) {
        List<JsonObject> result = new ArrayList<>();
        for (String id : ids(record, "Products")) {
            JsonObject product = db.find("products", "ID", id);
            if (product != null) result.add(product);
        }
        return result;
    }

    private static List<String> ids(JsonObject record, String field) {
        List<String> ids = new ArrayList<>();
        JsonElement list = record.get(field);
        if (list != null && list.isJsonArray()) {
            for (JsonElement id : list.getAsJsonArray()) ids.add(id.getAsString());
        }
        return ids;
    }

    /** Counts a view of the record; the answer says whether there was one. */
    private static Object view(Store db, String collection, String field, String id) {
        JsonObject record = db.find(collection, field, id);
        if (record == null) return fail("no such record");
        synchronized (record) {
            record.addProperty("ViewCount", Store.number(record, "ViewCount") + 1);
        }
        return StubServer.capitalised(new JsonObject());
    }

    private static Predicate<JsonObject> matches(Request r, String... fields) {
        final String word = r.param("MainWord") == null ? "" : r.param("MainWord").trim().toLowerCase();
        return record -> {
            for (String field : fields) {
                String value = Store.text(record, field);
                if (!word.isEmpty() && value != null && value.toLowerCase().contains(word)) return true;
            }
            return false;
        };
    }

    private static JsonObject fail(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("IsSuccess", false);
        o.addProperty("Message", message);
        return o;
    }
}
