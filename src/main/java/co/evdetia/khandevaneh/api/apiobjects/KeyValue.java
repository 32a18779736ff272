/*
 * Plain key/value string pair, used here for comment report options.
 */
package co.evdetia.khandevaneh.api.apiobjects;

public class KeyValue {

    public String key;
    public String value;
}
