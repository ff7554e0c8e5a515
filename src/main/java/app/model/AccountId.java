/*
 * Holds one account id string, stored exactly as passed to setId.
 */
package app.model;

public class AccountId {
    private String id;

    public void setId(String id) {
        this.id = id;
    }
}
