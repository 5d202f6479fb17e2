/*
 * Wraps form-style server endpoints as static helpers that fire asynchronous OkGo POSTs and hand
 * the raw response string to the caller's StringCallback. Most helpers put their arguments into a
 * HashMap, serialize it to a JSON object with Gson, and send that JSON as a single form field,
 * named either "data" or "params" depending on the endpoint; the rest post with no fields at all.
 * Every request uses a full absolute URL with an action query parameter instead of a path from
 * Constant. No state is kept between calls, and parsing and error handling are left to the
 * callback.
 */
package com.aldenia.common.api;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;

import java.util.HashMap;

/**
 * Stateless: each helper builds its own HashMap and Gson, so calls share no objects.
 */
public class HttpApi {

    /**
     * Sends {"phone": phone} under the form field "data"; for example, phone "123" gives
     * data={"phone":"123"}. Gson by default leaves out map entries whose value is null, so a null
     * phone sends {}.
     */
    public static void cheakPhone(String phone, StringCallback callback){
        HashMap<String,String> mapInt = new HashMap<>();
        mapInt.put("phone",phone);
        Gson gson = new Gson();
        String s = gson.toJson(mapInt);
        OkGo.<String>post("https://api.shop.example/register?action=isExitsPhone")
                .params("data",s)
                .execute(callback);

    }
    /**
     * Sends the caller's map as it is, so the caller chooses the key names that addCoustomer
     * reads; this method only reads the map.
     */
    public static void upRegister(HashMap<String,String> mapInt,StringCallback callback){
        Gson gson = new Gson();
        String s = gson.toJson(mapInt);
        OkGo.<String>post("https://api.shop.example/register?action=addCoustomer")
                .params("data",s)
                .execute(callback);
    }

