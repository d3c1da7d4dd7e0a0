/*
 * Holds the endpoint URLs, each formed by appending a path to HOST. HOST is read from the
 * europe.host system property, with a fixed fallback. Every other constant is computed once when
 * the class initialises, so changing HOST afterwards leaves them unchanged.
 */
package com.beldatec.europe.internet;

/**
 * 外部接口
 */
public class Urls {
    //服务器地址, 可以用系统属性 europe.host 指定
    public static String HOST = System.getProperty("europe.host", "http://www.service-host.example");

    //餐厅列表
    public static String FOOD_LIST = HOST + "/shops/restaurantv2";
    //注册
    public static String REGIST = HOST + "/users/reg";
    //收藏
    public static String COLLECT = HOST + "/users/colinfo";
    //赞
    public static String ZAN = HOST + "/shops/zan";
    //我的评论
    public static String MY_COMMENT = HOST + "/comment/me";
    //登录认证
    public static String AUTH = HOST + "/users/auth";
    //发表评论
    public static String PUSH_COMMENT = HOST + "/comment/publish";
    //购物列表
    public static String SHOPPING_LIST = HOST + "/shops/shoppingv2";
    //Banner数据
    public static String BANNER = HOST + "/conf/index";
    //超市过滤条件
    public static String SHOP_FILTER = HOST + "/conf/shop";
    //美食过滤条件
    public static String FOOD_FILTER = HOST + "/conf/restaurant";
    //领取优惠券
    public static String GET_COUPON = HOST + "/users/api_getcoupons";

    /**
     * City list endpoint, fetched with GET by requestCity.
     */
    public static String CITY_SELECTED = HOST + "/conf/city";
}
