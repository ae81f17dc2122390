/*
 * Builds paged list URLs for three image kinds on one server. Each URL is baseUrl, then the kind
 * path, then limit and offset query parameters. All the parts are public and mutable, so changing
 * any of them changes every URL built afterwards.
 */
package com.ae.network;

public final class ImageUrls {


    // The server's address comes from the setting fotos.server where one is given.
    public static String baseUrl = System.getProperty("fotos.server", "http://203.0.113.10") + "/xor/fotos/";
    public static String backgroundPath = "background";
    public static String shapePath = "shape";
    public static String stickerPath = "sticker";
    public static String limitParam = "limit";
    public static String offsetParam = "offset";

    public static String shapeUrl(int limit, int offset) {
        // For example, shapeUrl(20, 40) gives baseUrl + "shape?limit=20&offset=40".
        return baseUrl + shapePath + "?" + limitParam + "=" + limit + "&" + offsetParam + "=" + offset;
    }

    public static String backgroundUrl(int limit, int offset) {
        return baseUrl + backgroundPath + "?" + limitParam + "=" + limit + "&" + offsetParam + "=" + offset;
    }

    public static String stickerUrl(int limit, int offset) {
        return baseUrl + stickerPath + "?" + limitParam + "=" + limit + "&" + offsetParam + "=" + offset;
    }


}