    /**
     * Posts no parameters, so the reply can depend only on state the client sends implicitly, such
     * as cookies.
     */
    public static void cheakIsLogin(StringCallback callback){
        OkGo.<String>post("https://api.shop.example/mallLogin?action=isLogin")
                .execute(callback);

    }
    /**
     * Builds the same body as cheakPhone but sends it under "params" instead of "data"; each
     * action reads its own field name, so the two are not interchangeable.
     */
    public static void sendSmsCode(String phone, StringCallback callback){
        HashMap<String,String> mapInt = new HashMap<>();
        mapInt.put("phone",phone);
        Gson gson = new Gson();
        String s = gson.toJson(mapInt);
        OkGo.<String>post("https://api.shop.example/register?action=getSMSCode")
                .params("params",s)
                .execute(callback);
    }
    public static void FirstCategoryList( StringCallback callback){
        OkGo.<String>post("https://api.shop.example/mall/showproduct?action=getProductTress")
                .execute(callback);
    }
    /**
     * sorts is fixed to "zonghe" here, while morePro, searchPro and bennrtPro take it from the
     * caller; all four post to loadProductInfo and differ only in which filter key they set.
     */
    public static void SecondCategoryList(String id, StringCallback callback){
        HashMap<String,String> mapInt = new HashMap<>();
        mapInt.put("protypeidother",id);
        mapInt.put("sorts","zonghe");
        Gson gson = new Gson();
        String s = gson.toJson(mapInt);
        OkGo.<String>post("https://api.shop.example/mall/showproduct?action=loadProductInfo")
                .params("params",s)
                .execute(callback);
    }
    /**
     * FIRST_CACHE_THEN_REQUEST lets OkGo deliver a cached reply before the network reply, so one
     * call can reach the callback twice, and the callback must tolerate the list being replaced.
     */
    public static void morePro(String biaoshi,String sorts, StringCallback callback){
        HashMap<String,String> mapInt = new HashMap<>();
        mapInt.put("biaoshi",biaoshi);
        mapInt.put("sorts",sorts);
        Gson gson = new Gson();
        String s = gson.toJson(mapInt);
        OkGo.<String>post("https://api.shop.example/mall/showproduct?action=loadProductInfo")
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .params("params",s)
                .execute(callback);
    }
    /**
     * The search text goes under pronameLIKE unchanged: it is not trimmed or escaped here, and an
     * empty name is still sent.
     */
    public static void searchPro(String name,String sorts, StringCallback callback){
        HashMap<String,String> mapInt = new HashMap<>();
        mapInt.put("pronameLIKE",name);
        mapInt.put("sorts",sorts);
        Gson gson = new Gson();
        String s = gson.toJson(mapInt);
        OkGo.<String>post("https://api.shop.example/mall/showproduct?action=loadProductInfo")
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .params("params",s)
                .execute(callback);
    }
    /**
     * The banner id goes under specialid. With the same cache mode as morePro, cached results may
     * appear before fresh ones.
     */
    public static void bennrtPro(String bennerId,String sorts, StringCallback callback){
        HashMap<String,String> mapInt = new HashMap<>();
        mapInt.put("specialid",bennerId);
        mapInt.put("sorts",sorts);
        Gson gson = new Gson();
        String s = gson.toJson(mapInt);
        OkGo.<String>post("https://api.shop.example/mall/showproduct?action=loadProductInfo")
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .params("params",s)
                .execute(callback);
    }
    /**
     * First step of a lookup chain: getProvince, then getCity with a province id, getCounty with a
     * city id, getCommunity with a county id, and getHeader with a community id, each id taken
     * from the previous step's reply.
     */
    public static void getProvince( StringCallback callback){
        OkGo.<String>post("https://api.shop.example/register?action=loadProvince")
                .execute(callback);
    }
    public static void getCity(String id, StringCallback callback){
        HashMap<String,String> mapInt = new HashMap<>();
        mapInt.put("provinceid",id);
        Gson gson = new Gson();
        String s = gson.toJson(mapInt);
        OkGo.<String>post("https://api.shop.example/register?action=loadCity")
                .params("params",s)
                .execute(callback);
    }
    public static void getCounty(String id, StringCallback callback){
        HashMap<String,String> mapInt = new HashMap<>();
        mapInt.put("cityid",id);
        Gson gson = new Gson();
        String s = gson.toJson(mapInt);
        OkGo.<String>post("https://api.shop.example/register?action=loadCountry")
                .params("params",s)
                .execute(callback);

    }
    public static void getCommunity(String id, StringCallback callback){
        HashMap<String,String> mapInt = new HashMap<>();
        mapInt.put("countryid",id);
        Gson gson = new Gson();
        String s = gson.toJson(mapInt);
        OkGo.<String>post("https://api.shop.example/register?action=loadXiaoqu")
                .params("params",s)
                .execute(callback);
    }
    /**
     * The community id is sent as xiaoquid for the loadChargeid action; the key names differ from
     * the method names, so keep them as they stand.
     */
    public static void getHeader(String id, StringCallback callback){
        HashMap<String,String> mapInt = new HashMap<>();
        mapInt.put("xiaoquid",id);
        Gson gson = new Gson();
        String s = gson.toJson(mapInt);
        OkGo.<String>post("https://api.shop.example/register?action=loadChargeid")
                .params("params",s)
                .execute(callback);

    }
    /**
     * flag must not be null, because equals is called on it. An empty flag drops the key, so
     * ("p1", "2", "") sends only proid and type.
     */
    public static void getEvaluationList(String proid,String type,String flag, StringCallback callback){
        HashMap<String,String> mapInt = new HashMap<>();
        mapInt.put("proid",proid);
        mapInt.put("type",type);
        if (!flag.equals("")){
            mapInt.put("flag",flag);
        }
        Gson gson = new Gson();
        String s = gson.toJson(mapInt);
        OkGo.<String>post("https://api.shop.example/evaulteManage?action=searchEvalute")
                .params("params",s)
                .execute(callback);
    }
    /**
     * Takes no parameters; like cheakIsLogin, its reply can depend only on what the client sends
     * implicitly.
     */
    public static void getCartPro( StringCallback callback){
        OkGo.<String>post("https://api.shop.example/shoppingcart?action=searchShoppingCart")
                .execute(callback);
    }
    /**
     * ids goes out as one string, so the caller must join several cart items in whatever format
     * deleteShoppingCart parses.
     */
    public static void delCartPro(String ids, StringCallback callback){
        HashMap<String,String> mapInt = new HashMap<>();
        mapInt.put("ids",ids);
        Gson gson = new Gson();
        String s = gson.toJson(mapInt);
        OkGo.<String>post("https://api.shop.example/shoppingcart?action=deleteShoppingCart")
                .params("data",s)
                .execute(callback);
    }
    /**
     * orderstatus is passed through as given, with no check of the status code.
     */
    public static void getOrders(String status, StringCallback callback){
        HashMap<String,String> mapInt = new HashMap<>();
        mapInt.put("orderstatus",status);
        Gson gson = new Gson();
        String s = gson.toJson(mapInt);
        OkGo.<String>post("https://api.shop.example/myorder?action=searchMyOrder")
                .params("data",s)
                .execute(callback);
    }
}
