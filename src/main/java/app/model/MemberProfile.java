/*
 * Holds a member's full profile: sign-up state, user type, company and barbari details, points,
 * balance, message count and status, personal details, address, birth date, contact, about text,
 * an ID-card image and a rank. Many getters use different names from their fields. isReferred
 * reads hasCompletedSignupForm, getCompanyEconomicalNo reads companyCodeMelli, the getBarbary...
 * getters read the barbari... fields, getUnseenCount reads newMessages, getAddress reads
 * addressDetail and getRankRating reads rank. getStatusType returns the same int as getStatus
 * because it reads through it. All values are set one at a time, and no field is derived from
 * another.
 */
package app.model;

public class MemberProfile {
    /**
     * Defaults to false, so until the setter runs isReferred reports the form as not completed.
     */
    private boolean hasCompletedSignupForm;
    /**
     * userType is a plain int with no named values here, and nothing ties it to whether the
     * company or barbari fields are filled.
     */
    private int userType;
    /**
     * The company and barbari fields are independent strings, and each stays null until its own
     * setter runs.
     */
    private String companyName;
    private String companyCodeMelli;
    private String companyTell;
    private String companyAddress;
    private String barbariName;
    private String barbariTell;
    private String barbariAddress;
    /**
     * Stored as a long, and nothing here reads it back or compares it with anything.
     */
    private long freeUntil;
    private String profileImage;
    private int points;
    /**
     * balance is an int here, while InstantCandidate keeps its balance as a String, so a value
     * moved between the two needs a conversion.
     */
    private int balance;
    /**
     * newMessages starts at 0 and is only changed through setNewMessages, with no increment or
     * decrement kept here.
     */
    private int newMessages;
    /**
     * status and statusText are set separately, and nothing checks that the text matches the int.
     */
    private int status;
    private String statusText;
    private String mobile;
    private String firstName;
    private String lastName;
    private String nationalCode;
    private String fatherName;
    /**
     * Each province and city is kept as an id string plus a name string, and the two are not
     * checked against each other.
     */
    private String provinceId;
    private String provinceName;
    private String cityId;
    private String cityName;
    private String addressDetail;
    /**
     * The birth date is split into three ints that default to 0, with no calendar check, so for
     * example a month of 13 is kept as given.
     */
    private int birthYear;
    private int birthMonth;
    private int birthDay;
    /**
     * gender is a free string rather than a fixed set of values, and any text passed in is stored.
     */
    private String gender;
    private String userName;
    private String email;
    private String aboutMe;
    private String nationalCardImage;
    /**
     * rank and rankCount are set separately, and rank is not computed from rankCount or from any
     * other field here.
     */
    private double rank;
    private int rankCount;

    /**
     * Despite its name, returns the hasCompletedSignupForm flag.
     */
    public boolean isReferred() {
        return hasCompletedSignupForm;
    }

    public void setHasCompletedSignupForm(boolean hasCompletedSignupForm) {
        this.hasCompletedSignupForm = hasCompletedSignupForm;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyEconomicalNo() {
        return companyCodeMelli;
    }

    public void setCompanyCodeMelli(String companyCodeMelli) {
        this.companyCodeMelli = companyCodeMelli;
    }

    public String getCompanyTell() {
        return companyTell;
    }

    public void setCompanyTell(String companyTell) {
        this.companyTell = companyTell;
    }

    public String getCompanyAddress() {
        return companyAddress;
    }

    public void setCompanyAddress(String companyAddress) {
        this.companyAddress = companyAddress;
    }

    public String getBarbaryName() {
        return barbariName;
    }

    public void setBarbariName(String barbariName) {
        this.barbariName = barbariName;
    }

    public String getBarbaryTell() {
        return barbariTell;
    }

    public void setBarbariTell(String barbariTell) {
        this.barbariTell = barbariTell;
    }

    public String getBarbaryAddress() {
        return barbariAddress;
    }

    public void setBarbariAddress(String barbariAddress) {
        this.barbariAddress = barbariAddress;
    }

    public void setFreeUntil(long freeUntil) {
        this.freeUntil = freeUntil;
    }

    public String getProfileImage() {
        return profileImage;
    }

    public void setProfileImage(String profileImage) {
        this.profileImage = profileImage;
    }

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public int getBalance() {
        return balance;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public int getUnseenCount() {
        return newMessages;
    }

    public void setNewMessages(int newMessages) {
        this.newMessages = newMessages;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusText() {
        return statusText;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getNationalCode() {
        return nationalCode;
    }

    public void setNationalCode(String nationalCode) {
        this.nationalCode = nationalCode;
    }

    public String getFatherName() {
        return fatherName;
    }

    public void setFatherName(String fatherName) {
        this.fatherName = fatherName;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getAddress() {
        return addressDetail;
    }

    public void setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
    }

    public int getBirthYear() {
        return birthYear;
    }

    public void setBirthYear(int birthYear) {
        this.birthYear = birthYear;
    }

    public int getBirthMonth() {
        return birthMonth;
    }

    public void setBirthMonth(int birthMonth) {
        this.birthMonth = birthMonth;
    }

    public int getBirthDay() {
        return birthDay;
    }

    public void setBirthDay(int birthDay) {
        this.birthDay = birthDay;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAboutMe() {
        return aboutMe;
    }

    public void setAboutMe(String aboutMe) {
        this.aboutMe = aboutMe;
    }

    public String getNationalCardImage() {
        return nationalCardImage;
    }

    public void setNationalCardImage(String nationalCardImage) {
        this.nationalCardImage = nationalCardImage;
    }

    public double getRankRating() {
        return rank;
    }

    public void setRank(double rank) {
        this.rank = rank;
    }

    public void setRankCount(int rankCount) {
        this.rankCount = rankCount;
    }

    /**
     * Reads through getStatus, so a subclass override of getStatus changes both getters.
     */
    public int getStatusType() {
        return getStatus();
    }
}
