/*
 * The base address ends with a slash and the endpoint paths start without one, so appending a path
 * gives a single separator. RxHttp joins baseUrl, its @DefaultDomain, to every relative path. The
 * system property sound.white.noise.baseUrl points it at another server, such as the config
 * server stand-in on this machine.
 */
package sound.white.noise.entity;

import rxhttp.wrapper.annotation.DefaultDomain;

public class ApiConfig {
    @DefaultDomain
    public static final String baseUrl = System.getProperty("sound.white.noise.baseUrl", "http://203.0.113.10/m/");
    public static final String queryConfigByKey = "api/queryConfigByKey";
    public static final String getPolicy = "api/getPolicy";

}
