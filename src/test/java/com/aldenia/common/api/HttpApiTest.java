/*
 * Drives HttpApi's calls straight against StubServer, with no screen, and checks what each answer
 * holds. deliveries registers a StringCallback that records every cache and network delivery, then
 * runs the main looper until a network delivery (success or error) has come; call keeps that last
 * delivery as JSON, and field joins one key across a JSON array so a list compares as one string.
 * The single test chains its calls, each taking ids read from earlier answers, and the server is
 * started and reset to its seed first, so the expected values follow from that seed.
 */
package com.aldenia.common.api;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.Consumer;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class HttpApiTest {

    @Before
    public void startStub() {
        // Start comes before reset so the store is back at its seed even when an earlier test
        // class changed it.
        StubServer.start();
        StubServer.reset();
    }

    /** Every delivery of one call ("cache:" or "net:" + body), until the network's answer has come. */
    private static List<String> deliveries(Consumer<StringCallback> call) throws InterruptedException {
        List<String> got = new ArrayList<>();
        call.accept(new StringCallback() {
            @Override public void onSuccess(Response<String> r) { got.add("net:" + r.body()); }
            @Override public void onCacheSuccess(Response<String> r) { got.add("cache:" + r.body()); }
            @Override public void onError(Response<String> r) { got.add("net:error " + r); }
        });
        // 500 rounds with a 20 ms sleep give the 10 s in the error message; each round first runs
        // the main looper, where OkGo delivers its callbacks, and the loop ends only once the
        // newest entry is a network one, so a cache delivery alone never ends the wait.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (!got.isEmpty() && got.get(got.size() - 1).startsWith("net:")) return got;
            Thread.sleep(20);
        }
        throw new AssertionError("no answer in 10 s: " + got);
    }

    private static JsonObject call(Consumer<StringCallback> call) throws InterruptedException {
        List<String> got = deliveries(call);
        // substring(4) drops the "net:" prefix, so the answer must be a success body that parses
        // as a JSON object.
        return JsonParser.parseString(got.get(got.size() - 1).substring(4)).getAsJsonObject();
    }

    private static String field(JsonElement array, String key) {
        StringBuilder b = new StringBuilder();
        // Example: a data array [{"id":101},{"id":102}] with key "id" gives "101,102"; the comma
        // goes before every element but the first, and each element must be an object holding the
        // key.
        for (JsonElement e : array.getAsJsonArray()) b.append(b.length() == 0 ? "" : ",").append(e.getAsJsonObject().get(key).getAsString());
        return b.toString();
    }

    @Test
    public void aCallersChainGetsWhatTheServerComputed() throws Exception {
        // Product tree, a second category's products, search, sorted "hot" products (twice: cache first).
        JsonArray tree = call(HttpApi::FirstCategoryList).getAsJsonArray("data");
        assertEquals("粮油米面,水果生鲜", field(tree, "name"));
        String rice = tree.get(0).getAsJsonObject().getAsJsonArray("children").get(0).getAsJsonObject().get("id").getAsString();
        assertEquals("101,102,103", field(call(cb -> HttpApi.SecondCategoryList(rice, cb)).get("data"), "id"));
        assertEquals("103,101", field(call(cb -> HttpApi.searchPro("大米", "jiageup", cb)).get("data"), "id"));
        assertEquals("112,201", field(call(cb -> HttpApi.bennrtPro("2", "jiagedown", cb)).get("data"), "id"));
        List<String> first = deliveries(cb -> HttpApi.morePro("hot", "xiaoliang", cb));
        assertEquals("201,103,101,111,211", field(JsonParser.parseString(first.get(0).substring(4)).getAsJsonObject().get("data"), "id"));
        // The second identical call is answered twice: first the cached copy of the first call's
        // body, then the network answer again, which is what the two-entry list asserts.
        List<String> second = deliveries(cb -> HttpApi.morePro("hot", "xiaoliang", cb));
        assertEquals(List.of("cache:" + first.get(0).substring(4), first.get(0)), second);

        // Region chain, each by the id picked above it.
        JsonArray provinces = call(HttpApi::getProvince).getAsJsonArray("data");
        assertEquals("浙江省,江苏省", field(provinces, "name"));
        JsonArray cities = call(cb -> HttpApi.getCity(provinces.get(0).getAsJsonObject().get("id").getAsString(), cb)).getAsJsonArray("data");
        assertEquals("杭州市,宁波市", field(cities, "name"));
        JsonArray counties = call(cb -> HttpApi.getCounty(cities.get(0).getAsJsonObject().get("id").getAsString(), cb)).getAsJsonArray("data");
        assertEquals("西湖区,滨江区", field(counties, "name"));
        JsonArray communities = call(cb -> HttpApi.getCommunity(counties.get(0).getAsJsonObject().get("id").getAsString(), cb)).getAsJsonArray("data");
        assertEquals("文鼎苑,嘉绿苑", field(communities, "name"));
        // The second community is picked; registration sends its id and the answer echoes it back
        // as xiaoquid.
        String xiaoqu = communities.get(1).getAsJsonObject().get("id").getAsString();
        assertEquals("李强", call(cb -> HttpApi.getHeader(xiaoqu, cb)).getAsJsonObject("data").get("name").getAsString());

        // A new customer: unknown phone, SMS code, registration, then known.
        String phone = "13912345678";
        assertEquals(false, call(cb -> HttpApi.cheakPhone(phone, cb)).getAsJsonObject("data").get("registered").getAsBoolean());
        assertEquals(200, call(cb -> HttpApi.sendSmsCode(phone, cb)).get("code").getAsInt());
        HashMap<String, String> form = new HashMap<>();
        form.put("phone", phone);
        // The SMS code comes from StubServer's record of the last code it sent to that phone.
        form.put("smsCode", StubServer.lastSmsCode(phone));
        form.put("xiaoquid", xiaoqu);
        assertEquals(xiaoqu, call(cb -> HttpApi.upRegister(form, cb)).getAsJsonObject("data").get("xiaoquid").getAsString());
        assertEquals(true, call(cb -> HttpApi.cheakPhone(phone, cb)).getAsJsonObject("data").get("registered").getAsBoolean());
        // Registering does not log this caller in: with no token sent, the login check answers
        // 401.
        assertEquals(401, call(HttpApi::cheakIsLogin).get("code").getAsInt());

        // Evaluations: good ones of product 101, then only those with pictures.
        assertEquals("1,2", field(call(cb -> HttpApi.getEvaluationList("101", "1", "", cb)).get("data"), "id"));
        assertEquals("1", field(call(cb -> HttpApi.getEvaluationList("101", "1", "1", cb)).get("data"), "id"));

        // Cart (no token: the visitor's), delete two items, orders by status.
        JsonObject cart = call(HttpApi::getCartPro).getAsJsonObject("data");
        assertEquals("1,2,3", field(cart.get("list"), "id"));
        assertEquals("228.7", cart.get("total").getAsString());
        // Deleting items 1 and 3 leaves item 2, and the cart total drops to that item's 29.9;
        // deleting 1 again finds nothing and the answer's code is 404.
        JsonObject left = call(cb -> HttpApi.delCartPro("1,3", cb)).getAsJsonObject("data");
        assertEquals("2", field(left.get("list"), "id"));
        assertEquals("29.9", call(HttpApi::getCartPro).getAsJsonObject("data").get("total").getAsString());
        assertEquals(404, call(cb -> HttpApi.delCartPro("1", cb)).get("code").getAsInt());
        // Status "0" gives only the unpaid order; an empty status gives all orders, id 2 before id
        // 1.
        JsonArray unpaid = call(cb -> HttpApi.getOrders("0", cb)).getAsJsonArray("data");
        assertEquals("SO202512010002", field(unpaid, "ordernumber"));
        assertEquals("39.9", unpaid.get(0).getAsJsonObject().get("total").getAsString());
        assertEquals("2,1", field(call(cb -> HttpApi.getOrders("", cb)).get("data"), "id"));
    }
}
