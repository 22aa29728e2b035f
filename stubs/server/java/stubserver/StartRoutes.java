// The stub backend's endpoints for the app's start (NativeHomeActivity, MirrorFragment,
// ChoiceHomeFragment): bundle and app version checks, splash ad, unread count, makeup looks,
// banners, info tags, the home list and the photo wall. Each answers from the store.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import stubserver.StubServer.Reply;
import stubserver.StubServer.Request;

final class StartRoutes {

    private StartRoutes() {
    }

    static void register(final StubServer server) {
        final Store db = server.store();

        // ShowPublisher "UpdateHtml": data[0].Version / PackagePath of the newest H5 bundle.
        server.route("GET", "/App/Api/LatestAppVersion", r -> {
            List<JsonObject> bundles = Store.sortDescending(db.list("h5Bundles"), "Version");
            return StubServer.ok(bundles.isEmpty() ? bundles : bundles.subList(0, 1));
        });

        // ShowPublisher "FETCHAPPGUIDE": data[0].ID / Content (the ad package); [] means no ad.
        server.route("GET", "/App/Api/LatestAdvertisement", r -> {
            List<JsonObject> ads = Store.sortDescending(
                    db.list("advertisements", ad -> "1".equals(Store.text(ad, "IsPublish"))), "ID");
            return StubServer.ok(ads.isEmpty() ? ads : ads.subList(0, 1));
        });

        // The ad package the app downloads: ad_<ID>/index.html showing the ad's image.
        server.route("GET", "/pkg/ad_*", r -> adPackage(db, r));

        // The H5 bundle the app downloads: dist_<Version>/ holding the app's own page (src/main/h5/dist_1),
        // its config.js naming this server.
        server.route("GET", "/pkg/dist_*", r -> distPackage(server, r));

        // ShowPublisher "Version": data.HasNewVersion, data.IsDeprecated.
        server.route("GET", "/App/Api/AppUpdate", r -> {
            String platform = r.param("Platform");
            String version = r.param("Version");
            boolean hasNew = false;
            boolean deprecated = false;
            for (JsonObject v : db.list("appVersions")) {
                if (platform != null && !platform.equalsIgnoreCase(Store.text(v, "Platform"))) continue;
                String known = Store.text(v, "Version");
                if (compareVersions(known, version) > 0) hasNew = true;
                if (known.equals(version)) deprecated = "true".equals(Store.text(v, "IsDeprecated"));
            }
            JsonObject data = new JsonObject();
            data.addProperty("HasNewVersion", hasNew);
            data.addProperty("IsDeprecated", deprecated);
            return StubServer.ok(data);
        });

        // MyMessModel.getMessCount: data.Num, the user's unread messages.
        server.route("GET", "/Comment/Api/CommunicationNum", r -> {
            final String uid = r.uid();
            int num = db.count("messages", m -> uid != null && uid.equals(Store.text(m, "UID"))
                    && "0".equals(Store.text(m, "IsRead")));
            JsonObject data = new JsonObject();
            data.addProperty("Num", String.valueOf(num));
            return StubServer.ok(data);
        });

        // MakeupRepository "FetchTryMakeupList" / "Makeups": a page of published looks, newest first.
        server.route("GET", "/Makeup/Api/Makeups", r -> StubServer.ok(Store.page(Store.sortDescending(
                db.list("makeups", m -> "1".equals(Store.text(m, "IsPublished"))), "PublishTime"), r, 10)));

        // HomeFeedModel "fetchHeaderImageData". The query's Cate (2: mirror tab) and App (1: home
        // tab) pick the banners; a banner's own Type is what it links to (1 campaign, 2 info,
        // 4 makeup), so the query's Type is not a filter.
        server.route("GET", "/Info/Api/Banners", r -> StubServer.ok(Store.page(
                Store.filter(db.list("banners"), r, "Cate", "App"), r, 10)));

        // ShowPublisher "ChoiceTags" / "GetInfoTags": published tags; with Perhaps=1 the next
        // PerhapsCount of them in turn, so each "换一换" shows others.
        final int[] perhapsOffset = {0};
        server.route("GET", "/Info/Api/InfoTags", r -> {
            List<JsonObject> tags = Store.filter(db.list("infoTags"), r, "IsPublish");
            if ("1".equals(r.param("Perhaps")) && !tags.isEmpty()) {
                int count = Math.min(tags.size(), r.intParam("PerhapsCount", 5));
                List<JsonObject> some = new ArrayList<>();
                synchronized (perhapsOffset) {
                    for (int i = 0; i < count; i++) {
                        some.add(tags.get((perhapsOffset[0] + i) % tags.size()));
                    }
                    perhapsOffset[0] = (perhapsOffset[0] + count) % tags.size();
                }
                tags = some;
            }
            return StubServer.ok(Store.page(tags, r, 100));
        });

        // HomeFeedModel "home_BodyData" (Infos) and the tag pages (infos, lower case): posts,
        // newest first, filtered by isQuality, IsPublish, CreatorID (my posts) and Tag (an ID in the
        // post's TagList).
        StubServer.Handler infos = r -> {
            final String tag = r.param("Tag");
            List<JsonObject> posts = db.list("infos", info -> tag == null || hasTag(info, tag));
            return StubServer.ok(Store.page(Store.sortDescending(
                    Store.filter(posts, r, "IsQuality", "IsPublish", "CreatorID"), "PublishTime"), r, 15));
        };
        server.route("GET", "/Info/Api/Infos", infos);
        server.route("GET", "/Info/Api/infos", infos);

        // account/PhotoWallPresenter "FetchNewMakeupEffectWalls" (Type=0, everyone's) and
        // MeidaFragment (Type=1 with UID): {Status, TotalPage, CurrentPage, data:[...]}.
        server.route("GET", "/PhotoWall/PhotoWalls", r -> {
            List<JsonObject> walls = Store.sortDescending(db.list("photoWalls"), "Id");
            if ("1".equals(r.param("Type"))) walls = Store.filter(walls, r, "UID");
            JsonObject page = Store.page(walls, r, 10);
            JsonObject answer = new JsonObject();
            answer.addProperty("Status", "200");
            answer.add("TotalNum", page.get("TotalNum"));
            answer.add("TotalPage", page.get("TotalPage"));
            answer.add("CurrentPage", page.get("CurrentPage"));
            answer.add("data", page.get("Data"));
            return answer;
        });
    }

