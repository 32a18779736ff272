/*
 * Defines the app's fixed Event constants as nested enums, one per category. Each constant carries
 * an action and an optional label; the category comes from a per-enum constant, or in UserEvent
 * from a field set to "User" for every constant. A null label means EventTracker posts the event
 * without one. Constants that differ only by label, such as direct versus by-share views, share
 * the same screen flow but report how it was reached.
 */
package co.evdetia.khandevaneh.events;

public class EventTypes {

    /**
     * Contest events in category "Contest"; the two viewed constants are told apart by label
     * ("direct" or "by share"), and the rest carry no label.
     */
    public enum ContestEvent implements Event {
        CONTEST_VIEWED_MEDIA("Contest viewed media", "direct"),
        CONTEST_VIEWED_MEDIA_BY_SHARE("Contest viewed media by share", "by share"),
        CONTEST_RATED_MEDIA("Contest rated media", null),
        CONTEST_EVALUATED_MEDIA("Contest evaluated media", null),
        CONTEST_DOWNLOADED_MEDIA("Contest downloaded media", null),
        CONTEST_SHARED_MEDIA("Contest shared media", null);
        private static final String CATEGORY = "Contest";
        private final String action;
        /**
         * Not final, but nothing in this enum reassigns it after construction.
         */
        private String label;

        ContestEvent(String action, String label) {
            this.action = action;
            this.label = label;
        }

        @Override
        public String getCategory() {
            return CATEGORY;
        }

        @Override
        public String getAction() {
            return action;
        }

        @Override
        public String getLabel() {
            return label;
        }
    }

    /**
     * Gallery events in category "Gallery", labelled the same way as the contest ones: only the
     * two viewed constants have a label.
     */
    public enum GalleryEvent implements Event {
        GALLERY_VIEWED_MEDIA("gallery viewed media", "direct"),
        GALLERY_VIEWED_MEDIA_BY_SHARE("gallery viewed media by share", "by share"),
        GALLERY_RATED_MEDIA("gallery rated media", null),
        GALLERY_DOWNLOADED_MEDIA("gallery downloaded media", null),
        GALLERY_SHARED_MEDIA("gallery shared media", null);
        private static final String CATEGORY = "Gallery";
        private final String action;
        /**
         * Not final, but only the constructor assigns it.
         */
        private String label;

        GalleryEvent(String action, String label) {
            this.action = action;
            this.label = label;
        }

        @Override
        public String getCategory() {
            return CATEGORY;
        }

        @Override
        public String getAction() {
            return action;
        }

        @Override
        public String getLabel() {
            return label;
        }
    }

    /**
     * Both constants share the action "Error play video"; the label names the player that failed,
     * VideoView or ExoPlayer.
     */
    public enum ErrorEvent implements Event {
        ERROR_PLAY_VIDEO_VIEW("Error play video", "VideoView"),
        ERROR_PLAY_EXO_PLAYER("Error play video", "ExoPlayer");
        private static final String CATEGORY = "Error";
        private final String action;
        private final String label;

        ErrorEvent(String action, String label) {
            this.action = action;
            this.label = label;
        }

        @Override
        public String getCategory() {
            return CATEGORY;
        }

        @Override
        public String getAction() {
            return action;
        }

        @Override
        public String getLabel() {
            return label;
        }
    }

    /**
     * Both constants share the action "Share application" under category "Application"; the label
     * gives the channel, File or Link.
     */
    public enum ShareEvent implements Event {
        SHARE_VIA_FILE("Share application", "File"),
        SHARE_VIA_LINK("Share application", "Link");
        private static final String CATEGORY = "Application";
        private final String action;
        private final String label;

        ShareEvent(String action, String label) {
            this.action = action;
            this.label = label;
        }

        @Override
        public String getCategory() {
            return CATEGORY;
        }

        @Override
        public String getAction() {
            return action;
        }

        @Override
        public String getLabel() {
            return label;
        }
    }

