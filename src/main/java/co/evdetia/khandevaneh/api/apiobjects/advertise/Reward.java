/*
 * Describes a daily reward's remaining count, type key and image; RewardType maps each type key
 * string to an enum constant.
 */
package co.evdetia.khandevaneh.api.apiobjects.advertise;

public class Reward {

    public int rewardsLeftToday;
    public String rewardType;
    public String image;


    public enum RewardType {
        PROFILE("profile_daily_reward"),
        CONTEST("contest_daily_reward"),
        NEWS("news_daily_reward"),
        CPI_LEADER_BOARD("cpi_ranks_daily_reward");

        public final String key;

        RewardType(String key) {
            this.key = key;
        }

        /**
         * Scans the constants in order, e.g. "news_daily_reward" returns NEWS; an unknown or null
         * key returns null.
         */
        public static RewardType getTypeByKey(String key) {
            for (RewardType value : values()) {
                if (value.key.equals(key)) {
                    return value;
                }
            }
            return null;
        }
    }

}
