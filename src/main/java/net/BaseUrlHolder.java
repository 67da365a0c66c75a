package net;

/**
 * The server address every request and media path starts from, without a trailing slash, e.g.
 * "http://host:port". The login screen's domain setting writes it.
 */
public class BaseUrlHolder {

    public static String baseUrl = "http://m.domain.example";
}
