// The stub backend's endpoints for the makeup mirror (SMakeUpActivity through MakeupRepository):
// the shader key the mirror asks for before it builds makeup filters, and the colours of the
// single product chosen in the H5 pages, the lookup table every filter chain starts with
// (files.example) and the try count of a chosen look (v3.mirror-app.example). The looks themselves
// come from /Makeup/Api/Makeups (StartRoutes); the mask images their EffectJSON and the colours
// name are /img/ PNGs.
package stubserver;

import com.google.gson.JsonObject;

import java.util.List;

final class MirrorRoutes {

    private MirrorRoutes() {
    }

    static void register(final StubServer server) {
        final Store db = server.store();

        // MakeupRepository "GetKey": {"IsSuccess":true,"Data":{"Key":...}}, capitalised unlike
        // the other envelopes; the newest key.
        server.route("POST", "/MeiDeNiV4/TryMakeup/GetKey", r -> {
            List<JsonObject> keys = Store.sortDescending(db.list("shaderKeys"), "ID");
            JsonObject body = new JsonObject();
            body.addProperty("IsSuccess", !keys.isEmpty());
            if (!keys.isEmpty()) {
                JsonObject data = new JsonObject();
                data.addProperty("Key", Store.text(keys.get(0), "Key"));
                body.add("Data", data);
            }
            return body;
        });

        // MakeupRepository "GetRealProductCosmetic": data is the product with its ProductColors,
        // each with TypeData and StyleData whose StyleParam is JSON text.
        server.route("GET", "/Product/Api/Cosmetic", r -> {
            JsonObject product = db.find("products", "ID", r.param("ProductID"));
            return product != null ? StubServer.ok(product) : StubServer.failure("no such product");
        });

        // RealTimeMakeupModel's lookup table: the identity table of GPUImage's lookup filter,
        // 512x512, 8x8 squares of 64x64 (blue picks the square, red and green the cell).
        server.route("GET", "/Mirror/lookup_table.png", r -> StubServer.png(512, 512, (x, y) ->
                (x % 64 * 4) << 16 | (y % 64 * 4) << 8 | ((y / 64 * 8 + x / 64) * 4)));

        // SMakeUpActivity on choosing a look: PUT ID and Try (1); the look's Try count grows by it.
        server.route("PUT", "/Makeup/Api/Makeup", r -> {
            JsonObject look = db.find("makeups", "ID", r.param("ID"));
            if (look == null) return StubServer.failure("no such makeup");
            synchronized (look) {
                look.addProperty("Try", Store.number(look, "Try") + r.intParam("Try", 0));
            }
            return StubServer.ok(look);
        });
    }
}
