/*
 * Parses getCountryInfo's reply, where the location fields sit under a result object. IpResult
 * defines a loose equality so that two lookups can be compared. toString shows only the nested
 * result, which itself prints just the country code.
 */
package free.music.songs.offline.music.apps.audio.iplay.net.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class IpInfoResponse implements Serializable {

    @SerializedName(value = "result")
    private IpResult result;

    public IpResult getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "IPModel{" +
                "result=" + result +
                '}';
    }

    /**
     * Non-static inner class whose location strings stay null when their keys are absent from the
     * JSON.
     */
    public class IpResult {
        @SerializedName(value = "country_code")
        private String countryCode;

        @SerializedName(value = "sub_name")
        private String subName;

        @SerializedName(value = "country")
        private String country;

        @SerializedName(value = "city_name")
        private String cityName;

        @SerializedName(value = "user_id")
        private String userId;

        public String getCountryCode() {
            return countryCode;
        }

        public String getSubName() {
            return subName;
        }

        public String getCountry() {
            return country;
        }

        public String getCityName() {
            return cityName;
        }

        public String getUserId() {
            return userId;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == null) {
                return false;
            }
            if (obj instanceof IpResult) {
                IpResult tmp = (IpResult) obj;
                // Two results are equal as soon as any one field matches ignoring case, checked in
                // the order city, sub name, country, country code, and only where this side's
                // field is non-null. For example, different cities with country code "us" and "US"
                // compare equal. If nothing matches, the check falls back to identity through
                // super.equals.
                return (cityName != null && cityName.equalsIgnoreCase(tmp.getCityName())) ||
                        (subName != null && subName.equalsIgnoreCase(tmp.getSubName())) ||
                        (country != null && country.equalsIgnoreCase(tmp.getCountry())) ||
                        (countryCode != null && countryCode.equalsIgnoreCase(tmp.getCountryCode())) ||
                        super.equals(obj);
            }
            return false;
        }

        @Override
        public String toString() {
            return "IP{" +
                    "countryCode='" + countryCode + '\'' +
                    '}';
        }

    }
}
