/*
 * Holds the user record returned by a panel login, shaped for Gson to fill from JSON and write
 * back to it. Each field is bound to one JSON key through @SerializedName, and @Expose marks it
 * for a Gson instance that is set to skip unmarked fields. Two nested JSON objects are mapped onto
 * the inner classes Currency and Language, and every other value is kept flat. No method checks or
 * converts values, so whatever Gson produces, null included, reaches callers unchanged through the
 * getters.
 */
package com.valtavo.vpnthreesixfive.model.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson fills the private fields by reflection, not through the setters, so logic added to a setter
 * will not run during parsing. A JSON key with no matching field is ignored, and a field whose key
 * is missing stays null.
 */
public class validateLoginUserPanelPojo {

    /**
     * Fields typed Object take whatever Gson builds from the JSON value: null stays null, a string
     * becomes String, a number becomes Double, an object becomes a LinkedTreeMap and an array
     * becomes an ArrayList. Callers must check the runtime type before casting.
     */
    @Expose
    @SerializedName("address")
    private Object address;
    @Expose
    @SerializedName("address2")
    private Object address2;
    @Expose
    @SerializedName("affiliate")
    private Object affiliate;
    @Expose
    @SerializedName("avatar")
    private Object avatar;
    /**
     * Integer rather than int, so a missing or null key leaves null here, and auto-unboxing the
     * getter's result into an int then throws NullPointerException. A JSON value that cannot be
     * read as an integer makes Gson fail the whole parse.
     */
    @Expose
    @SerializedName("changepassword")
    private Integer changepassword;
    @Expose
    @SerializedName("city")
    private Object city;
    @Expose
    @SerializedName("city_id")
    private Object cityId;
    @Expose
    @SerializedName("company")
    private String company;
    @Expose
    @SerializedName("country")
    private Object country;
    /**
     * countryCode is typed String, but the country and country_id values next to it are kept as
     * raw Object.
     */
    @Expose
    @SerializedName("country_code")
    private String countryCode;
    @Expose
    @SerializedName("country_id")
    private Object countryId;
    /**
     * The timestamp is kept as raw text with no date parsing, so any format the server sends is
     * accepted as is.
     */
    @Expose
    @SerializedName("created_at")
    private String createdAt;
    @Expose
    @SerializedName("created_by")
    private Integer createdBy;
    /**
     * The nested "currency" object is parsed into the inner Currency class, and this field stays
     * null when the key is absent or null.
     */
    @Expose
    @SerializedName("currency")
    private Currency currency;
    /**
     * currencyId is a String while Currency.id is an Integer, so comparing the two needs a
     * conversion, for example Integer.parseInt on this value.
     */
    @Expose
    @SerializedName("currency_id")
    private String currencyId;
    @Expose
    @SerializedName("email")
    private String email;
    @Expose
    @SerializedName("email_verified_at")
    private String emailVerifiedAt;
    @Expose
    @SerializedName("fcm_token")
    private Object fcmToken;
    @Expose
    @SerializedName("firstname")
    private String firstname;
    @Expose
    @SerializedName("google2fa_backup")
    private Object google2faBackup;
    /**
     * Integer like changepassword, so null is possible when the key is missing and must be checked
     * before unboxing.
     */
    @Expose
    @SerializedName("google2fa_enable")
    private Integer google2faEnable;
    @Expose
    @SerializedName("google2fa_secret")
    private Object google2faSecret;
    @Expose
    @SerializedName("group")
    private Object group;
    /**
     * groupId is held as a String, while group and user_group_id are left as untyped Object.
     */
    @Expose
    @SerializedName("group_id")
    private String groupId;
    /**
     * The record's id is an Integer and becomes null if the response lacks "id".
     */
    @Expose
    @SerializedName("id")
    private Integer id;
    /**
     * The nested "language" object is parsed into the inner Language class, and this field is null
     * when the key is absent.
     */
    @Expose
    @SerializedName("language")
    private Language language;
    @Expose
    @SerializedName("language_id")
    private String languageId;
    @Expose
    @SerializedName("last_seen")
    private Object lastSeen;
    @Expose
    @SerializedName("lastname")
    private String lastname;
    @Expose
    @SerializedName("name")
    private Object name;
    @Expose
    @SerializedName("notes")
    private String notes;
    @Expose
    @SerializedName("oauth_provider")
    private Object oauthProvider;
    @Expose
    @SerializedName("oauth_uid")
    private Object oauthUid;
    @Expose
    @SerializedName("payment_gateway")
    private Object paymentGateway;
    @Expose
    @SerializedName("payment_gateway_id")
    private String paymentGatewayId;
    @Expose
    @SerializedName("phonenumber")
    private Object phonenumber;
    @Expose
    @SerializedName("remember_token")
    private Object rememberToken;
    @Expose
    @SerializedName("reseller_token")
    private Object resellerToken;
    @Expose
    @SerializedName("socialToken")
    private Object socialToken;
    @Expose
    @SerializedName("socialType")
    private Object socialType;
    @Expose
    @SerializedName("state")
    private Object state;
    @Expose
    @SerializedName("state_id")
    private Object stateId;
    /**
     * status is free text with no fixed set of values, so any string the server returns is stored.
     */
    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("user_group_id")
    private Object userGroupId;
    @Expose
    @SerializedName("zip")
    private Object zip;