    /**
     * One unlabelled constant under category "Banner".
     */
    public enum BannerEvent implements Event {
        URL_BANNER("Url banner-news", null);
        private static final String CATEGORY = "Banner";
        private final String action;
        private final String label;

        BannerEvent(String action, String label) {
            this.action = action;
            this.label = label;
        }

        @Override
        public String getCategory() {
            return CATEGORY;
        }

        @Override
        public String getAction() {
            return action;
        }

        @Override
        public String getLabel() {
            return label;
        }
    }

    /**
     * Three unlabelled guest actions under category "Person".
     */
    public enum PersonEvent implements Event {
        GUEST_SUGGEST("guest suggest", null),
        GUEST_LIKE("guest like", null),
        GUEST_DISLIKE("guest dislike", null);
        private static final String CATEGORY = "Person";
        private final String action;
        private final String label;

        PersonEvent(String action, String label) {
            this.action = action;
            this.label = label;
        }

        @Override
        public String getCategory() {
            return CATEGORY;
        }

        @Override
        public String getAction() {
            return action;
        }

        @Override
        public String getLabel() {
            return label;
        }
    }

    /**
     * Two unlabelled crew actions under category "Crew".
     */
    public enum CrewEvent implements Event {
        CREW_VIEWED_GROUP("crew viewed group", null),
        CREW_VIEWED_MEMBER("crew viewed member", null);
        private static final String CATEGORY = "Crew";
        private final String action;
        private final String label;

        CrewEvent(String action, String label) {
            this.action = action;
            this.label = label;
        }

        @Override
        public String getCategory() {
            return CATEGORY;
        }

        @Override
        public String getAction() {
            return action;
        }

        @Override
        public String getLabel() {
            return label;
        }
    }

    /**
     * Every constant is unlabelled and shares the category "Advertisement"; the show/click pairs
     * cover the profile, contest and news buttons, and pre-roll has show, skip and complete.
     */
    public enum AdEvent2 implements Event {

        NATIVE_NEWS("Advertisement native news", null),

        OPEN_REWARDED("Advertisement daily rewarded opened", null),

        FINISH_REWARDED("Advertisement daily rewarded closed", null),

        SHOW_PRE_ROLL("Advertisement video pre-roll showed", null),

        SKIP_PRE_ROLL("Advertisement video pre-roll skipped", null),

        COMPLETE_PRE_ROLL("Advertisement video pre-roll completed", null),

        SHOW_PROFILE_REWARDED("Show profile rewarded button", null),

        CLICK_PROFILE_REWARDED("Click profile rewarded button", null),

        SHOW_CONTEST_REWARDED("Show contest rewarded button", null),

        CLICK_CONTEST_REWARDED("Click contest rewarded button", null),

        SHOW_NEWS_REWARDED("Show news rewarded button", null),

        CLICK_NEWS_REWARDED("Click news rewarded button", null);
        private static final String CATEGORY = "Advertisement";
        private final String action;
        private final String label;

        AdEvent2(String action, String label) {
            this.action = action;
            this.label = label;
        }

        @Override
        public String getCategory() {
            return CATEGORY;
        }

        @Override
        public String getAction() {
            return action;
        }

        @Override
        public String getLabel() {
            return label;
        }
    }
    
    /**
     * Stores the category in each constant instead of a static constant, but the constructor
     * always sets "User", so getCategory returns the same value for every constant.
     */
    public enum UserEvent implements Event{
        USER_REQUESTED_TO_VERIFY("User requested to verify",null),
        USER_VERIFIED("user is verified",null),
        USER_REGISTERED("user registered",null),
        USER_EDITED_PROFILE("user completed profile",null),
        USER_ATTENDED_KHANDEVANEH("user attended khandevaneh",null);

        private final String category;
        private final String action;
        private final String label;

        UserEvent(String action, String label) {
            this.category = "User";
            this.action = action;
            this.label = label;
        }

        @Override
        public String getCategory() {
            return category;
        }

        @Override
        public String getAction() {
            return action;
        }

        @Override
        public String getLabel() {
            return label;
        }
    }
}
