/*
 * Holds a single API key string constant for other code to read.
 */
package app.audio;

public class ConfigKeys {

    public static final String apiKey = "YOUR_APP_KEY";
}
