// Stand-in for the Google Mobile Ads RequestConfiguration.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class RequestConfiguration {
    public List<String> testDeviceIds = new ArrayList<>();

    public static class Builder {
        public RequestConfiguration configuration = new RequestConfiguration();

        public Builder setTestDeviceIds(List<String> ids) {
            configuration.testDeviceIds = ids;
            return this;
        }

        /**
         * Returns its one shared instance, unlike the real builder.
         */
        public RequestConfiguration build() {
            return configuration;
        }
    }
}