    /**
     * Getters hand back the stored reference itself, so a map or list parsed into an Object field
     * can be changed by the caller, and that change shows in this object.
     */
    public Object getAddress() {
        return address;
    }

    /**
     * Setters accept any value, null included, without checks.
     */
    public void setAddress(Object address) {
        this.address = address;
    }

    public Object getAddress2() {
        return address2;
    }

    public void setAddress2(Object address2) {
        this.address2 = address2;
    }

    public Object getAffiliate() {
        return affiliate;
    }

    public void setAffiliate(Object affiliate) {
        this.affiliate = affiliate;
    }

    public Object getAvatar() {
        return avatar;
    }

    public void setAvatar(Object avatar) {
        this.avatar = avatar;
    }

    /**
     * Returns null when the JSON had no "changepassword" value.
     */
    public Integer getChangepassword() {
        return changepassword;
    }

    public void setChangepassword(Integer changepassword) {
        this.changepassword = changepassword;
    }

    public Object getCity() {
        return city;
    }

    public void setCity(Object city) {
        this.city = city;
    }

    public Object getCityId() {
        return cityId;
    }

    public void setCityId(Object cityId) {
        this.cityId = cityId;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public Object getCountry() {
        return country;
    }

    public void setCountry(Object country) {
        this.country = country;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public Object getCountryId() {
        return countryId;
    }

    public void setCountryId(Object countryId) {
        this.countryId = countryId;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public Integer getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(Integer createdBy) {
        this.createdBy = createdBy;
    }

    /**
     * Returns null when the response had no "currency" object, so callers must check before
     * reading its fields.
     */
    public Currency getCurrency() {
        return currency;
    }

    public void setCurrency(Currency currency) {
        this.currency = currency;
    }

    public String getCurrencyId() {
        return currencyId;
    }

    public void setCurrencyId(String currencyId) {
        this.currencyId = currencyId;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getEmailVerifiedAt() {
        return emailVerifiedAt;
    }

    public void setEmailVerifiedAt(String emailVerifiedAt) {
        this.emailVerifiedAt = emailVerifiedAt;
    }

    public Object getFcmToken() {
        return fcmToken;
    }

    public void setFcmToken(Object fcmToken) {
        this.fcmToken = fcmToken;
    }

    public String getFirstname() {
        return firstname;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public Object getGoogle2faBackup() {
        return google2faBackup;
    }

    public void setGoogle2faBackup(Object google2faBackup) {
        this.google2faBackup = google2faBackup;
    }

    public Integer getGoogle2faEnable() {
        return google2faEnable;
    }

    public void setGoogle2faEnable(Integer google2faEnable) {
        this.google2faEnable = google2faEnable;
    }

    public Object getGoogle2faSecret() {
        return google2faSecret;
    }

    public void setGoogle2faSecret(Object google2faSecret) {
        this.google2faSecret = google2faSecret;
    }

    public Object getGroup() {
        return group;
    }

    public void setGroup(Object group) {
        this.group = group;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    /**
     * Returns null if "id" was missing, so comparing it with == against another Integer tests
     * identity, not value.
     */
    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * Returns null when the response had no "language" object.
     */
    public Language getLanguage() {
        return language;
    }

    public void setLanguage(Language language) {
        this.language = language;
    }

    public String getLanguageId() {
        return languageId;
    }

    public void setLanguageId(String languageId) {
        this.languageId = languageId;
    }

    public Object getLastSeen() {
        return lastSeen;
    }

    public void setLastSeen(Object lastSeen) {
        this.lastSeen = lastSeen;
    }

    public String getLastname() {
        return lastname;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public Object getName() {
        return name;
    }

    public void setName(Object name) {
        this.name = name;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public Object getOauthProvider() {
        return oauthProvider;
    }

    public void setOauthProvider(Object oauthProvider) {
        this.oauthProvider = oauthProvider;
    }

    public Object getOauthUid() {
        return oauthUid;
    }

    public void setOauthUid(Object oauthUid) {
        this.oauthUid = oauthUid;
    }

    public Object getPaymentGateway() {
        return paymentGateway;
    }

    public void setPaymentGateway(Object paymentGateway) {
        this.paymentGateway = paymentGateway;
    }

    public String getPaymentGatewayId() {
        return paymentGatewayId;
    }

    public void setPaymentGatewayId(String paymentGatewayId) {
        this.paymentGatewayId = paymentGatewayId;
    }

    public Object getPhonenumber() {
        return phonenumber;
    }

    public void setPhonenumber(Object phonenumber) {
        this.phonenumber = phonenumber;
    }

    public Object getRememberToken() {
        return rememberToken;
    }

    public void setRememberToken(Object rememberToken) {
        this.rememberToken = rememberToken;
    }

    public Object getResellerToken() {
        return resellerToken;
    }

    public void setResellerToken(Object resellerToken) {
        this.resellerToken = resellerToken;
    }

    public Object getSocialToken() {
        return socialToken;
    }

    public void setSocialToken(Object socialToken) {
        this.socialToken = socialToken;
    }

    public Object getSocialType() {
        return socialType;
    }

    public void setSocialType(Object socialType) {
        this.socialType = socialType;
    }

    public Object getState() {
        return state;
    }

    public void setState(Object state) {
        this.state = state;
    }

    public Object getStateId() {
        return stateId;
    }

    public void setStateId(Object stateId) {
        this.stateId = stateId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Object getUserGroupId() {
        return userGroupId;
    }

    public void setUserGroupId(Object userGroupId) {
        this.userGroupId = userGroupId;
    }

    public Object getZip() {
        return zip;
    }

    public void setZip(Object zip) {
        this.zip = zip;
    }


    /**
     * Gson fills this from the "currency" object. Each field maps to the key of the same name,
     * except where a Java keyword forces a different field name.
     */
    public class Currency {

        @Expose
        @SerializedName("code")
        private String code;
        @Expose
        @SerializedName("default")
        private Integer _default;
        @Expose
        @SerializedName("id")
        private Integer id;
        @Expose
        @SerializedName("name")
        private String name;
        /**
         * The rate is stored as text, not as a number, so it must be parsed, for example with new
         * BigDecimal(rate), before any arithmetic. That parse throws NumberFormatException on a
         * non-numeric or null-safe-checked empty value.
         */
        @Expose
        @SerializedName("rate")
        private String rate;
        @Expose
        @SerializedName("symbol")
        private String symbol;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        /**
         * The getter and setter drop the underscore, so the bean property reads as "default".
         */
        public Integer getDefault() {
            return _default;
        }

        public void setDefault(Integer _default) {
            this._default = _default;
        }

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getRate() {
            return rate;
        }

        public void setRate(String rate) {
            this.rate = rate;
        }

        public String getSymbol() {
            return symbol;
        }

        public void setSymbol(String symbol) {
            this.symbol = symbol;
        }

    }

    /**
     * Gson fills this from the "language" object. Every field here except id is a String, flags
     * included.
     */
    public class Language {

        @Expose
        @SerializedName("abbr")
        private String abbr;
        /**
         * active is held as a String, so a JSON number or boolean here is read as text by Gson,
         * and callers compare strings, not booleans.
         */
        @Expose
        @SerializedName("active")
        private String active;
        @Expose
        @SerializedName("created_at")
        private String createdAt;
        /**
         * Keyword clash like Currency._default, but typed String here, so the two "default" values
         * cannot be handled in the same way.
         */
        @Expose
        @SerializedName("default")
        private String _default;
        @Expose
        @SerializedName("flag")
        private String flag;
        @Expose
        @SerializedName("id")
        private Integer id;
        @Expose
        @SerializedName("name")
        private String name;
        /**
         * "native" is also a Java keyword, hence the underscore and the explicit JSON key.
         */
        @Expose
        @SerializedName("native")
        private String _native;
        @Expose
        @SerializedName("script")
        private String script;
        @Expose
        @SerializedName("updated_at")
        private String updatedAt;

        public String getAbbr() {
            return abbr;
        }

        public void setAbbr(String abbr) {
            this.abbr = abbr;
        }

        public String getActive() {
            return active;
        }

        public void setActive(String active) {
            this.active = active;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
        }

        public String getDefault() {
            return _default;
        }

        public void setDefault(String _default) {
            this._default = _default;
        }

        public String getFlag() {
            return flag;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Exposes _native under the property name "native".
         */
        public String getNative() {
            return _native;
        }

        public void setNative(String _native) {
            this._native = _native;
        }

        public String getScript() {
            return script;
        }

        public void setScript(String script) {
            this.script = script;
        }

        public String getUpdatedAt() {
            return updatedAt;
        }

        /**
         * Like every setter here, this stores the value as given with no format check.
         */
        public void setUpdatedAt(String updatedAt) {
            this.updatedAt = updatedAt;
        }

    }
}
