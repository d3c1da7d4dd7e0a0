/*
 * Builds the request for each server endpoint. Each method fills RequestParams with the form
 * fields that endpoint takes, captures the reply type as a Gson TypeToken of Request<X>, and
 * passes both, with a Urls constant and an HTTP method, to a new BaseRequest. The listener
 * therefore receives a Request whose payload matches the endpoint, for example Request<User> for
 * register and auth. Every call returns at once, and results arrive later through the listener.
 * Banner, the two filter lists and city are fetched by GET with no parameters. Shop likes use GET
 * with a shop id, and the rest POST their fields.
 */
package com.beldatec.europe.internet;

import com.google.gson.reflect.TypeToken;
import com.beldatec.europe.entity.Banner;
import com.beldatec.europe.entity.Comment;
import com.beldatec.europe.entity.CommonEurope;
import com.beldatec.europe.entity.DishFilter;
import com.beldatec.europe.entity.District;
import com.beldatec.europe.entity.Request;
import com.beldatec.europe.entity.ShopFilter;
import com.beldatec.europe.entity.User;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;
import java.lang.reflect.Type;

/**
 * 接口请求
 */
public class EuropeHttpService {
    /**
     * Lazily created single instance; the service keeps no other state, so each call is
     * independent.
     */
    private static EuropeHttpService httpService = null;

    public static EuropeHttpService getInstance() {
        if (httpService == null)
            httpService = new EuropeHttpService();
        return httpService;
    }

    /**
     * Unlike the other methods, the caller supplies the url, the params and the reply type here,
     * so it can post to any endpoint whose response shape the caller knows.
     */
    public void requestProductList(String url, RequestParams params, Type t, BaseRequest.ResponseListener responseListener) {
        BaseRequest request = new BaseRequest(t);
        request.httpStart(BaseRequest.HttpMethod.POST, url, params, responseListener);
    }

    public void register(String name, String pas, File avatarPath, BaseRequest.ResponseListener responseListener) {
        // The anonymous TypeToken subclass keeps the generic argument, so Gson parses the data as
        // User instead of a generic map.
        Type t = new TypeToken<Request<User>>() {
        }.getType();
        BaseRequest request = new BaseRequest(t);
        RequestParams params = new RequestParams();
        params.put("username", name);
        params.put("password", pas);
        // The avatar is optional. If the file cannot be opened, the exception is only printed, and
        // registration is still posted with just the username and password.
        if (avatarPath != null) {
            try {
                params.put("avatar", avatarPath);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
        request.httpStart(BaseRequest.HttpMethod.POST, Urls.REGIST, params, responseListener);
    }

    public void auth(String username, String password, BaseRequest.ResponseListener responseListener) {
        RequestParams params = new RequestParams();
        params.put("username", username);
        params.put("password", password);
        Type t = new TypeToken<Request<User>>() {
        }.getType();
        BaseRequest request = new BaseRequest(t);
        request.httpStart(BaseRequest.HttpMethod.POST, Urls.AUTH, params, responseListener);
    }

    public void requestCollect(String username, String type, BaseRequest.ResponseListener responseListener) {
        RequestParams params = new RequestParams();
        params.put("username", username);
        params.put("type", type);
        Type t = new TypeToken<Request<CommonEurope>>() {
        }.getType();
        BaseRequest request = new BaseRequest(t);
        request.httpStart(BaseRequest.HttpMethod.POST, Urls.COLLECT, params, responseListener);
    }

    public void shopZan(String shopId, BaseRequest.ResponseListener responseListener) {
        RequestParams params = new RequestParams();
        params.put("shopid", shopId);
        // Typing the payload as plain Object means Gson fills it with whatever generic structure
        // the reply's data holds.
        Type t = new TypeToken<Request<Object>>() {
        }.getType();
        BaseRequest base = new BaseRequest(t);
        // This write uses GET, so shopid travels in the query string rather than in a form body.
        base.httpStart(BaseRequest.HttpMethod.GET, Urls.ZAN, params, responseListener);
    }

    public void requestMyComment(String username, BaseRequest.ResponseListener responseListener) {
        RequestParams params = new RequestParams();
        params.put("username", username);
        Type t = new TypeToken<Request<Comment>>() {
        }.getType();
        BaseRequest request = new BaseRequest(t);
        request.httpStart(BaseRequest.HttpMethod.POST, Urls.MY_COMMENT, params, responseListener);
    }

    public void pushComment(String shopId, String author, String replay, String replayContent, BaseRequest.ResponseListener responseListener) {
        RequestParams params = new RequestParams();
        params.put("shopid", shopId);
        params.put("author", author);
        params.put("replay", replay);
        params.put("replaycontent", replayContent);
        Type t = new TypeToken<Request<Comment>>() {
        }.getType();
        BaseRequest request = new BaseRequest(t);
        request.httpStart(BaseRequest.HttpMethod.POST, Urls.PUSH_COMMENT, params, responseListener);
    }

    /**
     * Banner
     *
     * @param responseListener
     */
    public void requestBanner(BaseRequest.ResponseListener<Banner> responseListener) {
        Type t = new TypeToken<Request<Banner>>() {
        }.getType();
        BaseRequest request = new BaseRequest(t);
        // No parameters are passed; the banner data is fetched by URL alone.
        request.httpStart(BaseRequest.HttpMethod.GET, Urls.BANNER, null, responseListener);
    }

    /**
     * 超市过滤条件
     *
     * @param responseListener
     */
    public void requestShopFilter(BaseRequest.ResponseListener<ShopFilter> responseListener) {
        Type t = new TypeToken<Request<ShopFilter>>() {
        }.getType();
        BaseRequest request = new BaseRequest(t);
        request.httpStart(BaseRequest.HttpMethod.GET, Urls.SHOP_FILTER, null, responseListener);
    }

    /**
     * 美食过滤条件
     *
     * @param responseListener
     */
    public void questFoodFilter(BaseRequest.ResponseListener<DishFilter> responseListener) {
        Type t = new TypeToken<Request<DishFilter>>() {
        }.getType();
        BaseRequest request = new BaseRequest(t);
        request.httpStart(BaseRequest.HttpMethod.GET, Urls.FOOD_FILTER, null, responseListener);
    }

    /**
     * 领取优惠券
     */
    public void requestCoupon(RequestParams params, BaseRequest.ResponseListener responseListener) {
        // The caller builds the params, so the fields for this endpoint are chosen outside this
        // class; the reply payload stays untyped.
        Type t = new TypeToken<Request<Object>>() {
        }.getType();
        BaseRequest request = new BaseRequest(t);
        request.httpStart(BaseRequest.HttpMethod.POST, Urls.GET_COUPON, params, responseListener);
    }

    /**
     * 请求城市数据
     *
     * @param responseListener
     */
    public void requestCity(BaseRequest.ResponseListener responseListener) {
        // City data arrives as Request<District>, fetched by GET with no parameters, like the
        // filter lists.
        Type t = new TypeToken<Request<District>>() {
        }.getType();
        BaseRequest request = new BaseRequest(t);
        request.httpStart(BaseRequest.HttpMethod.GET, Urls.CITY_SELECTED, null, responseListener);
    }

}
