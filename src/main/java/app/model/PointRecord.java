/*
 * One row of the point history, filled through setters and read back for display; id can be set
 * but is never returned here.
 */
package app.model;

/**
 * One row of the point history.
 */
public class PointRecord {
    private String id;
    private boolean inOrOut;
    /**
     * point and balance are strings as received, so nothing here does arithmetic on them.
     */
    private String point;
    private String balance;
    private String persianInsertedOn;
    private String description;

    public void setId(String id) {
        this.id = id;
    }

    public boolean isInOrOut() {
        return inOrOut;
    }

    public void setInOrOut(boolean inOrOut) {
        this.inOrOut = inOrOut;
    }

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getDate() {
        return persianInsertedOn;
    }

    public void setPersianInsertedOn(String persianInsertedOn) {
        this.persianInsertedOn = persianInsertedOn;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
