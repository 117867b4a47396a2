/*
 * Immutable value holder for twelve device and build descriptors, from SDK version and model
 * through locale, country, mccMnc and application build, exposed through the data-transport
 * AndroidClientInfo getters. The constructor copies each argument into a public final field, and
 * the getters return those fields unchanged. equals, hashCode and toString all treat the twelve
 * fields as one value and walk them in the same order. Any field may be null, and each method
 * handles null without throwing.
 */
package unnamed;

public final class AndroidClientInfo extends com.google.android.datatransport.cct.internal.AndroidClientInfo {

    public final String applicationBuild;
    public final String country;
    public final String device;
    public final String fingerprint;
    public final String hardware;
    public final String locale;
    public final String manufacturer;
    public final String mccMnc;
    public final String model;
    public final String osBuild;
    public final String product;
    public final Integer sdkVersion;

    /**
     * Stores each argument exactly as given, with no null checks or validation, so a null here
     * stays null in every getter and prints as null in toString.
     */
    public AndroidClientInfo(Integer sdkVersion, String model, String hardware, String device, String product, String osBuild,
            String manufacturer, String fingerprint, String locale, String country, String mccMnc, String applicationBuild,
            AndroidClientInfoBuilder builder) {
        this.sdkVersion = sdkVersion;
        this.model = model;
        this.hardware = hardware;
        this.device = device;
        this.product = product;
        this.osBuild = osBuild;
        this.manufacturer = manufacturer;
        this.fingerprint = fingerprint;
        this.locale = locale;
        this.country = country;
        this.mccMnc = mccMnc;
        this.applicationBuild = applicationBuild;
    }

    public String getApplicationBuild() {
        return applicationBuild;
    }

    public String getCountry() {
        return country;
    }

    public String getDevice() {
        return device;
    }

    public String getFingerprint() {
        return fingerprint;
    }

    public String getHardware() {
        return hardware;
    }

    public boolean equals(Object obj) {
        if (obj == this)
            return true;
        // Compares against any data-transport AndroidClientInfo through its getters, so another
        // subclass holding the same values counts as equal. Such subclasses must hash the same way
        // for equals and hashCode to stay consistent.
        if (obj instanceof com.google.android.datatransport.cct.internal.AndroidClientInfo) {
            com.google.android.datatransport.cct.internal.AndroidClientInfo other = (com.google.android.datatransport.cct.internal.AndroidClientInfo)obj;
            // Fields are compared one by one, sdkVersion first and applicationBuild last. A null
            // field matches only a null from the other object's getter, and the first mismatch
            // drops through every remaining branch to the final return false.
            if (sdkVersion == null ? other.getSdkVersion() == null : sdkVersion.equals(other.getSdkVersion())) {
                if (model == null ? other.getModel() == null : model.equals(other.getModel())) {
                    if (hardware == null ? other.getHardware() == null : hardware.equals(other.getHardware())) {
                        if (device == null ? other.getDevice() == null : device.equals(other.getDevice())) {
                            if (product == null ? other.getProduct() == null : product.equals(other.getProduct())) {
                                if (osBuild == null ? other.getOsBuild() == null : osBuild.equals(other.getOsBuild())) {
                                    if (manufacturer == null ? other.getManufacturer() == null : manufacturer.equals(other.getManufacturer())) {
                                        if (fingerprint == null ? other.getFingerprint() == null : fingerprint.equals(other.getFingerprint())) {
                                            if (locale == null ? other.getLocale() == null : locale.equals(other.getLocale())) {
                                                if (country == null ? other.getCountry() == null : country.equals(other.getCountry())) {
                                                    if (mccMnc == null ? other.getMccMnc() == null : mccMnc.equals(other.getMccMnc())) {
                                                        if (applicationBuild == null ? other.getApplicationBuild() == null : applicationBuild.equals(other.getApplicationBuild()))
                                                            return true;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when obj is null, is not a data-transport AndroidClientInfo, or differs in at
        // least one of the twelve fields.
        return false;
    }

    public String getLocale() {
        return locale;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getMccMnc() {
        return mccMnc;
    }

    public String getModel() {
        return model;
    }

    public String getOsBuild() {
        return osBuild;
    }

    public String getProduct() {
        return product;
    }

    public Integer getSdkVersion() {
        return sdkVersion;
    }

    /**
     * Folds the fields in the same order as equals. Each step XORs the running hash with a field's
     * hash, using 0 for null, then multiplies by 1000003, and int overflow simply wraps. The last
     * field is XORed in without the final multiply. Any two objects equal under equals therefore
     * hash the same, because they hold equal values in every field.
     */
    public int hashCode() {
        // The seed comes from the first field XORed with a fixed constant. For example, sdkVersion
        // 30 starts as (30 ^ 0xf4243) * 1000003, and a null sdkVersion starts as 0xf4243 *
        // 1000003.
        int hash = ((sdkVersion == null ? 0 : sdkVersion.hashCode()) ^ 0xf4243) * 1000003;
        hash = (hash ^ (model == null ? 0 : model.hashCode())) * 1000003;
        hash = (hash ^ (hardware == null ? 0 : hardware.hashCode())) * 1000003;
        hash = (hash ^ (device == null ? 0 : device.hashCode())) * 1000003;
        hash = (hash ^ (product == null ? 0 : product.hashCode())) * 1000003;
        hash = (hash ^ (osBuild == null ? 0 : osBuild.hashCode())) * 1000003;
        hash = (hash ^ (manufacturer == null ? 0 : manufacturer.hashCode())) * 1000003;
        hash = (hash ^ (fingerprint == null ? 0 : fingerprint.hashCode())) * 1000003;
        hash = (hash ^ (locale == null ? 0 : locale.hashCode())) * 1000003;
        hash = (hash ^ (country == null ? 0 : country.hashCode())) * 1000003;
        hash = (hash ^ (mccMnc == null ? 0 : mccMnc.hashCode())) * 1000003;
        return hash ^ (applicationBuild == null ? 0 : applicationBuild.hashCode());
    }

    /**
     * StringBuilder.append prints a null field as the text null, so a fully empty object renders
     * as AndroidClientInfo{sdkVersion=null, model=null, ...}.
     */
    public String toString() {
        StringBuilder stringbuilder = new StringBuilder();
        stringbuilder.append("AndroidClientInfo{sdkVersion=");
        stringbuilder.append(sdkVersion);
        stringbuilder.append(", model=");
        stringbuilder.append(model);
        stringbuilder.append(", hardware=");
        stringbuilder.append(hardware);
        stringbuilder.append(", device=");
        stringbuilder.append(device);
        stringbuilder.append(", product=");
        stringbuilder.append(product);
        stringbuilder.append(", osBuild=");
        stringbuilder.append(osBuild);
        stringbuilder.append(", manufacturer=");
        stringbuilder.append(manufacturer);
        stringbuilder.append(", fingerprint=");
        stringbuilder.append(fingerprint);
        stringbuilder.append(", locale=");
        stringbuilder.append(locale);
        stringbuilder.append(", country=");
        stringbuilder.append(country);
        stringbuilder.append(", mccMnc=");
        stringbuilder.append(mccMnc);
        stringbuilder.append(", applicationBuild=");
        stringbuilder.append(applicationBuild);
        stringbuilder.append("}");
        return stringbuilder.toString();
    }
}
