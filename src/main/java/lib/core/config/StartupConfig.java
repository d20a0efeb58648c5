/*
 * Process-wide start-up switch that App turns on in onCreate.
 */
package lib.core.config;

public final class StartupConfig {

    private static boolean enabled;

    public static void setEnabled(boolean enabled) {
        StartupConfig.enabled = enabled;
    }
}
