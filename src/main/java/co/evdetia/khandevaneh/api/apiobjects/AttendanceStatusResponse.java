/*
 * Response holding the raw attendance status string, an invitation date and the companion list,
 * with an enum that maps status strings to constants.
 */
package co.evdetia.khandevaneh.api.apiobjects;

import java.util.List;

public class AttendanceStatusResponse extends Result {

    public String attendStatus;
    public String invitationDate;
    public List<Companion> companions;

    public enum AttendanceStatus {

        NotAttended("NotAttended"), Attended("Attended"), Admitted("Admitted"), Going("Going");

        public final String key;

        private AttendanceStatus(String key) {
            this.key = key;
        }

        /**
         * Linear scan comparing each constant's key to the argument; an unknown or null key
         * returns null rather than throwing, because equals is called on the constant's key, not
         * on the argument.
         */
        public static AttendanceStatus findAttendanceStatusByKey(String key) {
            for (AttendanceStatus attendanceStatus : AttendanceStatus.values()) {
                if (attendanceStatus.key.equals(key)) {
                    return attendanceStatus;
                }
            }
            return null;
        }
    }
}
