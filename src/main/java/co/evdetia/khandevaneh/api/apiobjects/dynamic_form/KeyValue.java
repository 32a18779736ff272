/*
 * Pairs one string key with a string value, the form DynamicFormValues uses for its answers.
 */
package co.evdetia.khandevaneh.api.apiobjects.dynamic_form;

public class KeyValue {
    public String key;
    public String value;
}