    private static Object adPackage(Store db, Request r) throws Exception {
        String id = r.path.substring("/pkg/ad_".length()).replace(".zip", "");
        JsonObject ad = db.find("advertisements", "ID", id);
        if (ad == null) return new Reply(404, "text/plain", new byte[0]);
        JsonObject tap = new JsonObject();
        tap.addProperty("URL", Store.text(ad, "URL"));
        tap.add("Type", ad.get("Type"));
        tap.addProperty("Title", Store.text(ad, "Title"));
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + Store.text(ad, "Title")
                + "</title></head><body style=\"margin:0\"><img src=\"" + Store.text(ad, "ImageUrl")
                + "\" style=\"width:100%;height:100%;object-fit:cover\" onclick='bridge.GoSugarDad(JSON.stringify("
                + tap + "))'></body></html>";
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("ad_" + id + "/index.html"));
            zip.write(html.getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return new Reply(200, "application/zip", bytes.toByteArray());
    }

    private static Object distPackage(StubServer server, Request r) throws Exception {
        String folder = r.path.substring("/pkg/".length()).replace(".zip", "");
        final Path source = Paths.get("src/main/h5/dist_1");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes); Stream<Path> files = Files.walk(source)) {
            for (Path file : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                zip.putNextEntry(new ZipEntry(folder + "/" + source.relativize(file).toString().replace('\\', '/')));
                zip.write(file.endsWith("config.js")
                        ? ("var SERVER = '" + server.getBaseUrl() + "';\n").getBytes(StandardCharsets.UTF_8)
                        : Files.readAllBytes(file));
                zip.closeEntry();
            }
        }
        return new Reply(200, "application/zip", bytes.toByteArray());
    }

    static boolean hasTag(JsonObject info, String tagId) {
        JsonElement tags = info.get("TagList");
        if (tags == null || !tags.isJsonArray()) return false;
        for (JsonElement t : tags.getAsJsonArray()) {
            if (tagId.equals(Store.text(t.getAsJsonObject(), "ID"))) return true;
        }
        return false;
    }

    /** Compares dotted versions part by part as numbers ("4.10.0" > "4.9.2"); null is lowest. */
    static int compareVersions(String a, String b) {
        if (a == null || b == null) return a == null ? (b == null ? 0 : -1) : 1;
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parse(x[i]) : 0;
            int q = i < y.length ? parse(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    private static int parse(String part) {
        try {
            return Integer.parseInt(part.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
