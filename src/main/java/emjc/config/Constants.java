/*
 * Holds the application's display name and version string as interface constants.
 */
package emjc.config;

public interface Constants {

    final String APP_PROGRAM_NAME = "EuroMek Publisering";
    final String APP_VERSION = "0.01";
}
