/*
 * Declares the two form actions a presenter offers: save a draft, send values.
 */
package co.evdetia.khandevaneh.competition.contests.dynamicForm;

import co.evdetia.khandevaneh.api.apiobjects.dynamic_form.DynamicFormValues;

interface DynamicFormContract {
    void saveForm(DynamicFormValues values);

    void sendForm(DynamicFormValues values);
}
