/*
 * The base address ends with a slash and the endpoint paths start without one, so appending a path
 * gives a single separator.
 */
package sound.white.noise.entity;

public class ApiConfig {
    public static final String baseUrl = "http://203.0.113.10/m/";
    public static final String queryConfigByKey = "api/queryConfigByKey";
    public static final String getPolicy = "api/getPolicy";

}
