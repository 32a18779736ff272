/*
 * Request payload for attendance registration, holding the national ID, birthday, city, disability
 * details and VIP code.
 */
package co.evdetia.khandevaneh.api.apiobjects;

import co.evdetia.androidcommon.phone.HtmlUtils;

public class AttendanceRequest {

    public String nationalID;
    public String birthday;
    public String city;
    public boolean hasDisability;
    public String disabilityDetails;
    public String VIPCode;

    public AttendanceRequest(String nid, String birthday, String city, boolean disability, String details, String vip) {
        // A null nid leaves nationalID null; any other value passes through
        // HtmlUtils.toEnglishDigits before it is stored, while every other argument is stored
        // unchanged.
        if (nid != null) {
            nationalID = HtmlUtils.toEnglishDigits(nid);
        }
        this.birthday = birthday;
        this.city = city;
        hasDisability = disability;
        disabilityDetails = details;
        VIPCode = vip;
    }
}
