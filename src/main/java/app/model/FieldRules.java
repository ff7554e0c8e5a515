/*
 * Holds the rules for a form: one flag for the whole form, one required flag each for first name,
 * last name and national code, a description and a text value for each of those three fields. The
 * boolean getters use different names from their setters. isForced reads formMandatory, and each
 * is...Required method reads the matching ...Mandatory flag. Every flag starts false, so a
 * FieldRules whose setters never ran requires nothing.
 */
package app.model;

public class FieldRules {
    /**
     * formMandatory is stored separately from the three per-field flags, and setting it changes
     * none of them.
     */
    private boolean formMandatory;
    private boolean firstNameMandatory;
    private boolean lastNameMandatory;
    private boolean nationalCodeMandatory;
    /**
     * The description and the three field strings default to null, not to empty text.
     */
    private String description;
    /**
     * The text values sit next to the required flags, and nothing here checks a value against its
     * flag.
     */
    private String firstName;
    private String lastName;
    private String nationalCode;

    public boolean isForced() {
        return formMandatory;
    }

    public void setFormMandatory(boolean formMandatory) {
        this.formMandatory = formMandatory;
    }

    public boolean isFirstNameRequired() {
        return firstNameMandatory;
    }

    public void setFirstNameMandatory(boolean firstNameMandatory) {
        this.firstNameMandatory = firstNameMandatory;
    }

    public boolean isLastNameRequired() {
        return lastNameMandatory;
    }

    public void setLastNameMandatory(boolean lastNameMandatory) {
        this.lastNameMandatory = lastNameMandatory;
    }

    public boolean isNationalCodeRequired() {
        return nationalCodeMandatory;
    }

    public void setNationalCodeMandatory(boolean nationalCodeMandatory) {
        this.nationalCodeMandatory = nationalCodeMandatory;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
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
}
