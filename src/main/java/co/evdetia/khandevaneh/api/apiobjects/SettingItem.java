/*
 * One settings entry as a key and value pair, both plain strings.
 */
package co.evdetia.khandevaneh.api.apiobjects;

public class SettingItem {
    public String key;
    public String value;
}
