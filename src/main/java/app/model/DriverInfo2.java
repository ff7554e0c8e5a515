/*
 * Holds a driver's public summary: name, picture, several cancellation counts, load counts, a rank
 * and text for status, sign-up date and about-me. Several getters have different names from their
 * setters. getSuccessLoadCount reads successLoads, getLoadRequestCount reads allLoadRequest,
 * getRating reads rank, getStatus reads statusPersian and getJoinDate reads signupDatePersian, so
 * a getter has to be matched to its setter through the field it reads, not through its name.
 * getAbout and getAboutMe both return the single aboutMe field.
 */
package app.model;

public class DriverInfo2 {
    private String firstName;
    private String lastName;
    private String profileImage;
    /**
     * The five cancellation counts are separate ints with no total kept, and each one starts at 0.
     */
    private int cancelNoPrice;
    private int cancelWithPrices;
    private int cancelWithCandidate;
    private int cancelWithCandidateExpiredTime;
    private int cancelWithSelectedDriver;
    /**
     * successLoads and allLoadRequest are set independently, and nothing here checks that
     * successLoads stays at or below allLoadRequest.
     */
    private int successLoads;
    private int allLoadRequest;
    /**
     * rank is a double that defaults to 0.0, so an unrated driver and a driver rated 0 look the
     * same.
     */
    private double rank;
    /**
     * statusPersian and signupDatePersian are kept as given strings and are not parsed or
     * converted here.
     */
    private String statusPersian;
    private String signupDatePersian;
    private String aboutMe;

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getProfileImage() {
        return profileImage;
    }

    public void setProfileImage(String profileImage) {
        this.profileImage = profileImage;
    }

    public void setCancelNoPrice(int cancelNoPrice) {
        this.cancelNoPrice = cancelNoPrice;
    }

    public void setCancelWithPrices(int cancelWithPrices) {
        this.cancelWithPrices = cancelWithPrices;
    }

    public void setCancelWithCandidate(int cancelWithCandidate) {
        this.cancelWithCandidate = cancelWithCandidate;
    }

    public void setCancelWithCandidateExpiredTime(int cancelWithCandidateExpiredTime) {
        this.cancelWithCandidateExpiredTime = cancelWithCandidateExpiredTime;
    }

    public void setCancelWithSelectedDriver(int cancelWithSelectedDriver) {
        this.cancelWithSelectedDriver = cancelWithSelectedDriver;
    }

    public int getSuccessLoadCount() {
        return successLoads;
    }

    public void setSuccessLoads(int successLoads) {
        this.successLoads = successLoads;
    }

    public int getLoadRequestCount() {
        return allLoadRequest;
    }

    public void setAllLoadRequest(int allLoadRequest) {
        this.allLoadRequest = allLoadRequest;
    }

    public double getRating() {
        return rank;
    }

    public void setRank(double rank) {
        this.rank = rank;
    }

    public String getStatus() {
        return statusPersian;
    }

    public void setStatusPersian(String statusPersian) {
        this.statusPersian = statusPersian;
    }

    public String getJoinDate() {
        return signupDatePersian;
    }

    public void setSignupDatePersian(String signupDatePersian) {
        this.signupDatePersian = signupDatePersian;
    }

    public String getAboutMe() {
        return aboutMe;
    }

    public void setAboutMe(String aboutMe) {
        this.aboutMe = aboutMe;
    }

    /**
     * Delegates to getAboutMe, so a subclass override of getAboutMe changes both accessors.
     */
    public String getAbout() {
        return getAboutMe();
    }
}
