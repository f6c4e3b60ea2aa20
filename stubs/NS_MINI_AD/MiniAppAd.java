package NS_MINI_AD;

/**
 * Stand-in for the host SDK's ad protocol classes: only the reply that ChannelProxy.getGdtAd
 * hands back under "response".
 */
public final class MiniAppAd {
    public static final class StGetAdForSdkRsp {
        public final StringField strAdRspJson = new StringField();
    }

    public static final class StringField {
        private String value = "";

        public String get() {
            return value;
        }

        public void set(String value) {
            this.value = value;
        }
    }
}
