// Stand-in for Firebase data transport's client info builder (the served builder makes its own
// class, not this one).
package unnamed;

/**
 * Fluent builder: each setter stores one device or app field and returns this builder, and build
 * passes all twelve fields, plus the builder itself, to a new AndroidClientInfo.
 */
public class AndroidClientInfoBuilder {
    private Integer sdkVersion;
    private String model;
    private String hardware;
    private String device;
    private String product;
    private String osBuild;
    private String manufacturer;
    private String fingerprint;
    private String locale;
    private String country;
    private String mccMnc;
    private String applicationBuild;

    public AndroidClientInfoBuilder setSdkVersion(Integer sdkVersion) { this.sdkVersion = sdkVersion; return this; }
    public AndroidClientInfoBuilder setModel(String model) { this.model = model; return this; }
    public AndroidClientInfoBuilder setHardware(String hardware) { this.hardware = hardware; return this; }
    public AndroidClientInfoBuilder setDevice(String device) { this.device = device; return this; }
    public AndroidClientInfoBuilder setProduct(String product) { this.product = product; return this; }
    public AndroidClientInfoBuilder setOsBuild(String osBuild) { this.osBuild = osBuild; return this; }
    public AndroidClientInfoBuilder setManufacturer(String manufacturer) { this.manufacturer = manufacturer; return this; }
    public AndroidClientInfoBuilder setFingerprint(String fingerprint) { this.fingerprint = fingerprint; return this; }
    public AndroidClientInfoBuilder setLocale(String locale) { this.locale = locale; return this; }
    public AndroidClientInfoBuilder setCountry(String country) { this.country = country; return this; }
    public AndroidClientInfoBuilder setMccMnc(String mccMnc) { this.mccMnc = mccMnc; return this; }
    public AndroidClientInfoBuilder setApplicationBuild(String applicationBuild) { this.applicationBuild = applicationBuild; return this; }

    public AndroidClientInfo build() {
        return new AndroidClientInfo(sdkVersion, model, hardware, device, product, osBuild, manufacturer, fingerprint,
                locale, country, mccMnc, applicationBuild, this);
    }
}
