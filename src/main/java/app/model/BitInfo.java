/*
 * Holds candidate info, credit, an agreed price, barname and insurance options, a prepayment and
 * final payment pair, two description texts and a payment link, each stored by a setter. Every
 * amount is a String kept verbatim, so any number formatting or parsing happens outside this
 * class. Some getters use other names than their fields, and getLink returns the same value as
 * getLinkToPay.
 */
package app.model;

public class BitInfo {
    private String candidateInfo;
    private String credit;
    private String agreedPrice;
    /**
     * The barname and insurance options each have a status flag, a mandatory flag, a description
     * and a charge; a flag never set reads false.
     */
    private boolean barnameStatus;
    private boolean barnameMandatory;
    private String barnameDescription;
    /**
     * Charges are strings stored verbatim; the class never parses, compares or adds them.
     */
    private String barnameCharge;
    private boolean insuranceStatus;
    private boolean insuranceMandatory;
    private String insuranceDescription;
    private String insuranceCharge;
    private String prepayment;
    private String finalPayment;
    private String hasToPayNow;
    private String description;
    /**
     * redDescription is a separate text from description; the class does not combine them.
     */
    private String redDescription;
    private String linkToPay;

    public String getCandidateInfo() {
        return candidateInfo;
    }

    public void setCandidateInfo(String candidateInfo) {
        this.candidateInfo = candidateInfo;
    }

    public String getCredit() {
        return credit;
    }

    public void setCredit(String credit) {
        this.credit = credit;
    }

    public String getAgreedPrice() {
        return agreedPrice;
    }

    public void setAgreedPrice(String agreedPrice) {
        this.agreedPrice = agreedPrice;
    }

    public void setBarnameStatus(boolean barnameStatus) {
        this.barnameStatus = barnameStatus;
    }

    public void setBarnameMandatory(boolean barnameMandatory) {
        this.barnameMandatory = barnameMandatory;
    }

    public void setBarnameDescription(String barnameDescription) {
        this.barnameDescription = barnameDescription;
    }

    public void setBarnameCharge(String barnameCharge) {
        this.barnameCharge = barnameCharge;
    }

    public void setInsuranceStatus(boolean insuranceStatus) {
        this.insuranceStatus = insuranceStatus;
    }

    public void setInsuranceMandatory(boolean insuranceMandatory) {
        this.insuranceMandatory = insuranceMandatory;
    }

    public String getInsuranceDescription() {
        return insuranceDescription;
    }

    public void setInsuranceDescription(String insuranceDescription) {
        this.insuranceDescription = insuranceDescription;
    }

    /**
     * Returns insuranceCharge, the string passed to setInsuranceCharge.
     */
    public String getInsurancePrice() {
        return insuranceCharge;
    }

    public void setInsuranceCharge(String insuranceCharge) {
        this.insuranceCharge = insuranceCharge;
    }

    public String getPrepayment() {
        return prepayment;
    }

    public void setPrepayment(String prepayment) {
        this.prepayment = prepayment;
    }

    /**
     * Returns finalPayment, the value passed to setFinalPayment.
     */
    public String getFinalPrice() {
        return finalPayment;
    }

    public void setFinalPayment(String finalPayment) {
        this.finalPayment = finalPayment;
    }

    public void setHasToPayNow(String hasToPayNow) {
        this.hasToPayNow = hasToPayNow;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getRedDescription() {
        return redDescription;
    }

    public void setRedDescription(String redDescription) {
        this.redDescription = redDescription;
    }

    public String getLinkToPay() {
        return linkToPay;
    }

    public void setLinkToPay(String linkToPay) {
        this.linkToPay = linkToPay;
    }

    /**
     * Delegates to getLinkToPay, so the two getters always return the same string.
     */
    public String getLink() {
        return getLinkToPay();
    }
}
