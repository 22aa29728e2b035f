// The stub backend's endpoints for the makeup mirror (SMakeUpActivity through MakeupRepository):
// the shader key the mirror asks for before it builds makeup filters, and the colours of the
// single product chosen in the H5 pages. The looks themselves come from /Makeup/Api/Makeups
// (StartRoutes); the mask images their EffectJSON and the colours name are /img/ PNGs.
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
            if (product != null) return StubServer.ok(product);
            JsonObject body = new JsonObject();
            body.addProperty("isSuccess", false);
            body.addProperty("message", "no such product");
            return body;
        });
    }
}
